/*
 * Public string fields for the phone number, the name and the SMS code.
 */
package com.garlanix.jzgoto.phone.models.business.sell;

/**
 * 申请车主贷款的参数：手机号、中文姓名与发到该手机的验证码。
 */
public class RequestLoanOrderIdParamsModels {

	public String mTelNum;
	public String mUserName;
	public String validCodes;
}
