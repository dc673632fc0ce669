package com.garlanix.jzgoto.phone.models.business.history;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.io.Serializable;
import java.util.List;

/**
 * 用户发布的卖车信息。
 */
public class ReleaseListResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private List<CarBean> GZCarList;

	public List<CarBean> getGZCarList() {
		return GZCarList;
	}

	public static class CarBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String CarSourceFrom;
		private String CarSourceID;
		private String CarSourceImageUrl;
		private String FullName;
		private String PersonalBusiness;
		private String ReleaseTime;
		private String Mileage;
		private String CityName;
		private String SellPrice;
		private String PublishTime;

		public String getCarSourceFrom() {
			return CarSourceFrom;
		}

		public String getCarSourceID() {
			return CarSourceID;
		}

		public String getCarSourceImageUrl() {
			return CarSourceImageUrl;
		}

		public String getFullName() {
			return FullName;
		}

		public String getPersonalBusiness() {
			return PersonalBusiness;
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

		public String getPublishTime() {
			return PublishTime;
		}
	}
}
