/*
 * Shows the loan explanation screen from a fixed layout under a fixed title; it binds no views and
 * sets no listeners, so the layout supplies all content.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.loan;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;

/**
 * 贷款说明
 * 
 * 
 */
public class CarLoanExplainActivity extends SellActivity {

	@Override
	public void initListener() {

	}

	@Override
	public int getContentView() {

		// The layout alone supplies what is shown, since initView and initListener are empty.
		return R.layout.act_discover_car_loan_explain_layout;
	}

	@Override
	public void initView() {

	}

	@Override
	public String getTitleString() {

		return "贷款说明";
	}

	@Override
	public boolean leftCallback() {

		return true;
	}
}
