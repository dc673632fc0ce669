package com.garlanix.jzgoto.phone.models.business.buy;

/**
 * 取消关注的请求参数。
 */
public class DelConcernParams {

	/** 关注记录 id */
	public String id;
}
