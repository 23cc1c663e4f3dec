/*
 * Stores a promo code's type, usable count, expiry date string and goodsId; each getter returns
 * the stored value unchanged, with the ints at 0 and expDate null until they are set.
 */
package com.renrivia.game.bean;

public class PromoCodeBean {

	private int type;
	private int usableTime;//优惠码可使用的次数
	private String expDate;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUsableTime() {
		return usableTime;
	}

	public void setUsableTime(int usableTime) {
		this.usableTime = usableTime;
	}

	public String getExpDate() {
		return expDate;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	private int goodsId;
}
