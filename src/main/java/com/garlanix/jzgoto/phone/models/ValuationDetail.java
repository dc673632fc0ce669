/*
 * Gson target for a valuation response: Valuation holds the car and price details, two YearValues
 * objects hold five-year figures, and the make and model ids sit at the top level. Field names are
 * capitalized to match the response keys, since the default Gson in
 * JsonObjectImpl.parserValuationDetail maps by field name; a missing key leaves a String or object
 * null and an int 0. Only MakeId and ModelId have setters, so those two alone can be changed after
 * parsing. The nested classes are Serializable too, which Java serialization of the whole object
 * requires.
 */
package com.garlanix.jzgoto.phone.models;

import java.io.Serializable;

/**
 * 一次估值的结果：车辆与价格（Valuation）、5 年残值与保值率，以及所选车型的品牌与车系。
 */
public class ValuationDetail implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The field shares its type's name; where a type is expected, Valuation still resolves to the
	 * nested class.
	 */
	private Valuation Valuation;
	/** 今后 5 年的残值（万元） */
	private YearValues ScrapValue;
	/** 今后 5 年的保值率（%） */
	private YearValues MaintainValue;
	/**
	 * Filled from the response or set later through the setters; 0 when absent.
	 */
	private int MakeId;
	private int ModelId;

	public Valuation getValuation() {
		return Valuation;
	}

	public YearValues getScrapValue() {
		return ScrapValue;
	}

	public YearValues getMaintainValue() {
		return MaintainValue;
	}

	public int getMakeId() {
		return MakeId;
	}

	public void setMakeId(int makeId) {
		MakeId = makeId;
	}

	public int getModelId() {
		return ModelId;
	}

	public void setModelId(int modelId) {
		ModelId = modelId;
	}

	public static class Valuation implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Ids, counts and monthly costs are numbers; prices, dates and mileage are strings, shown
		 * as received.
		 */
		private int StyleId;
		private String ImgUrl;
		private String FullName;
		/** 上牌时间，"yyyy年MM月" */
		private String RegDate;
		/** 行驶里程（万公里） */
		private String Mileage;
		private String ProvName;
		private String CityName;
		/** 使用性质，"非运营" 或 "营运" */
		private String Nature;
		private String Color;
		private int TransferNum;
		/** 收购价（车况好、中、差，万元） */
		private String C2BMidBPrice;
		private String C2BMidCPrice;
		private String C2BMidDPrice;
		/** 零售价（车况好、中、差，万元） */
		private String B2CPricesA;
		private String B2CPricesB;
		private String B2CPricesC;
		/** 新车指导价（万元） */
		private String NowMsrp;
		/** 每月费用（元）：折旧、燃油、保险、保养、税费 */
		private int DepreciationMonth;
		private int OilMonth;
		private int InsuranceMonth;
		private int MaintainMonth;
		private int TaxMonth;
		/** 各项费用占每月总费用的比例 */
		private double DepreciationPer;
		private double OilPer;
		private double InsurancePer;
		private double MaintainPer;
		private double TaxPer;
		/** 车况等级：1 为 A，2 为 B，3 为 C */
		private int Level;
		/** 车况说明，以 "~" 分隔 */
		private String Option;
		/**
		 * 0 when the response has no such key.
		 */
		private int ReportID;

		public int getStyleId() {
			return StyleId;
		}

		public String getImgUrl() {
			return ImgUrl;
		}

		public String getFullName() {
			return FullName;
		}

		public String getRegDate() {
			return RegDate;
		}

		public String getMileage() {
			return Mileage;
		}

		public String getProvName() {
			return ProvName;
		}

		public String getCityName() {
			return CityName;
		}

		public String getNature() {
			return Nature;
		}

		public String getColor() {
			return Color;
		}

		public int getTransferNum() {
			return TransferNum;
		}

		public String getC2BMidBPrice() {
			return C2BMidBPrice;
		}

		public String getC2BMidCPrice() {
			return C2BMidCPrice;
		}

		public String getC2BMidDPrice() {
			return C2BMidDPrice;
		}

		public String getB2CPricesA() {
			return B2CPricesA;
		}

		public String getB2CPricesB() {
			return B2CPricesB;
		}

		public String getB2CPricesC() {
			return B2CPricesC;
		}

		public String getNowMsrp() {
			return NowMsrp;
		}

		public int getDepreciationMonth() {
			return DepreciationMonth;
		}

		public int getOilMonth() {
			return OilMonth;
		}

		public int getInsuranceMonth() {
			return InsuranceMonth;
		}

		public int getMaintainMonth() {
			return MaintainMonth;
		}

		public int getTaxMonth() {
			return TaxMonth;
		}

		public double getDepreciationPer() {
			return DepreciationPer;
		}

		public double getOilPer() {
			return OilPer;
		}

		public double getInsurancePer() {
			return InsurancePer;
		}

		public double getMaintainPer() {
			return MaintainPer;
		}

		public double getTaxPer() {
			return TaxPer;
		}

		public int getLevel() {
			return Level;
		}

		public String getOption() {
			return Option;
		}

		public int getReportID() {
			return ReportID;
		}
	}

	/** 第 1 至 5 年的数值，文本形式 */
	public static class YearValues implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Shared by ScrapValue, MaintainValue and BzlDetail.YearPrice, so a change to these keys
		 * affects all three.
		 */
		private String Year1;
		private String Year2;
		private String Year3;
		private String Year4;
		private String Year5;

		public String getYear1() {
			return Year1;
		}

		public String getYear2() {
			return Year2;
		}

		public String getYear3() {
			return Year3;
		}

		public String getYear4() {
			return Year4;
		}

		public String getYear5() {
			return Year5;
		}
	}
}
