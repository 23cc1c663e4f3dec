/*
 * Holds the configuration of one coin package as mutable fields. Each field has a getter and
 * setter that store and return the value unchanged. No method validates, converts or derives
 * anything, so whatever fills the bean decides the meaning and range of its numbers. Callers read
 * the price, coin count, validity and giveaway settings straight back.
 */
package com.renrivia.game.bean;

public class CoinPackageConfigBean {
    /**
     * Defaults to false until setOldPackage is called. The getter keeps the field's name, while
     * the setter drops its "is" prefix.
     */
    private boolean isOldPackage;
    /**
     * All int fields start at 0 and all String fields below start at null. A partly filled bean
     * reports 0 or null for anything not set, and nothing tells an unset value from a real zero.
     */
    private int coinPackageId, packageType, coinNum, price, validYears, giveawayType, giveawayId,
            giveawayOnce, giveawayAmount, purchaseCount;
    private String packageName, introduce, giveawayIntroduce;

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public boolean isOldPackage() {
        return isOldPackage;
    }

    public void setOldPackage(boolean oldPackage) {
        isOldPackage = oldPackage;
    }

    public int getCoinPackageId() {
        return coinPackageId;
    }

    public void setCoinPackageId(int coinPackageId) {
        this.coinPackageId = coinPackageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getValidYears() {
        return validYears;
    }

    public void setValidYears(int validYears) {
        this.validYears = validYears;
    }

    public int getGiveawayType() {
        return giveawayType;
    }

    public void setGiveawayType(int giveawayType) {
        this.giveawayType = giveawayType;
    }

    public int getGiveawayId() {
        return giveawayId;
    }

    public void setGiveawayId(int giveawayId) {
        this.giveawayId = giveawayId;
    }

    public int getGiveawayOnce() {
        return giveawayOnce;
    }

    public void setGiveawayOnce(int giveawayOnce) {
        this.giveawayOnce = giveawayOnce;
    }

    public int getGiveawayAmount() {
        return giveawayAmount;
    }

    public void setGiveawayAmount(int giveawayAmount) {
        this.giveawayAmount = giveawayAmount;
    }

    public String getGiveawayIntroduce() {
        return giveawayIntroduce;
    }

    public void setGiveawayIntroduce(String giveawayIntroduce) {
        this.giveawayIntroduce = giveawayIntroduce;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
