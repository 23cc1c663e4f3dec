/*
 * Carries an order request's goods id, purchase count and renewal marker, set by constructor or
 * setters and read back unchanged.
 */
package com.renrivia.game.bean.requests;

public class AutoRenewOrderRequest {
    private String goodsId;
    /**
     * These boxed fields stay null after the no-argument constructor, so getters may return null.
     * Unboxing that null into an int throws NullPointerException.
     */
    private Integer buyCnt;
    private Integer isRenewal;

    public AutoRenewOrderRequest() {
    }

    public AutoRenewOrderRequest(String goodsId, Integer buyCnt, Integer isRenewal) {
        this.goodsId = goodsId;
        this.buyCnt = buyCnt;
        this.isRenewal = isRenewal;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getBuyCnt() {
        return buyCnt;
    }

    public void setBuyCnt(Integer buyCnt) {
        this.buyCnt = buyCnt;
    }

    public Integer getIsRenewal() {
        return isRenewal;
    }

    public void setIsRenewal(Integer isRenewal) {
        this.isRenewal = isRenewal;
    }
}
