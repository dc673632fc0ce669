/*
 * Screen for editing the logged-in user's profile. It fills its fields from the in-memory login
 * user, lets the place be changed through the shared region picker, and sends the edited values to
 * the server. On a success status it swaps the in-memory user and the saved JSON for the server's
 * reply before closing. Opening it while logged out closes it at once.
 */
package com.garlanix.jzgoto.phone.activity.business.aboutme;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.activity.common.ConstantForAct;
import com.garlanix.jzgoto.phone.constant.Constant;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.login.EditUserInfoParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.google.gson.Gson;

/**
 * 编辑我的资料：昵称（必填）、真实姓名、性别、年龄和所在地。保存成功后更新本地的登录用户和保存的用户资料并关闭。
 */
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tags this screen's save request, so onRequestSuccess can recognise its reply.
	 */
	private final int TO_SAVE_USER_INFO = 0x8001;

	private EditText mEditNickName;
	private EditText mEditTrueName;
	private RadioGroup mGroupSex;
	private EditText mEditAge;
	private TextView mTvAddress;
	/**
	 * Raw values sent on save, kept apart from the combined display text.
	 */
	private String mProvince, mCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info_layout);
		init();
	}

	@Override
	public void init() {
		super.init();
		// Without a logged-in user there is nothing to edit; the rest of init also needs
		// mLoginResultModels.
		if (!AppContext.isLogin()) {
			finish();
			return;
		}
		mEditNickName = (EditText) findViewById(R.id.edit_user_info_nickname);
		mEditTrueName = (EditText) findViewById(R.id.edit_user_info_truename);
		mGroupSex = (RadioGroup) findViewById(R.id.rg_edit_user_info_sex);
		mEditAge = (EditText) findViewById(R.id.edit_user_info_age);
		mTvAddress = (TextView) findViewById(R.id.tv_edit_user_info_address);
		findViewById(R.id.linear_edit_user_info_address).setOnClickListener(this);
		findViewById(R.id.btn_edit_user_info_save).setOnClickListener(this);

		LoginResultModels.PersonalInfo user = AppContext.mLoginResultModels;
		mEditNickName.setText(user.getLoginName());
		mEditTrueName.setText(user.getTrueName());
		mEditAge.setText(user.getAge());
		// Any value other than the two labels leaves no radio button checked, and saving then
		// sends an empty gender.
		if ("男".equals(user.getGendor())) {
			mGroupSex.check(R.id.rb_edit_user_info_male);
		} else if ("女".equals(user.getGendor())) {
			mGroupSex.check(R.id.rb_edit_user_info_female);
		}
		// Seeds mProvince and mCity as well, so saving unchanged keeps the stored place.
		showPlace(user.getProvinceName(), user.getCityName());
	}

	public void onBackClick(View view) {
		finish();
	}

	// 省市相同（直辖市）只显示一次
	private void showPlace(String province, String city) {
		mProvince = province;
		mCity = city;
		// Examples: province "广东" with city "广州" shows "广东 广州"; "北京" with "北京" shows "北京"; an
		// empty province shows only the city.
		if (TextUtils.isEmpty(province) || province.equals(city)) {
			mTvAddress.setText(city);
		} else {
			mTvAddress.setText(province + " " + city);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_edit_user_info_address:
			chooseCarPlace();
			break;
		case R.id.btn_edit_user_info_save:
			toSave();
			break;
		}
	}

	private void toSave() {
		String nickName = mEditNickName.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			showMsgToast("昵称不能为空");
			return;
		}
		EditUserInfoParamsModels params = new EditUserInfoParamsModels();
		params.uid = AppContext.mLoginResultModels.getId();
		params.loginName = nickName;
		params.trueName = mEditTrueName.getText().toString().trim();
		params.age = mEditAge.getText().toString().trim();
		int sex = mGroupSex.getCheckedRadioButtonId();
		// The selected radio id is mapped back to the label the server uses.
		params.gendor = sex == R.id.rb_edit_user_info_male ? "男" : sex == R.id.rb_edit_user_info_female ? "女" : "";
		// Sends the latest picked values, even if the text view shows a merged form.
		params.provinceName = mProvince;
		params.cityName = mCity;
		// The loading dialog is shown before the request is sent.
		toShowLoadingDialog();
		new LoginService(this, this).toRequestNet(params, LoginResultModels.class, TO_SAVE_USER_INFO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RegionActivity is started without the filter extra, so the place comes back under
		// "province" and "city".
		if (requestCode == Constant.QUERYCAR_REGION && resultCode == RESULT_OK && data != null) {
			showPlace(data.getStringExtra("province"), data.getStringExtra("city"));
		}
	}

	@Override
	public void onRequestSuccess(Message msg) {
		super.onRequestSuccess(msg);
		if (msg.what == TO_SAVE_USER_INFO) {
			LoginResultModels result = (LoginResultModels) msg.obj;
			// Status 100 is the only one treated as saved; otherwise the server's message is shown
			// and the screen stays open.
			if (result.getStatus() == 100) {
				// Later screens read the user from here, so it must be replaced with the server's
				// version.
				AppContext.mLoginResultModels = result.getPersonalInfo();
				// The whole reply is stored as JSON, the same form the login screen saves.
				ConstantForAct.saveUserMsg(this, new Gson().toJson(result));
				showMsgToast("保存成功");
				finish();
			} else {
				showMsgToast(result.getMsg());
			}
		}
	}

	@Override
	public void onRequestFault(Message msg) {
		super.onRequestFault(msg);
		// The same no-connection message is shown for any failure.
		showMsgToast(getString(R.string.error_noConnect));
	}
}
