package com.garlanix.jzgoto.phone.models.business.login;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 获取验证码的结果，MobileCookie 为发到手机上的验证码。
 */
public class GetAutoCodeResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private String MobileCookie;

	public boolean isSuccess() {
		return getStatus() == 100;
	}

	public String getMobileCookie() {
		return MobileCookie;
	}
}
