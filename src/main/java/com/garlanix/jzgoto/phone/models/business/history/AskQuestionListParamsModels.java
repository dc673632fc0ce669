/*
 * Both fields are strings, so the page number is sent as text.
 */
package com.garlanix.jzgoto.phone.models.business.history;

/**
 * 历史记录“提问”列表的请求参数：页码与用户 id。
 */
public class AskQuestionListParamsModels {

	public String PageIndex;
	public String uid;
}
