/*
 * Each public request method funnels into opThread, which POSTs the given form parameters to the
 * api path and turns Volley's callbacks into Handler messages. post builds the full URL from the
 * api_url string resource and adds a StringRequest to AppContext's queue, so AppContext.onCreate
 * must have run first.
 */
package com.garlanix.jzgoto.phone.global;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garlanix.jzgoto.green.R;

import java.util.Map;

/**
 * 按 op 调用接口：成功时把返回的 JSON 字符串以 okWhat 发给 Handler，网络错误时发 failWhat。
 */
public class HttpServiceHelper {

	/**
	 * This and the other public methods send the same request to the same path, so which operation
	 * runs depends only on params.
	 */
	public static void valuationListThread(Context context, Handler handler, Map<String, String> params, int okWhat, int failWhat) {
		opThread(context, handler, params, okWhat, failWhat);
	}

	public static void valuationNumThread(Context context, Handler handler, Map<String, String> params, int okWhat, int failWhat) {
		opThread(context, handler, params, okWhat, failWhat);
	}

	public static void valuationFastThread(Context context, Handler handler, Map<String, String> params, int okWhat, int failWhat) {
		opThread(context, handler, params, okWhat, failWhat);
	}

	public static void carLifeNews(Context context, Handler handler, Map<String, String> params, int okWhat, int failWhat) {
		opThread(context, handler, params, okWhat, failWhat);
	}

	public static void baozhi(Context context, Handler handler, Map<String, String> params, int okWhat, int failWhat) {
		opThread(context, handler, params, okWhat, failWhat);
	}

	public static void verifyThread(Context context, Handler handler, Map<String, String> params, int okWhat, int failWhat) {
		opThread(context, handler, params, okWhat, failWhat);
	}

	public static void loanThread(Context context, Handler handler, Map<String, String> params, int okWhat, int failWhat) {
		opThread(context, handler, params, okWhat, failWhat);
	}

	private static void opThread(Context context, final Handler handler, Map<String, String> params,
			final int okWhat, final int failWhat) {
		post(context, "api", params, new Response.Listener<String>() {
			@Override
			public void onResponse(String body) {
				// Volley delivers responses on the main thread; obj carries the raw body string,
				// not yet parsed.
				handler.obtainMessage(okWhat, body).sendToTarget();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only failWhat is sent; the VolleyError itself is not passed on.
				handler.sendEmptyMessage(failWhat);
			}
		});
	}

	/**
	 * 以表单 POST 到 api_url 下的 path。
	 */
	public static void post(Context context, String path, final Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// The resource value is prefixed as it is, so it must end where path can be appended
		// directly.
		String url = context.getString(R.string.api_url) + path;
		AppContext.getRequestQueue().add(new StringRequest(StringRequest.Method.POST, url, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() {
				// The map is returned by reference, so changes made to it before Volley builds the
				// body are sent too.
				return params;
			}
		});
	}
}
