/*
 * A Gson-mapped result with getters only. Field names start with capitals to match the response
 * keys exactly, because the default Gson used by JsonObjectImpl.parserBzlDetail maps by field
 * name, and a missing key leaves the field null. Prices arrive as strings, so callers format or
 * parse them themselves. Future prices reuse ValuationDetail.YearValues, while future retention
 * rates use the nested BzlValueEntity.
 */
package com.garlanix.jzgoto.phone.models;

import java.io.Serializable;

/**
 * 保值率结果：当前收购价（C2B）与零售价（B2C）的好、中、差三档，以及未来五年的车价和保值率。
 * 价格单位为万元。
 */
public class BzlDetail implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable after compatible field additions.
	 */
	private static final long serialVersionUID = 1L;

	private String Img;
	private String FullName;
	private String RegistDate;
	private String Milage;
	private String CityName;
	private String C2BUpPrice;
	private String C2BMidPrice;
	private String C2BLowPrice;
	private String B2CUpPrice;
	private String B2CMidPrice;
	private String B2CLowPrice;
	/** 新车指导价 */
	private String Msrp;
	/** 今后第 1 到第 5 年的车价（万元） */
	private ValuationDetail.YearValues YearPrice;
	private BzlValueEntity BzlValue;

	public String getImg() {
		return Img;
	}

	public String getFullName() {
		return FullName;
	}

	public String getRegistDate() {
		return RegistDate;
	}

	public String getMilage() {
		return Milage;
	}

	public String getCityName() {
		return CityName;
	}

	public String getC2BUpPrice() {
		return C2BUpPrice;
	}

	public String getC2BMidPrice() {
		return C2BMidPrice;
	}

	public String getC2BLowPrice() {
		return C2BLowPrice;
	}

	public String getB2CUpPrice() {
		return B2CUpPrice;
	}

	public String getB2CMidPrice() {
		return B2CMidPrice;
	}

	public String getB2CLowPrice() {
		return B2CLowPrice;
	}

	public String getMsrp() {
		return Msrp;
	}

	public ValuationDetail.YearValues getYearPrice() {
		return YearPrice;
	}

	public BzlValueEntity getBzlValue() {
		return BzlValue;
	}

	/** 今后第 1 到第 5 年的保值率（%） */
	public static class BzlValueEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Kept as text exactly as received; a missing key leaves the value null.
		 */
		private String Value1;
		private String Value2;
		private String Value3;
		private String Value4;
		private String Value5;

		public String getValue1() {
			return Value1;
		}

		public String getValue2() {
			return Value2;
		}

		public String getValue3() {
			return Value3;
		}

		public String getValue4() {
			return Value4;
		}

		public String getValue5() {
			return Value5;
		}
	}
}
