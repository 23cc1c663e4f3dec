/*
 * Carries a snapshot of a user's inventory: the remaining paid duration, the cycle card expiry,
 * storage space use and the coupon count. Every value except spaceRate is kept as a String exactly
 * as it was set, so callers that need numbers or dates must parse them themselves. toString prints
 * all seven fields.
 */
package com.renrivia.game.bean;

//获取库存信息
public class InventoryInfoBean {

    private String payDuration;//包月卡剩余时间
    private String cycleCardExpirationTime;//周期卡过期时间





    /**
     * A double, unlike the other space values, so it can be compared as a number; this class does
     * not fix whether its range is 0 to 1 or 0 to 100.
     */
    private double spaceRate;//使用空间百分比
    private String remainingSpace;//剩余空间
    private String totalSpace;//总空间
    private String spaceExpirationTime;//存储过期时间
    private String couponCount; //优惠券总数


    public String getPayDuration() {
        return payDuration;
    }

    public void setPayDuration(String payDuration) {
        this.payDuration = payDuration;
    }

    public String getCycleCardExpirationTime() {
        return cycleCardExpirationTime;
    }

    public void setCycleCardExpirationTime(String cycleCardExpirationTime) {
        this.cycleCardExpirationTime = cycleCardExpirationTime;
    }

    public double getSpaceRate() {
        return spaceRate;
    }

    public void setSpaceRate(double spaceRate) {
        this.spaceRate = spaceRate;
    }

    public String getRemainingSpace() {
        return remainingSpace;
    }

    public void setRemainingSpace(String remainingSpace) {
        this.remainingSpace = remainingSpace;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public String getSpaceExpirationTime() {
        return spaceExpirationTime;
    }

    public void setSpaceExpirationTime(String spaceExpirationTime) {
        this.spaceExpirationTime = spaceExpirationTime;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * String fields are wrapped in single quotes and spaceRate is not; a null String field prints
     * as the text null inside the quotes, as in payDuration='null'.
     */
    @Override
    public String toString() {
        return "InventoryInfoBean{" +
                "payDuration='" + payDuration + '\'' +
                ", cycleCardExpirationTime='" + cycleCardExpirationTime + '\'' +
                ", spaceRate=" + spaceRate +
                ", remainingSpace='" + remainingSpace + '\'' +
                ", totalSpace='" + totalSpace + '\'' +
                ", spaceExpirationTime='" + spaceExpirationTime + '\'' +
                ", couponCount='" + couponCount + '\'' +
                '}';
    }
}
