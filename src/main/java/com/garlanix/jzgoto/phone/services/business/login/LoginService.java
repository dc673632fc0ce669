package com.garlanix.jzgoto.phone.services.business.login;

import android.content.Context;

import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginParamsModels;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;
import com.garlanix.jzgoto.phone.services.common.BaseService;
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;

/**
 * 登录、验证码等接口：按参数类型选择接口路径。
 */
public class LoginService extends BaseService {

	public LoginService(Context context, OnRequestFinishListener listener) {
		super(context, listener);
	}

	public void toRequestNet(Object params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest(pathOf(params), params, resultClass, what);
	}

	private static String pathOf(Object params) {
		if (params instanceof LoginParamsModels) {
			return "login";
		}
		if (params instanceof GetAutoCodeParamsModels) {
			return "getAuthCode";
		}
		throw new IllegalArgumentException("未知的请求参数：" + params.getClass().getName());
	}
}
