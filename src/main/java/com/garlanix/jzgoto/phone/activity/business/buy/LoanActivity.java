/*
 * Lets a logged-in user apply for a loan on a car passed in through the intent. onCreate binds the
 * views and runs init, which fills the name and phone from the login and takes the car source and
 * style from mResult. Two picker screens return through onActivityResult to set the down-payment
 * share and the region. The verify text starts a 60-second countdown and a code request, and the
 * apply button checks the form and posts it. Both requests go through HttpServiceHelper with
 * mHandler and message codes, and mHandler dismisses the loading dialog and acts on each reply.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.tools.DownPaymentActivity;
import com.garlanix.jzgoto.phone.constant.Constant;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.json.JsonObjectImpl;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanActivity extends BaseActivity {

	@Bind(R.id.loan_total_edit)
	EditText loan_total_edit;

	@Bind(R.id.phone_verify_danwei_text)
	TextView phone_verify_danwei_text;

	@Bind(R.id.phone_verify_edit)
	EditText phone_verify_edit;


	@Bind(R.id.loan_phone_edit)
	EditText loan_phone_edit;
	
	@Bind(R.id.loan_name_edit)
	EditText loan_name_edit;
	
	@Bind(R.id.loan_shoufu_text_show)
	TextView loan_shoufu_text_show;

	@Bind(R.id.loan_place_text_show)
	TextView loan_place_text_show;



	/**
	 * Serves both as the request code for DownPaymentActivity and as the downordeadline extra sent
	 * to it.
	 */
	public static final int downpayment = 1;
	/**
	 * Down-payment choice returned by DownPaymentActivity, default 3; loanThread sends it times
	 * ten as bili, so the default becomes "30".
	 */
	private double downId = 3;
	private String requestmobile = "";
	private String requestuserid = "0";
	private String requestmobilecookie = "123456";
	private String requestcsfrom = "";
	private String requeststyleid = "";
	private String requesttotalprice  = "";
	private String requestbili = "";
	private String requestusername = "";
	private String requestprovid = "";
	private String requestcityid = "";
	private String validCodes = "";
	private String downordeadlineName;
	private String requestvalidcode = "";
	private String requestprovName = "";
	private String requestcityName = "";
	private String mRegion = "";


	private BuyCarDetailResult mResult;
	/**
	 * Static, so one countdown is shared by every instance of this screen; toCountDown replaces
	 * it, and onDestroy and mHandler cancel it.
	 */
	private static AsyncTask<String, String, String> mAsync;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buycar_loan_layout);
		ButterKnife.bind(this);
		init();
	}
	
	/**
	 * 返回
	 * **/
	public void loan_back(View v) {
		finish();
	}
	
	
	@Override
	public void init() {
		// finish only asks the activity to close; the lines after the if still run and read the
		// intent either way.
		if (AppContext.isLogin()) {
			requestuserid = AppContext.mLoginResultModels.getId();
			loan_name_edit.setText(AppContext.mLoginResultModels.getTrueName());
			loan_phone_edit.setText(AppContext.mLoginResultModels.getMobile());
		} else {
			requestuserid = "";
			finish();
		}
		// mResult stays null when the extra is absent, which leaves csfrom and styleid empty.
		mResult = (BuyCarDetailResult) getIntent().getSerializableExtra("mResult");
		if (mResult != null) {
			requestcsfrom = mResult.getCarSourceFrom();
			requeststyleid = mResult.getStyleId();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case downpayment:
			if(data != null){
				downordeadlineName = data.getStringExtra("downordeadlineName");
				loan_shoufu_text_show.setText(downordeadlineName);
				// The id comes back as an int and is widened into the double downId; a missing
				// extra keeps 3.
				downId = data.getIntExtra("downordeadlineId",3);
			}
			break;
		// Results of the region picker (chooseCarPlace) carry the province, the city and their ids.
		case Constant.QUERYCAR_REGION:
			if(data != null){
				requestprovName = StringUtil.returnShi(data.getStringExtra("province"));
				requestcityName = StringUtil.returnShi(data.getStringExtra("city"));
				// A province equal to its city is shown once; otherwise both are shown with two
				// spaces between them.
				if(requestprovName.equals(requestcityName)){
					mRegion = requestprovName;
				}else{
					mRegion = requestprovName + "  " + requestcityName ;
				}
				loan_place_text_show.setText(mRegion);
				// A missing id extra becomes "0", which is not empty, so isFilled still accepts
				// the region.
				requestprovid = String.valueOf(data.getIntExtra("mProvinceId",0));
				requestcityid =String.valueOf(data.getIntExtra("mCityId",0));
			}
			break;
		}
	}
	

	@OnClick({R.id.loan_shoufu_layout,R.id.loan_place_layout,R.id.phone_verify_danwei_text,R.id.loan_button})
	public void onclick(View v){
		switch (v.getId()) {
		/**首付**/
		case R.id.loan_shoufu_layout:
			Intent intent = new Intent(this,DownPaymentActivity.class);
			intent.putExtra("downordeadline", downpayment);
			startActivityForResult(intent,downpayment);
			break;

		/**地区选择**/
		case R.id.loan_place_layout:
			chooseCarPlace();
			break;

		/**获取验证码倒计时**/
		case R.id.phone_verify_danwei_text:
			startVerifyThread();
			break;

		/**申请贷款**/
		case R.id.loan_button:
			loanThread();
			break;
		}
	}
	
	
	public void startVerifyThread(){
		// The number is read again at click time, so the code goes to whatever is typed now.
		requestmobile = loan_phone_edit.getText().toString().trim();
		if(isMobile(requestmobile)){
			// The countdown starts before the request; if the server rejects the request, mHandler
			// cancels the countdown and restores the label.
			toCountDown(phone_verify_danwei_text);
			verifyThread();
		}else{
			ShowDialogTool.showCenterToast(this, "请正确输入手机号！");
		}
	}
	
	/**
	 * 开启定时器倒计时
	 * @param tv
	 */
	private  void toCountDown(final TextView tv){
		// Any countdown still pending or running is cancelled first, so only one task writes to
		// the label.
		if((null != mAsync) && (mAsync.getStatus() != AsyncTask.Status.FINISHED)){
			mAsync.cancel(true);
			mAsync = null;
		}
		
		
		mAsync = new AsyncTask<String, String, String>() {	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				tv.setClickable(false);
			}

			@Override
			protected String doInBackground(String... params) {
				
				// Counts from 60 down to 0, publishing 61 labels about one second apart;
				// cancellation is checked once per tick.
				for(int i = 60; i>=0;i--){
					if (isCancelled()) {
						return "获取验证码";
					}
					
					publishProgress(i+"秒");
					
					try {
						// An interrupt, as sent by cancel(true), ends the sleep early, and the
						// next isCancelled check then returns.
						Thread.sleep(1*1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				return "获取验证码";
			}
			// Runs only when the task was not cancelled; a cancelled countdown never gets here,
			// which is why mHandler resets the label itself.
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tv.setText(result);
				tv.setClickable(true);
			}
			@Override
			protected void onProgressUpdate(String... values) {
				super.onProgressUpdate(values);
				if(!TextUtils.isEmpty(values[0])){
					tv.setText(values[0]); 
					tv.setClickable(false);
				}
			}
		};

		mAsync.execute("do");
	}
	
	

	public void verifyThread() {
		toShowLoadingDialog();
		HttpServiceHelper.verifyThread(this, mHandler, getParamsVerify(),
				R.id.del_list_suc, R.id.del_list_fail);
	}

	public Map<String, String> getParamsVerify() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("op", "SendMobileCodeOnlyNew");
		map.put("mobile", requestmobile);
		StringUtil.log("LoanActivity", "获取验证码提交的参数" + map.toString());

		
		// The sign is computed from a separate map holding the same op and mobile pairs and is
		// added to map only afterwards, so it never covers itself.
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("op", "SendMobileCodeOnlyNew");
		maps.put("mobile", requestmobile);
		map.put("sign", MD5Utils.getMD5Sign(maps));

		return map;
	}

	public void loanThread() {
		requesttotalprice = loan_total_edit.getText().toString().trim();
		requestvalidcode = phone_verify_edit.getText().toString().trim();
		requestusername = loan_name_edit.getText().toString().trim();
		requestmobile = loan_phone_edit.getText().toString().trim();
		
		// The cast applies to downId before the multiply: a downId of 5 gives 5 * 10 = 50, sent as
		// "50".
		requestbili = String.valueOf((int)downId * 10);

		// isVerify runs only when isFilled passes, so at most one warning toast is shown per
		// click.
		if(isFilled() && isVerify()){
			toShowLoadingDialog();
			HttpServiceHelper.loanThread(this, mHandler, getParamsLoan(),
					R.id.comment_suc, R.id.comment_fail);
		}

	}

	public Map<String, String> getParamsLoan() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("op", "applyloanNew");
		map.put("userid", requestuserid);
		map.put("csid", mResult.getCarsourceInfoID());
		map.put("csfrom", requestcsfrom);
		map.put("styleid", requeststyleid);
		map.put("totalprice", requesttotalprice);
		map.put("bili", requestbili);
		map.put("username", requestusername);
		map.put("mobile", requestmobile);
		map.put("provName", requestprovName);
		map.put("cityName", requestcityName);
		map.put("ValidCodes", requestvalidcode);
		// only the parameter names are logged, the values include the verification code
		StringUtil.log("LoanActivity", "贷款提交的参数" + map.keySet().toString());

		// Holds the same pairs as map without sign, so the signature covers exactly the parameters
		// sent besides itself.
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("op", "applyloanNew");
		maps.put("userid", requestuserid);
		maps.put("csid", mResult.getCarsourceInfoID());
		maps.put("csfrom", requestcsfrom);
		maps.put("styleid", requeststyleid);
		maps.put("totalprice", requesttotalprice);
		maps.put("bili", requestbili);
		maps.put("username", requestusername);
		maps.put("mobile", requestmobile);
		maps.put("provName", requestprovName);
		maps.put("cityName", requestcityName);
		maps.put("ValidCodes", requestvalidcode);
		map.put("sign", MD5Utils.getMD5Sign(maps));

		return map;
	}

	/**
	 * Checks price, region, name and mobile in that order and toasts only the first missing one;
	 * the region counts as chosen once a region result has set both ids.
	 */
	public boolean isFilled(){
		if(TextUtils.isEmpty(requesttotalprice)){
			ShowDialogTool.showCenterToast(LoanActivity.this, "请输入车价总额");
			return false;
		}

		if(TextUtils.isEmpty(requestprovid) || TextUtils.isEmpty(requestcityid)){
			ShowDialogTool.showCenterToast(LoanActivity.this, "请选择地区");
			return false;
		}

		if(TextUtils.isEmpty(requestusername)){
			ShowDialogTool.showCenterToast(LoanActivity.this, "请输入主贷人姓名");
			return false;
		}

		if(TextUtils.isEmpty(requestmobile)){
			ShowDialogTool.showCenterToast(LoanActivity.this, "请输入主贷人手机号");
			return false;
		}
		return true;
	}

	public boolean isVerify(){
		if(TextUtils.isEmpty(requestvalidcode)){
			ShowDialogTool.showCenterToast(this, "请输入验证码");
			return false;
		}

		return true;
	}



	/**
	 * Whole-string match: a 1 followed by exactly ten digits, eleven characters in all; a
	 * ten-character entry, or one with inner spaces, fails.
	 */
	public static boolean isMobile(String mobile) {  
		Pattern pattern = Pattern.compile("1[0-9]{10}");
		Matcher matcher = pattern.matcher(mobile);
		return matcher.matches();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Every reply, success or failure, closes the loading dialog opened by verifyThread or
			// loanThread.
			dismissLoadingDialog();

			switch (msg.what) {

			// The codes handled here are the resource ids passed to HttpServiceHelper in
			// loanThread and verifyThread.
			case R.id.comment_suc:
				String commentSucMsg = (String) msg.obj;
				// The screen closes only when JsonObjectImpl.isSuccess accepts the reply.
				if (JsonObjectImpl.isSuccess(LoanActivity.this, commentSucMsg)) {
					ShowDialogTool.showCenterToast(LoanActivity.this, "申请成功！");
					finish();
				}
				
	
				break;


			case R.id.comment_fail:
				ShowDialogTool.showCenterToast(LoanActivity.this,
						getResources().getString(R.string.error_noConnect));
				break;	

			case R.id.del_list_suc:
				String sucMsg = (String) msg.obj;
				if (JsonObjectImpl.isSuccess(LoanActivity.this, sucMsg)) {
					try {
						JSONObject jsonObject = new JSONObject(sucMsg);
						// MobileCookie from a successful code request replaces the default value
						// of requestmobilecookie.
						requestmobilecookie = jsonObject.getString("MobileCookie");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
	
				} else {
					// A rejected code request cancels the countdown; because a cancelled task
					// skips onPostExecute, the label and its clickability are restored here.
					if ((null != mAsync)
							&& (mAsync.getStatus() != AsyncTask.Status.FINISHED)) {
						mAsync.cancel(true);
					}
					phone_verify_danwei_text.setText("获取验证码");
					phone_verify_danwei_text.setClickable(true);
				}
				break;


			case R.id.del_list_fail:
				ShowDialogTool.showCenterToast(LoanActivity.this,
						getResources().getString(R.string.error_noConnect));
				break;

			}
		}

	};

	
	@Override
	protected void onDestroy() {
		// The countdown holds this screen's views, so it stops with the screen.
		if (null != mAsync) {
			mAsync.cancel(true);
			mAsync = null;
		}
		super.onDestroy();
	}

}
