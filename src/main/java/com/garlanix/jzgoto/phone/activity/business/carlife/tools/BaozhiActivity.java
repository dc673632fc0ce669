/*
 * Gathers a car model, registration date, mileage and region, checks them and sends a signed
 * request, then opens a detail screen with the parsed result. Model, date and region each come
 * from a picker started with startActivityForResult; onActivityResult stores the returned values
 * in the request fields and shows them. Mileage is typed into an edit field whose listener
 * corrects input as it changes, and it is read only when the submit button is pressed. Submitting
 * runs isFilled, shows a loading dialog and hands the parameters to HttpServiceHelper, which
 * reports back through mHandler with the success or failure message code. The date picker can only
 * be opened once a model is chosen, because its year and month bounds come from that model.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.activity.SheetTimeAty;
import com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivity;
import com.garlanix.jzgoto.phone.constant.Constant;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.json.JsonObjectImpl;
import com.garlanix.jzgoto.phone.models.BzlDetail;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.StringUtil;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BaozhiActivity extends BaseActivity {

	@Bind(R.id.baozhi_car_time_text_show)
	TextView baozhi_car_time_text_show;// 上牌时间
	@Bind(R.id.violation_car_frame_no_edit)
	EditText violation_car_frame_no_edit;// 行驶里程
	@Bind(R.id.baozhi_car_style_text_show)
	TextView baozhi_car_style_text_show;// 车型
	@Bind(R.id.baozhi_car_place_text_show)
	TextView baozhi_car_place_text_show;// 所在地区

	/**
	 * Set by the model picker's result; chooseCarTime refuses to open the date picker while this
	 * is null.
	 */
	JzgCarChooseStyle mQueryCarStyle;
	private String mRegion = "";
	/**
	 * All request fields start as empty strings so isFilled can tell an unset choice from a set
	 * one.
	 */
	private String requestsid = "";
	private String requestregdate = "";
	private String requestmilage = "";
	private String requestprovid = "";
	private String requestcityid = "";
	private String requestprovName = "";
	private String requestcityName = "";

	private int mYear;
	private int mMonth;
	private int mMonths;
	/**
	 * Handles the two message codes passed in baozhiThread; it dismisses the loading dialog first,
	 * whatever the outcome.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			switch (msg.what) {
			case R.id.comment_suc:
				String sucMsg = (String) msg.obj;
				// Only a response that isSuccess accepts is parsed and leads to the detail screen.
				if (JsonObjectImpl.isSuccess(BaozhiActivity.this, sucMsg)) {
					BzlDetail bzlDetail = JsonObjectImpl.parserBzlDetail(sucMsg);
					updateDetail(bzlDetail);
				}
				break;
			case R.id.comment_fail:
				ShowDialogTool.showCenterToast(BaozhiActivity.this, getResources().getString(R.string.error_noConnect));
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carlive_baozhi_layout);
		// Binding must follow setContentView, and init must follow binding because it uses the
		// mileage field.
		ButterKnife.bind(this);

		init();
	}
	
	public void baozhi_back(View v) {
		finish();
	}

	@Override
	public void init() {
		super.init();
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, the same scale as the month
		// returned by the date picker and the CurMonth extra.
		mMonth = c.get(Calendar.MONTH) + 1;
		edit(BaozhiActivity.this, violation_car_frame_no_edit);
	}

	// 里程输入限制：不超过100，小数点后最多两位
	public void edit(final Context context, final EditText mileage_edit) {
		// Checks run in order and the first match wins; setText calls this method again on the new
		// text. Examples: "150" has no dot and is over 100, so it becomes "100"; "0100" equals
		// 100, is four chars long and becomes "010"; "12.345" keeps ".34" and becomes "12.34";
		// "05" becomes "0"; ".5" is cleared. Only text without a dot is compared with 100.
		mileage_edit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (s.length() != 0) {
					if (!s.toString().contains(".") && Double.valueOf(String.valueOf(s)) > 100) {
						mileage_edit.setText("100");
						mileage_edit.setSelection("100".length());
					}
					else if (s.length() > 3 && !s.toString().contains(".")) {

						mileage_edit.setText(s.toString().subSequence(0, s.length() - 1));

						// the end of the text as it now stands, which the re-entry may have cut again
						mileage_edit.setSelection(mileage_edit.getText().length());
						ShowDialogTool.showCenterToast(BaozhiActivity.this, "请输入小数点");
					}
					else if (s.toString().contains(".")
							&& s.toString().substring(s.toString().lastIndexOf(".")).length() > 3) {

						mileage_edit.setText(
								s.toString().substring(0, s.toString().lastIndexOf(".")) + s.toString().substring(s.toString().lastIndexOf(".")).subSequence(0, 3));
						mileage_edit.setSelection(mileage_edit.getText().length());
						ShowDialogTool.showCenterToast(BaozhiActivity.this, "只能输入小数点后两位");
					}
					else if ("0".equals(String.valueOf(s.charAt(0))) && !s.toString().contains(".")) {

						if (s.length() == 2 && "0".equals(String.valueOf(s.charAt(0)))) {
							mileage_edit.setText("0");
							mileage_edit.setSelection(1);
						}
						ShowDialogTool.showCenterToast(BaozhiActivity.this, "请输入小数点");
					}
					else if (".".equals(String.valueOf(s.charAt(0)))) {
						mileage_edit.setText("");
						ShowDialogTool.showCenterToast(BaozhiActivity.this, "第一位不能输入小数点");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
	}

	/**
	 * Branches on requestCode alone; a null data intent leaves the earlier choice and its shown
	 * text unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 1 matches the one used by chooseCarStyle.
		case 1:
			if (data != null) {
				JzgCarChooseStyle style = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
				if (style != null) {
					mQueryCarStyle = style;
					String name = style.getFullName();
					// The numeric id is turned into a string so that isFilled sees it as set.
					requestsid = style.getId() + "";
					baozhi_car_style_text_show.setText(name);
				}
			}
			break;
		case Constant.QUERYCAR_REGION:
			if (data != null) {
				requestprovName = StringUtil.returnShi(data.getStringExtra("province"));
				requestcityName = StringUtil.returnShi(data.getStringExtra("city"));
				// Equal province and city names are shown once; otherwise they are joined with two
				// spaces.
				if (requestprovName.equals(requestcityName)) {
					mRegion = requestprovName;
				} else {
					mRegion = requestprovName + "  " + requestcityName;
				}
				baozhi_car_place_text_show.setText(mRegion);
				// A missing id becomes "0", and isFilled does not treat that as empty.
				requestprovid = String.valueOf(data.getIntExtra("mProvinceId", 0));
				requestcityid = String.valueOf(data.getIntExtra("mCityId", 0));
			}
			break;
		case Constant.Valuation_Time_MSG:
			if (data != null) {
				// Year 2015 and month 1 are used when the picker leaves out these extras.
				int year = data.getIntExtra("year", 2015);
				int month = data.getIntExtra("month", 1);
				// Months from registration to now, e.g. now 2020-3 and registration 2018-11 gives
				// (2020-2018)*12 + (3-11) = 16.
				mMonths = (mYear - year) * 12 + (mMonth - month);
				// The month is not zero-padded, so March 2018 is sent as "2018-3".
				requestregdate = year + "-" + month;
				baozhi_car_time_text_show.setText(year + "-" + month);
			}
			break;
		default:
			break;
		}
	}

	@OnClick({ R.id.baozhi_car_style_layout, R.id.baozhi_car_time_layout, R.id.baozhi_car_place_layout, R.id.baozhi_button })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baozhi_car_style_layout:
			chooseCarStyle();
			break;
		case R.id.baozhi_car_time_layout:
			chooseCarTime();
			break;
		case R.id.baozhi_car_place_layout:
			chooseCarPlace();
			break;
		case R.id.baozhi_button:
			// Mileage is taken from the edit field only here, after the text listener has adjusted
			// it.
			requestmilage = violation_car_frame_no_edit.getText().toString();
			if (isFilled()) baozhiThread();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks model, date, mileage and region in that order and shows a toast for the first missing
	 * one only, so the user sees one prompt per press.
	 */
	public boolean isFilled() {
		boolean ret = true;
		if (TextUtils.isEmpty(requestsid)) {
			ret = false;
			ShowDialogTool.showCenterToast(BaozhiActivity.this, "请选择车型");
			return ret;
		}
		if (TextUtils.isEmpty(requestregdate)) {
			ret = false;
			ShowDialogTool.showCenterToast(BaozhiActivity.this, "请选择上牌时间");
			return ret;
		} 
		if (TextUtils.isEmpty(requestmilage)) {
			ret = false;
			ShowDialogTool.showCenterToast(BaozhiActivity.this, "请输入里程");
			return ret;
		} 
		if (TextUtils.isEmpty(requestprovid) || TextUtils.isEmpty(requestcityid)) {
			ShowDialogTool.showCenterToast(BaozhiActivity.this, "请选择地区");
			return false;
		} 
		return ret;
	}

	/**
	 * The parsed detail travels as an intent extra to the detail screen.
	 */
	public void updateDetail(BzlDetail bzlDetail) {
		Intent intent = new Intent(BaozhiActivity.this, BaozhiDetailActivity.class);
		intent.putExtra("bzlDetail", bzlDetail);
		startActivity(intent);
	}

	public void baozhiThread() {
		// The dialog shown here is dismissed by mHandler on both the success and the failure
		// message.
		toShowLoadingDialog();
		HttpServiceHelper.baozhi(BaozhiActivity.this, mHandler, this.getParamsBaozhi(), R.id.comment_suc, R.id.comment_fail);
	}

	/**
	 * Builds the same eight entries twice: the string map is what gets sent, the object map feeds
	 * the MD5 sign. The sign is added after signing, so it is not part of the signed data; any
	 * change to one map must be made in the other too, or the sign will not match what is sent.
	 */
	public Map<String, String> getParamsBaozhi() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("op", "getCarScrapValue");
		map.put("sid", requestsid);
		map.put("regdate", requestregdate);
		map.put("milage", requestmilage);
		map.put("provid", requestprovid);
		map.put("cityid", requestcityid);
		map.put("provName", requestprovName);
		map.put("cityName", requestcityName);

		StringUtil.log("QuestionDetailActivity", "保值率提交的参数" + map.toString());
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("op", "getCarScrapValue");
		maps.put("sid", requestsid);
		maps.put("regdate", requestregdate);
		maps.put("milage", requestmilage);
		maps.put("provid", requestprovid);
		maps.put("cityid", requestcityid);
		maps.put("provName", requestprovName);
		maps.put("cityName", requestcityName);
		map.put("sign", MD5Utils.getMD5Sign(maps));
		return map;
	}

	public void chooseCarStyle() {
		Intent in = new Intent(BaozhiActivity.this, CarReleaseIndexValuationActivity.class);
		// The result arrives in onActivityResult under request code 1.
		startActivityForResult(in, 1);
	}

	public void chooseCarTime() {
		// The model's year range sets the picker's year and month bounds, so there is nothing to
		// pass without a model.
		if (mQueryCarStyle == null) {
			ShowDialogTool.showCenterToast(BaozhiActivity.this, "请选择车型");
		} else {
			Intent in = new Intent(BaozhiActivity.this, SheetTimeAty.class);
			in.putExtra("Maxyear", StringUtil.getYear4String(mQueryCarStyle.getMaxYEAR()));
			in.putExtra("Minyear", StringUtil.getYear4String(mQueryCarStyle.getMinYEAR()));
			in.putExtra("MaxMonth", StringUtil.getMonth4String(mQueryCarStyle.getMaxYEAR()));
			in.putExtra("MinMonth", StringUtil.getMonth4String(mQueryCarStyle.getMinYEAR()));
			// CurMonth is the 1-based month read in init.
			in.putExtra("CurMonth", mMonth);
			startActivityForResult(in, Constant.Valuation_Time_MSG);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
