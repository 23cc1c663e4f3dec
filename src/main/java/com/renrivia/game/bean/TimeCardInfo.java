/*
 * Holds one card of the user's inventory: its type, goods name, start and expiry dates, and a
 * begin and end time, all as plain fields.
 */
package com.renrivia.game.bean;

/**
 * A time card or period card of the user's inventory.
 */
public class TimeCardInfo {
    /**
     * An unset type reads 0, the same as the first card kind.
     */
    private int type; // 0: 时长卡 1: 时段卡
    private String goodsName;
    private String startDate;
    private String expDate;
    /**
     * beginTime and endTime are separate from startDate and expDate. All four are text, and
     * nothing here parses them.
     */
    private String beginTime;
    private String endTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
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
