/*
 * A sell-car publishing form: it collects the car's style, registration date, mileage, price,
 * history and contact details, checks them and submits them as one SellCarParamsModels request.
 * Pickers, toggles and sub-screens started for a result write their choices into that shared model
 * as soon as they are made, while plain text fields are copied in only at submit time. Submitting
 * while logged out first logs in with an SMS code (noLogin), and a successful login response
 * resumes the submit. Every network call goes through LoginService with a request code, and the
 * answer comes back to onRequestSuccess or onRequestFault, which switch on that code. Shared state
 * includes the static countdown task, the phone number the code was sent to, and a cached
 * registration-date range keyed by style id.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.sell;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.SheetTimeAty;
import com.garlanix.jzgoto.phone.activity.business.buy.ChooseCarColorActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.citychoose.RegionSellActivity;
import com.garlanix.jzgoto.phone.activity.common.ConstantForAct;
import com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivity;
import com.garlanix.jzgoto.phone.constant.Constant;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.ValuationDetail;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeResultModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginResultModels;
import com.garlanix.jzgoto.phone.models.business.sell.LoanTimeParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.LoanTimeResultModels;
import com.garlanix.jzgoto.phone.models.business.sell.SellCarParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.SellCarResultModels;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;
import com.garlanix.jzgoto.phone.tools.DialogManager;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Relies on SellActivity for the loading dialog, short toasts and the
 * onRequestSuccess/onRequestFault callbacks; each response arrives as a Message whose what is the
 * request code passed to toRequestNet and whose obj is an instance of the result class passed with
 * it.
 */
public class ToSellCarActivity extends SellActivity {

	private LinearLayout mLinearCarStyle, mLinearRegisterTime, mLinearRegisterAddress, mLinearCarColor, mLinearInsureTime,
			mLinearCheckYear;
	private EditText mEditRegisterTimeValue, mEditMile, mTvRegisterAddressValue, mEditToPayPrice;
	private EditText mTvCarStyleName, mTvCarColorName;
	private TextView mTvTransferTimesOne, mTvTransferTimesTwo, mTvTransferTimesThree, mTvTransferTimesFour, mTvMaintainOne, mTvMaintainTwo,
			mTvMaintainThree, mTvUseOne, mTvUseTwo;
	private EditText mEditCarNum;
	private TextView mTvTransferCostOne, mTvTransferCostTwo;
	private EditText mEditName, mEditPhoneNum, mEditAutoCode, mEditLookCarAddress;
	private TextView mTvTogetAutoCode;
	private EditText mEditInsureTimeValue, mEditCheckYearValue, mEditLoveCar;
	private TextView mTvChannelOne, mTvChannelTwo, mTvChannelThree, mTvChannelFour, mTvChannelOne1, mTvChannelOne2, mTvChannelOne3, mTvChannelOne4;

	/**
	 * Registration-date bounds fetched for the style whose id is in mHasCarStyle; set to null when
	 * a different style is tapped and rebuilt on a successful REQUEST_STYLE_TIME response.
	 */
	private RequestDataParams mRequestDataParams;

	/**
	 * Currently chosen car style; null until the user picks one or a valuation prefill creates
	 * one, and the registration-date picker refuses to open while it is null.
	 */
	private JzgCarChooseStyle mJzgCarChooseStyle;

	/**
	 * The request body for the final submit; selectors and result screens write their fields here
	 * immediately, and toRequestNext fills in the text fields just before validating.
	 */
	private SellCarParamsModels mSellCarParamsModels = new SellCarParamsModels();

	/**
	 * Optional valuation passed in the launching Intent, used once by initValuationResult to
	 * prefill the form.
	 */
	private ValuationDetail mValuationDetail = null;

	@Override
	public int getContentView() {
		return R.layout.activity_sell_car_main_layout;
	}

	@Override
	public void initView() {
		initRightStyle(null, null);
		initTopViewPager();
		initCarMsgOne();
		initCarMsgTwo();
		initCarMsgThree();
		initCarMsgFour();
		initCarMsgFive();
		initCarMsgSix();

		// The prefill runs after every initCarMsg method because it writes into views and
		// listeners those methods bind; called earlier, the view fields would still be null.
		if (getIntent().getSerializableExtra("valuationDetail") != null) {
			mValuationDetail = (ValuationDetail) getIntent().getSerializableExtra("valuationDetail");
			initValuationResult();
		}

	}

	@Override
	public void initListener() {

	}

	@Override
	public String getTitleString() {
		return "卖车发布";
	}

	@Override
	public boolean leftCallback() {
		return true;
	}

	@Override
	protected void onDestroy() {
		// 倒计时持有本页的按钮，页面结束时停止
		if (mAsync != null) {
			mAsync.cancel(true);
			mAsync = null;
		}
		super.onDestroy();
	}

	/**
	 * Entry for the submit button: a logged-out user goes through noLogin, whose successful login
	 * reply calls toRequestNext; a logged-in user validates and submits at once.
	 */
	public void onSubmitAll(View view) {
		if (!AppContext.isLogin()) {
			noLogin();
		} else {
			toRequestNext();
		}
	}

	private void toRequestNext() {

		// Login is checked again because this method is also reached from the TO_LOGIN response
		// handler.
		if (!AppContext.isLogin()) {
			DialogManager.dialog(this);

		} else {
			// personer is set from the login profile here but overwritten a few lines below by the
			// name field, so the typed name is what gets sent.
			mSellCarParamsModels.uid = AppContext.mLoginResultModels.getId();
			mSellCarParamsModels.personer = AppContext.mLoginResultModels.getTrueName();
			mSellCarParamsModels.sourcetype = "3";
			mSellCarParamsModels.regdate = mEditRegisterTimeValue.getText().toString();
			mSellCarParamsModels.mileage = mEditMile.getText().toString();
			mSellCarParamsModels.sellprice = mEditToPayPrice.getText().toString();
			mSellCarParamsModels.licensenumber = mEditCarNum.getText().toString();
			mSellCarParamsModels.mobile = mEditPhoneNum.getText().toString();
			// An empty value or the expired marker (set by onActivityResult when the picker
			// returns no year) is replaced by January 1 of last year; with current year Y the
			// field becomes "(Y-1)-01-01". The same rule applies to the inspection date below.
			String time = mEditInsureTimeValue.getText().toString();
			if (!TextUtils.isEmpty(time) && !"已过期".equals(time)) {
				mSellCarParamsModels.insuranceTime = mEditInsureTimeValue.getText().toString();
			} else {
				mSellCarParamsModels.insuranceTime = getNowYear() - 1 + "-01-01";
			}
			String year = mEditCheckYearValue.getText().toString();
			if (!TextUtils.isEmpty(year) && !"已过期".equals(year)) {
				mSellCarParamsModels.yearinspectiontime = mEditCheckYearValue.getText().toString();
			} else {
				mSellCarParamsModels.yearinspectiontime = (getNowYear() - 1) + "-01-01";
			}
			mSellCarParamsModels.description = mEditLoveCar.getText().toString();
			mSellCarParamsModels.personer = mEditName.getText().toString();
			mSellCarParamsModels.lookaddress = mEditLookCarAddress.getText().toString();
			mSellCarParamsModels.validCodes = mEditAutoCode.getText().toString();

			// Photo fields come only from the INTENT_TAKE_PICS result; picturecount is the number
			// of non-empty paths returned, and the next check requires it to be exactly 6.
			if (TextUtils.isEmpty(mSellCarParamsModels.pictureid) || TextUtils.isEmpty(mSellCarParamsModels.picturecount)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请上传车图!");
				return;
			}
			if (Integer.valueOf(mSellCarParamsModels.picturecount) != 6) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "车图不能少于6张!");
				return;
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.styleid)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请选择车型!");
				return;
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.regdate)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请选择上牌时间!");
				return;
			}
			// getBetweenTime returns -1 only when the text is empty or has no dash; a registration
			// month in the future or the current month gives 0.
			int months = getBetweenTime(mSellCarParamsModels.regdate);
			if (months < 0) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "上牌时间格式错误!");
				return;
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.mileage)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请输入行驶公里!");
				return;
			}
			// The toast texts treat mileage as units of ten thousand kilometres; the value must
			// lie in (0, 100].
			double mile = Double.valueOf(mSellCarParamsModels.mileage);
			if (mile > 100) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "公里数不能大于100万!");
				return;
			}
			if (mile <= 0) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "公里数不能小于0万公里!");
				return;
			}
			// At most one mileage unit per elapsed month: registered 30 months ago, a mileage of
			// 40 is rejected and 25 passes. A registration in the current month gives months 0, so
			// any positive mileage is rejected.
			if (mile > months) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "每个月最大公里数不能超过1万公里!");
				return;
			}
			// Province and city are set together, by initValuationResult or the region result, and
			// both must be non-empty.
			if (!TextUtils.isEmpty(mSellCarParamsModels.provname) && !TextUtils.isEmpty(mSellCarParamsModels.cityname)) {

			} else {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请选择上牌地区!");
				return;
			}

			String sellPrice = mSellCarParamsModels.sellprice;
			if (TextUtils.isEmpty(sellPrice)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请预售价格!");
				return;
			} else {
				// Double.valueOf parses the price; the price watcher keeps the field to digits
				// with at most two decimals, and zero is rejected here.
				if (Double.valueOf(sellPrice) <= 0) {
					ShowDialogTool.showCenterToast(ToSellCarActivity.this, "不能小于0万元!");
					return;
				}
			}

			if (TextUtils.isEmpty(mSellCarParamsModels.transfernum)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请选择过户次数!");
				return;
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.maintenance)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请选择保养情况!");
				return;
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.nature)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请选择使用性质!");
				return;
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.color)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请选择车辆颜色!");
				return;
			}
			// Licence number and transfer cost are optional and sent as empty strings rather than
			// null.
			if (TextUtils.isEmpty(mSellCarParamsModels.licensenumber)) {
				mSellCarParamsModels.licensenumber = "";
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.transercost)) {
				mSellCarParamsModels.transercost = "";
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.personer)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请输入姓名!");
				return;
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.mobile)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请输入手机号码!");
				return;
			}
			// The code field is required even for a logged-in user, and its text is also sent as
			// validCodes.
			String autoCode = mEditAutoCode.getText().toString();
			if (TextUtils.isEmpty(autoCode)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "验证码不能为空!");
				return;
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.lookaddress)) {
				ShowDialogTool.showCenterToast(ToSellCarActivity.this, "请输入看车地点!");
				return;
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.insuranceTime)) {
				mSellCarParamsModels.insuranceTime = "";
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.yearinspectiontime)) {
				mSellCarParamsModels.yearinspectiontime = "";
			}
			if (TextUtils.isEmpty(mSellCarParamsModels.description)) {
				mSellCarParamsModels.description = "";
			}
			// Tripartite stays null unless a channel item was tapped, so it is set to an empty
			// string before sending.
			if (mSellCarParamsModels.Tripartite == null)
				mSellCarParamsModels.Tripartite = "";

			// The reply arrives in onRequestSuccess or onRequestFault under TO_SELL_CAR.
			toShowLoadingDialog();
			LoginService loginService = new LoginService(this, this);
			loginService.toRequestNet(mSellCarParamsModels, SellCarResultModels.class, TO_SELL_CAR);

		}
	}

	/**
	 * Static, so one countdown task is shared by every instance of this screen; toCountDown
	 * replaces it, and onDestroy and a failed code request cancel it.
	 */
	private static AsyncTask<String, String, String> mAsync;

	/**
	 * Copies style, registration date, mileage, region, colour, nature and transfer count from the
	 * valuation into both the views and mSellCarParamsModels, so a prefilled form passes those
	 * checks without further taps.
	 */
	private void initValuationResult() {
		if (mValuationDetail != null) {
			mJzgCarChooseStyle = new JzgCarChooseStyle();
			mJzgCarChooseStyle.setId(mValuationDetail.getValuation().getStyleId());
			mJzgCarChooseStyle.setFullName(mValuationDetail.getValuation().getFullName());
			mJzgCarChooseStyle.setModeId(mValuationDetail.getModelId());
			mJzgCarChooseStyle.setBrandId(mValuationDetail.getMakeId());

			mSellCarParamsModels.styleid = String.valueOf(mJzgCarChooseStyle.getId());
			mTvCarStyleName.setText(mValuationDetail.getValuation().getFullName());
			String regDate = mValuationDetail.getValuation().getRegDate();
			if (!TextUtils.isEmpty(regDate)) {
				// Parses text with a year, the character 年, a two-digit month and 月, then writes
				// "Y-M" without zero padding (month 03 becomes "Y-3"), the same shape the date
				// picker result produces and getBetweenTime splits; a ParseException leaves the
				// field empty.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
				try {
					Date date = sdf.parse(regDate);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					int year = calendar.get(Calendar.YEAR);
					int month = calendar.get(Calendar.MONTH) + 1;
					mEditRegisterTimeValue.setText(year + "-" + month);

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// setText runs the mileage TextWatcher, so a valuation mileage above 100 is clamped to
			// 100 there.
			mEditMile.setText(String.valueOf(mValuationDetail.getValuation().getMileage()));
			String province = mValuationDetail.getValuation().getProvName();
			String city = mValuationDetail.getValuation().getCityName();
			// A province equal to its city is shown once; otherwise both are shown separated by
			// one space.
			if (province.equals(city)) {
				mTvRegisterAddressValue.setText(city);
			} else {
				mTvRegisterAddressValue.setText(province + " " + city);
			}
			mSellCarParamsModels.provname = province;
			mSellCarParamsModels.cityname = city;

			mSellCarParamsModels.color = mValuationDetail.getValuation().getColor();
			mTvCarColorName.setText(mValuationDetail.getValuation().getColor());
			mSellCarParamsModels.nature = mValuationDetail.getValuation().getNature();
			mSellCarParamsModels.transfernum = String.valueOf(mValuationDetail.getValuation().getTransferNum());

			String nature = mValuationDetail.getValuation().getNature();
			int transferNum = mValuationDetail.getValuation().getTransferNum();

			// Transfer counts 0 to 3 select the matching button; any other count selects the first
			// button, while the model keeps the raw count set above.
			initViewSelect(new View[] { mTvTransferTimesOne, mTvTransferTimesTwo, mTvTransferTimesThree, mTvTransferTimesFour });
			if (transferNum == 0)
				mTvTransferTimesOne.setSelected(true);
			else if (transferNum == 1)
				mTvTransferTimesTwo.setSelected(true);
			else if (transferNum == 2)
				mTvTransferTimesThree.setSelected(true);
			else if (transferNum == 3)
				mTvTransferTimesFour.setSelected(true);
			else
				mTvTransferTimesOne.setSelected(true);

			initViewSelect(new View[] { mTvUseOne, mTvUseTwo });
			if (!TextUtils.isEmpty(nature) && "非运营".equals(nature)) {
				mTvUseOne.setSelected(true);
				mSellCarParamsModels.nature = "非营运";
			} else {
				mTvUseTwo.setSelected(true);
				mSellCarParamsModels.nature = "营运";
			}
		}
	}

	private void initCarMsgOne() {
		mLinearCarStyle = (LinearLayout) findViewById(R.id.linear_sell_car_main_carstyle);
		mTvCarStyleName = (EditText) findViewById(R.id.edit_sell_car_main_carstyle_name);

		mLinearRegisterTime = (LinearLayout) findViewById(R.id.linear_sell_car_main_register_time);
		mEditRegisterTimeValue = (EditText) findViewById(R.id.edit_sell_car_main_register_time_value);

		mEditMile = (EditText) findViewById(R.id.edit_sell_car_main_mile);
		// Each setText inside this watcher runs the watcher again with the new text, which then
		// falls through the checks. Traces: "150" becomes "100"; "12.345" becomes "12.34"; ".5" is
		// cleared; "05" becomes "0"; "0.5" is left alone.
		mEditMile.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					if (!s.toString().contains(".") && Integer.valueOf(String.valueOf(s)) > 100) {
						mEditMile.setText("100");
						mEditMile.setSelection("100".length());
					} else if (s.length() > 3 && !s.toString().contains(".")) {// 限制如果输入三位数字之后 无法再向输入框中写入信息
						mEditMile.setText(s.toString().subSequence(0, s.length() - 1));
						mEditMile.setSelection(s.length() - 1);
					} else if (s.toString().contains(".") && s.toString().substring(s.toString().lastIndexOf(".")).length() > 3) {
						mEditMile.setText(s.toString().substring(0, s.toString().lastIndexOf(".")) + s.toString().substring(s.toString().lastIndexOf(".")).subSequence(0, 3));
						mEditMile.setSelection(s.length() - 1);
					} else if (!"0".equals(String.valueOf(s.charAt(0))) || s.toString().contains(".")) {
						if (".".equals(String.valueOf(s.charAt(0)))) {
							mEditMile.setText("");
						}
					} else {
						// Only the 0 branch reaches here; a second digit after a leading zero is
						// dropped, so no integer part has a leading zero.
						if (s.length() == 2 && "0".equals(String.valueOf(s.charAt(0)))) {
							mEditMile.setText("0");
							mEditMile.setSelection(1);
						}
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

		mLinearRegisterAddress = (LinearLayout) findViewById(R.id.linear_sell_car_main_register_address);
		mTvRegisterAddressValue = (EditText) findViewById(R.id.edit_sell_car_main_register_address_value);

		mEditToPayPrice = (EditText) findViewById(R.id.edit_sell_car_main_topay_price);
		// Same rules as the mileage watcher but without the 100 cap: a fourth integer digit is
		// removed ("1234" becomes "123"), decimals are cut to two digits and a leading dot or zero
		// is handled the same way.
		mEditToPayPrice.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {

					if (s.length() > 3 && !s.toString().contains(".")) {// 限制如果输入三位数字之后 无法再向输入框中写入信息
						mEditToPayPrice.setText(s.toString().subSequence(0, s.length() - 1));
						mEditToPayPrice.setSelection(s.length() - 1);
					} else if (s.toString().contains(".") && s.toString().substring(s.toString().lastIndexOf(".")).length() > 3) {
						mEditToPayPrice.setText(s.toString().substring(0, s.toString().lastIndexOf(".")) + s.toString().substring(s.toString().lastIndexOf(".")).subSequence(0, 3));
						mEditToPayPrice.setSelection(s.length() - 1);
					} else if (!"0".equals(String.valueOf(s.charAt(0))) || s.toString().contains(".")) {
						if (".".equals(String.valueOf(s.charAt(0)))) {
							mEditToPayPrice.setText("");
						}
					} else {
						if (s.length() == 2 && "0".equals(String.valueOf(s.charAt(0)))) {
							mEditToPayPrice.setText("0");
							mEditToPayPrice.setSelection(1);
						}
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

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {

				// The chosen style comes back in onActivityResult under TO_GET_CARSTYLE as the
				// serializable extra "mQueryCarStyle".
				case R.id.linear_sell_car_main_carstyle: {
					Intent intent = new Intent(ToSellCarActivity.this, CarReleaseIndexValuationActivity.class);
					intent.putExtra("newOrOld", 0);
					startActivityForResult(intent, TO_GET_CARSTYLE);
					break;
				}
				case R.id.linear_sell_car_main_register_time: {
					if (mJzgCarChooseStyle == null) {
						showToastShort("请选择车型！");
						return;
					}
					// Reuses the cached range when the date range was already fetched for this
					// style id; otherwise clears it and asks the server, and the response handler
					// opens the picker.
					if (mHasCarStyle == mJzgCarChooseStyle.getId()) {
						toShowDatePickerNew(mRequestDataParams.maxYear, mRequestDataParams.minYear, mRequestDataParams.maxMonth,
								mRequestDataParams.minMonth, INTENT_REQUEST_TIME);
					} else {
						mRequestDataParams = null;
						toRequestStyleTime(Integer.toString(mJzgCarChooseStyle.getId()));
					}
					break;
				}

				// The chosen province and city come back in onActivityResult under
				// Constant.QUERYCAR_REGION.
				case R.id.linear_sell_car_main_register_address: {
					Intent intent = new Intent(ToSellCarActivity.this, RegionSellActivity.class);
					intent.putExtra("hideAllRegion", "hideAllRegion");
					startActivityForResult(intent, Constant.QUERYCAR_REGION);
					break;
				}
				}
			}
		};

		mLinearCarStyle.setOnClickListener(listener);
		mLinearRegisterTime.setOnClickListener(listener);
		mLinearRegisterAddress.setOnClickListener(listener);
	}

	private void initCarMsgTwo() {
		mTvTransferTimesOne = (TextView) findViewById(R.id.tv_sell_car_main_transfer_times_one);
		mTvTransferTimesTwo = (TextView) findViewById(R.id.tv_sell_car_main_transfer_times_two);
		mTvTransferTimesThree = (TextView) findViewById(R.id.tv_sell_car_main_transfer_times_three);
		mTvTransferTimesFour = (TextView) findViewById(R.id.tv_sell_car_main_transfer_times_four);
		mTvMaintainOne = (TextView) findViewById(R.id.tv_sell_car_main_maintain_one);
		mTvMaintainTwo = (TextView) findViewById(R.id.tv_sell_car_main_maintain_two);
		mTvMaintainThree = (TextView) findViewById(R.id.tv_sell_car_main_maintain_three);
		mTvUseOne = (TextView) findViewById(R.id.tv_sell_car_main_use_one);
		mTvUseTwo = (TextView) findViewById(R.id.tv_sell_car_main_use_two);

		mLinearCarColor = (LinearLayout) findViewById(R.id.linear_sell_car_main_car_color);
		mTvCarColorName = (EditText) findViewById(R.id.edit_sell_car_main_car_color_value);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {

				case R.id.tv_sell_car_main_transfer_times_one:
				case R.id.tv_sell_car_main_transfer_times_two:
				case R.id.tv_sell_car_main_transfer_times_three:
				case R.id.tv_sell_car_main_transfer_times_four:
					// initViewSelect clears the whole group before the tapped button is selected,
					// so each group acts as a single choice.
					initViewSelect(new View[] { mTvTransferTimesOne, mTvTransferTimesTwo, mTvTransferTimesThree, mTvTransferTimesFour });
					v.setSelected(true);
					// Buttons one to four map to transfer counts "0" to "3", the same range
					// initValuationResult maps back onto these buttons.
					if (v.getId() == R.id.tv_sell_car_main_transfer_times_one)
						mSellCarParamsModels.transfernum = "0";
					else if (v.getId() == R.id.tv_sell_car_main_transfer_times_two)
						mSellCarParamsModels.transfernum = "1";
					else if (v.getId() == R.id.tv_sell_car_main_transfer_times_three) {
						mSellCarParamsModels.transfernum = "2";
					} else if (v.getId() == R.id.tv_sell_car_main_transfer_times_four) {
						mSellCarParamsModels.transfernum = "3";
					}
					break;
				case R.id.tv_sell_car_main_maintain_one:
				case R.id.tv_sell_car_main_maintain_two:
				case R.id.tv_sell_car_main_maintain_three:
					initViewSelect(new View[] { mTvMaintainOne, mTvMaintainTwo, mTvMaintainThree });
					v.setSelected(true);
					// Each maintenance button stores its own fixed label as the maintenance value.
					if (v.getId() == R.id.tv_sell_car_main_maintain_one)
						mSellCarParamsModels.maintenance = "4S店定期";
					else if (v.getId() == R.id.tv_sell_car_main_maintain_two)
						mSellCarParamsModels.maintenance = "4S店非定期";
					else if (v.getId() == R.id.tv_sell_car_main_maintain_three)
						mSellCarParamsModels.maintenance = "无";

					break;
				case R.id.tv_sell_car_main_use_one:
				case R.id.tv_sell_car_main_use_two:
					initViewSelect(new View[] { mTvUseOne, mTvUseTwo });
					v.setSelected(true);
					if (v.getId() == R.id.tv_sell_car_main_use_one) {
						mSellCarParamsModels.nature = "非营运";
					} else if (v.getId() == R.id.tv_sell_car_main_use_two) {
						mSellCarParamsModels.nature = "营运";
					}
					break;

				// The colour comes back under TO_GET_CARCOLOR as the extra "choose_car_color"; an
				// empty result keeps the previous colour.
				case R.id.linear_sell_car_main_car_color: {
					Intent intent = new Intent(ToSellCarActivity.this, ChooseCarColorActivity.class);
					intent.putExtra("qita", true);
					startActivityForResult(intent, TO_GET_CARCOLOR);
					break;
				}

				}
			}
		};
		mTvTransferTimesOne.setOnClickListener(listener);
		mTvTransferTimesTwo.setOnClickListener(listener);
		mTvTransferTimesThree.setOnClickListener(listener);
		mTvTransferTimesFour.setOnClickListener(listener);
		mTvMaintainOne.setOnClickListener(listener);
		mTvMaintainTwo.setOnClickListener(listener);
		mTvMaintainThree.setOnClickListener(listener);
		mTvUseOne.setOnClickListener(listener);
		mTvUseTwo.setOnClickListener(listener);
		mLinearCarColor.setOnClickListener(listener);

	}

	/**
	 * Deselects every view passed in; callers then select the tapped or prefilled view.
	 */
	private void initViewSelect(View[] views) {
		for (View v : views)
			v.setSelected(false);
	}

	private void initCarMsgThree() {
		mEditCarNum = (EditText) findViewById(R.id.edit_sell_car_main_car_num);
		mTvTransferCostOne = (TextView) findViewById(R.id.tv_sell_car_main_transfer_cost_one);
		mTvTransferCostTwo = (TextView) findViewById(R.id.tv_sell_car_main_transfer_cost_two);

		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {

				case R.id.tv_sell_car_main_transfer_cost_one:
				case R.id.tv_sell_car_main_transfer_cost_two:
					// Transfer cost is optional; with neither button tapped it stays null until
					// toRequestNext turns it into an empty string.
					initViewSelect(new View[] { mTvTransferCostOne, mTvTransferCostTwo });
					v.setSelected(true);
					if (v.getId() == R.id.tv_sell_car_main_transfer_cost_one) {
						mSellCarParamsModels.transercost = "包含";
					} else if (v.getId() == R.id.tv_sell_car_main_transfer_cost_two) {
						mSellCarParamsModels.transercost = "不包含";
					}

					break;

				}
			}
		};
		mTvTransferCostOne.setOnClickListener(listener);
		mTvTransferCostTwo.setOnClickListener(listener);
	}

	private void initCarMsgFour() {
		mEditName = (EditText) findViewById(R.id.edit_sell_car_main_name);
		mEditPhoneNum = (EditText) findViewById(R.id.edit_sell_car_main_phonenum);
		mEditAutoCode = (EditText) findViewById(R.id.edit_sell_car_main_autocode_value);
		mTvTogetAutoCode = (TextView) findViewById(R.id.tv_sell_car_main_get_autocode);
		mEditLookCarAddress = (EditText) findViewById(R.id.edit_sell_car_main_lookcar_address);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs only when ClickControlTool.isCanToClickFor500 returns true. The countdown
				// starts before the request so the button is disabled at once; a failed reply
				// resets it in onRequestSuccess.
				if (ClickControlTool.isCanToClickFor500()) {
					String phone = mEditPhoneNum.getText().toString();
					if (TextUtils.isEmpty(phone)) {
						ShowDialogTool.showCenterToast(ToSellCarActivity.this, "手机号码不能为空!");
						return;
					}
					toCountDown(mTvTogetAutoCode);
					toRequestAutoCode(phone);
				}
			}
		};
		mTvTogetAutoCode.setOnClickListener(listener);
		// A logged-in user gets name and phone from the stored login profile; both stay editable.
		if (AppContext.isLogin()) {
			mEditName.setText(AppContext.mLoginResultModels.getTrueName());
			mEditPhoneNum.setText(AppContext.mLoginResultModels.getMobile());
		}
	}

	/**
	 * Cancels any running countdown before starting a new one, so only one task updates the button
	 * text.
	 */
	private void toCountDown(final TextView tv) {
		if (mAsync != null && (mAsync.getStatus() != Status.FINISHED)) {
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
				// Publishes 61 ticks, 60 down to 0, about one second apart, while the button stays
				// unclickable.
				for (int i = 60; i >= 0 && !isCancelled(); i--) {
					publishProgress(i + "秒");
					// cancel(true) interrupts this sleep; the exception is caught and the loop
					// then stops on isCancelled.
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				return "获取验证码";
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tv.setText("获取验证码");
				tv.setClickable(true);
			}

			@Override
			protected void onProgressUpdate(String... values) {
				super.onProgressUpdate(values);
				if (!TextUtils.isEmpty(values[0])) {
					tv.setText(values[0]);
					tv.setClickable(false);
				}
			}
		};
		mAsync.execute("do");
	}

	private void toRequestAutoCode(String phone) {
		// The number is recorded before the request; noLogin compares it with the phone field, and
		// a failed reply sets it back to null.
		mAutoPhoneNum = phone;
		toShowLoadingDialog();
		GetAutoCodeParamsModels params = new GetAutoCodeParamsModels();
		params.mMobile = phone;
		LoginService getAutoCodeService = new LoginService(this, this);
		getAutoCodeService.toRequestNet(params, GetAutoCodeResultModels.class, TO_GET_AUTO);
	}

	private void initCarMsgFive() {
		mLinearInsureTime = (LinearLayout) findViewById(R.id.linear_sell_car_main_insure_time);
		mEditInsureTimeValue = (EditText) findViewById(R.id.edit_sell_car_main_insure_time_value);

		mLinearCheckYear = (LinearLayout) findViewById(R.id.linear_sell_car_main_check_year);
		mEditCheckYearValue = (EditText) findViewById(R.id.edit_sell_car_main_check_year_value);

		mEditLoveCar = (EditText) findViewById(R.id.edit_sell_car_main_lovecar);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.linear_sell_car_main_insure_time:
					// The insurance picker spans the current year and month up to December of next
					// year; the inspection picker below reaches December of the year after next.
					toShowDatePickerNew(getNowYear() + 1, getNowYear(), 12, getNowMonth(), INTENT_BAOXIAN_TIME, "请选择时间");
					break;
				case R.id.linear_sell_car_main_check_year:
					toShowDatePickerNew(getNowYear() + 2, getNowYear(), 12, getNowMonth(), INTENT_NIANJIAN_TIME, "请选择时间");
					break;
				}

			}
		};

		mLinearInsureTime.setOnClickListener(listener);
		mLinearCheckYear.setOnClickListener(listener);
	}

	private void initCarMsgSix() {
		mTvChannelOne = (TextView) findViewById(R.id.tv_sell_car_main_jingzhengu);
		mTvChannelTwo = (TextView) findViewById(R.id.tv_sell_car_main_business_one);
		mTvChannelThree = (TextView) findViewById(R.id.tv_sell_car_main_business_two);
		mTvChannelFour = (TextView) findViewById(R.id.tv_sell_car_main_business_three);

		mTvChannelOne1 = (TextView) findViewById(R.id.tv_sell_car_main_business_one1);
		mTvChannelOne2 = (TextView) findViewById(R.id.tv_sell_car_main_business_one2);
		mTvChannelOne3 = (TextView) findViewById(R.id.tv_sell_car_main_business_one3);
		mTvChannelOne4 = (TextView) findViewById(R.id.tv_sell_car_main_business_one4);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every tapped channel toggles its own selection first; the cases below only
				// adjust the grouped items and Tripartite.
				if (v.isSelected())
					v.setSelected(false);
				else
					v.setSelected(true);

				switch (v.getId()) {

				// The group header selects or clears all four sub-items together and sets
				// Tripartite to "2,3" or an empty string.
				case R.id.tv_sell_car_main_business_one: {
					if (v.isSelected()) {
						mTvChannelOne1.setSelected(true);
						mTvChannelOne2.setSelected(true);
						mTvChannelOne3.setSelected(true);
						mTvChannelOne4.setSelected(true);
						mSellCarParamsModels.Tripartite = "2,3";
					} else {
						mTvChannelOne1.setSelected(false);
						mTvChannelOne2.setSelected(false);
						mTvChannelOne3.setSelected(false);
						mTvChannelOne4.setSelected(false);
						mSellCarParamsModels.Tripartite = "";
					}
					break;
				}
				case R.id.tv_sell_car_main_business_one1:
				case R.id.tv_sell_car_main_business_one2:
				case R.id.tv_sell_car_main_business_one3:
				case R.id.tv_sell_car_main_business_one4: {
					// Only sub-items two and three decide the value: both selected gives "2,3",
					// one of them gives "3" or "2", neither gives an empty string. Sub-items one
					// and four change only their own look.
					if (mTvChannelOne2.isSelected() && mTvChannelOne3.isSelected()) {
						mSellCarParamsModels.Tripartite = "2,3";
					} else if (!mTvChannelOne2.isSelected() && mTvChannelOne3.isSelected()) {
						mSellCarParamsModels.Tripartite = "3";
					} else if (mTvChannelOne2.isSelected() && !mTvChannelOne3.isSelected()) {
						mSellCarParamsModels.Tripartite = "2";
					} else {
						mSellCarParamsModels.Tripartite = "";
					}
					// A length over 1 happens only for "2,3", so the header shows as selected only
					// when sub-items two and three are both on.
					if (mSellCarParamsModels.Tripartite.length() > 1)
						mTvChannelTwo.setSelected(true);
					else
						mTvChannelTwo.setSelected(false);
					break;
				}
				}

			}
		};
		mTvChannelOne.setOnClickListener(listener);

		mTvChannelOne1.setOnClickListener(listener);
		mTvChannelOne2.setOnClickListener(listener);
		mTvChannelOne3.setOnClickListener(listener);
		mTvChannelOne4.setOnClickListener(listener);

		mTvChannelTwo.setOnClickListener(listener);
		mTvChannelThree.setOnClickListener(listener);
		mTvChannelFour.setOnClickListener(listener);
	}

	/**
	 * Request codes for sub-screens and network calls; each must differ from the others and from
	 * Constant.QUERYCAR_REGION, because onActivityResult and onRequestSuccess route on them.
	 */
	private final int TO_GET_CARCOLOR = 0x1001, TO_GET_CARSTYLE = 0x1002, INTENT_TAKE_PICS = 0x1003;

	private final int TO_GET_AUTO = 0x1004;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; each case acts only when data is non-null, so a sub-screen
		// closed without result data changes nothing.
		switch (requestCode) {
		case Constant.QUERYCAR_REGION:
			if (data != null) {
				String province = data.getStringExtra("province");
				String city = data.getStringExtra("city");
				String show = "";
				// A province equal to its city is shown once; otherwise two spaces separate them,
				// while the model always stores both values.
				if (province.equals(city)) {
					show = province;
				} else {
					show = data.getStringExtra("province") + "  " + data.getStringExtra("city");
				}
				mTvRegisterAddressValue.setText(show);
				mSellCarParamsModels.provname = province;
				mSellCarParamsModels.cityname = city;
			}
			break;
		case TO_GET_CARCOLOR:
			if (data != null) {
				String carColor = data.getStringExtra("choose_car_color");
				if (!TextUtils.isEmpty(carColor)) {
					mTvCarColorName.setText(carColor);
					mSellCarParamsModels.color = carColor;
				}
			}
			break;
		case TO_GET_CARSTYLE:
			if (data != null) {
				JzgCarChooseStyle carStyle = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
				if (carStyle != null) {
					// Replacing the style makes mHasCarStyle differ from the new id, so the next
					// tap on the registration date fetches a fresh range.
					mJzgCarChooseStyle = carStyle;
					mTvCarStyleName.setText(carStyle.getFullName());
					mSellCarParamsModels.styleid = String.valueOf(carStyle.getId());
				}
			}
			break;

		case INTENT_TAKE_PICS:
			if (data != null) {
				// "keys" holds photo paths and "values" the matching ids by index. Example: paths
				// ["a", "", "c"] with ids ["1", "2", "3"] give picturecount "2" and pictureid
				// "1,3", since empty paths are skipped with their ids.
				String[] pics = data.getStringArrayExtra("keys");
				mTopPicPaths = pics;
				String[] ids = data.getStringArrayExtra("values");
				mTopPicIds = ids;
				int count = 0;
				if (pics.length == 0) {
					mSellCarParamsModels.picturecount = "0";
					mSellCarParamsModels.pictureid = "";
					mTvPagerNums.setVisibility(View.GONE);
				} else {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < pics.length; i++) {
						if (!TextUtils.isEmpty(pics[i])) {
							count++;
							if (sb.length() != 0)
								sb.append(",");
							sb.append(ids[i]);
						}
					}
					// Rebuilds the pager with one page per non-empty path, and stores both arrays
					// so the next upload screen opens with them.
					initPagerViews(pics);
					mSellCarParamsModels.picturecount = String.valueOf(count);
					mSellCarParamsModels.pictureid = sb.toString();
					mTvPagerNums.setVisibility(View.VISIBLE);
				}
				Log.i("gf", "图片返回结果:" + mSellCarParamsModels.pictureid + "<>" + mSellCarParamsModels.picturecount + "<>");
			}
			break;

		case INTENT_REQUEST_TIME:// 上牌日期
			if (data != null) {
				int selectYear = data.getIntExtra("year", -1);
				int selectMonth = data.getIntExtra("month", -1);
				// Stored as "year-month" without zero padding, the shape getBetweenTime expects;
				// -1 is getIntExtra's default when an extra is missing.
				String time = selectYear + "-" + selectMonth;
				mEditRegisterTimeValue.setText(time);
			}
			break;

		case INTENT_BAOXIAN_TIME:
			if (data != null) {
				int selectYear = data.getIntExtra("year", -1);
				int selectMonth = data.getIntExtra("month", -1);
				// A missing year shows the expired marker, which toRequestNext later replaces with
				// January 1 of last year.
				if (selectYear == -1) {
					mEditInsureTimeValue.setText("已过期");
				} else {
					String time = selectYear + "-" + selectMonth;
					mEditInsureTimeValue.setText(time);
				}
			}
			break;

		case INTENT_NIANJIAN_TIME:
			if (data != null) {
				int selectYear = data.getIntExtra("year", -1);
				int selectMonth = data.getIntExtra("month", -1);
				if (selectYear == -1) {
					mEditCheckYearValue.setText("已过期");
				} else {
					String time = selectYear + "-" + selectMonth;
					mEditCheckYearValue.setText(time);
				}
			}
			break;
		}
	}

	private final int TO_SELL_CAR = 0x1005, TO_LOGIN = 0x1006;
	/**
	 * Phone number the last SMS code was requested for; null until a request is made and after a
	 * failed reply.
	 */
	private String mAutoPhoneNum = null;

	@SuppressLint("NewApi")
	@Override
	public void onRequestSuccess(Message msg) {
		super.onRequestSuccess(msg);
		switch (msg.what) {
		case TO_GET_AUTO: {
			GetAutoCodeResultModels autoCode = (GetAutoCodeResultModels) msg.obj;
			// 验证码只发到手机上，登录时由服务器核对
			if (autoCode.getStatus() != 100) {
				mAutoPhoneNum = null;
				if (mAsync != null && (mAsync.getStatus() != Status.FINISHED)) {
					mAsync.cancel(true);
				}
				mTvTogetAutoCode.setText("获取验证码");
				mTvTogetAutoCode.setClickable(true);
				ShowDialogTool.showCenterToast(this, autoCode.getMsg());
			}
			break;
		}

		case TO_SELL_CAR: {
			SellCarResultModels sellCar = (SellCarResultModels) msg.obj;
			// On success the dialog's button callbacks do nothing; closing the dialog in any way
			// triggers the dismiss listener, which finishes the screen.
			if (sellCar.getStatus() == 100) {
				ShowDialogTool.showViewDialog(this, null, "卖车发布成功!", new ShowDialogTool.DialogCallBack() {

					@Override
					public void cancelBack(View v) {
					}

					@Override
					public void applyBack(View v) {

					}
				}, new OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						ToSellCarActivity.this.finish();
					}
				});
			} else {
				ShowDialogTool.showCenterToast(this, "" + sellCar.getMsg());
			}

			break;

		}

		case TO_LOGIN: {// 点击提交需登陆操作
			LoginResultModels result = (LoginResultModels) msg.obj;
			// Stores the number, login state and the profile as JSON, sets the in-memory profile
			// and then resumes the submit through toRequestNext; a failure marks the user logged
			// out and clears the profile.
			if (result.getStatus() == 100) {
				ConstantForAct.saveUserMobile(this, mAutoPhoneNum);
				ConstantForAct.saveUserLoginState(this, mAutoPhoneNum, true);
				ConstantForAct.saveUserMsg(this, getStringFromObj(result));
				AppContext.mLoginResultModels = result.getPersonalInfo();
				toRequestNext();
			} else {
				ShowDialogTool.showCenterToast(this, result.getMsg());
				ConstantForAct.saveUserLoginState(this, mAutoPhoneNum, false);
				AppContext.mLoginResultModels = null;
			}

			break;
		}

		// The server's minimum and maximum years come as "year-month" text split by getYear4String
		// and getMonth4String ("9-11" gives 9 and 11); the style id is cached only on success, so
		// a failure retries on the next tap.
		case REQUEST_STYLE_TIME:
			LoanTimeResultModels timeResult = (LoanTimeResultModels) msg.obj;
			if (timeResult.getStatus() == 100) {
				mHasCarStyle = mJzgCarChooseStyle.getId();
				String minTime = timeResult.getMinYEAR();
				String maxTime = timeResult.getMaxYEAR();
				mRequestDataParams = new RequestDataParams();
				int maxYear = getYear4String(maxTime);
				int maxMonth = getMonth4String(maxTime);
				int minYear = getYear4String(minTime);
				int minMonth = getMonth4String(minTime);
				mRequestDataParams.maxYear = maxYear;
				mRequestDataParams.maxMonth = maxMonth;
				mRequestDataParams.minYear = minYear;
				mRequestDataParams.minMonth = minMonth;
				toShowDatePickerNew(mRequestDataParams.maxYear, mRequestDataParams.minYear, mRequestDataParams.maxMonth, mRequestDataParams.minMonth,
						INTENT_REQUEST_TIME);
			} else {
				ShowDialogTool.showCenterToast(this, "获取车型时间失败!");
			}
			break;
		}
	}

	/**
	 * Serialises a result model with Gson for ConstantForAct.saveUserMsg; a null model gives null.
	 */
	private <T extends BaseResultModels> String getStringFromObj(T obj) {
		String jsonStr;
		if (obj == null) {
			jsonStr = null;
		} else {
			Gson gson = new Gson();
			jsonStr = gson.toJson(obj);
		}
		return jsonStr;
	}

	/**
	 * All four network codes show the same connection toast; other codes are left to the base
	 * class.
	 */
	@Override
	public void onRequestFault(Message msg) {
		Log.i("gf", "---onRequestFault");
		super.onRequestFault(msg);
		switch (msg.what) {
		case TO_GET_AUTO:
		case TO_SELL_CAR:
		case TO_LOGIN:
		case REQUEST_STYLE_TIME:
			ShowDialogTool.showCenterToast(this, "无法与服务器建立连接，请重试。");
			break;
		}
	}

	/**
	 * Login needs a phone, a code and a prior code request for that very phone number; the reply
	 * arrives under TO_LOGIN.
	 */
	private void noLogin() {
		String phone = mEditPhoneNum.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ShowDialogTool.showCenterToast(this, "手机号码不能为空!");
			return;
		}

		String autoCode = mEditAutoCode.getText().toString();
		if (TextUtils.isEmpty(autoCode)) {
			ShowDialogTool.showCenterToast(this, "验证码不能为空!");
			return;
		}
		if (TextUtils.isEmpty(mAutoPhoneNum)) {
			ShowDialogTool.showCenterToast(this, "请先请求验证码!");
			return;
		}

		// Guards against editing the phone field after requesting a code, since the code was sent
		// to mAutoPhoneNum.
		if (!mAutoPhoneNum.equals(phone)) {
			ShowDialogTool.showCenterToast(this, "手机号码与验证码不匹配!");
			return;
		}

		toShowLoadingDialog();
		LoginParamsModels params = new LoginParamsModels();
		params.mLoginName = phone;
		params.validCodes = autoCode;
		LoginService loginService = new LoginService(this, this);
		loginService.toRequestNet(params, LoginResultModels.class, TO_LOGIN);
	}

	/********************************* 以下为公用方法 **************************************/
	public int getNowYear() {
		// Formats the device clock with the default time zone; the fixed number is returned only
		// if the formatted text is empty.
		DateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());
		return TextUtils.isEmpty(date) ? 2015 : Integer.valueOf(date);
	}

	public int getNowMonth() {
		// "MM" gives 1 to 12, matching the month numbers the date picker and getBetweenTime use.
		DateFormat sdf = new SimpleDateFormat("MM");
		String date = sdf.format(new Date());
		return TextUtils.isEmpty(date) ? 8 : Integer.valueOf(date);
	}

	public int getNowDay() {
		// Day of month from the device clock, with a fixed fallback for empty text.
		DateFormat sdf = new SimpleDateFormat("dd");
		String date = sdf.format(new Date());
		return TextUtils.isEmpty(date) ? 25 : Integer.valueOf(date);
	}

	/**
	 * Opens SheetTimeAty with the allowed range; the result arrives in onActivityResult as "year"
	 * and "month" int extras under requestCode. The overload below also passes a title.
	 */
	private void toShowDatePickerNew(int maxYear, int minYear, int maxMonth, int minMonth, int requestCode) {
		Intent in = new Intent(this, SheetTimeAty.class);
		in.putExtra("Maxyear", maxYear);
		in.putExtra("Minyear", minYear);
		in.putExtra("MaxMonth", maxMonth);
		in.putExtra("MinMonth", minMonth);
		startActivityForResult(in, requestCode);
	}

	private void toShowDatePickerNew(int maxYear, int minYear, int maxMonth, int minMonth, int requestCode, String title) {
		Intent in = new Intent(this, SheetTimeAty.class);
		in.putExtra("Maxyear", maxYear);
		in.putExtra("Minyear", minYear);
		in.putExtra("MaxMonth", maxMonth);
		in.putExtra("MinMonth", minMonth);
		in.putExtra("title", title);
		startActivityForResult(in, requestCode);
	}

	/**
	 * Months from a "year-month" text to now. With current year Y and month 3: start "(Y-1)-11"
	 * gives 12 + (3 - 11) = 4; start "Y-5" gives 0; a later year gives 0. Both parts go through
	 * Integer.valueOf, so they must be numeric.
	 */
	private int getBetweenTime(String start) {
		if (!TextUtils.isEmpty(start)) {
			int nowYear = getNowYear();
			int nowMonth = getNowMonth();
			String[] starts = start.split("-");
			if (starts.length > 1) {
				int startYear = Integer.valueOf(starts[0]);
				int startMonth = Integer.valueOf(starts[1]);
				if (startYear > nowYear) {
					return 0;
				} else if (startYear == nowYear) {
					if (nowMonth <= startMonth) {
						return 0;
					} else {
						return nowMonth - startMonth;
					}
				} else {
					return (nowYear - startYear) * 12 + (nowMonth - startMonth);
				}
			}
		}
		return -1;
	}

	private final int REQUEST_STYLE_TIME = 0x2002;
	/**
	 * Style id whose date range is in mRequestDataParams; -1 means none fetched yet.
	 */
	private int mHasCarStyle = -1;

	/**
	 * The range returns under REQUEST_STYLE_TIME; the loading dialog is shown before the request
	 * starts.
	 */
	private void toRequestStyleTime(String styleid) {
		LoanTimeParamsModels params = new LoanTimeParamsModels();
		toShowLoadingDialog();
		params.styleid = styleid;
		LoginService loginService = new LoginService(this, this);
		loginService.toRequestNet(params, LoanTimeResultModels.class, REQUEST_STYLE_TIME);
	}

	private class RequestDataParams {
		/**
		 * Year and month bounds for the registration-date picker of one car style, filled from the
		 * server's min and max strings.
		 */
		int maxYear;
		int minYear;
		int maxMonth;
		int minMonth;
	}

	private final int INTENT_REQUEST_TIME = 0x1010;// 上牌日期

	private final int INTENT_BAOXIAN_TIME = 0x1011;// 保险时间

	private final int INTENT_NIANJIAN_TIME = 0x1012;// 年检时间

	/**
	 * Returns the number before the first dash; null, empty, dashless or non-numeric text gives 0
	 * because parse errors are swallowed.
	 */
	public static int getYear4String(String yearStr) {
		int year = 0;
		try {
			if (!"".equals(yearStr) && yearStr != null) {
				if (yearStr.indexOf("-") != -1) {
					String yearPart = yearStr.substring(0, yearStr.indexOf("-"));
					year = Integer.parseInt(yearPart);
				} else {
					year = 0;
				}
			} else {
				year = 0;
			}
		} catch (Exception e) {

		}

		return year;
	}

	/**
	 * Returns the number after the first dash, so "9-11" gives 11 but "9-11-3" fails to parse and
	 * gives 0; null, empty or dashless text also gives 0.
	 */
	public static int getMonth4String(String yearStr) {
		int month = 0;
		try {
			if (!"".equals(yearStr) && yearStr != null) {
				if (yearStr.indexOf("-") != -1) {
					String monthPart = yearStr.substring(yearStr.indexOf("-") + 1);
					month = Integer.parseInt(monthPart);
				} else {
					month = 0;
				}
			} else {
				month = 0;
			}
		} catch (Exception e) {

		}

		return month;
	}

	// 上传图片
	private String[] mTopPicPaths = new String[0], mTopPicIds = new String[0];

	/**
	 * Starts with a single placeholder page and a hidden counter; the counter is shown once photos
	 * return.
	 */
	private void initTopViewPager() {
		mTopViewPager = (ViewPager) findViewById(R.id.viewpager_sell_car_main_top_pics);
		mTvPagerNums = (TextView) findViewById(R.id.tv_sell_car_main_top_pics_num);
		mTvPagerNums.setVisibility(View.GONE);
		initPagerViews(new String[0]);
	}

	/**
	 * With no paths, one placeholder page is built. Otherwise each non-empty path gets a page that
	 * shows the placeholder until its image is set, so the page count equals the number of
	 * non-empty paths.
	 */
	private List<View> buildPagerViews(String[] pics) {
		List<View> views = new ArrayList<View>();
		if (pics.length == 0) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			img.setImageResource(R.drawable.img_fache_moren);
			img.setScaleType(ScaleType.CENTER_CROP);
			views.add(img);
		} else {
			for (int i = 0; i < pics.length; i++) {
				if (!TextUtils.isEmpty(pics[i])) {
					ImageView img = new ImageView(this);
					img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					img.setImageResource(R.drawable.img_fache_moren);
					img.setScaleType(ScaleType.CENTER_CROP);
					if (pics[i].startsWith("http://")) {
						ImageLoader.getInstance().displayImage(pics[i], img, AppContext.mOptions);
					} else {
						toDisplayPic(pics[i], img);
					}
					views.add(img);
				}
			}
		}
		return views;
	}

	/**
	 * inSampleSize 2 decodes the file at half width and half height; a missing file or an
	 * IOException leaves the placeholder image.
	 */
	private void toDisplayPic(String picpath, ImageView img) {
		if (!TextUtils.isEmpty(picpath)) {
			File file = new File(picpath);
			if (file.exists()) {
				try {
					FileInputStream fileInput = new FileInputStream(file);
					Options options = new Options();
					options.inSampleSize = 2;
					img.setImageBitmap(BitmapFactory.decodeStream(fileInput, null, options));
					fileInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The adapter keeps the built list, so a new photo result must call this again to change the
	 * pages.
	 */
	private void initPagerViews(final String[] pics) {
		final List<View> views = buildPagerViews(pics);
		if (views != null) {
			mTopViewPager.setAdapter(new PagerAdapter() {
				@Override
				public void destroyItem(ViewGroup container, int position, Object object) {
					container.removeView(views.get(position));
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					View view = views.get(position);
					// Pages are added at index 0; isViewFromObject matches by identity because
					// instantiateItem returns the view itself.
					container.addView(view, 0);
					view.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// The arrays are read when the page is tapped, so the upload screen
							// always gets the latest paths and ids.
							Intent intent = new Intent(ToSellCarActivity.this, ToUploadPicActivity.class);
							intent.putExtra("keys", mTopPicPaths);
							intent.putExtra("values", mTopPicIds);
							startActivityForResult(intent, INTENT_TAKE_PICS);
						}
					});
					return view;
				}

				@Override
				public boolean isViewFromObject(View view, Object obj) {
					return view == obj;
				}

				@Override
				public int getCount() {
					return views.size();
				}
			});
		}
		mTopViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Shows "position/total" with position counted from 1; the text changes only after
				// a page change.
				mTvPagerNums.setText(String.valueOf(position + 1) + "/" + views.size());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		mTopViewPager.invalidate();
	}

	private ViewPager mTopViewPager;
	private TextView mTvPagerNums;

}
