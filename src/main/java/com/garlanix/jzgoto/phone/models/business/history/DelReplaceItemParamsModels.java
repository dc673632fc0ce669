/*
 * One public string field; set Collecid directly before sending the request.
 */
package com.garlanix.jzgoto.phone.models.business.history;

/**
 * 删除一条置换记录的请求参数：置换记录 id。
 */
public class DelReplaceItemParamsModels {

	public String Collecid;
}
