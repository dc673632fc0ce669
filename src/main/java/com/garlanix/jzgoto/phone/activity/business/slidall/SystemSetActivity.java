/*
 * Settings screen that shows the logged-in user's mobile, or a not-logged-in label. It offers a
 * logout that clears both the saved and the in-memory login and then finishes with RESULT_LOGOUT.
 */
package com.garlanix.jzgoto.phone.activity.business.slidall;

import android.view.View;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;
import com.garlanix.jzgoto.phone.activity.common.ConstantForAct;
import com.garlanix.jzgoto.phone.global.AppContext;

/**
 * 系统设置：显示当前账号，登录后可退出登录。退出后返回 201，首页据此收起侧边菜单。
 */
public class SystemSetActivity extends SellActivity {

	public static final int RESULT_LOGOUT = 201;

	@Override
	public int getContentView() {
		return R.layout.activity_system_set_layout;
	}

	@Override
	public void initView() {
		initRightStyle(null, null);
		TextView account = (TextView) findViewById(R.id.tv_system_set_account);
		View logout = findViewById(R.id.btn_system_set_logout);
		// When nobody is logged in, the logout button is hidden, so the listener below can only be
		// reached by a logged-in user.
		if (AppContext.isLogin()) {
			account.setText(AppContext.mLoginResultModels.getMobile());
		} else {
			account.setText("未登录");
			logout.setVisibility(View.GONE);
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.btn_system_set_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps for which checkFastclick returns true are ignored.
				if (!checkFastclick()) {
					toLogout();
				}
			}
		});
	}

	// 与首页“退出”一样清除登录：保存的登录状态置否，内存中的用户置空
	private void toLogout() {
		// The mobile is read from mLoginResultModels, so the saved state must be written before
		// that field is set to null below.
		if (AppContext.isLogin()) {
			ConstantForAct.saveUserLoginState(this, AppContext.mLoginResultModels.getMobile(), false);
		}
		AppContext.mLoginResultModels = null;
		setResult(RESULT_LOGOUT);
		finish();
	}

	@Override
	public String getTitleString() {
		return "系统设置";
	}

	@Override
	public boolean leftCallback() {
		return true;
	}
}
