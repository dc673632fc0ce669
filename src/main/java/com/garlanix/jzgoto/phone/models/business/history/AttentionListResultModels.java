/*
 * Adds the attention list, whose rows are CarMsgBean instances.
 */
package com.garlanix.jzgoto.phone.models.business.history;

import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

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

	/**
	 * Declares no fields, so each row carries exactly the BuyCarItemModel fields, including ScId.
	 */
	public static class CarMsgBean extends BuyCarItemModel {

		private static final long serialVersionUID = 1L;
	}
}
