/*
 * One public field: the style id whose year range is requested.
 */
package com.garlanix.jzgoto.phone.models.business.sell;

/**
 * 查询车型年款范围的参数：车型 id。
 */
public class LoanTimeParamsModels {

	public String styleid;
}
