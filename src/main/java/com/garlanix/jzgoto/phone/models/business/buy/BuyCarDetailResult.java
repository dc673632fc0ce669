/*
 * Holds one car-source detail response. setResult parses the JSON text of the given object with
 * Gson into a temporary instance, always copies status and message, and copies the detail fields
 * only when the status equals 100. Because Gson matches JSON keys to field names exactly, the
 * capitalized field names here are the wire format, so renaming a field silently stops it from
 * being filled. The detail fields fall into groups: listing data, buy and sell price ranges,
 * monthly ownership costs with their percentage shares, and five yearly depreciation estimates
 * with their retention rates. The getters and setters just read and write those fields.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import com.google.gson.Gson;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.util.List;

public class BuyCarDetailResult extends BaseResultModels{
	/**
	 * Fixed at 1, so Java serialization accepts older serialized forms of this class after its
	 * fields change, as long as the changes are compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**用户Id*/
	private String UserId ;
	/**车源信息Id*/
	private String CarsourceInfoID;
	/**车型ID*/
	private String styleId;
	/**车型名称*/
	private String FullName;
	/**上牌日期*/
	private String RegistDate;
	/**车龄*/
	private String CarAge;
	/**表档*/
	private int Mileage;
	/**Provid*/
	private String ProvID;
	/**cityid*/
	private String CityID;
	/**省份*/
	private String ProvName;
	/**城市*/
	private String CityName;
	/**usertype*/
	private int UserType;
	/**新车指导价*/
	private String NowMsrp;
	/**车源状态*/
	private String CyStatus;
	/**联系电话*/
	private String TelPhone;
	/**联系人*/
	private String Peopler;
	/**车源来源*/
	private String CarSourceFrom;
	/**询价图片集合*/
	private List<String> CarSourceImageUrl;
	/**车源描述*/
	private String Description;
	/**标价*/
	private String SellPrice;

	/*******************询价列表信息*****************/

	/**c2b底价*/
	private String C2BLowPrice;
	/**c2b中间价*/
	private String C2BMidPrice;
	/**c2b最高价*/
	private String C2BUpPrice;
	/**b2c出售价格*/
	private String B2CLowPrice;
	/**b2c中间价*/
	private String B2CMidPrice;
	/**b2c最高限价*/
	private String B2CUpPrice;

	/*******************用车成本信息******************/

	/**总持车成本*/
	private String totalPriceMonth;
	/**持车成本渲染*/
	private String ChenBenPriceMonth;
	/**保险渲染*/
	private String InsuranceThreeMonth;
	/**燃油渲染*/
	private String OilThreeMonth;
	/**折旧费渲染*/
	private String DepreciationThreeMonth;
	/**维修费渲染*/
	private String MaintainThreeMonth;
	/**购置税渲染*/
	private String TaxMonth;
	/**购置税百分比*/
	private String TaxPer;
	/***保险百分比*/
	private String InsurancePer;
	/**燃油百分比*/
	private String OilPer;
	/**折旧百分比*/
	private String DepreciationPer;
	/**保养百分比*/
	private String MaintainPer;

	/*************折旧预估信息******************/
	/**1年后*/
	private String Year1;
	/**2年后*/
	private String Year2;
	/**三年后*/
	private String Year3;
	/**四年后*/
	private String Year4;
	/**五年后*/
	private String Year5;
	/**1年保本率*/
	private String Value1;
	/**2年保本率*/
	private String Value2;
	/**3年保本率*/
	private String Value3;
	/**四年保本率*/
	private String Value4;
	/**五年保本率*/
	private String Value5;
	/**是否可询价*/
	private String ScStatus;
	/**是否收藏*/
	private String ScID;

	/**车况等级描述*/
	private String CarConditionLevel;

	/**
	 * Expects obj's toString to be JSON text shaped like this class; a null obj throws
	 * NullPointerException, and malformed JSON or a non-integer Mileage or UserType makes Gson
	 * throw JsonSyntaxException.
	 */
	@Override
	public void setResult(Object obj) {
		// A new Gson per call uses default settings: keys missing from the JSON leave Strings null
		// and ints 0 in the parsed copy.
		Gson gson=new Gson();
		// Prints the raw payload to standard output before parsing, so a parse that fails still
		// leaves its input visible in the output.
		System.out.println(obj.toString());
		// Parses into a separate instance rather than this one, so this object's fields change
		// only through the setters below.
		BuyCarDetailResult result=gson.fromJson(obj.toString(), BuyCarDetailResult.class);
		// Status and message are copied whatever the outcome, so callers can read getStatus and
		// getMsg after any successful parse.
		setStatus(result.getStatus());
		setMsg(result.getMsg());
		// Only status 100 copies the details; for any other status, e.g. 200, this object keeps
		// whatever detail values it already had, which for a fresh instance are null and 0.
		if(result.getStatus()==100){
			// Every field added to the class must also be copied here, or it stays unset even
			// though Gson parsed it into result.
			setUserId(result.getUserId());
			setCarsourceInfoID(result.getCarsourceInfoID());
			setCarSourceFrom(result.getCarSourceFrom());
			setStyleId(result.getStyleId());
			setFullName(result.getFullName());
			setRegistDate(result.getRegistDate());
			setCarAge(result.getCarAge());
			// Mileage and UserType copy as ints; the rest copy as String or List references.
			setMileage(result.getMileage());
			setProvID(result.getProvID());
			setCityID(result.getCityID());
			setProvName(result.getProvName());
			setCityName(result.getCityName());
			setUserType(result.getUserType());
			setNowMsrp(result.getNowMsrp());
			setCyStatus(result.getCyStatus());
			setTelPhone(result.getTelPhone());
			setPeopler(result.getPeopler());
			// The list reference itself is shared with the parsed copy, not duplicated.
			setCarSourceImageUrl(result.getCarSourceImageUrl());
			setDescription(result.getDescription());
			setSellPrice(result.getSellPrice());
			setC2BLowPrice(result.getC2BLowPrice());
			setC2BMidPrice(result.getC2BMidPrice());
			setC2BUpPrice(result.getC2BUpPrice());
			setB2CLowPrice(result.getB2CLowPrice());
			setB2CMidPrice(result.getB2CMidPrice());
			setB2CUpPrice(result.getB2CUpPrice());
			setTotalPriceMonth(result.getTotalPriceMonth());
			setChenBenPriceMonth(result.getChenBenPriceMonth());
			setInsuranceThreeMonth(result.getInsuranceThreeMonth());
			setOilThreeMonth(result.getOilThreeMonth());
			setDepreciationThreeMonth(result.getDepreciationThreeMonth());
			setMaintainThreeMonth(result.getMaintainThreeMonth());
			setTaxMonth(result.getTaxMonth());
			setTaxPer(result.getTaxPer());
			setInsurancePer(result.getInsurancePer());
			setOilPer(result.getOilPer());
			setDepreciationPer(result.getDepreciationPer());
			setMaintainPer(result.getMaintainPer());
			// The depreciation values and retention rates are copied in year order, Year1 to Year5
			// and then Value1 to Value5.
			setYear1(result.getYear1());
			setYear2(result.getYear2());
			setYear3(result.getYear3());
			setYear4(result.getYear4());
			setYear5(result.getYear5());
			setValue1(result.getValue1());
			setValue2(result.getValue2());
			setValue3(result.getValue3());
			setValue4(result.getValue4());
			setValue5(result.getValue5());
			setScStatus(result.getScStatus());
			setScID(result.getScID());
			setCarConditionLevel(result.getCarConditionLevel());
		}
	}

	@Override
	public String toResultString() {
		return null;
	}
	
	/**
	 * Like the rest, each getter and setter here reads or writes one field with no checks or
	 * conversion.
	 */
	public String getTaxMonth() {
		return TaxMonth;
	}
	public void setTaxMonth(String taxMonth) {
		TaxMonth = taxMonth;
	}
	public String getTaxPer() {
		return TaxPer;
	}
	public void setTaxPer(String taxPer) {
		TaxPer = taxPer;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getCarsourceInfoID() {
		return CarsourceInfoID;
	}
	public void setCarsourceInfoID(String carsourceInfoID) {
		CarsourceInfoID = carsourceInfoID;
	}
	public String getCarSourceFrom() {
		return CarSourceFrom;
	}
	public void setCarSourceFrom(String carSourceFrom) {
		CarSourceFrom = carSourceFrom;
	}
	/**
	 * styleId is one of only two lowercase-initial fields, with totalPriceMonth, so its JSON key
	 * must start with a lowercase s.
	 */
	public String getStyleId() {
		return styleId;
	}
	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}
	public String getFullName() {
		return FullName;
	}
	public void setFullName(String fullName) {
		FullName = fullName;
	}
	public String getRegistDate() {
		return RegistDate;
	}
	public void setRegistDate(String registDate) {
		RegistDate = registDate;
	}
	public String getCarAge() {
		return CarAge;
	}
	public void setCarAge(String carAge) {
		CarAge = carAge;
	}
	/**
	 * Mileage is an int, unlike the String price and cost fields, so it defaults to 0 when the
	 * JSON omits it.
	 */
	public int getMileage() {
		return Mileage;
	}
	public void setMileage(int mileage) {
		Mileage = mileage;
	}
	public String getProvID() {
		return ProvID;
	}
	public void setProvID(String provID) {
		ProvID = provID;
	}
	public String getCityID() {
		return CityID;
	}
	public void setCityID(String cityID) {
		CityID = cityID;
	}
	public String getProvName() {
		return ProvName;
	}
	public void setProvName(String provName) {
		ProvName = provName;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}

	/**
	 * UserType is also an int and reads 0 when absent from the JSON.
	 */
	public int getUserType() {
		return UserType;
	}
	public void setUserType(int userType) {
		UserType = userType;
	}
	public String getNowMsrp() {
		return NowMsrp;
	}
	public void setNowMsrp(String nowMsrp) {
		NowMsrp = nowMsrp;
	}
	public String getCyStatus() {
		return CyStatus;
	}
	public void setCyStatus(String cyStatus) {
		CyStatus = cyStatus;
	}
	public String getTelPhone() {
		return TelPhone;
	}
	public void setTelPhone(String telPhone) {
		TelPhone = telPhone;
	}
	public String getPeopler() {
		return Peopler;
	}
	public void setPeopler(String peopler) {
		Peopler = peopler;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<String> getCarSourceImageUrl() {
		return CarSourceImageUrl;
	}
	/**
	 * Stores the caller's list without copying; null is accepted.
	 */
	public void setCarSourceImageUrl(List<String> carSourceImageUrl) {
		CarSourceImageUrl = carSourceImageUrl;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	/**
	 * The C2B and B2C groups below hold low, middle and upper prices as text, so any arithmetic
	 * needs parsing by the caller.
	 */
	public String getC2BLowPrice() {
		return C2BLowPrice;
	}
	public void setC2BLowPrice(String c2bLowPrice) {
		C2BLowPrice = c2bLowPrice;
	}
	public String getC2BMidPrice() {
		return C2BMidPrice;
	}
	public void setC2BMidPrice(String c2bMidPrice) {
		C2BMidPrice = c2bMidPrice;
	}
	public String getC2BUpPrice() {
		return C2BUpPrice;
	}
	public void setC2BUpPrice(String c2bUpPrice) {
		C2BUpPrice = c2bUpPrice;
	}
	public String getB2CLowPrice() {
		return B2CLowPrice;
	}
	public void setB2CLowPrice(String b2cLowPrice) {
		B2CLowPrice = b2cLowPrice;
	}
	public String getB2CMidPrice() {
		return B2CMidPrice;
	}
	public void setB2CMidPrice(String b2cMidPrice) {
		B2CMidPrice = b2cMidPrice;
	}
	public String getB2CUpPrice() {
		return B2CUpPrice;
	}
	public void setB2CUpPrice(String b2cUpPrice) {
		B2CUpPrice = b2cUpPrice;
	}
	/**
	 * Monthly cost values are Strings as received from the JSON; nothing here checks that they add
	 * up to the total.
	 */
	public String getTotalPriceMonth() {
		return totalPriceMonth;
	}
	/**
	 * Writes totalPriceMonth, whose JSON key must likewise begin with a lowercase t.
	 */
	public void setTotalPriceMonth(String totalPriceMonth) {
		this.totalPriceMonth = totalPriceMonth;
	}
	public String getChenBenPriceMonth() {
		return ChenBenPriceMonth;
	}
	public void setChenBenPriceMonth(String chenBenPriceMonth) {
		ChenBenPriceMonth = chenBenPriceMonth;
	}
	public String getInsuranceThreeMonth() {
		return InsuranceThreeMonth;
	}
	public void setInsuranceThreeMonth(String insuranceThreeMonth) {
		InsuranceThreeMonth = insuranceThreeMonth;
	}
	public String getOilThreeMonth() {
		return OilThreeMonth;
	}
	public void setOilThreeMonth(String oilThreeMonth) {
		OilThreeMonth = oilThreeMonth;
	}
	public String getDepreciationThreeMonth() {
		return DepreciationThreeMonth;
	}
	public void setDepreciationThreeMonth(String depreciationThreeMonth) {
		DepreciationThreeMonth = depreciationThreeMonth;
	}
	public String getMaintainThreeMonth() {
		return MaintainThreeMonth;
	}
	public void setMaintainThreeMonth(String maintainThreeMonth) {
		MaintainThreeMonth = maintainThreeMonth;
	}
	/**
	 * The percentage shares are also kept as text in whatever form the JSON carries.
	 */
	public String getInsurancePer() {
		return InsurancePer;
	}
	public void setInsurancePer(String insurancePer) {
		InsurancePer = insurancePer;
	}
	public String getOilPer() {
		return OilPer;
	}
	public void setOilPer(String oilPer) {
		OilPer = oilPer;
	}
	public String getDepreciationPer() {
		return DepreciationPer;
	}
	public void setDepreciationPer(String depreciationPer) {
		DepreciationPer = depreciationPer;
	}
	public String getMaintainPer() {
		return MaintainPer;
	}
	public void setMaintainPer(String maintainPer) {
		MaintainPer = maintainPer;
	}
	/**
	 * Year1 to Year5 pair with Value1 to Value5 by number, e.g. Year3 with Value3, the retention
	 * rate for the three-year estimate.
	 */
	public String getYear1() {
		return Year1;
	}
	public void setYear1(String year1) {
		Year1 = year1;
	}
	public String getYear2() {
		return Year2;
	}
	public void setYear2(String year2) {
		Year2 = year2;
	}
	public String getYear3() {
		return Year3;
	}
	public void setYear3(String year3) {
		Year3 = year3;
	}
	public String getYear4() {
		return Year4;
	}
	public void setYear4(String year4) {
		Year4 = year4;
	}
	public String getYear5() {
		return Year5;
	}
	public void setYear5(String year5) {
		Year5 = year5;
	}
	public String getValue1() {
		return Value1;
	}
	public void setValue1(String value1) {
		Value1 = value1;
	}
	public String getValue2() {
		return Value2;
	}
	public void setValue2(String value2) {
		Value2 = value2;
	}
	public String getValue3() {
		return Value3;
	}
	public void setValue3(String value3) {
		Value3 = value3;
	}
	public String getValue4() {
		return Value4;
	}
	public void setValue4(String value4) {
		Value4 = value4;
	}
	public String getValue5() {
		return Value5;
	}
	public void setValue5(String value5) {
		Value5 = value5;
	}
	public String getScStatus() {
		return ScStatus;
	}
	public void setScStatus(String scStatus) {
		ScStatus = scStatus;
	}
	/**
	 * ScID is a String, so a missing key reads as null rather than 0.
	 */
	public String getScID() {
		return ScID;
	}
	public void setScID(String scID) {
		ScID = scID;
	}
	public String getCarConditionLevel() {
		return CarConditionLevel;
	}
	public void setCarConditionLevel(String carConditionLevel) {
		CarConditionLevel = carConditionLevel;
	}

	public String getSellPrice() {
		return SellPrice;
	}

	public void setSellPrice(String sellPrice) {
		SellPrice = sellPrice;
	}

	/**
	 * Builds a one-line dump of the fields; the image list prints through List's own toString, and
	 * null fields print as the word null.
	 */
	@Override
	public String toString() {
		return "BuyCarDetailResult [UserId=" + UserId + ", CarsourceInfoID="
				+ CarsourceInfoID + ", styleId=" + styleId + ", FullName="
				+ FullName + ", RegistDate=" + RegistDate + ", CarAge="
				+ CarAge + ", Mileage=" + Mileage + ", ProvID=" + ProvID
				+ ", CityID=" + CityID + ", ProvName=" + ProvName
				+ ", CityName=" + CityName + ", UserType=" + UserType
				+ ", NowMsrp=" + NowMsrp + ", CyStatus=" + CyStatus
				+ ", TelPhone=" + TelPhone + ", Peopler=" + Peopler
				+ ", CarSourceFrom=" + CarSourceFrom + ", CarSourceImageUrl="
				+ CarSourceImageUrl + ", Description=" + Description
				+ ", SellPrice=" + SellPrice + ", C2BLowPrice=" + C2BLowPrice
				+ ", C2BMidPrice=" + C2BMidPrice + ", C2BUpPrice=" + C2BUpPrice
				+ ", B2CLowPrice=" + B2CLowPrice + ", B2CMidPrice="
				+ B2CMidPrice + ", B2CUpPrice=" + B2CUpPrice
				+ ", totalPriceMonth=" + totalPriceMonth
				+ ", ChenBenPriceMonth=" + ChenBenPriceMonth
				+ ", InsuranceThreeMonth=" + InsuranceThreeMonth
				+ ", OilThreeMonth=" + OilThreeMonth
				+ ", DepreciationThreeMonth=" + DepreciationThreeMonth
				+ ", MaintainThreeMonth=" + MaintainThreeMonth
				+ ", InsurancePer=" + InsurancePer + ", OilPer=" + OilPer
				+ ", DepreciationPer=" + DepreciationPer + ", MaintainPer="
				+ MaintainPer + ", Year1=" + Year1 + ", Year2=" + Year2
				+ ", Year3=" + Year3 + ", Year4=" + Year4 + ", Year5=" + Year5
				+ ", Value1=" + Value1 + ", Value2=" + Value2 + ", Value3="
				+ Value3 + ", Value4=" + Value4 + ", Value5=" + Value5
				+ ", ScStatus=" + ScStatus + ", ScID=" + ScID
				+ ", CarConditionLevel=" + CarConditionLevel + "]";
	}

}
