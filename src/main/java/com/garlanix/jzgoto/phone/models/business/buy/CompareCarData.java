/*
 * One car's column in a comparison. It holds summary values as strings plus two row lists:
 * CansuList for parameters and PeizhiList for configuration. Entries in these lists line up by
 * index with the labels in BuyCarCompareResult's canshu and peizhi. Fields are read-only after
 * parsing, and Serializable lets the whole object be stored or passed on.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import java.io.Serializable;
import java.util.List;

/**
 * 对比表中一辆车的各项。
 */
public class CompareCarData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With Gson's default naming, field names must match the response keys exactly, including
	 * capitals, so renaming a field changes which key fills it.
	 */
	private String ImageUrl;
	private String Csid;
	private String Csfrom;
	private String MakeName;
	private String StyleFullName;
	/**
	 * Prices are unformatted strings, and nothing here converts them.
	 */
	private String NowMsrp;
	private String SellPrice;
	/** 月均使用成本 */
	private String MonthCostPrice;
	/** 月均折旧成本 */
	private String MonthZhejiu;
	/** 月均总成本 */
	private String MonthZongCehengben;
	/** 车系级别 */
	private String CarType;
	private String RegDate;
	private String Mileage;
	private String RegCity;
	private String Biansuqi;
	private String Pailiang;
	/** 个人或商家 */
	private String CarsourceType;
	/**
	 * Each list holds this car's values for the labelled rows, and it is null when the response
	 * omits it.
	 */
	private List<CompareNameAndData> CansuList;
	private List<CompareNameAndData> PeizhiList;

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getCsid() {
		return Csid;
	}

	public String getCsfrom() {
		return Csfrom;
	}

	public String getMakeName() {
		return MakeName;
	}

	public String getStyleFullName() {
		return StyleFullName;
	}

	public String getNowMsrp() {
		return NowMsrp;
	}

	public String getSellPrice() {
		return SellPrice;
	}

	public String getMonthCostPrice() {
		return MonthCostPrice;
	}

	public String getMonthZhejiu() {
		return MonthZhejiu;
	}

	public String getMonthZongCehengben() {
		return MonthZongCehengben;
	}

	public String getCarType() {
		return CarType;
	}

	public String getRegDate() {
		return RegDate;
	}

	public String getMileage() {
		return Mileage;
	}

	public String getRegCity() {
		return RegCity;
	}

	public String getBiansuqi() {
		return Biansuqi;
	}

	public String getPailiang() {
		return Pailiang;
	}

	public String getCarsourceType() {
		return CarsourceType;
	}

	public List<CompareNameAndData> getCansuList() {
		return CansuList;
	}

	public List<CompareNameAndData> getPeizhiList() {
		return PeizhiList;
	}
}
