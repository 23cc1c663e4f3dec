/*
 * Holds one benefits offer and converts it to a GoodsBean through toGoodsBean, so it can be used
 * wherever a GoodsBean is expected. costPrice is stored as a float, but setCostPrice accepts only
 * an int.
 */
package com.renrivia.game.bean;

public class GoodsBenefitsBean {

	private int id;

	private String name;

	private float costPrice;


	private int validDay;

	private double benefitsValues;

	private String introduction;

	private int type;

	private int autoRenewal = 0;

	private int firstPartPrice;

	private int salePrice;          //售价



	public int getAutoRenewal() {
		return autoRenewal;
	}

	public void setAutoRenewal(int autoRenewal) {
		this.autoRenewal = autoRenewal;
	}

	public int getFirstPartPrice() {
		return firstPartPrice;
	}

	public void setFirstPartPrice(int firstPartPrice) {
		this.firstPartPrice = firstPartPrice;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public float getCostPrice() {
		return costPrice;
	}

	public int getValidDayl() {
		return validDay;
	}

	public double getBenefitsValues() {
		return benefitsValues;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getType() {
		return type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCostPrice(int costPrice) {
		this.costPrice = costPrice;
	}

	public void setValidDayl(int validDays) {
		this.validDay = validDays;
	}

	public void setBenefitsValues(double benefitsValues) {
		this.benefitsValues = benefitsValues;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Puts costPrice into both costPrice and discountPrice, widened from float to double, so
	 * GoodsBean.getSingleTimePrice picks up that same price. firstPartPrice and salePrice are
	 * widened from int to double. Fields not set here, such as cardType, unitTime and giftTime,
	 * keep their GoodsBean defaults of 0, false or null, so isInfiniteCard on the result is false.
	 */
	public GoodsBean toGoodsBean() {
		GoodsBean bean = new GoodsBean();
		bean.setGoodsId(id);
		bean.setGoodsName(name);
		bean.setValidDay(validDay);
		bean.setCostPrice(costPrice);
		bean.setDiscountPrice(costPrice);
		bean.setFirstPartPrice(firstPartPrice);
		bean.setSalePrice(salePrice);
		bean.setNoticeLongTxt(introduction);
		bean.setAutoRenewal(autoRenewal);
		bean.setBenefitsValues(benefitsValues);
		return bean;
	}
}
