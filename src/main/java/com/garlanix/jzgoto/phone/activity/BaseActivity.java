/*
 * Base class for the app's screens. It builds on BaActivity, keeps the application context, shows
 * centred toasts and opens the region picker in a mode without the "全国" entry. Subclasses override
 * the empty init() and call it themselves from onCreate.
 */
package com.garlanix.jzgoto.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garlanix.jzgoto.phone.activity.common.BaActivity;
import com.garlanix.jzgoto.phone.constant.Constant;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;

/**
 * 业务界面基类：子类在 setContentView 之后自己调用 init()。
 */
public class BaseActivity extends BaActivity {

	/**
	 * Set in onCreate, so it is null until super.onCreate() has run in a subclass.
	 */
	protected Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
	}

	/**
	 * Does nothing here, so subclasses may call super.init() without side effects.
	 */
	public void init() {
	}

	public void showMsgToast(String msg) {
		ShowDialogTool.showCenterToast(this, msg);
	}

	// 选择地区，结果按请求码 QUERYCAR_REGION 返回 province / city / mProvinceId / mCityId
	public void chooseCarPlace() {
		Intent intent = new Intent(this, RegionActivity.class);
		// Any non-null value makes RegionActivity hide "全国", so the picked place is always a real
		// province and city.
		intent.putExtra("hideAllRegion", "hide");
		// The result arrives in the caller's onActivityResult under this request code.
		startActivityForResult(intent, Constant.QUERYCAR_REGION);
	}
}
