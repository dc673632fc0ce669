/*
 * Adds the earliest and latest model dates as strings, such as "2012-3" and "2016-11", which
 * callers parse to bound the registration date.
 */
package com.garlanix.jzgoto.phone.models.business.sell;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 车型的年款范围，"yyyy-M" 形式，用来限定上牌时间。
 */
public class LoanTimeResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private String MinYEAR;
	private String MaxYEAR;

	public String getMinYEAR() {
		return MinYEAR;
	}

	public String getMaxYEAR() {
		return MaxYEAR;
	}
}
