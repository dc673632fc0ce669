/*
 * Single public string; set ocnid to the id of a trade-in record.
 */
package com.garlanix.jzgoto.phone.models.business.history;

/**
 * 置换记录详情（申请的新车）的请求参数：置换记录 id。
 */
public class ReplaceInfoParamsModels {

	public String ocnid;
}
