package com.garlanix.jzgoto.phone.models.business.buy;

import java.io.Serializable;

/**
 * 相似车源中的一辆车。
 */
public class SimilarItemData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String CarSourceID;
	private String CarSourceFrom;
	private String CarSourceImageUrl;
	private String FullName;
	/** 上牌时间 */
	private String ReleaseTime;
	/** 如 "6.5万公里" */
	private String Mileage;
	private String CityName;
	/** 万 */
	private String SellPrice;
	/** "1" 个人，"2" 商家 */
	private String PersonalBusiness;

	public String getCarSourceID() {
		return CarSourceID;
	}

	public String getCarSourceFrom() {
		return CarSourceFrom;
	}

	public String getCarSourceImageUrl() {
		return CarSourceImageUrl;
	}

	public String getFullName() {
		return FullName;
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
}
