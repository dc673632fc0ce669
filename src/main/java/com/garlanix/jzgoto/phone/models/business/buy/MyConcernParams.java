package com.garlanix.jzgoto.phone.models.business.buy;

/**
 * 我的关注列表的请求参数。
 */
public class MyConcernParams {

	public String uid;
	/** 页码，从 1 开始 */
	public int PageIndex;
	/** 每页条数，不传为 10 */
	public String PageSizes;
}
