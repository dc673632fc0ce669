package com.garlanix.jzgoto.phone.models.business.history;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的车源列表，每辆车带关注记录 id（ScId），取消关注时用。
 */
public class AttentionListResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private List<CarMsgBean> carlist;

	public List<CarMsgBean> getCarlist() {
		return carlist;
	}

	public static class CarMsgBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String CarSourceFrom;
		private String CarSourceID;
		private String CarSourceImageUrl;
		private String FullName;
		private String ReleaseTime;
		private String Mileage;
		private String CityName;
		private String SellPrice;
		private String PersonalBusiness;
		private String ScId;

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
	}
}
