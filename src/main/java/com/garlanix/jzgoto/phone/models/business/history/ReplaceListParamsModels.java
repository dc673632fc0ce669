/*
 * All three fields are strings; here id carries the user id.
 */
package com.garlanix.jzgoto.phone.models.business.history;

/**
 * 历史记录“置换”列表的请求参数：页码、每页条数与用户 id。
 */
public class ReplaceListParamsModels {

	public String pageindex;
	public String pagesize;
	public String id;
}
