/*
 * One public field holding the mobile number the code is sent to.
 */
package com.garlanix.jzgoto.phone.models.business.login;

/**
 * 获取短信验证码的参数：手机号。
 */
public class GetAutoCodeParamsModels {

	public String mMobile;
}
