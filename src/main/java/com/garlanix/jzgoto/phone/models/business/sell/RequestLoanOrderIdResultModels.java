/*
 * isSuccess is true only for status 100. Read OrderID only then, since it is null when the
 * response omits it.
 */
package com.garlanix.jzgoto.phone.models.business.sell;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 车主贷款的订单号。
 */
public class RequestLoanOrderIdResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private String OrderID;

	public boolean isSuccess() {
		return getStatus() == 100;
	}

	public String getOrderID() {
		return OrderID;
	}
}
