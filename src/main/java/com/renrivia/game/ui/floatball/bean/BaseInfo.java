/*
 * Holds a snapshot of group and machine names, time, coin and storage counts, an expiry value and
 * a coin-only flag. The values can only be set through the nested Builder. The private constructor
 * copies every builder field and the class exposes getters only, so a built object is not changed
 * afterwards. To alter one value, call newBuilder(), which seeds a Builder from the current
 * object, then set the field and build() a new instance.
 */
package com.renrivia.game.ui.floatball.bean;

public class BaseInfo {
    private String groupName;
    /**
     * Counts left unset by the builder stay at 0.
     */
    private int usedTime, coinPrice, usedStorage, totalStorage, remainTime, remainCoin;
    private long expireTime;
    private String machineName;
    private boolean isCoinOnly;

    public String getGroupName() {
        return groupName;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public int getCoinPrice() {
        return coinPrice;
    }

    public int getRemainCoin() {
        return remainCoin;
    }

    public boolean isCoinOnly() {
        return isCoinOnly;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getUsedStorage() {
        return usedStorage;
    }

    public int getTotalStorage() {
        return totalStorage;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getMachineName() {
        return machineName;
    }

    /**
     * Private, so Builder.build() is the only way to create an instance; it reads the builder's
     * private fields directly, which Java allows inside the enclosing class.
     */
    private BaseInfo(Builder builder) {
        groupName = builder.groupName;
        usedTime = builder.usedTime;
        coinPrice = builder.coinPrice;
        usedStorage = builder.usedStorage;
        totalStorage = builder.totalStorage;
        expireTime = builder.expireTime;
        machineName = builder.machineName;
        remainTime = builder.remainTime;
        remainCoin = builder.remainCoin;
        isCoinOnly = builder.isCoinOnly;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * Builder().setGroupName(g).setRemainCoin(10).build(); fields never set keep Java defaults of
     * null, 0 or false.
     */
    public static class Builder {
        private String groupName;
        private int usedTime, coinPrice, usedStorage, totalStorage, remainTime, remainCoin;
        private long expireTime;
        private String machineName;
        private boolean isCoinOnly;

        public Builder setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }
        
        public Builder setUsedTime(int usedTime) {
            this.usedTime = usedTime;
            return this;
        }

        public Builder setCoinPrice(int coinPrice) {
            this.coinPrice = coinPrice;
            return this;
        }

        public Builder setUsedStorage(int usedStorage) {
            this.usedStorage = usedStorage;
            return this;
        }

        public Builder setTotalStorage(int totalStorage) {
            this.totalStorage = totalStorage;
            return this;
        }

        public Builder setExpireTime(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder setMachineName(String machineName) {
            this.machineName = machineName;
            return this;
        }

        public Builder setCoinOnly(boolean coinOnly) {
            isCoinOnly = coinOnly;
            return this;
        }

        public Builder setRemainTime(int remainTime) {
            this.remainTime = remainTime;
            return this;
        }

        public Builder setRemainCoin(int remainCoin) {
            this.remainCoin = remainCoin;
            return this;
        }

        public Builder() {
        }

        /**
         * Copy constructor used by newBuilder(): all ten fields are copied so the builder starts
         * equal to the source, and the String fields share the same references.
         */
        public Builder(BaseInfo baseInfo) {
            groupName = baseInfo.groupName;
            usedTime = baseInfo.usedTime;
            coinPrice = baseInfo.coinPrice;
            usedStorage = baseInfo.usedStorage;
            totalStorage = baseInfo.totalStorage;
            expireTime = baseInfo.expireTime;
            machineName = baseInfo.machineName;
            remainTime = baseInfo.remainTime;
            remainCoin = baseInfo.remainCoin;
            isCoinOnly = baseInfo.isCoinOnly;
        }

        /**
         * Each call makes a new instance, so one builder can produce several objects, and later
         * setter calls do not touch those already built.
         */
        public BaseInfo build() {
            return new BaseInfo(this);
        }
    }

    /**
     * Returns a pre-filled builder and leaves this object as it is, e.g.
     * info.newBuilder().setRemainTime(30).build() yields a copy that differs only in remainTime.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }
}
