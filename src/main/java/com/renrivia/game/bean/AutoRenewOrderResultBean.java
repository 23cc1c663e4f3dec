/*
 * Carries three strings, an order number, a QR code URL and a goods id, each with a plain getter
 * and setter and no other logic.
 */
package com.renrivia.game.bean;

public class AutoRenewOrderResultBean {

  private String goodsOrderNo;
  private String qrcodeUrl;
  private String goodsId;

  public String getGoodsOrderNo() {
    return goodsOrderNo;
  }

  public void setGoodsOrderNo(String goodsOrderNo) {
    this.goodsOrderNo = goodsOrderNo;
  }

  public String getQrcodeUrl() {
    return qrcodeUrl;
  }

  public void setQrcodeUrl(String qrcodeUrl) {
    this.qrcodeUrl = qrcodeUrl;
  }

  public String getGoodsId() {
    return goodsId;
  }

  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

}
