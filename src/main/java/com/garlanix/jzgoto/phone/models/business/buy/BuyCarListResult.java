/*
 * Adds the car list to the shared status and msg. Check status first, because carlist is null when
 * the response omits it.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.util.List;

/**
 * 车源列表（也用于首页最新车源）：status 102 为没有符合条件的车源。
 */
public class BuyCarListResult extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private List<BuyCarItemModel> carlist;

	public List<BuyCarItemModel> getCarlist() {
		return carlist;
	}
}
