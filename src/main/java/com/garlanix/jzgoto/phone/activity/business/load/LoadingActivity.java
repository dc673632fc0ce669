/*
 * Acts as a startup screen that decides between automatic login and going straight to
 * HomeActivity. About 100 ms after onCreate, handler message 0 stamps mStartTime and reads the
 * stored mobile and its saved login flag. With both present it sends a login request through
 * LoginService; otherwise message 2 clears the shared login result and opens HomeActivity after
 * two seconds. The request callbacks record the outcome in ConstantForAct and AppContext, then
 * post message 1 so the home screen opens no sooner than two seconds after mStartTime.
 */
package com.garlanix.jzgoto.phone.activity.business.load;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.HomeActivity;
import com.garlanix.jzgoto.phone.activity.common.BaActivity;
import com.garlanix.jzgoto.phone.activity.common.ConstantForAct;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.login.LoginParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginResultModels;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;

public class LoadingActivity extends BaActivity {

	/***登录****/
	private final int TO_LOGIN = 0x1001;
	/**
	 * Set when message 0 runs, not when the activity is created; both request callbacks measure
	 * the elapsed wait from this value.
	 */
	private long mStartTime = 0l;
	/**
	 * Message 0 starts the check, 1 opens HomeActivity keeping whatever login result the callbacks
	 * stored, and 2 clears AppContext.mLoginResultModels before opening it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					mStartTime = System.currentTimeMillis();
					String userMobile = ConstantForAct.getUserMobile(LoadingActivity.this);
					if (TextUtils.isEmpty(userMobile)) {
						// With no saved mobile there is nothing to log in with, so the screen only
						// waits its two seconds.
						mHandler.sendEmptyMessageDelayed(2, 2 * 1000);
						return;
					}

					boolean isLogin = ConstantForAct.getUserLogin(LoadingActivity.this, userMobile);
					if (isLogin) {
						toLogin(userMobile);
					} else {
						mHandler.sendEmptyMessageDelayed(2, 2 * 1000);
					}
					break;
				case 1:
					startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
					LoadingActivity.this.finish();
					break;
				case 2:
					AppContext.mLoginResultModels = null;
					startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
					LoadingActivity.this.finish();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The flow starts from message 0 after 100 ms rather than running directly inside
		// onCreate.
		mHandler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(com.garlanix.jzgcarchoose.R.menu.main, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is swallowed while loading
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/********************************* func ************************************/

	private void toLogin(String mobile) {
		toShowLoadingDialog();

		LoginParamsModels params = new LoginParamsModels();
		params.mLoginName = mobile;
		// Auto-login sends the stored mobile with an empty validation code.
		params.validCodes = "";
		new LoginService(this, this).toRequestNet(params,
				LoginResultModels.class, TO_LOGIN);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == com.garlanix.jzgcarchoose.R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Serializes any result model to JSON with Gson and returns null for a null model, so the
	 * caller can pass the value straight to saveUserMsg.
	 */
	private <T extends BaseResultModels>String getStringFromObj(T t) {
		String jsonStr = null;
		if (t == null) {
			jsonStr = null;
		} else {
			Gson gson = new Gson();
			jsonStr = gson.toJson(t);
		}
		return jsonStr;
	}

	/*********************************************
	 * request net work code start
	 ******************************************/

	@Override
	public void onRequestSuccess(Message msg) {
		super.onRequestSuccess(msg);
		switch (msg.what) {
			case TO_LOGIN:
				LoginResultModels result = (LoginResultModels) msg.obj;
				// Only status 100 marks this mobile as logged in and caches both the full result
				// as JSON and its personal info; any other status clears the saved login flag and
				// the shared result.
				if (result.getStatus() == 100) {
					String userMobile = ConstantForAct.getUserMobile(LoadingActivity.this);
					ConstantForAct.saveUserLoginState(LoadingActivity.this, userMobile, true);

					ConstantForAct.saveUserMsg(LoadingActivity.this,
							getStringFromObj(result));
					AppContext.mLoginResultModels = result
							.getPersonalInfo();
				} else {
					String userMobile = ConstantForAct.getUserMobile(LoadingActivity.this);
					ConstantForAct.saveUserLoginState(LoadingActivity.this, userMobile, false);
					AppContext.mLoginResultModels = null;
				}
				break;
			default:
				break;
		}

		// Keep the loading screen visible for at least two seconds
		long currentTime = System.currentTimeMillis();
		// Example: a reply 500 ms after mStartTime delays message 1 by 2000 - 500 = 1500 ms, while
		// a reply after 2000 ms or more sends it at once.
		if (currentTime - mStartTime > 2 * 1000) {
			mHandler.sendEmptyMessage(1);
		} else {
			mHandler.sendEmptyMessageDelayed(1, 2 * 1000 - (currentTime - mStartTime));
		}
	}

	private void toSetJPushAlias(String alias) {
		JPushInterface.setAliasAndTags(this.getApplicationContext(), alias, null, null);
	}

	@Override
	public void onRequestFault(Message msg) {
		super.onRequestFault(msg);
		long currentTime = System.currentTimeMillis();
		// A failed request leaves the stored login state and AppContext unchanged, then applies
		// the same two-second floor as the success path.
		if (currentTime - mStartTime > 2 * 1000) {
			mHandler.sendEmptyMessage(1);
		} else {
			mHandler.sendEmptyMessageDelayed(1, 2000 - (currentTime - mStartTime));
		}
	}
	/********************************************* request net work code end ******************************************/

}
