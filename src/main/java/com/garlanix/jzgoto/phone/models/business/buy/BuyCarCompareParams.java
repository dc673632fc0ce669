package com.garlanix.jzgoto.phone.models.business.buy;

/**
 * 车源对比的请求参数。
 */
public class BuyCarCompareParams {

	/** 登录时才传 */
	public String userid;
	/** 每辆车 "车源id|来源|车型id$" 依次相连 */
	public String csinfo;
}
