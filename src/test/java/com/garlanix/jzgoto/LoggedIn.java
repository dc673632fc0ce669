package com.garlanix.jzgoto;

import android.os.Message;

import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeResultModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginResultModels;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;

import org.robolectric.RuntimeEnvironment;

/** Logs a phone in at the stand-in (SMS code, then login) and keeps the user in AppContext. */
public class LoggedIn {

	private static BaseResultModels reply;

	/** Sends a request through LoginService as the app does and returns the parsed reply. */
	public static <T extends BaseResultModels> T request(Object params, Class<T> cls) throws Exception {
		reply = null;
		new LoginService(RuntimeEnvironment.getApplication(), new OnRequestFinishListener() {
			@Override
			public void onRequestSuccess(Message msg) {
				reply = (BaseResultModels) msg.obj;
			}

			@Override
			public void onRequestFault(Message msg) {
				throw new AssertionError(msg.obj);
			}
		}).toRequestNet(params, cls, 1);
		Backend.waitUntil(() -> reply != null);
		return cls.cast(reply);
	}

	public static void as(String phone) throws Exception {
		GetAutoCodeParamsModels code = new GetAutoCodeParamsModels();
		code.mMobile = phone;
		LoginParamsModels login = new LoginParamsModels();
		login.mLoginName = phone;
		login.validCodes = request(code, GetAutoCodeResultModels.class).getMobileCookie();
		AppContext.mLoginResultModels = request(login, LoginResultModels.class).getGetPersonalInfo();
	}
}
