/*
 * Holds one page of trade-in records. Each CompareBean is read-only and Serializable and describes
 * the user's own car, its price and when the request was made.
 */
package com.garlanix.jzgoto.phone.models.business.history;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的置换记录：自己的车、收购价（万元）与申请时间。
 */
public class ReplaceListResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private List<CompareBean> comparelist;

	public List<CompareBean> getComparelist() {
		return comparelist;
	}

	public static class CompareBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Identifies the record; the delete and detail requests take this kind of id in Collecid
		 * and ocnid.
		 */
		private String Id;
		private String ImageUrl;
		private String MyFullName;
		private String RegistrationTime;
		private String MyMileage;
		private String MyCityName;
		/**
		 * A string in units of ten thousand yuan, so convert it before any arithmetic: "12.5"
		 * means 125,000 yuan.
		 */
		private String PriceC2BB;
		private String CreateTIme;

		public String getId() {
			return Id;
		}

		public String getImageUrl() {
			return ImageUrl;
		}

		public String getMyFullName() {
			return MyFullName;
		}

		public String getRegistrationTime() {
			return RegistrationTime;
		}

		public String getMyMileage() {
			return MyMileage;
		}

		public String getMyCityName() {
			return MyCityName;
		}

		public String getPriceC2BB() {
			return PriceC2BB;
		}

		public String getCreateTIme() {
			return CreateTIme;
		}
	}
}
