/*
 * Holds one auto-renew contract: product id and name, renew price, sign time and next renew time,
 * as plain fields.
 */
package com.renrivia.game.bean;

/**
 * An auto-renew contract.
 */
public class SignedRecordBean {
    private int productId;
    private String productName;
    /**
     * renewPrice is text, not a number, so it must be parsed before any sum.
     */
    private String renewPrice;
    /**
     * signTime and nextRenewTime are strings, and nothing here parses or compares them.
     */
    private String signTime;
    private String nextRenewTime;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRenewPrice() {
        return renewPrice;
    }

    public void setRenewPrice(String renewPrice) {
        this.renewPrice = renewPrice;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getNextRenewTime() {
        return nextRenewTime;
    }

    public void setNextRenewTime(String nextRenewTime) {
        this.nextRenewTime = nextRenewTime;
    }

}
