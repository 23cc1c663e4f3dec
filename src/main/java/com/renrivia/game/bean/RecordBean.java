/*
 * Holds one purchase record: order number, goods name, remaining minutes, pay mode, amount paid,
 * card type, three date strings and a state. All values are stored as given, and none are derived
 * here.
 */
package com.renrivia.game.bean;

/**
 * One purchase record.
 */
public class RecordBean {
    private String orderNo;
    private String goodsName;
    private int time; // 剩余时长(分钟)
    /**
     * payMode is a String here, while PayBean keeps payMode as an int, so the two can't be
     * compared without conversion.
     */
    private String payMode;
    /**
     * money is a double amount with no unit fixed in this class.
     */
    private double money;
    private int cardType; // 1: 套餐
    /**
     * startDate, payDate and expDate are text, and nothing here parses or orders them.
     */
    private String startDate;
    private String payDate;
    private String expDate;
    private int state;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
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

}
