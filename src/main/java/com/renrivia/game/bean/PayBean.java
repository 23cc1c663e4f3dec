/*
 * Carries a payment order: the order number, product and count, pay mode, price, a QR code
 * address, product and goods types, state, a game key and the channel's order parameters. It only
 * holds fields, and nothing here checks or derives any value.
 */
package com.renrivia.game.bean;

/**
 * Order created for a payment, and its state when checked.
 */
public class PayBean {
    /**
     * payOrderNo and productId are kept as text, not numbers.
     */
    private String payOrderNo;
    private String productId;
    /**
     * Boxed Integer, so it can be null when no count is set, unlike the int fields, which read 0.
     */
    private Integer buyCnt;
    private int payMode;
    /**
     * price is a double with no unit fixed in this class.
     */
    private double price;
    private String qrcodeUrl;
    private int productType;
    private int goodsType;
    private int state;
    private String gameKey;
    /** The channel's signed order parameters (JSON text) that Alipay and WeChatPay read. */
    private String payInfo;

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getBuyCnt() {
        return buyCnt;
    }

    public void setBuyCnt(Integer buyCnt) {
        this.buyCnt = buyCnt;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGameKey() {
        return gameKey;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

}
