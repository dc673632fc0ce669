/*
 * Trade-in form for the user's car. Fields can be prefilled from a valuation result passed as
 * "valuationDetail", or picked through other screens: car model, registration month, region and
 * the wanted new models. Submitting checks the fields in order and sends the trade-in request. The
 * reply's price is shown in a dialog, and closing that dialog returns the result. mParams collects
 * the region as it is picked and gets the other fields at submit time.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.replace;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.SheetTimeAty;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.citychoose.RegionSellActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.sell.ToSellCarActivity;
import com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivity;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.ValuationDetail;
import com.garlanix.jzgoto.phone.models.business.sell.LoanTimeParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.LoanTimeResultModels;
import com.garlanix.jzgoto.phone.models.business.sell.ReplaceCarParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.ReplaceCarResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 新车置换：填写自己的车（可由估值结果带入）并选择意向新车，提交后服务器按车况给出收购价。
 * 成功时以 resultCode 100、"result"=true 返回。
 */
public class MyReplaceCarActivity extends SellActivity implements View.OnClickListener {

	/**
	 * Activity request codes and network message tags share this class. TO_GET_MY_STYLE,
	 * TO_GET_NEW_STYLE, TO_GET_REGION and TO_GET_REG_TIME go to startActivityForResult.
	 */
	private final int TO_GET_MY_STYLE = 0x4001, TO_GET_NEW_STYLE = 0x4002, TO_GET_REGION = 16, TO_GET_REG_TIME = 0x4003;
	/**
	 * REQUEST_STYLE_TIME and TO_REPLACE tag network replies in onRequestSuccess.
	 */
	private final int REQUEST_STYLE_TIME = 0x4004, TO_REPLACE = 0x4005;

	private TextView mTvMyStyle, mTvRegTime, mTvRegion;
	private EditText mEditMile;
	private LinearLayout mLinearNewCars;

	/**
	 * Null until a model is picked or prefilled. The registration-time and submit steps both
	 * refuse to go on without it.
	 */
	private JzgCarChooseStyle mMyStyle;
	/**
	 * Wanted new models in the order added, with no repeated id. The rows in mLinearNewCars follow
	 * this list.
	 */
	private final List<JzgCarChooseStyle> mNewStyles = new ArrayList<JzgCarChooseStyle>();
	/**
	 * Request object kept for the screen's lifetime, so the region set earlier is still in it at
	 * submit.
	 */
	private ReplaceCarParamsModels mParams = new ReplaceCarParamsModels();

	@Override
	public int getContentView() {
		return R.layout.activity_my_replace_car_layout;
	}

	@Override
	public String getTitleString() {
		return "新车置换";
	}

	@Override
	public boolean leftCallback() {
		return true;
	}

	@Override
	public void initView() {
		initRightStyle(null, null);
		mTvMyStyle = (TextView) findViewById(R.id.tv_replace_my_carstyle);
		mTvRegTime = (TextView) findViewById(R.id.tv_replace_register_time);
		mTvRegion = (TextView) findViewById(R.id.tv_replace_region);
		mEditMile = (EditText) findViewById(R.id.edit_replace_mile);
		mLinearNewCars = (LinearLayout) findViewById(R.id.linear_replace_new_cars);

		// Only present when opened from a valuation; otherwise every field starts empty.
		ValuationDetail detail = (ValuationDetail) getIntent().getSerializableExtra("valuationDetail");
		if (detail != null) {
			initFromValuation(detail);
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.linear_replace_my_carstyle).setOnClickListener(this);
		findViewById(R.id.linear_replace_register_time).setOnClickListener(this);
		findViewById(R.id.linear_replace_region).setOnClickListener(this);
		findViewById(R.id.tv_replace_add_new_car).setOnClickListener(this);
		findViewById(R.id.btn_replace_submit).setOnClickListener(this);
	}

	// 估值结果带入车型、上牌时间（"yyyy年MM月" 转为 "y-m"）、里程与地区
	private void initFromValuation(ValuationDetail detail) {
		ValuationDetail.Valuation valuation = detail.getValuation();
		mMyStyle = new JzgCarChooseStyle();
		mMyStyle.setId(valuation.getStyleId());
		mMyStyle.setFullName(valuation.getFullName());
		mTvMyStyle.setText(valuation.getFullName());
		try {
			Calendar calendar = Calendar.getInstance();
			// The pattern is parsed with the default locale and literal "年"/"月" characters.
			calendar.setTime(new SimpleDateFormat("yyyy年MM月").parse(valuation.getRegDate()));
			// Calendar months start at 0, hence the +1. A leading zero is also dropped, so "03月"
			// gives "-3" at the end.
			mTvRegTime.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
		} catch (ParseException e) {
			// A date that does not parse leaves the field empty, so submitting asks for the time
			// again.
			mTvRegTime.setText("");
		}
		mEditMile.setText(valuation.getMileage());
		setRegion(valuation.getProvName(), valuation.getCityName());
	}

	private void setRegion(String province, String city) {
		mParams.provname = province;
		mParams.cityname = city;
		// The same name for both, as for a municipality, is shown once; otherwise both are joined
		// with a space.
		mTvRegion.setText(province.equals(city) ? city : province + " " + city);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_replace_my_carstyle:
			// The "newOrOld" flag is 0 for the user's own car and 1 for wanted new cars.
			startActivityForResult(new Intent(this, CarReleaseIndexValuationActivity.class).putExtra("newOrOld", 0), TO_GET_MY_STYLE);
			break;
		case R.id.tv_replace_add_new_car:
			// 意向新车只列在售车型
			startActivityForResult(new Intent(this, CarReleaseIndexValuationActivity.class).putExtra("newOrOld", 1), TO_GET_NEW_STYLE);
			break;
		case R.id.linear_replace_register_time:
			// The allowed registration range depends on the model, so a model must come first.
			if (mMyStyle == null) {
				showToastShort("请选择车型！");
				return;
			}
			LoanTimeParamsModels time = new LoanTimeParamsModels();
			// The model id is sent as a string to fetch that model's first and last registration
			// months.
			time.styleid = String.valueOf(mMyStyle.getId());
			toShowLoadingDialog();
			new LoginService(this, this).toRequestNet(time, LoanTimeResultModels.class, REQUEST_STYLE_TIME);
			break;
		case R.id.linear_replace_region:
			// Hides "全国", so a real province and city always come back.
			startActivityForResult(new Intent(this, RegionSellActivity.class).putExtra("hideAllRegion", "hideAllRegion"), TO_GET_REGION);
			break;
		case R.id.btn_replace_submit:
			toSubmit();
			break;
		}
	}

	private void toSubmit() {
		String mile = mEditMile.getText().toString().trim();
		String error = null;
		// The checks run in this order, and only the first failure is shown.
		if (mMyStyle == null) {
			error = "请选择车型!";
		} else if (TextUtils.isEmpty(mTvRegTime.getText())) {
			error = "请选择上牌时间!";
		} else if (TextUtils.isEmpty(mile)) {
			error = "请输入行驶公里!";
		} else if (Double.valueOf(mile) <= 0 || Double.valueOf(mile) > 100) {
			error = "公里数应在0到100万之间!";
		} else if (TextUtils.isEmpty(mParams.cityname)) {
			error = "请选择上牌地区!";
		} else if (mNewStyles.isEmpty()) {
			error = "请添加意向新车!";
		}
		if (error != null) {
			ShowDialogTool.showCenterToast(this, error);
			return;
		}
		StringBuilder ids = new StringBuilder();
		for (JzgCarChooseStyle style : mNewStyles) {
			// Joins the ids with commas and no trailing separator; ids 11 and 22 give "11,22".
			ids.append(ids.length() == 0 ? "" : ",").append(style.getId());
		}
		// The user id is read at submit time from the in-memory login user.
		mParams.uid = AppContext.mLoginResultModels.getId();
		mParams.styleid = String.valueOf(mMyStyle.getId());
		// The displayed "year-month" text is what gets sent as the registration date.
		mParams.regdate = mTvRegTime.getText().toString();
		mParams.mileage = mile;
		mParams.newstyleids = ids.toString();
		toShowLoadingDialog();
		new LoginService(this, this).toRequestNet(mParams, ReplaceCarResultModels.class, TO_REPLACE);
	}

	// 意向新车一行一辆，点一下即移除
	private void addNewStyle(final JzgCarChooseStyle style) {
		// Adding a model already in the list is ignored, compared by id.
		for (JzgCarChooseStyle s : mNewStyles) {
			if (s.getId() == style.getId()) {
				return;
			}
		}
		mNewStyles.add(style);
		final TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_replace_new_car, mLinearNewCars, false);
		row.setText(style.getFullName());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the instance added for this row and its view together, so list and
				// layout stay in step.
				mNewStyles.remove(style);
				mLinearNewCars.removeView(row);
			}
		});
		mLinearNewCars.addView(row);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without choosing returns no data. resultCode is not checked, so this
		// early return is what skips cancelled picks.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case TO_GET_MY_STYLE: {
			JzgCarChooseStyle style = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
			if (style != null) {
				mMyStyle = style;
				mTvMyStyle.setText(style.getFullName());
				// A new model may allow a different date range, so the old registration time is
				// cleared.
				mTvRegTime.setText("");
			}
			break;
		}
		case TO_GET_NEW_STYLE: {
			JzgCarChooseStyle style = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
			if (style != null) {
				addNewStyle(style);
			}
			break;
		}
		case TO_GET_REG_TIME:
			// Built from SheetTimeAty's int extras. Its "已过期" option would give "-1--1", but this
			// screen does not pass the title that shows it.
			mTvRegTime.setText(data.getIntExtra("year", -1) + "-" + data.getIntExtra("month", -1));
			break;
		case TO_GET_REGION:
			// RegionSellActivity returns the plain "province"/"city" keys because no filter extra
			// is passed.
			setRegion(data.getStringExtra("province"), data.getStringExtra("city"));
			break;
		}
	}

	@Override
	public void onRequestSuccess(Message msg) {
		super.onRequestSuccess(msg);
		switch (msg.what) {
		case REQUEST_STYLE_TIME: {
			LoanTimeResultModels time = (LoanTimeResultModels) msg.obj;
			// Only status 100 opens the picker; the reply's first and last months become its year
			// and month bounds.
			if (time.getStatus() == 100) {
				Intent in = new Intent(this, SheetTimeAty.class);
				// Each bound is split into a year and a month by the ToSellCarActivity helpers.
				// CurMonth is not passed, so the range is not clamped to the current month.
				in.putExtra("Maxyear", ToSellCarActivity.getYear4String(time.getMaxYEAR()));
				in.putExtra("Minyear", ToSellCarActivity.getYear4String(time.getMinYEAR()));
				in.putExtra("MaxMonth", ToSellCarActivity.getMonth4String(time.getMaxYEAR()));
				in.putExtra("MinMonth", ToSellCarActivity.getMonth4String(time.getMinYEAR()));
				startActivityForResult(in, TO_GET_REG_TIME);
			} else {
				ShowDialogTool.showCenterToast(this, "获取车型时间失败!");
			}
			break;
		}
		case TO_REPLACE: {
			ReplaceCarResultModels result = (ReplaceCarResultModels) msg.obj;
			if (result.getStatus() != 100) {
				ShowDialogTool.showCenterToast(this, result.getMsg());
				break;
			}
			// The price shown is in units of ten thousand yuan.
			ShowDialogTool.showViewDialog(this, null, "置换申请已提交，您的爱车收购价约" + result.getPriceC2BB() + "万元",
					new ShowDialogTool.DialogCallBack() {
						@Override
						public void cancelBack(View v) {
						}

						@Override
						public void applyBack(View v) {
						}
					}, new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Runs however the dialog is dismissed, since both button callbacks
							// are empty. Result code 100 with "result"=true is what the caller
							// checks.
							setResult(100, new Intent().putExtra("result", true));
							finish();
						}
					});
			break;
		}
		}
	}

	@Override
	public void onRequestFault(Message msg) {
		super.onRequestFault(msg);
		// The same retry message is shown for any failed request.
		ShowDialogTool.showCenterToast(this, "无法与服务器建立连接，请重试。");
	}
}
