package com.garlanix.jzgoto.phone.services.business.carlife;

import android.content.Context;

import com.garlanix.jzgoto.phone.models.business.carlife.ToolsXQCityQueryParams;
import com.garlanix.jzgoto.phone.services.common.BaseService;
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;

/**
 * 爱车工具的接口。
 */
public class CarLifeService extends BaseService {

	public CarLifeService(Context context, OnRequestFinishListener listener) {
		super(context, listener);
	}

	// 限迁城市：查询城市的排放标准
	public void toRequestToolsXQCity(ToolsXQCityQueryParams params, Class<?> resultClass, int requestCode) {
		toRequest("toolsXQCity", params, resultClass, requestCode);
	}
}
