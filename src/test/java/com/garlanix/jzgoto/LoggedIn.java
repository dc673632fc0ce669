package com.garlanix.jzgoto;


import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeResultModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginResultModels;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;

import org.robolectric.RuntimeEnvironment;

/** Logs a phone in at the stand-in (SMS code, then login) and keeps the user in AppContext. */
public class LoggedIn {

	/** Sends a request through LoginService as the app does and returns the parsed reply. */
	public static <T extends BaseResultModels> T request(Object params, Class<T> cls) throws Exception {
		return Backend.call(cls, l -> new LoginService(RuntimeEnvironment.getApplication(), l).toRequestNet(params, cls, 1));
	}

	public static void as(String phone) throws Exception {
		GetAutoCodeParamsModels code = new GetAutoCodeParamsModels();
		code.mMobile = phone;
		LoginParamsModels login = new LoginParamsModels();
		login.mLoginName = phone;
		request(code, GetAutoCodeResultModels.class);
		login.validCodes = Backend.sms(phone);
		AppContext.mLoginResultModels = request(login, LoginResultModels.class).getPersonalInfo();
	}
}
