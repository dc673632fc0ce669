/*
 * isSuccess is true only for status 100; any other status, such as 102, gives false, and msg
 * carries the server's text.
 */
package com.garlanix.jzgoto.phone.models.business.login;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 获取验证码的结果。验证码只发到手机上，由服务器核对。
 */
public class GetAutoCodeResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	public boolean isSuccess() {
		return getStatus() == 100;
	}
}
