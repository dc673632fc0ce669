package com.garlanix.jzgoto.phone.models.business.sell;

/**
 * 申请车主贷款的参数：手机号与中文姓名。
 */
public class RequestLoanOrderIdParamsModels {

	public String mTelNum;
	public String mUserName;
}
