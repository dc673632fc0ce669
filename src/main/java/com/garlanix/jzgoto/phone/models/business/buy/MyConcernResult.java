/*
 * Wraps the watch-list page as BuyCarItemModel rows. Each row carries its watch record id in ScId,
 * which is the id needed to remove it.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.util.List;

/**
 * 我的关注列表：每辆车带关注记录 id（getScId）。
 */
public class MyConcernResult extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private List<BuyCarItemModel> carlist;

	public List<BuyCarItemModel> getCarlist() {
		return carlist;
	}
}
