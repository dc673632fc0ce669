/*
 * Collects further loan details for an existing order. initView reads the customer's name, phone
 * number and order id from the launching intent, binds the form rows, and greets the customer with
 * the phone number partly masked. initListener then attaches one shared click listener to the
 * eight row containers and the submit button. Because it reads the views bound in initView, it
 * must run after that method, or each setOnClickListener call throws a NullPointerException.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.loan;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

/**
 * 提交更多贷款信息
 * 
 * 
 */
public class CarLoanSubmitActivity extends SellActivity {

	/** Intent Key:订单姓名 **/
	public static final String INTENT_DATA_NAME = "intent_data_name";
	/** Intent Key:订单电话 **/
	public static final String INTENT_DATA_PHONE_NUM = "intent_data_phone_num";
	/** Intent Key:订单Id **/
	public static final String INTENT_DATA_LOAN_ORDER_ID = "intent_data_loan_order_id";

	/** 个人信息姓名 **/
	private String mName = null;
	/** 个人信息电话 **/
	private String mPhoneNum = null;
	/** 订单id **/
	private String mOrderId = null;
	/** 车子款式 **/
	private JzgCarChooseStyle mCarStyle = null;
	private String mRequestTime;
	/** 是否有过车子款式记录 **/
	private int mHasCarStyle = -1;

	private TextView mTvCarPersonMsg;
	private LinearLayout mLinearCarStyle;
	private TextView mTvCarStyle;
	private LinearLayout mLinearFirstDate;
	private TextView mTvFirstDate;
	private LinearLayout mLinearLicenseCity;
	private TextView mTvLicenseCity;
	private LinearLayout mLinearMileage;
	private TextView mTvMileage;
	private LinearLayout mLinearMortgate;
	private TextView mTvMortgate;
	private LinearLayout mLinearLoanTime;
	private TextView mTvLoanTime;
	private LinearLayout mLinearGender;
	private TextView mTvGender;
	private EditText mEditAge;
	private LinearLayout mLinearCredit;
	private TextView mTvCredit;
	private Button mBtnSubmit;

	@Override
	public void initListener() {
		// One instance is shared by all nine views below, and the View passed in is never
		// inspected, so every click goes through the same path.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickControlTool.isCanToClick()) {
					return;
				}
			}
		};
		mLinearCarStyle.setOnClickListener(listener);
		mLinearFirstDate.setOnClickListener(listener);
		mLinearLicenseCity.setOnClickListener(listener);
		mLinearMileage.setOnClickListener(listener);
		mLinearMortgate.setOnClickListener(listener);
		mLinearLoanTime.setOnClickListener(listener);
		mLinearGender.setOnClickListener(listener);
		mLinearCredit.setOnClickListener(listener);
		mBtnSubmit.setOnClickListener(listener);
	}

	@Override
	public int getContentView() {

		// This layout must contain every id looked up in initView, or the matching field stays
		// null and initListener fails on it.
		return R.layout.act_discover_car_loan_submit_layout;
	}

	@Override
	public void initView() {
		// Any of these extras may be absent, leaving the field null; the greeting check below
		// covers name and phone, while mOrderId is only stored.
		mName = getIntent().getStringExtra(INTENT_DATA_NAME);
		mPhoneNum = getIntent().getStringExtra(INTENT_DATA_PHONE_NUM);
		mOrderId = getIntent().getStringExtra(INTENT_DATA_LOAN_ORDER_ID);
		initRightStyle(null, null);
		mTvCarPersonMsg = (TextView) findViewById(R.id.tv_discover_car_loan_submit_person_msg);
		mLinearCarStyle = (LinearLayout) findViewById(R.id.linear_discover_car_loan_submit_carstyle);
		mTvCarStyle = (TextView) findViewById(R.id.tv_discover_car_loan_submit_carstyle);
		mLinearFirstDate = (LinearLayout) findViewById(R.id.linear_discover_car_loan_submit_first_date);
		mTvFirstDate = (TextView) findViewById(R.id.tv_discover_car_loan_submit_first_date);
		mLinearLicenseCity = (LinearLayout) findViewById(R.id.linear_discover_car_loan_submit_city);
		mTvLicenseCity = (TextView) findViewById(R.id.tv_discover_car_loan_submit_city);
		mLinearMileage = (LinearLayout) findViewById(R.id.linear_discover_car_loan_submit_mileage);
		mTvMileage = (TextView) findViewById(R.id.tv_discover_car_loan_submit_mileage);
		mLinearMortgate = (LinearLayout) findViewById(R.id.linear_discover_car_loan_submit_mortgate);
		mTvMortgate = (TextView) findViewById(R.id.tv_discover_car_loan_submit_mortgate);
		mLinearLoanTime = (LinearLayout) findViewById(R.id.linear_discover_car_loan_submit_loan_time);
		mTvLoanTime = (TextView) findViewById(R.id.tv_discover_car_loan_submit_loan_time);
		mLinearGender = (LinearLayout) findViewById(R.id.linear_discover_car_loan_submit_gender);
		mTvGender = (TextView) findViewById(R.id.tv_discover_car_loan_submit_gender);
		mEditAge = (EditText) findViewById(R.id.edit_discover_car_loan_submit_age);
		mLinearCredit = (LinearLayout) findViewById(R.id.linear_discover_car_loan_submit_credit);
		mTvCredit = (TextView) findViewById(R.id.tv_discover_car_loan_submit_credit);
		mBtnSubmit = (Button) findViewById(R.id.btn_discover_car_loan_submit_submit);

		// 设置用户信息
		if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mPhoneNum)) {
			StringBuffer showPhone = new StringBuffer(mPhoneNum);
			// Replaces the characters at indexes 3 to 6 with four asterisks, so 13912345678
			// becomes 139****5678. A number of 3 to 6 characters has everything from index 3 on
			// replaced, so 12345 becomes 123****. A number shorter than 3 characters makes replace
			// throw StringIndexOutOfBoundsException.
			showPhone.replace(3, 7, "****");
			mTvCarPersonMsg.setText(mName + "(" + showPhone.toString()
					+ ")，你好");
		} else {
			// Used whenever either name or phone is missing or empty.
			mTvCarPersonMsg.setText("阎王爷(199****4444)，你好");
		}
	}

	@Override
	public String getTitleString() {
		return "车主贷款";
	}

	@Override
	public boolean leftCallback() {
		// Returns true, the same value CarLoanExplainActivity returns.
		return true;
	}

}
