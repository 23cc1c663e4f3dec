/*
 * Holds one coupon's goods: name, card type, validity days, gift time and a time window, with
 * plain getters and setters and no checks.
 */
package com.renrivia.game.bean;

/**
 * Goods of a coupon pop-up (JSON in ProductCouponBean.productInfo).
 */
public class GoodsInfo {
    private String goodsName;
    private int cardType; // 1: 无限时长卡 2: 时段卡
    /**
     * validDay is a primitive int, so an unset value reads 0.
     */
    private int validDay;
    private int giftTime; // 分钟
    /**
     * beginTime and endTime are kept as text, and nothing here parses or orders them.
     */
    private String beginTime;
    private String endTime;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public int getGiftTime() {
        return giftTime;
    }

    public void setGiftTime(int giftTime) {
        this.giftTime = giftTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
