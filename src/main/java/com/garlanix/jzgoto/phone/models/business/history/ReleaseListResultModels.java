/*
 * Holds the user's published cars under GZCarList. Each CarBean is a BuyCarItemModel with a
 * PublishTime added.
 */
package com.garlanix.jzgoto.phone.models.business.history;

import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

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

	public static class CarBean extends BuyCarItemModel {

		private static final long serialVersionUID = 1L;
		/**
		 * Kept as a raw string, separate from the inherited ReleaseTime field.
		 */
		private String PublishTime;

		public String getPublishTime() {
			return PublishTime;
		}
	}
}
