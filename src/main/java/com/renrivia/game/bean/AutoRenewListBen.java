/*
 * Row data with two constructors. The empty one leaves every field at its default. The
 * two-argument one sets only type and title, leaving value null and both prices 0.0.
 */
package com.renrivia.game.bean;

/**
 * One row of the auto-renew dialog: a title and its value or prices.
 */
public class AutoRenewListBen {
    /**
     * type is a plain int with no meaning fixed in this class.
     */
    private int type;
    private String title;
    private String value;
    /**
     * A row built with the short constructor reports both prices as 0.0 until they are set.
     */
    private double costPrice;
    private double renewPrice;

    public AutoRenewListBen() {
    }

    public AutoRenewListBen(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public double getRenewPrice() {
        return renewPrice;
    }

    public void setRenewPrice(double renewPrice) {
        this.renewPrice = renewPrice;
    }

}
