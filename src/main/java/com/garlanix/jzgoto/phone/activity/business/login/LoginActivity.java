/*
 * Login by phone number and SMS code. Clicking "get code" checks the number, asks the server to
 * send a code and starts a countdown shown on the button. The countdown belongs to
 * SendAuthCodeToolControl, not to this screen; the screen attaches its callback in onResume and
 * removes it in onPause. A successful login saves the mobile number, the login state and the user
 * JSON, sets the in-memory user and closes.
 */
package com.garlanix.jzgoto.phone.activity.business.login;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.activity.common.ConstantForAct;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeResultModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.garlanix.jzgoto.phone.tools.SendAuthCodeToolControl;
import com.google.gson.Gson;

/**
 * 手机号加短信验证码登录：成功后保存手机号、登录状态与用户资料并关闭。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These two tags tell apart the replies to the code request and the login request in
	 * onRequestSuccess.
	 */
	private final int TO_GET_AUTO_CODE = 0x1101;
	private final int TO_LOGIN = 0x1102;

	private EditText mEditPhone;
	private EditText mEditCode;
	private TextView mTvGetCode;
	// 请求验证码与登录时的手机号
	private String mCodePhone, mLoginPhone;

	/**
	 * Writes straight to the button text, so it is attached only while the screen is resumed.
	 */
	private SendAuthCodeToolControl.TimerCallBack mTimerCallBack = new SendAuthCodeToolControl.TimerCallBack() {

		@Override
		public void onTick(String time) {
			// Shows the remaining seconds given by the timer tool.
			mTvGetCode.setText(time + "秒");
		}

		@Override
		public void onFinish() {
			// Puts the label back so the user can ask for another code.
			mTvGetCode.setText("获取验证码");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_layout);
		init();
	}

	@Override
	public void init() {
		super.init();
		mEditPhone = (EditText) findViewById(R.id.login_phone_edit);
		mEditCode = (EditText) findViewById(R.id.login_code_edit);
		mTvGetCode = (TextView) findViewById(R.id.login_get_code);
		mTvGetCode.setOnClickListener(this);
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	public void login_back(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 回到本界面时接上仍在进行的倒计时
		SendAuthCodeToolControl.setCallback(mEditPhone.getText().toString().trim(), mTimerCallBack);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Detached so the timer never updates views of a paused screen.
		SendAuthCodeToolControl.clearCallback();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_get_code:
			toGetAutoCode();
			break;
		case R.id.login_button:
			toLogin();
			break;
		}
	}

	// 手机号为 1 开头的 11 位数字，否则提示并返回 null
	private String checkPhone() {
		// Surrounding spaces are dropped before checking.
		String phone = mEditPhone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showMsgToast("手机号码不能为空!");
			return null;
		}
		// The whole string must be "1" followed by exactly ten digits; "12345" fails, and so does
		// a number with a "+86" prefix.
		if (!phone.matches("1\\d{10}")) {
			showMsgToast("请输入正确的手机号码!");
			return null;
		}
		return phone;
	}

	private void toGetAutoCode() {
		// A countdown still running for this number means a code was just sent.
		String phone = checkPhone();
		// 倒计时中不再发送，只把倒计时接回本界面
		if (phone == null || SendAuthCodeToolControl.getCountDownTimer(phone) != null) {
			SendAuthCodeToolControl.setCallback(phone, mTimerCallBack);
			return;
		}
		// Kept so the countdown starts for the number that was requested, even if the text box
		// changes before the reply.
		mCodePhone = phone;
		toShowLoadingDialog();
		GetAutoCodeParamsModels params = new GetAutoCodeParamsModels();
		params.mMobile = phone;
		new LoginService(this, this).toRequestNet(params, GetAutoCodeResultModels.class, TO_GET_AUTO_CODE);
	}

	private void toLogin() {
		String phone = checkPhone();
		if (phone == null) {
			return;
		}
		String code = mEditCode.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showMsgToast("验证码不能为空!");
			return;
		}
		// Saved at request time; the success branch stores this number, not the current text.
		mLoginPhone = phone;
		toShowLoadingDialog();
		LoginParamsModels params = new LoginParamsModels();
		params.mLoginName = phone;
		params.validCodes = code;
		new LoginService(this, this).toRequestNet(params, LoginResultModels.class, TO_LOGIN);
	}

	@Override
	public void onRequestSuccess(Message msg) {
		super.onRequestSuccess(msg);
		switch (msg.what) {
		case TO_GET_AUTO_CODE:
			GetAutoCodeResultModels autoCode = (GetAutoCodeResultModels) msg.obj;
			if (autoCode.isSuccess()) {
				// The countdown starts only after the server confirms sending, so a failed request
				// leaves the button usable.
				SendAuthCodeToolControl.newCountDownTimes(mCodePhone, mTimerCallBack);
				showMsgToast("验证码已发送");
			} else {
				showMsgToast(autoCode.getMsg());
			}
			break;
		case TO_LOGIN:
			LoginResultModels result = (LoginResultModels) msg.obj;
			// Status 100 is the only success; otherwise the server's message is shown.
			if (result.getStatus() == 100) {
				ConstantForAct.saveUserMobile(this, mLoginPhone);
				ConstantForAct.saveUserLoginState(this, mLoginPhone, true);
				ConstantForAct.saveUserMsg(this, new Gson().toJson(result));
				// Set after the JSON is saved, so the in-memory and stored users match.
				AppContext.mLoginResultModels = result.getPersonalInfo();
				finish();
			} else {
				showMsgToast(result.getMsg());
			}
			break;
		}
	}

	@Override
	public void onRequestFault(Message msg) {
		super.onRequestFault(msg);
		showMsgToast(getString(R.string.error_noConnect));
	}
}
