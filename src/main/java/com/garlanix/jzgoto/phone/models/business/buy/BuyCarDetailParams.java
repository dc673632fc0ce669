/*
 * Request fields for one car source's detail; the car is identified by CarSourceId together with
 * CarSourceFrom.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

/**
 * 车源详情的请求参数。
 */
public class BuyCarDetailParams {

	/** 登录用户 id，未登录为 "0" */
	public String uid;
	public String CarSourceId;
	/** 车源来源 "1"/"2" */
	public String CarSourceFrom;
}
