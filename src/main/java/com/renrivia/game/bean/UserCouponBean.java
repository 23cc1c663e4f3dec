/*
 * Describes one coupon of the user, with its id, name, type, two amounts, expiry, state and the
 * goods it applies to. Three further local fields only track its place and selection in a list.
 */
package com.renrivia.game.bean;

import java.util.List;

/**
 * A coupon of the user.
 */
public class UserCouponBean {
    private int couponId;
    private String couponName;
    private int couponType; // 2: 折扣券 其他: 抵扣券
    /**
     * couponValue and disValue are both doubles, and nothing here derives one from the other.
     */
    private double couponValue;
    private double disValue;
    /**
     * expDate is text, and nothing here compares it with the current time.
     */
    private String expDate;
    private int state; // 0: 未使用
    /**
     * Null until set. The getter returns the stored list itself.
     */
    private List<CouponGoodsBean> goods;
    private boolean selected; // 本地选中状态
    /**
     * Nothing in this class keeps position in step with a list, so whoever moves the item must
     * update it.
     */
    private int position; // 本地列表位置
    private boolean empty; // 占位项

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<CouponGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<CouponGoodsBean> goods) {
        this.goods = goods;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Reports the placeholder flag, not whether goods or the name is empty.
     */
    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /**
     * Goods a coupon applies to.
     */
    public static class CouponGoodsBean {
        /**
         * Only the goods name is carried for each applicable item.
         */
        private String goodsName;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

    }
}
