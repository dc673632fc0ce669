/*
 * Detail screen for one applied new-car request. It takes the item id from the itemid intent
 * extra, asks the server for the dealer and car-style data on every resume, and fills a container
 * with one ReplaceResultCarFrame per returned style. Replies arrive through onRequestSuccess and
 * onRequestFault, matched on REQUEST_JXS_LIST. A status other than 100, or a failed request, shows
 * a toast and closes the screen.
 */
package com.garlanix.jzgoto.phone.activity.business.slidall;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;
import com.garlanix.jzgoto.phone.customview.business.sell.ReplaceResultCarFrame;
import com.garlanix.jzgoto.phone.models.business.history.ReplaceInfoParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.RequestDealersMsgResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;

import java.util.List;

/**
 * 申请的新车详情页
 */
public class ReplaceInforActivity extends SellActivity{
	
	private LinearLayout mLinearApplyCar;
	private RequestDealersMsgResultModels mRequestDealersMsgResultModels;
	private final ReplaceInfoParamsModels mReplaceInfoParamsModels = new ReplaceInfoParamsModels();
	private String mItemId;
	// 常规请求
	private final int REQUEST_JXS_LIST = 0x5001;
	
	@Override
	public int getContentView() {
		return R.layout.activity_apply_request_result_layout;
	}

	@Override
	public void initView() {
		initRightStyle(null, null);
		initApplyCarView();
		initBottomView();
		//获取到跳转传递过来OCNID
		this.mItemId = getIntent().getStringExtra("itemid");
	}

	@Override
	public void initListener() {
	}
	
	@Override
	public String getTitleString() {
		return "申请的新车";
	}
	
	@Override
	public boolean leftCallback() {
		return true;
	}
	
	/**
	 * Empties the container so it holds nothing until a reply has been parsed.
	 */
	private void initApplyCarView() {
		this.mLinearApplyCar = (LinearLayout) findViewById(R.id.linear_apply_request_result_allcarmsg);
		if (mLinearApplyCar.getChildCount() != 0) {
			mLinearApplyCar.removeAllViews();
		}
	}
	
	private void initBottomView() {
		findViewById(R.id.linear_apply_request_result_info).setVisibility(View.GONE);
	}
	
	/**
	 * 初始化申请的车型列表
	 * */
	private void initDealersData() {
		// Runs only after a status-100 reply has stored the model; old frames are removed first so
		// a repeated resume does not list the styles twice.
		if (null != mRequestDealersMsgResultModels) {
			if (mLinearApplyCar.getChildCount() != 0) {
				mLinearApplyCar.removeAllViews();
			}
			List<RequestDealersMsgResultModels.CarStyleList> mCarStyleList = mRequestDealersMsgResultModels.getNewStyleList();
			for (int i = 0; i < mCarStyleList.size(); i++) {
				ReplaceResultCarFrame mReplaceResultCarFrame = new ReplaceResultCarFrame(this);
				mReplaceResultCarFrame.setCarStyleShow(mCarStyleList.get(i),false);
				mLinearApplyCar.addView(mReplaceResultCarFrame);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requests on every resume, so coming back to the screen reloads the list.
		toRequestJxsList();
	}
	
	private void toRequestJxsList() {
		// An empty item id sends no request and shows no loading dialog.
		if (null == mReplaceInfoParamsModels || TextUtils.isEmpty(mItemId)) {
			return;
		}
		mReplaceInfoParamsModels.ocnid = mItemId;
		toShowLoadingDialog();
		LoginService mService = new LoginService(this, this);
		// REQUEST_JXS_LIST is the code the callbacks below compare with msg.what.
		mService.toRequestNet(mReplaceInfoParamsModels, RequestDealersMsgResultModels.class, REQUEST_JXS_LIST);
	}
	
	@Override
	public void onRequestSuccess(Message msg) {
		super.onRequestSuccess(msg);
		switch (msg.what) {
		case REQUEST_JXS_LIST:
			RequestDealersMsgResultModels mDealersMsgList = (RequestDealersMsgResultModels)msg.obj;
			// Only status 100 is accepted; the parsed model is kept in the field that
			// initDealersData reads.
			if (mDealersMsgList.getStatus() == 100) {
				this.mRequestDealersMsgResultModels = mDealersMsgList;
				initDealersData();
				Log.i("gf","返回成功!");
			} else {
				this.mRequestDealersMsgResultModels = null;
				Log.i("gf","无法请求到详情!");
				ShowDialogTool.showCenterToast(this, "无法请求到详情!");
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestFault(Message msg) {
		super.onRequestFault(msg);
		switch (msg.what) {
		case REQUEST_JXS_LIST:
			Log.i("gf","从服务器请求详情失败!");
			ShowDialogTool.showCenterToast(this, "无法与服务器建立连接，请重试。");
			finish();
			break;
		default:
			break;
		}
	}
}
