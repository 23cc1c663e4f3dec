/*
 * Holds a coupon's name and value as parsed from a pop-up's product JSON.
 */
package com.renrivia.game.bean;

/**
 * Coupon of a pop-up (JSON in ProductCouponBean.productInfo); couponValue in cents.
 */
public class ProductCouponInfo {
    private String couponName;
    /**
     * An int in cents: 500 means 5.00 in the main unit, so divide by 100 to show it.
     */
    private int couponValue;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

}
