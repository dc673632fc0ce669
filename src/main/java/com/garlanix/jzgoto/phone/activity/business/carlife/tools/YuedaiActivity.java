/*
 * Computes a car-loan monthly installment with the equal-installment formula. The user types a
 * total price, and a watcher limits the input format and fills the loan field with the price minus
 * the down-payment share. The down-payment share and the term are picked in DownPaymentActivity,
 * and its replies update downId, deadlineId and the monthly rate. Pressing the calculate button
 * reads the loan field, computes the monthly installment and the total interest, and shows both in
 * the result layout.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;

import java.math.BigDecimal;

public class YuedaiActivity extends BaseActivity{

	@Bind(R.id.yuedai_layout)LinearLayout yuedai_layout;// 月供结果布局
	@Bind(R.id.yuedai_result_qixian_text_show)TextView yuedai_result_qixian_text_show;// 期限
	@Bind(R.id.yuedai_result_total_text_show)TextView yuedai_result_total_text_show;// 累计还款金额的利息部分
	@Bind(R.id.yuedai_result_yuejun_text_show)TextView yuedai_result_yuejun_text_show;// 月均还款额
	@Bind(R.id.yuedai_shoufu_text_show)TextView yuedai_shoufu_text_show;// 首付比例显示
	@Bind(R.id.yuedai_total_edit)EditText yuedai_total_edit;
	@Bind(R.id.yuedai_money_edit)EditText yuedai_money_edit;
	@Bind(R.id.yuedai_qixian_text_show)TextView yuedai_qixian_text_show;// 贷款期限显示

	/**
	 * Each of these values is used both as a request code and as the "downordeadline" extra, so
	 * the reply's request code tells which choice came back.
	 */
	public static final int downpayment = 1;
	public static final int deadline = 2;
	private String downordeadlineName;
	// 首付比例ID
	private double downId = 3;
	// 贷款期限ID
	private double deadlineId = 12;
	/**
	 * Holds the loan amount in the units the user typed; the payment calculation multiplies it by
	 * 10000 to get yuan.
	 */
	private double daikuan = 0;
	// 月利率
	private double rate = 0.0485 / 12;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carlive_yuedai_layout);
			ButterKnife.bind(this);
			init();
	}
	
	public void yuedai_back(View v){
		finish();
	}

	@Override
	public void init() {
		super.init();

		yuedai_total_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				System.out.println(s);
				// Each branch that calls setText runs this watcher again on the new text, so a
				// corrected value is checked once more.
				if(s.length() != 0 ){
					// A whole number above 10000 is clamped, e.g. "20000" becomes "10000" with the
					// cursor at its end.
					if(!s.toString().contains(".") && Double.valueOf(String.valueOf(s)) > 10000){
						yuedai_total_edit.setText("10000");
						yuedai_total_edit.setSelection("10000".length());
					}
					else if(s.length() > 5 && !s.toString().contains(".")){
						yuedai_total_edit.setText(s.toString().subSequence(0, s.length() - 1));
						yuedai_total_edit.setSelection(s.length() - 1);
						showMsgToast("请输入小数点");
					}else if(s.toString().contains(".")&&s.toString().substring(s.toString().lastIndexOf(".")).length()>3){
						yuedai_total_edit.setText(s.toString().substring(0,s.toString().lastIndexOf("."))+s.toString().substring(s.toString().lastIndexOf(".")).subSequence(0,3));
						yuedai_total_edit.setSelection(s.length() - 1);
						showMsgToast("只能输入小数点后两位");
					}else if("0".equals(String.valueOf(s.charAt(0)))&&!s.toString().contains(".")){
						if(s.length()==2&&"0".equals(String.valueOf(s.charAt(0)))){
							yuedai_total_edit.setText("0");
							yuedai_total_edit.setSelection(1);
						}
						showMsgToast("请输入小数点");
					}else if(".".equals(String.valueOf(s.charAt(0)))) {
						yuedai_total_edit.setText("");
						showMsgToast("第一位不能为小数点");
					}
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s.toString())) {
					// 第一位是"."时不计算
					if (!s.toString().startsWith(".")) {
						// downId is a double, so downId/10 divides in floating point. With the
						// default 3 and a total of 10, the loan is 10 - 0.3*10 = 7.0. With int
						// operands, 3/10 would be 0 and nothing would be deducted.
						double moneyCount = Double.parseDouble(yuedai_total_edit.getText()
								.toString()) - downId/10* Double.parseDouble(yuedai_total_edit.getText().toString()) ;
						// BigDecimal rounds half-up to two decimal places before the value is
						// shown and stored in daikuan.
						double rounded = new BigDecimal(moneyCount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						yuedai_money_edit.setText(rounded + "");
						daikuan = rounded;
					}
				} else {
					// Clearing the price clears the loan field too, so the calculate button then
					// refuses with a toast.
					yuedai_money_edit.setText("");
				}
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case downpayment:
			if (data != null) {
				downordeadlineName = data.getStringExtra("downordeadlineName");
				yuedai_shoufu_text_show.setText(downordeadlineName);
				// A missing extra falls back to 3, the same value as the field's default.
				downId = data.getIntExtra("downordeadlineId", 3);

				// The loan amount is refreshed at once for the new share, but the installment
				// result changes only on the next button press.
				if(!TextUtils.isEmpty(yuedai_total_edit.getText().toString().trim())){
					double moneyCount = Double.parseDouble(yuedai_total_edit.getText()
							.toString().trim()) - downId/10* Double.parseDouble(yuedai_total_edit.getText().toString().trim()) ;
					double rounded = new BigDecimal(moneyCount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					yuedai_money_edit.setText(rounded + "");
					daikuan = rounded;
				}


			}

			break;
		case deadline:
			if (data != null) {
				downordeadlineName = data.getStringExtra("downordeadlineName");
				yuedai_qixian_text_show.setText(downordeadlineName);
				deadlineId = data.getIntExtra("downordeadlineId", 12);
				// deadlineId is cast to int for display, so a term of 24 shows as "1-24期".
				yuedai_result_qixian_text_show.setText("1-" + (int) deadlineId + "期");
				// The 12-period term has a yearly rate of 4.85 %, every other term 5.25 %.
				if(deadlineId == 12.0){
					rate = 0.0485 / 12;
				}else {
					rate = 0.0525 / 12;
				}
			}
			break;

		default:
			break;
		}
	}

	@OnClick({R.id.yuedai_shoufu_layout,R.id.yuedai_qixian_layout,R.id.yuedai_button})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.yuedai_shoufu_layout:
			Intent intent = new Intent(YuedaiActivity.this,
					DownPaymentActivity.class);
			intent.putExtra("downordeadline", downpayment);
			// Both rows open DownPaymentActivity. The extra tells it which list to offer, and the
			// same value returns as requestCode.
			startActivityForResult(intent, downpayment);

			break;
		case R.id.yuedai_qixian_layout:
			Intent intent1 = new Intent(YuedaiActivity.this,
					DownPaymentActivity.class);
			intent1.putExtra("downordeadline", deadline);
			startActivityForResult(intent1, deadline);

			break;
		case R.id.yuedai_button:
			if(!TextUtils.isEmpty(yuedai_money_edit.getText())){
				yuedai_layout.setVisibility(View.VISIBLE);
				// The loan field is read again here, so an amount typed straight into it is used
				// instead of the value the watcher computed.
				daikuan = Double.parseDouble(yuedai_money_edit.getText().toString()
						.trim() );
				// 公式[贷款数额×月利率×（1+月利率）^还款月数]÷[（1+月利率）^还款月数－1]
				double a = rate * Math.pow(1 + rate, deadlineId);
				double b = Math.pow(1 + rate, deadlineId) - 1;
				// Example: loan 7, 12 periods, rate 0.0485/12 ≈ 0.0040417. Then (1+rate)^12 ≈
				// 1.049593, a ≈ 0.0042421 and b ≈ 0.049593, so the installment is 70000 ×
				// 0.0855386 ≈ 5987.70 元 a month.
				double yuejunmoney = daikuan * 10000 * (a / b);
				double yuejun = new BigDecimal(yuejunmoney).setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				yuedai_result_yuejun_text_show.setText(yuejun + "元/月");
				// 累计利息
				double totalMoney = deadlineId * yuejun - daikuan * 10000;
				double interest = new BigDecimal(totalMoney).setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				yuedai_result_total_text_show.setText(interest +"元(利息)");

			}else {
				ShowDialogTool.showCenterToast(this, "请输入贷款金额");
				// With no loan amount, the result layout is not made visible and only the
				// installment text is reset to zero.
				yuedai_result_yuejun_text_show.setText("0元/月");

			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
