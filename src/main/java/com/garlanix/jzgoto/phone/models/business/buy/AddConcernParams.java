/*
 * Request fields for adding a car source to the watch list, set directly on the public fields.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

/**
 * 添加关注的请求参数。
 */
public class AddConcernParams {

	public String uid;
	public String CarSourceFrom;
	public String CarSourceId;
}
