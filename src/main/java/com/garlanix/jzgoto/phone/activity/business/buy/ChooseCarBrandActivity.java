/*
 * Lets the user choose a car brand, then a model, then a style, and returns the chosen style in
 * "mQueryCarStyle" under result code 1. The brand list comes from the "mChooseCarBrand_BrandList"
 * extra when one is passed; otherwise it is requested over the network. A model list is requested
 * each time a brand is picked. Both requests report to mHandForRequest, which closes the loading
 * dialog and then acts on message code 2 (brands), 6 (models) or HttpServiceCar.ERROR. The brand
 * list is returned with the result under the same key that is read at start.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.common.BaActivity;
import com.garlanix.jzgoto.phone.choosecar4valuation.HttpServiceCar;
import com.garlanix.jzgoto.phone.customview.business.buy.SelfCarStyleListRelative;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.pricechange.phone.JzgCarChooseMakeList;
import com.garlanix.pricechange.phone.JzgCarChooseModelList;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

/**
 * 车辆品牌/车型选择，选中的车型通过 mQueryCarStyle 返回
 */
public class ChooseCarBrandActivity extends BaActivity implements
		View.OnClickListener {
	/**
	 * Defaults to "1" when the extra is missing or empty, and is passed unchanged to both the
	 * brand and the model request.
	 */
	private String isOldOrNew = "1";
	public final static String IS_CHOOSE_MODEL = "is_choose_model";
	/**
	 * Any non-empty value in the IS_CHOOSE_MODEL extra turns off model choosing in the view.
	 */
	private String canChooseCarModel = "";
	private SelfCarStyleListRelative mBrandModelView;
	private JzgCarChooseMakeList mCarBrandList;// 品牌列表缓存，随结果返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_car_choose_brand);
		isOldOrNew = getIntent().getStringExtra(
				"mChooseCarBrand_BrandList_OldOrNew");
		canChooseCarModel = getIntent().getStringExtra(
				IS_CHOOSE_MODEL);
		if (TextUtils.isEmpty(isOldOrNew))
			isOldOrNew = "1";
		init();
	}

	private void init() {
		((TextView) findViewById(R.id.view_title_center_text)).setText("车辆选择");
		findViewById(R.id.view_title_return_text).setOnClickListener(this);

		mBrandModelView = (SelfCarStyleListRelative) findViewById(R.id.buy_car_choose_brand_layout);
		mBrandModelView.toHideBottomView();
		if (!TextUtils.isEmpty(canChooseCarModel)) {
			mBrandModelView.setCanChooseModel(false);
		}
		mBrandModelView
				.setCallbackForCarList(new SelfCarStyleListRelative.CallbackForCarList() {

					@Override
					public void toRequestCarModel(String brandId) {
						// Picking a brand triggers a model request for that brand id.
						startModelListThread(brandId);
					}

					@Override
					public void toCallBackCarStyle(JzgCarChooseStyle choseStyle) {
						Intent in = new Intent();
						in.putExtra("mQueryCarStyle", choseStyle);
						// Uses the same key this screen reads from its intent at start, so a
						// caller that passes the list back in can skip the brand request next
						// time.
						in.putExtra("mChooseCarBrand_BrandList", mCarBrandList);
						// The result code is 1, not RESULT_OK, so callers must compare against 1.
						ChooseCarBrandActivity.this.setResult(1, in);
						finish();
					}
				});
		mCarBrandList = (JzgCarChooseMakeList) getIntent().getSerializableExtra("mChooseCarBrand_BrandList");
		if (mCarBrandList != null) {
			mBrandModelView.showMakeList(mCarBrandList.getMakes());
		}
		// Requests brands only when the view still reports no brand list, for example when no
		// cached list came with the intent.
		if (!mBrandModelView.checkHasMakesList()) {
			startMakeListThread();
		}
	}

	/**
	 * 初始化品牌列表信息
	 */
	private void startMakeListThread() {
		ShowDialogTool.showLoadingDialog(this);
		// The 2 is the message code the handler treats as a brand-list reply.
		HttpServiceCar.getMakeList(this, mHandForRequest,
				AppContext.getRequestQueue(),
				2, "1",
				isOldOrNew);
	}

	/**
	 * 发网络请求，获取车型型号
	 */
	private void startModelListThread(String makeid) {
		ShowDialogTool.showLoadingDialog(this);
		// The 6 is the message code the handler treats as a model-list reply for makeid.
		HttpServiceCar.getModelList(this, mHandForRequest,
				AppContext.getRequestQueue(),
				6, makeid,
				"1", isOldOrNew);
	}

	private Handler mHandForRequest = new Handler() {
		public void handleMessage(Message msg) {
			// Closes the dialog before the switch, so it closes for every reply, including errors
			// and codes the switch ignores.
			ShowDialogTool.dismissLoadingDialog();
			switch (msg.what) {
			case 2:
				// 获得具体的品牌名字
				JzgCarChooseMakeList makeList = (JzgCarChooseMakeList) msg.obj;

				// A null or empty brand list keeps the earlier mCarBrandList and shows a no-data
				// toast instead of replacing it.
				if (makeList.getMakes() != null
						&& makeList.getMakes().size() != 0) {
					mCarBrandList = makeList;
					mBrandModelView.showMakeList(makeList.getMakes());
				} else {
					ShowDialogTool
							.showCenterToast(
									ChooseCarBrandActivity.this,
									ChooseCarBrandActivity.this
											.getResources()
											.getString(
													R.string.error_noData));
				}
				break;
			case 6:
				// 获得具体的车型型号
				JzgCarChooseModelList modelList = (JzgCarChooseModelList) msg.obj;

				if (modelList.getModels() != null
						&& modelList.getModels().size() != 0) {
					mBrandModelView.showModelList(modelList.getModels());
				} else {
					ShowDialogTool
							.showCenterToast(
									ChooseCarBrandActivity.this,
									ChooseCarBrandActivity.this
											.getResources()
											.getString(
													R.string.error_noData));
				}
				break;
			// Request failures show a no-connection toast; the dialog is already closed above.
			case HttpServiceCar.ERROR:
				ShowDialogTool
						.showCenterToast(ChooseCarBrandActivity.this,
								ChooseCarBrandActivity.this.getResources()
										.getString(R.string.error_noConnect));
				break;
			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_title_return_text:
			finish();
			break;
		default:
			break;
		}
	}

}
