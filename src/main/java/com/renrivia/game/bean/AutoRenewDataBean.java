/*
 * Carries auto-renew details as plain fields. Two checks derive flags from them: the pay type, and
 * whether a renewal is switched on and has a name to show.
 */
package com.renrivia.game.bean;

import android.text.TextUtils;

public class AutoRenewDataBean {
  private String goodsName; //续费名称（自动续费名称展示）
  private double renewPrice; //续费金额，单位元（自动续费金额展示）
  private double costPrice; //开通续费时的价格，单位元
  private String renewDate; //下次续费日期（起始日期展示）
  private int payType; //支付方式：1=余额支付，2=微信扫码支付
  private int state = -1; //自动续费状态，分为已开启和已关闭两种状态，0-未开通，1-已开通

  /**
   * True only for payType 2; any other value, including the default 0, gives false.
   */
  public boolean isWeChatPay() {
    return payType == 2;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public double getRenewPrice() {
    return renewPrice;
  }

  public void setRenewPrice(double renewPrice) {
    this.renewPrice = renewPrice;
  }

  public double getCostPrice() {
    return costPrice;
  }

  public void setCostPrice(double costPrice) {
    this.costPrice = costPrice;
  }

  public String getRenewDate() {
    return renewDate;
  }

  public void setRenewDate(String renewDate) {
    this.renewDate = renewDate;
  }

  public int getPayType() {
    return payType;
  }

  public void setPayType(int payType) {
    this.payType = payType;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }


  /**
   * Needs both a non-empty goodsName and state 1. TextUtils.isEmpty treats null and "" alike, so a
   * named plan that still has the default state -1 gives false.
   */
  public boolean haveData() {
    return !TextUtils.isEmpty(goodsName) && state == 1;
  }
}
