/*
 * Public string fields for the mobile number and the SMS code sent with it.
 */
package com.garlanix.jzgoto.phone.models.business.login;

/**
 * 登录参数：手机号与短信验证码（启动时的静默登录验证码为空）。
 */
public class LoginParamsModels {

	public String mLoginName;
	public String validCodes;
}
