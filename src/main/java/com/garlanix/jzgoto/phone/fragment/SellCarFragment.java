/*
 * Shows the sell-car screen with three buttons that share one click listener; each tap first
 * checks login and then either shows a dialog or opens the replace, sell or loan screen. A
 * replace-car result with request code 99, result code 100 and a true "result" extra switches the
 * home screen to its fourth tab.
 */
package com.garlanix.jzgoto.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.HomeActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.loan.CarOwnerLoanActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.replace.MyReplaceCarActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.sell.ToSellCarActivity;
import com.garlanix.jzgoto.phone.activity.common.BaseFragment;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.tools.DialogManager;

public class SellCarFragment extends BaseFragment {

	private Button mBtnCarReplace;
	private Button mBtnSellCar;
	private Button mBtnSellLoan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so init can look up the buttons in this view before it is
		// returned.
		View view = inflater.inflate(R.layout.fragment_sell_car, null);
		init(view);
		return view;
	}

	private void init(View view) {
		mBtnCarReplace = (Button) view.findViewById(R.id.btn_sell_replace_car);
		mBtnSellCar = (Button) view.findViewById(R.id.btn_sell_sell_car);
		mBtnSellLoan = (Button) view.findViewById(R.id.btn_sell_car_loan);
		// Runs after the three lookups, since it attaches the listener to those fields.
		initListener();
	}

	private void initListener() {
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without login no screen opens; the dialog is shown instead and the button id is
				// ignored.
				if (!AppContext.isLogin()) {
					DialogManager.dialog(getActivity());
				} else {
					switch (v.getId()) {
					case R.id.btn_sell_replace_car:
						// Request code 99 is the one onActivityResult checks for.
						getActivity().startActivityForResult(
								new Intent(getActivity(),
										MyReplaceCarActivity.class), 99);
						break;
					case R.id.btn_sell_sell_car:
						getActivity().startActivity(
								new Intent(getActivity(),
										ToSellCarActivity.class));
						break;
					case R.id.btn_sell_car_loan:
						getActivity().startActivity(
								new Intent(getActivity(), CarOwnerLoanActivity.class));
						break;
					default:
						break;
					}
				}
			}
		};
		mBtnCarReplace.setOnClickListener(listener);
		mBtnSellCar.setOnClickListener(listener);
		mBtnSellLoan.setOnClickListener(listener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 99:
			if (resultCode == 100 && data != null) {
				boolean result = data.getBooleanExtra("result", false);
				if (result) {
					// The host must be a HomeActivity, or this cast throws ClassCastException.
					HomeActivity act = (HomeActivity) getActivity();
					act.tab4();
				}

			}
			break;
		default:
			break;
		}
	}

}
