/*
 * Page number and user id, both sent as strings through public fields.
 */
package com.garlanix.jzgoto.phone.models.business.history;

/**
 * 历史记录“发布”列表的请求参数：页码与用户 id。
 */
public class ReleaseListParamsModels {

	public String PageIndex;
	public String uid;
}
