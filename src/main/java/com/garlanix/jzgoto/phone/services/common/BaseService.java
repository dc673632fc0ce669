package com.garlanix.jzgoto.phone.services.common;

import android.content.Context;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;
import com.garlanix.jzgoto.phone.tools.MD5Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 业务接口：参数对象的公开字段作为表单提交，返回的 JSON 解析为结果类后回调监听者。
 */
public class BaseService {

	protected final Context mContext;
	private final OnRequestFinishListener mListener;

	public BaseService(Context context, OnRequestFinishListener listener) {
		mContext = context;
		mListener = listener;
	}

	protected void toRequest(String path, Object params, final Class<?> resultClass, final int what) {
		HttpServiceHelper.post(mContext, path, toParams(params), new Response.Listener<String>() {
			@Override
			public void onResponse(String body) {
				BaseResultModels result;
				try {
					result = (BaseResultModels) resultClass.newInstance();
					result.setResult(body);
				} catch (Exception e) {
					toFault(what, e.getMessage());
					return;
				}
				Message msg = Message.obtain();
				msg.what = what;
				msg.obj = result;
				mListener.onRequestSuccess(msg);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				toFault(what, String.valueOf(error.getMessage()));
			}
		});
	}

	private void toFault(int what, String reason) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = reason;
		mListener.onRequestFault(msg);
	}

	// 公开字段（空值除外）加上签名
	static Map<String, String> toParams(Object params) {
		Map<String, String> map = new HashMap<String, String>();
		Map<String, Object> signMap = new HashMap<String, Object>();
		for (Field field : params.getClass().getFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				Object value = field.get(params);
				if (value != null) {
					map.put(field.getName(), String.valueOf(value));
					signMap.put(field.getName(), String.valueOf(value));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		map.put("sign", MD5Utils.getMD5Sign(signMap));
		return map;
	}
}
