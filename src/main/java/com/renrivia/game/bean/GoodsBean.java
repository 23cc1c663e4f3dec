/*
 * Describes one purchasable goods item with prices, time values, and card and limit flags, and
 * derives display values from them. Getters such as getGiftTime, getSingleTimePrice,
 * isInfiniteCard, isRenewal and isLimit compute their results from the stored fields instead of
 * returning them as they are. deepCopy builds a new instance field by field through the getters
 * and setters. getTag turns a null tag into an empty string, while the other String getters return
 * null as stored.
 */
package com.renrivia.game.bean;

import android.text.TextUtils;

public class GoodsBean {

	private int unitTime;

	public String getTag() {
		return tag == null ? "" : tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	private int goodsType;
	private String tag;
	private String picAddress;
	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public String getPicAddress() {
		return picAddress;
	}

	public void setPicAddress(String picAddress) {
		this.picAddress = picAddress;
	}

	private int isRenewal;
	private double salePrice;          //售价
	private double firstPartPrice;  //首次续费优惠
	private boolean isSelected;

	/**
	 * Returns giftTime divided by 60 when it is positive, so 90 gives 1.5; for zero or a negative
	 * value it also writes 0 back into the field, so a later getOrgGiftTime sees 0 as well.
	 */
	public double getGiftTime() {
		if (giftTime > 0) {
			return giftTime/60;
		}
		giftTime = 0;
		return giftTime;
	}

	/**
	 * True only when cardType is 1 and tag is neither null nor empty, since TextUtils.isEmpty
	 * treats both of those as empty.
	 */
	public boolean isInfiniteCard() {
		return cardType == 1 && !TextUtils.isEmpty(tag);
	}

	public double getOrgGiftTime() {
		return giftTime;
	}

	/**
	 * Only the stored value 1 counts; any other int, such as 2 or -1, gives false, and isLimit
	 * treats buyLimit the same way.
	 */
	public boolean isRenewal() {
		return isRenewal == 1;
	}

	public int getIsRenewal() {
		return isRenewal;
	}

	public void setIsRenewal(int isRenewal) {
		this.isRenewal = isRenewal;
	}

	public double getFirstPartPrice() {
		return firstPartPrice;
	}

	public void setFirstPartPrice(double firstPartPrice) {
		this.firstPartPrice = firstPartPrice;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	private double giftTime;

	public void setGiftTime(double giftTime) {
		this.giftTime = giftTime;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isLimit() {
		return buyLimit==1;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * Uses discountPrice when it is above 0 and costPrice otherwise, then multiplies by 60 and
	 * divides by unitTime; for example, discountPrice 0, costPrice 12 and unitTime 360 give 12 *
	 * 60 / 360 = 2.0. Because the division is done in double, a unitTime of 0 yields Infinity, or
	 * NaN when the chosen price is also 0, instead of throwing.
	 */
	public double getSingleTimePrice() {
		return ((discountPrice<=0?costPrice:discountPrice) * 60) / unitTime;
	}

	public int getBuyLimit() {
		return buyLimit;
	}

	public void setBuyLimit(int buyLimit) {
		this.buyLimit = buyLimit;
	}

	private int buyLimit; //是否限购，1为限购，0为不限购

	private int goodsId;

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public double getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(double costPrice) {
		this.costPrice = costPrice;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public int getValidDay() {
		return validDay;
	}

	public void setValidDay(int validDays) {
		this.validDay = validDays;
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

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getUnitTime() {
		return unitTime;
	}

	public void setUnitTime(int unitTime) {
		this.unitTime = unitTime;
	}

	private int cardType;

	private double costPrice;//原价

	private double discountPrice;//售价

	private int validDay;//有效时间

	private String beginTime;

	private String endTime;

	private String goodsName;

	public String getNoticeLongTxt() {
		return noticeLongTxt;
	}

	public void setNoticeLongTxt(String noticeLongTxt) {
		this.noticeLongTxt = noticeLongTxt;
	}

	private String noticeLongTxt;//描述

	private double benefitsValues;

	public double getBenefitsValues() {
		return benefitsValues;
	}

	public void setBenefitsValues(double benefitsValues) {
		this.benefitsValues = benefitsValues;
	}

	/**
	 * Reads the gift time through getOrgGiftTime, not getGiftTime, so the copy keeps the raw value
	 * instead of one already divided by 60 or reset to 0. Every value copied is a primitive or a
	 * String reference, so the copy and the source share no mutable state.
	 */
	public static GoodsBean deepCopy(GoodsBean goodsBean) {
		GoodsBean bean = new GoodsBean();
		bean.setBuyLimit(goodsBean.getBuyLimit());
		bean.setGoodsId(goodsBean.getGoodsId());
		bean.setCardType(goodsBean.getCardType());
		bean.setCostPrice(goodsBean.getCostPrice());
		bean.setDiscountPrice(goodsBean.getDiscountPrice());
		bean.setValidDay(goodsBean.getValidDay());
		bean.setBeginTime(goodsBean.getBeginTime());
		bean.setEndTime(goodsBean.getEndTime());
		bean.setGoodsName(goodsBean.getGoodsName());
		bean.setUnitTime(goodsBean.getUnitTime());
		bean.setNoticeLongTxt(goodsBean.getNoticeLongTxt());
		bean.setIsRenewal(goodsBean.getIsRenewal());
		bean.setFirstPartPrice(goodsBean.getFirstPartPrice());
		bean.setGiftTime(goodsBean.getOrgGiftTime());
		bean.setSelected(goodsBean.isSelected());
		bean.setBenefitsValues(goodsBean.getBenefitsValues());
		return bean;
	}

	private int autoRenewal = 0;


	public int getAutoRenewal() {
		return autoRenewal;
	}

	public void setAutoRenewal(int autoRenewal) {
		this.autoRenewal = autoRenewal;
	}
}
