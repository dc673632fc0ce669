/*
 * Adds the estimated buy-back price as a string; for example, "8.6" means 86,000 yuan.
 */
package com.garlanix.jzgoto.phone.models.business.sell;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 置换申请的结果：服务器按车况估出的用户车辆收购价（万元）。
 */
public class ReplaceCarResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private String PriceC2BB;

	public String getPriceC2BB() {
		return PriceC2BB;
	}
}
