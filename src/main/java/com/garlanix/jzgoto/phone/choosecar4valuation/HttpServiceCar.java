/*
 * Fetches the make, model and style lists for car selection. Each public method builds its own
 * parameter map and passes it to request. request adds an MD5 sign, posts through
 * HttpServiceHelper and parses the body with Gson into the given class. It then delivers the
 * result to the caller's Handler under the caller's what code, or under ERROR on a network or
 * parse failure.
 */
package com.garlanix.jzgoto.phone.choosecar4valuation;

import android.content.Context;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.pricechange.phone.JzgCarChooseMakeList;
import com.garlanix.pricechange.phone.JzgCarChooseModelList;
import com.garlanix.pricechange.phone.JzgCarChooseStyleList;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

/**
 * 选车接口：品牌、车型、车款列表。成功时以调用方给的 what 把解析后的列表发给 Handler，
 * 网络或解析错误时发 what = ERROR。请求队列即 AppContext 的队列，由 HttpServiceHelper.post 使用。
 */
public class HttpServiceCar {

	/**
	 * Callers' what codes must differ from this value, or a result and a failure would arrive
	 * under the same code.
	 */
	public static final int ERROR = 3;

	// type：客户端类别；oldOrNew："1" 只要在售车型，"0" 全部
	public static void getMakeList(Context context, Handler handler, RequestQueue queue, int what,
			String type, String oldOrNew) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("oldOrNew", oldOrNew);
		request(context, handler, "car/makes", params, JzgCarChooseMakeList.class, what);
	}

	public static void getModelList(Context context, Handler handler, RequestQueue queue, int what,
			String makeId, String type, String oldOrNew) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("makeId", makeId);
		params.put("type", type);
		params.put("oldOrNew", oldOrNew);
		request(context, handler, "car/models", params, JzgCarChooseModelList.class, what);
	}

	public static void getStyleList(Context context, Handler handler, RequestQueue queue, int what,
			String modelId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("modelId", modelId);
		request(context, handler, "car/styles", params, JzgCarChooseStyleList.class, what);
	}

	private static void request(Context context, final Handler handler, String path,
			Map<String, String> params, final Class<?> resultClass, final int what) {
		// The sign is computed over a copy of the parameters taken before the sign is added, so
		// the sign itself is not part of what is signed. The copy's Object values match the
		// parameter type the signer takes.
		params.put("sign", MD5Utils.getMD5Sign(new HashMap<String, Object>(params)));
		HttpServiceHelper.post(context, path, params, new Response.Listener<String>() {
			@Override
			public void onResponse(String body) {
				Object result;
				try {
					result = new Gson().fromJson(body, resultClass);
				} catch (JsonParseException e) {
					handler.sendEmptyMessage(ERROR);
					return;
				}
				// The message is queued to the handler's thread, so the caller reads the result
				// there and not on the thread running this callback.
				handler.obtainMessage(what, result).sendToTarget();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(ERROR);
			}
		});
	}
}
