/*
 * Holds a recommendation entry: a goods id, a target url and a picture.
 */
package com.renrivia.game.bean;

public class UpdateRecommendBean {

    /**
     * Defaults to -1, so an entry whose goods id was never set reads as -1, not 0.
     */
    private int goodsId = -1;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    private String toUrl;
    private String pic;

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
