/*
 * Static helpers over Gson: isSuccess checks the common status envelope and shows a centered toast
 * on any failure, and each parser maps a response string onto one model class. The parsers do no
 * status check and let Gson's exceptions propagate on malformed input, so isSuccess is the only
 * step here that handles bad responses.
 */
package com.garlanix.jzgoto.phone.json;

import android.content.Context;

import com.garlanix.jzgoto.phone.models.BzlDetail;
import com.garlanix.jzgoto.phone.models.CarLifeNewsList;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionDetailList;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionList;
import com.garlanix.jzgoto.phone.models.ValuationDetail;
import com.garlanix.jzgoto.phone.models.ValuationList;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 接口返回 JSON 的判断与解析。
 */
public class JsonObjectImpl {

	public JsonObjectImpl() {
	}

	/**
	 * status 为 100 时成功；否则提示服务器的 msg。
	 */
	public static boolean isSuccess(Context context, String json) {
		BaseResultModels result;
		// A fresh Gson on each call; malformed JSON is caught and treated like an unreadable body.
		try {
			result = new Gson().fromJson(json, BaseResultModels.class);
		} catch (JsonParseException e) {
			result = null;
		}
		// This also covers a null body, for which Gson returns null.
		if (result == null) {
			ShowDialogTool.showCenterToast(context, "数据解析失败");
			return false;
		}
		// Only status 100 passes; e.g. a status of 0 or 200 shows msg and returns false.
		if (result.getStatus() == 100) {
			return true;
		}
		ShowDialogTool.showCenterToast(context, result.getMsg());
		return false;
	}

	/**
	 * Maps the response onto the list field; the caller reads it through getList.
	 */
	public static CarLifeNewsList parserCarLifeNewsList(String json) {
		return new Gson().fromJson(json, CarLifeNewsList.class);
	}

	public static CarLifeQuestionList parserCarLifeQuestionList(String json) {
		return new Gson().fromJson(json, CarLifeQuestionList.class);
	}

	public static CarLifeQuestionDetailList parserCarLifeQuestionDetailList(String json) {
		return new Gson().fromJson(json, CarLifeQuestionDetailList.class);
	}

	public static BzlDetail parserBzlDetail(String json) {
		return new Gson().fromJson(json, BzlDetail.class);
	}

	public static ValuationDetail parserValuationDetail(String json) {
		return new Gson().fromJson(json, ValuationDetail.class);
	}

	public static ValuationList parserValuationList(String json) {
		return new Gson().fromJson(json, ValuationList.class);
	}
}
