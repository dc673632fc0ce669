/*
 * Builds the buy-screen requests that tests need before they open an activity, and sends them
 * through the app's own BuyCarService and HttpServiceHelper to the backend that Backend runs.
 * detail and follow each fill a params object with a user id, a car source id and a source. Each
 * then hands Backend.call a lambda that builds the service around the listener it is given.
 * loanCode signs a form map with MD5Utils and waits until a main-looper handler gets the reply,
 * then reads the SMS code from Backend.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.models.business.buy.AddConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.AddConcernResult;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.services.business.buy.BuyCarService;
import com.garlanix.jzgoto.phone.tools.MD5Utils;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The requests the buy screens' tests make through the app's own services. */
class BuyScreens {

	/**
	 * Read once when the class loads, so every request made from this class uses the same
	 * application context.
	 */
	static final Context context = RuntimeEnvironment.getApplication();

	/** The detail the list screens fetch before they open BuyCarDetailActivity. */
	static BuyCarDetailResult detail(String uid, String id, String from) throws Exception {
		BuyCarDetailParams params = new BuyCarDetailParams();
		params.uid = uid;
		params.CarSourceId = id;
		params.CarSourceFrom = from;
		return Backend.call(BuyCarDetailResult.class,
				l -> new BuyCarService(context, l).toRequestBuyCarDetail(params, BuyCarDetailResult.class, 1));
	}

	/**
	 * Follows the car for uid with the same three fields that detail sends, and returns the id
	 * carried by the AddConcernResult.
	 */
	static String follow(String uid, String id, String from) throws Exception {
		AddConcernParams params = new AddConcernParams();
		params.uid = uid;
		params.CarSourceId = id;
		params.CarSourceFrom = from;
		return Backend.call(AddConcernResult.class,
				l -> new BuyCarService(context, l).toRequestAddConcern(params, AddConcernResult.class, 1)).getId();
	}

	/** Asks the stand-in for a loan SMS code as LoanActivity does and returns the code sent to the phone. */
	static String loanCode(String phone) throws Exception {
		// A one-element array lets the anonymous handler store the reply in a variable that the
		// waiting code can read.
		String[] body = new String[1];
		Map<String, String> map = new HashMap<>();
		map.put("op", "SendMobileCodeOnlyNew");
		map.put("mobile", phone);
		// The sign covers only the two entries put before it, so it has to be the last entry added
		// to the map.
		map.put("sign", MD5Utils.getMD5Sign(new HashMap<String, Object>(map)));
		HttpServiceHelper.verifyThread(context, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				body[0] = String.valueOf(msg.obj);
			}
		}, map, 1, 2);
		// The handler only records the reply, and the SMS code is read from Backend only after the
		// request has answered.
		Backend.waitUntil(() -> body[0] != null);
		return Backend.sms(phone);
	}
}
