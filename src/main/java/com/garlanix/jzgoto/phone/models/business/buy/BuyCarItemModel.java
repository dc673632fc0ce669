/*
 * One row of a car-source list, also used as the base of the similar-car, attention and release
 * row types. All fields are read-only except the local comparison flag, and Serializable lets a
 * whole row be stored or passed along.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import java.io.Serializable;

/**
 * 车源列表中的一辆车。
 */
public class BuyCarItemModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every value, including price and mileage, is a string as received, so callers must parse it
	 * before doing arithmetic or sorting.
	 */
	private String CarSourceID;
	/** 1 个人车源，2 商家车源，其它为外部网页 */
	private String CarSourceFrom;
	private String StyleId;
	private String FullName;
	private String CarSourceImageUrl;
	private String ReleaseTime;
	private String Mileage;
	private String CityName;
	private String SellPrice;
	/** "1" 个人，"2" 商家 */
	private String PersonalBusiness;
	/** 关注记录 id，只在我的关注列表中有 */
	private String ScId;
	/**
	 * The only mutable field; it starts false unless the parsed data sets it, and setCompare marks
	 * the car for comparison.
	 */
	private boolean isCompare;

	public String getCarSourceID() {
		return CarSourceID;
	}

	public String getCarSourceFrom() {
		return CarSourceFrom;
	}

	public String getStyleId() {
		return StyleId;
	}

	public String getFullName() {
		return FullName;
	}

	public String getCarSourceImageUrl() {
		return CarSourceImageUrl;
	}

	public String getReleaseTime() {
		return ReleaseTime;
	}

	public String getMileage() {
		return Mileage;
	}

	public String getCityName() {
		return CityName;
	}

	public String getSellPrice() {
		return SellPrice;
	}

	public String getPersonalBusiness() {
		return PersonalBusiness;
	}

	public String getScId() {
		return ScId;
	}

	public boolean isCompare() {
		return isCompare;
	}

	public void setCompare(boolean isCompare) {
		this.isCompare = isCompare;
	}
}
