/*
 * Describes one pop-up offer: its id, how it is granted, the pop-up text, a product type, the
 * product itself as JSON text and two time strings. With productType 2, the JSON in productInfo is
 * a coupon, read as ProductCouponInfo.
 */
package com.renrivia.game.bean;

/**
 * Coupon or card offered in a pop-up; productInfo holds the goods or coupon as JSON.
 */
public class ProductCouponBean {
    private int id;
    private int grantWay;
    private String popContent;
    private int productType; // 2: 优惠券
    /**
     * Kept as raw text and never parsed in this class, so the reader picks the type to parse into
     * from productType.
     */
    private String productInfo;
    /**
     * Both time fields are text, and no date parsing happens here.
     */
    private String productExpTimeStr;
    private String endTimeStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGrantWay() {
        return grantWay;
    }

    public void setGrantWay(int grantWay) {
        this.grantWay = grantWay;
    }

    public String getPopContent() {
        return popContent;
    }

    public void setPopContent(String popContent) {
        this.popContent = popContent;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getProductExpTimeStr() {
        return productExpTimeStr;
    }

    public void setProductExpTimeStr(String productExpTimeStr) {
        this.productExpTimeStr = productExpTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

}
