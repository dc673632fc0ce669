/*
 * Holds one page of valuation records. ValuationList and its entries have no setters, so every
 * value comes from the data the object is built from.
 */
package com.garlanix.jzgoto.phone.models;

import java.util.List;

/**
 * 评估历史：一页评估记录，按 id 从新到旧。
 */
public class ValuationList {

	private List<ValutionListEntity> valutionList;

	public List<ValutionListEntity> getValutionList() {
		return valutionList;
	}

	/**
	 * Static nested, so an entry can be created on its own without an enclosing ValuationList
	 * instance.
	 */
	public static class ValutionListEntity {

		/** 记录 id，也是翻页的游标和删除用的 ReportId */
		private long id;
		private String fullName;
		/**
		 * Dates are kept as the strings received, and nothing here parses them.
		 */
		private String regDate;
		private String cityName;
		/** 万公里 */
		private String mileage;
		/** 收购价（车况一般），万元 */
		private String price;
		private String createTime;
		/** 0 快速评估，1 精确评估 */
		private int valutionFlag;

		public long getId() {
			return id;
		}

		public String getFullName() {
			return fullName;
		}

		public String getRegDate() {
			return regDate;
		}

		public String getCityName() {
			return cityName;
		}

		public String getMileage() {
			return mileage;
		}

		public String getPrice() {
			return price;
		}

		public String getCreateTime() {
			return createTime;
		}

		/**
		 * Returned as stored; nothing here checks that the value is 0 or 1.
		 */
		public int getValutionFlag() {
			return valutionFlag;
		}
	}
}
