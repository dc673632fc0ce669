/*
 * Shows one used-car listing that arrives serialized in the launching Intent: a photo pager with
 * dot indicators, the asking price beside three reference prices, a monthly cost breakdown with a
 * ratio circle, two five-year bar charts, the seller contact with a follow toggle, and similar
 * listings fetched from the server. onCreate binds every view through init before any show method
 * runs, because the show methods and server replies write into fields that init fills. Each server
 * call goes through BuyCarService with a request id, and onRequestSuccess and onRequestFault
 * switch on that id. mResult is the shared state: the follow toggle rewrites its status and follow
 * id, so the next tap sends the matching add or delete request. Sharing fetches the first photo on
 * a worker thread, then builds the share content on the main thread through mHandler.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.common.BaActivity;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.AddConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.AddConcernResult;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.models.business.buy.CarSourceGallery;
import com.garlanix.jzgoto.phone.models.business.buy.DelConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.DelConcernResult;
import com.garlanix.jzgoto.phone.models.business.buy.ShareModel;
import com.garlanix.jzgoto.phone.models.business.buy.SimilarCarSourceParams;
import com.garlanix.jzgoto.phone.models.business.buy.SimilarCarSourceResult;
import com.garlanix.jzgoto.phone.models.business.buy.SimilarItemData;
import com.garlanix.jzgoto.phone.services.business.buy.BuyCarService;
import com.garlanix.jzgoto.phone.tools.BarChartTools;
import com.garlanix.jzgoto.phone.tools.BitmapUtils;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;
import com.garlanix.jzgoto.phone.tools.DialogManager;
import com.garlanix.jzgoto.phone.tools.MessageUtils;
import com.garlanix.jzgoto.phone.tools.ShareTools;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.view.circleratio.CircleRatioView;
import com.lidroid.xutils.bitmap.core.BitmapDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BuyCarDetailActivity extends BaActivity implements OnClickListener {
	/**
	 * Intent extra key for the serialized BuyCarDetailResult. onCreate reads it, and
	 * onRequestSuccess uses it to open a fresh detail screen for a tapped similar car.
	 */
	public static final String GET_CAR_DETAIL = "get_car_detail";

	private BuyCarDetailResult mResult;
	private ViewPager mViewPager;
	private LinearLayout mVPagerPointContainer, mOtherCarContainer;
	private TextView mCarName, mCarAge, mCarMileage, mCarRegion, mCarType, mCarDaikuan;
	private TextView mCarPrice, mPriceGood, mPriceMiddle, mPriceBad, mPriceCs;
	private TextView mCostZhejiuTotal, mCostUseTotal, mCostTotal;
	private TextView mCostZhejiu, mCostRanyou, mCostBaoxian, mCostBaoyang, mCostShuifei;
	private TextView mCarMonthCostHint, mDescription, mContacts, mTelNumber, mConcernText;
	private ImageView mPriceLineImage, mConcernImg;
	private BarChart mPriceChange5Years,mBaozhiChange5Years;
	private CircleRatioView mCircleRatioView;
	private LinearLayout mCallBtn, mConcernBtn;
	private CarSourceGallery mGallery;
	private ArrayList<Float> mChartDataList;
	private ArrayList<String> xVal;
	private ArrayList<BarEntry> yVals;
	/**
	 * Keeps at most two decimals and drops trailing zeros. For example, 123456 km becomes 12.3456
	 * after the division in showViewPagerData and is shown as 12.35.
	 */
	private DecimalFormat mMileageFormat = new DecimalFormat("###.##");
	/**
	 * Built while the activity is constructed on the main thread, so its messages run there. That
	 * is what lets getBitmapThread's worker hand off to UI work; only R.id.getBitmapByUrl is acted
	 * on.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.getBitmapByUrl:
				// This is the same URL string getBitmapThread was given. It is empty when the
				// listing has no photos.
				String imgUrl = (String) msg.obj;

				ShareModel shareModel = new ShareModel();
				shareModel.setShareTitle(mResult.getFullName());
				// The share text reuses the mileage label that showViewPagerData already
				// formatted, so the detail data must have been shown before sharing.
				shareModel.setShareText(mResult.getSellPrice() + "万元\n" + mResult.getRegistDate() + " | "
						+ mCarMileage.getText().toString().trim() + " | " + mResult.getCityName());

				// The share link is built from the listing id and its source value, with a fixed
				// suffix.
				String url = "http://m.carvaluation.example/carsourcedetail-" + mResult.getCarsourceInfoID() + "-"
						+ mResult.getCarSourceFrom() + "-2";
				shareModel.setShareUrl(url);

				UMImage image = null;
				// With no photo URL, the app icon decoded from resources stands in as the share
				// image.
				if (TextUtils.isEmpty(imgUrl)) {
					image = new UMImage(BuyCarDetailActivity.this,
							BitmapDecoder.decodeResource(BuyCarDetailActivity.this.getResources(), R.drawable.jzg_icon));
				} else {
					image = new UMImage(BuyCarDetailActivity.this, imgUrl);
				}

				shareModel.setUMImage(image);

				// Created on the first share and then kept, so that onResume can close this same
				// board.
				if (mShareTools == null) {
					mShareTools = new ShareTools(BuyCarDetailActivity.this);
				}
				mShareTools.openShareBoard(shareModel);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Null until the first share. onResume checks it before closing the board.
	 */
	private ShareTools mShareTools = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_car_detail);

		mGallery = new CarSourceGallery();

		// May be null when the extra is absent. The detail display and the ownership check below
		// run only when it is present.
		mResult = (BuyCarDetailResult) getIntent().getSerializableExtra(GET_CAR_DETAIL);
		// init must come first: toShowDetailData, the ownership check and the similar-list reply
		// all write into views that init looks up.
		init();
		toRequestSimilarList();
		if (mResult != null) {
			toShowDetailData();
			// Runs after toShowDetailData because showBottomViewData sets the follow icon, and the
			// greyed icon set here must overwrite it.
			toCheckIsMyCarSource();
		}
	}

	/**
	 * Wires the title-bar buttons and finds the similar-cars container, then binds the three view
	 * groups the show methods fill.
	 */
	public void init() {
		findViewById(R.id.view_title_return_text).setOnClickListener(this);
		findViewById(R.id.view_title_right_text).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.view_title_center_text);
		mOtherCarContainer = (LinearLayout) findViewById(R.id.buy_car_detail_other_carsource);
		title.setText("车源详情");
		initViewPager();
		initPriceAndCost();
		initBottomView();
	}

	/**
	 * Fills the bound views from mResult: the pager and header, then prices and costs, the contact
	 * area, and both charts.
	 */
	private void toShowDetailData() {
		showViewPagerData();
		showPriceAndCostData();
		showBottomViewData();
		showChartData();
		showBaozhiChartData();
	}

	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.buy_car_detail_viewpager);
		mVPagerPointContainer = (LinearLayout) findViewById(R.id.buy_car_detail_vpointcontainer);
		mCarName = (TextView) findViewById(R.id.buy_car_detail_fullname);
		mCarAge = (TextView) findViewById(R.id.buy_car_detail_carage);
		mCarMileage = (TextView) findViewById(R.id.buy_car_detail_carmileage);
		mCarRegion = (TextView) findViewById(R.id.buy_car_detail_carregion);
		mCarType = (TextView) findViewById(R.id.buy_car_detail_cartype);
		mCarDaikuan = (TextView) findViewById(R.id.buy_car_detail_daikuantongdao);
		mCarDaikuan.setOnClickListener(this);

	}

	/**
	 * 判断车源是否为当前登录用户发布的
	 */
	private boolean isMyCarSource() {
		// isLogin is checked first, so mLoginResultModels is only read for a logged-in user. The
		// listing counts as the user's own when its user id equals the login id.
		return AppContext.isLogin() && AppContext.mLoginResultModels.getId().equals(mResult.getUserId());
	}

	/**
	 * Runs after init has attached listeners, because setOnClickListener makes a view clickable
	 * again. The setClickable(false) calls here are what stop taps on the loan, follow and call
	 * controls for the user's own listing.
	 */
	private void toCheckIsMyCarSource() {
		/**
		 * 自己的车源：贷款、关注、拨打按钮不可点击
		 */
		if (isMyCarSource()) {
			mCarDaikuan.setClickable(false);
			mCarDaikuan.setTextColor(getResources().getColor(R.color.text_cannot_press));

			mConcernBtn.setClickable(false);
			mConcernText.setTextColor(getResources().getColor(R.color.text_cannot_press));

			mCallBtn.setClickable(false);
			mContacts.setTextColor(getResources().getColor(R.color.text_cannot_press));
			mTelNumber.setTextColor(getResources().getColor(R.color.text_cannot_press));

			mConcernImg.setImageResource(R.drawable.guanzhu_icon_hui);
			((ImageView) findViewById(R.id.buy_car_detail_callIcon)).setImageResource(R.drawable.call_hui);
		}
	}

	private void showViewPagerData() {
		mCarName.setText(mResult.getFullName());
		mCarAge.setText(mResult.getRegistDate());
		// Mileage is divided by 10000 to match the unit in the label. For example, 85000 gives
		// 8.5.
		Float mileage = ((float) mResult.getMileage()) / 10000;
		mCarMileage.setText(mMileageFormat.format(mileage) + "万公里");
		mCarRegion.setText(mResult.getCityName());
		// The numeric user type is compared as a string. Values other than 1 or 2 leave the label
		// as laid out.
		switch (String.valueOf(mResult.getUserType())) {
		case "1":
			mCarType.setText("个人");
			break;
		case "2":
			mCarType.setText("商家");
			break;
		}

		/**
		 * ViewPager 滑动时小圆点
		 */
		List<ImageView> pointList = new ArrayList<ImageView>();
		// Clearing the old dots keeps a redisplay from doubling the indicator row.
		if (mVPagerPointContainer != null) {
			mVPagerPointContainer.removeAllViews();
		}
		List<String> imgUrlList = new ArrayList<String>();
		// One dot and one page are made per image URL. Only dot 0 starts focused, matching the
		// pager's first page.
		imgUrlList.addAll(mResult.getCarSourceImageUrl());
		for (int i = 0; i < imgUrlList.size(); i++) {
			ImageView pointView = new ImageView(this);
			pointView.setPadding(3, 3, 3, 3);
			if (i == 0) {
				pointView.setImageResource(R.drawable.page_indicator_focused);
			} else {
				pointView.setImageResource(R.drawable.page_indicator_unfocused);
			}
			pointList.add(pointView);
			mVPagerPointContainer.addView(pointView);
		}
		// Replaces any earlier listener, so only the dots built in this pass react to page
		// changes.
		mViewPager.setOnPageChangeListener(new pagerChangeListener(pointList).pagerListener);

		/**
		 * ViewPager 图片
		 */
		List<View> viewList = new ArrayList<View>();
		for (int i = 0; i < imgUrlList.size(); i++) {
			// Inflated with no parent. ViewPagerAdapter attaches and detaches each page itself.
			View view = LayoutInflater.from(this).inflate(R.layout.item_buy_car_detail_pager, null);
			ImageView imgView = (ImageView) view.findViewById(R.id.buy_car_detail_pager_image);

			// The image loads asynchronously with the app-wide display options.
			ImageLoader.getInstance().displayImage(imgUrlList.get(i), imgView, AppContext.mOptions);

			viewList.add(view);
		}
		mViewPager.setAdapter(new ViewPagerAdapter(viewList));

	}

	private void initPriceAndCost() {
		mCarPrice = (TextView) findViewById(R.id.buy_car_detail_carprice);
		mPriceGood = (TextView) findViewById(R.id.buy_car_detail_pricegood);
		mPriceMiddle = (TextView) findViewById(R.id.buy_car_detail_pricenormal);
		mPriceBad = (TextView) findViewById(R.id.buy_car_detail_pricebad);
		mPriceCs = (TextView) findViewById(R.id.buy_car_detail_pricecs);
		mPriceLineImage = (ImageView) findViewById(R.id.buy_car_detail_price_img);

		mCircleRatioView = (CircleRatioView) findViewById(R.id.circleratioview);
		mCostZhejiuTotal = (TextView) findViewById(R.id.buy_car_detail_cost_zhejiutotal);
		mCostUseTotal = (TextView) findViewById(R.id.buy_car_detail_cost_usetotal);
		mCostTotal = (TextView) findViewById(R.id.buy_car_detail_cost_total);

		mCostZhejiu = (TextView) findViewById(R.id.buy_car_detail_costzhejiu);
		mCostRanyou = (TextView) findViewById(R.id.buy_car_detail_costranyou);

		mCostBaoxian = (TextView) findViewById(R.id.buy_car_detail_costbaoxian);
		mCostBaoyang = (TextView) findViewById(R.id.buy_car_detail_costbaoyang);
		mCostShuifei = (TextView) findViewById(R.id.buy_car_detail_costshuifei);
		mCarMonthCostHint = (TextView) findViewById(R.id.buy_car_detail_no_contain);

		mPriceChange5Years = (BarChart) findViewById(R.id.buy_car_detail_barchart);
		mBaozhiChange5Years=(BarChart) findViewById(R.id.buy_car_detail_baozhi_barchart);
	}

	private void showPriceAndCostData() {
		mCarPrice.setText(mResult.getSellPrice() + "万");
		mPriceGood.setText(mResult.getB2CUpPrice() + "万");
		mPriceMiddle.setText(mResult.getB2CMidPrice() + "万");
		mPriceBad.setText(mResult.getB2CLowPrice() + "万");
		mPriceCs.setText(mResult.getNowMsrp() + "万");

		// Collects the names of cost items whose amount is zero. Each of those shows " --" instead
		// of an amount.
		List<String> list = new ArrayList<String>();
		if (Double.valueOf(mResult.getDepreciationThreeMonth()) == 0) {
			mCostZhejiu.setText(" --");
			list.add("折旧");
		} else {
			mCostZhejiu.setText(mResult.getDepreciationThreeMonth() + "元");
		}
		if (Double.valueOf(mResult.getOilThreeMonth()) == 0) {
			mCostRanyou.setText(" --");
			list.add("燃油");
		} else {
			mCostRanyou.setText(mResult.getOilThreeMonth() + "元");
		}
		if (Double.valueOf(mResult.getInsuranceThreeMonth()) == 0) {
			mCostBaoxian.setText(" --");
			list.add("保险");
		} else {
			mCostBaoxian.setText(mResult.getInsuranceThreeMonth() + "元");
		}

		if (Double.valueOf(mResult.getMaintainThreeMonth()) == 0) {
			mCostBaoyang.setText(" --");
			list.add("保养");
		} else {
			mCostBaoyang.setText(mResult.getMaintainThreeMonth() + "元");
		}

		if (Double.valueOf(mResult.getTaxMonth()) == 0) {
			mCostShuifei.setText(" --");
			list.add("税费");
		} else {
			mCostShuifei.setText(mResult.getTaxMonth() + "元");
		}

		// More than two missing items hides the whole monthly cost block, for example when fuel,
		// insurance and tax are all zero. With zero missing items, the hint is hidden. With one or
		// two, the hint names them.
		if (list.size() > 2) {
			findViewById(R.id.buy_car_detail_monthcost_layout).setVisibility(View.GONE);
		} else {
			if (list.size() == 0) {
				mCarMonthCostHint.setVisibility(View.GONE);
			} else {
				String str = "";
				// Joins the names with commas and no trailing comma. Two items, for example, give
				// "燃油,税费".
				for (int i = 0; i < list.size(); i++) {
					if (i == list.size() - 1) {
						str += list.get(i);
					} else {
						str += list.get(i) + ",";
					}
				}
				mCarMonthCostHint.setText("(此预估成本中不包含" + str + ")");
			}

			// The circle and the totals are filled only when the cost block stays visible.
			showCircleData();
			mCostZhejiuTotal.setText(mResult.getDepreciationThreeMonth() + "元");
			mCostUseTotal.setText(mResult.getChenBenPriceMonth() + "元");
			mCostTotal.setText(mResult.getTotalPriceMonth() + "元");
		}
	}

	private void initBottomView() {
		mDescription = (TextView) findViewById(R.id.buy_car_detail_description);
		mConcernBtn = (LinearLayout) findViewById(R.id.buy_car_detail_concern);
		mConcernText = (TextView) findViewById(R.id.buy_car_detail_concern_text);
		mConcernImg = (ImageView) findViewById(R.id.buy_car_detail_concern_img);
		mContacts = (TextView) findViewById(R.id.buy_car_detail_contacts);
		mTelNumber = (TextView) findViewById(R.id.buy_car_detail_tel);
		mCallBtn = (LinearLayout) findViewById(R.id.buy_car_detail_call);

		// Both buttons route to this activity's onClick, which tells them apart by view id.
		mCallBtn.setOnClickListener(this);
		mConcernBtn.setOnClickListener(this);
	}

	private void showBottomViewData() {
		// An empty description hides both its heading and its body.
		if (TextUtils.isEmpty(mResult.getDescription())) {
			findViewById(R.id.buy_car_detail_description_text).setVisibility(View.GONE);
			mDescription.setVisibility(View.GONE);
		} else {
			mDescription.setText(mResult.getDescription());
		}

		mContacts.setText(mResult.getPeopler());
		mTelNumber.setText(mResult.getTelPhone());
		// "0" shows the not-followed look and "1" the followed look. Other values keep the layout
		// default.
		switch (mResult.getScStatus()) {
		case "0":
			mConcernText.setText("关注");
			mConcernImg.setImageResource(R.drawable.guanzhu_icon);
			break;
		case "1":
			mConcernText.setText("已关注");
			mConcernImg.setImageResource(R.drawable.yiguanzhu);
			break;
		}
	}

	private void initOtherCarList(List<SimilarItemData> list) {
		// Clearing first means a reload after onActivityResult replaces the rows rather than
		// appending to them. Each row is followed by a divider, the last row included.
		if (mOtherCarContainer.getChildCount() != 0) {
			mOtherCarContainer.removeAllViews();
		}
		for (int i = 0; i < list.size(); i++) {
			mOtherCarContainer.addView(otherOldCarItem(list.get(i)));
			mOtherCarContainer.addView(getDividerLine());
		}
	}

	/**
	 * Builds a full-width line used as the separator after each similar-car row.
	 */
	private View getDividerLine() {
		View dividerLine = new View(this);
		dividerLine.setBackgroundResource(R.drawable.long_line);
		dividerLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		dividerLine.setPadding(0, 0, 0, 0);
		return dividerLine;
	}

	/**
	 * Builds one similar-car row and binds its tap action. The view-count field is hidden in these
	 * rows.
	 */
	private View otherOldCarItem(final SimilarItemData itemData) {
		View view = LayoutInflater.from(this).inflate(R.layout.item_buy_car, null);

		ImageView icon = (ImageView) view.findViewById(R.id.item_buy_car_icon);
		TextView title = (TextView) view.findViewById(R.id.item_buy_car_name);
		TextView date = (TextView) view.findViewById(R.id.item_buy_car_date);
		TextView mileage = (TextView) view.findViewById(R.id.item_buy_car_mileage);
		TextView region = (TextView) view.findViewById(R.id.item_buy_car_region);
		TextView price = (TextView) view.findViewById(R.id.item_buy_car_price);
		TextView type = (TextView) view.findViewById(R.id.item_buy_car_owner);
		view.findViewById(R.id.item_buy_car_see_times).setVisibility(View.GONE);
		// This URL is only opened for sources other than "1" and "2".
		final String url = "http://m.carvaluation.example/carsourcedetail-" + itemData.getCarSourceID() + "-"
				+ itemData.getCarSourceFrom() + "-s1a1";

		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String from = itemData.getCarSourceFrom();
				// Sources "1" and "2" are re-fetched through toRequestBuyCarDetail and shown
				// natively. Any other source opens OtherCarDetailActivity with the page URL, under
				// request code 50, which onActivityResult checks.
				if ("1".equals(from) || "2".equals(from)) {

					BuyCarDetailParams params = new BuyCarDetailParams();
					if (AppContext.isLogin()) {
						params.uid = AppContext.mLoginResultModels.getId();
					} else {
						// A guest is sent as uid "0".
						params.uid = "0";
					}
					params.CarSourceId = itemData.getCarSourceID();
					params.CarSourceFrom = itemData.getCarSourceFrom();
					toRequestBuyCarDetail(params);
				} else {
					Intent in = new Intent(BuyCarDetailActivity.this, OtherCarDetailActivity.class);
					in.putExtra("detail_url", url);
					startActivityForResult(in,50);
				}
			}
		});

		// With no image URL, the row keeps the layout's default icon.
		if (!TextUtils.isEmpty(itemData.getCarSourceImageUrl())) {
			ImageLoader.getInstance().displayImage(itemData.getCarSourceImageUrl(), icon, AppContext.mOptions);
		}
		title.setText(itemData.getFullName());
		date.setText(itemData.getReleaseTime());
		mileage.setText(itemData.getMileage());
		region.setText(itemData.getCityName());
		price.setText(itemData.getSellPrice() + "万");
		// Chooses the personal or business badge style. Other values leave the badge as inflated.
		switch (itemData.getPersonalBusiness()) {
		case "1":
			type.setBackgroundResource(R.drawable.geren);
			type.setTextColor(getResources().getColor(R.color.text_item_personal));
			type.setText("个人");
			break;
		case "2":
			type.setBackgroundResource(R.drawable.shangjia);
			type.setTextColor(getResources().getColor(R.color.text_item_business));
			type.setText("商家");
			break;
		}
		return view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 50:
			if(resultCode == OtherCarDetailActivity.RESULT_RELOAD){
				toRequestSimilarList();
			}
			break;
		}
	}

	/**
	 * 请求车源详情
	 */
	private void toRequestBuyCarDetail(BuyCarDetailParams params) {
		// Shows a loading dialog. The reply arrives in onRequestSuccess under
		// request_buy_car_detail.
		ShowDialogTool.showLoadingDialog(this);
		new BuyCarService(BuyCarDetailActivity.this, this).toRequestBuyCarDetail(params, BuyCarDetailResult.class,
				R.id.request_buy_car_detail);
	}

	/**
	 * Passes the five cost shares to CircleRatioView keyed by colour, with the largest share as
	 * the scale. For example, shares of 10, 20, 5, 15 and 50 give 50 as the maximum.
	 */
	private void showCircleData() {
		int ranyouColor = getResources().getColor(R.color.circle_ranyou);
		int baoxianColor = getResources().getColor(R.color.circle_baoxian);
		int baoyangColor = getResources().getColor(R.color.circle_baoyang);
		int shuifeiColor = getResources().getColor(R.color.circle_shuifei);
		int zhejiuColor = getResources().getColor(R.color.circle_zhejiu);

		double ranyou = Double.valueOf(mResult.getOilPer());
		double baoxian = Double.valueOf(mResult.getInsurancePer());
		double baoyang = Double.valueOf(mResult.getMaintainPer());
		double shuifei = Double.valueOf(mResult.getTaxPer());
		double zhejiu = Double.valueOf(mResult.getDepreciationPer());
		List<Double> dataList = new ArrayList<Double>();
		dataList.add(ranyou);
		dataList.add(baoxian);
		dataList.add(baoyang);
		dataList.add(shuifei);
		dataList.add(zhejiu);
		// Sorting a separate list finds the maximum as its last element without disturbing the
		// map's order.
		Collections.sort(dataList);
		// LinkedHashMap keeps insertion order, so the segments follow fuel, insurance,
		// maintenance, tax, depreciation.
		Map<Integer, Double> map = new LinkedHashMap<Integer, Double>();

		map.put(ranyouColor, ranyou);
		map.put(baoxianColor, baoxian);
		map.put(baoyangColor, baoyang);
		map.put(shuifeiColor, shuifei);
		map.put(zhejiuColor, zhejiu);

		mCircleRatioView.setDatas(map, dataList.get(dataList.size() - 1));
	}

	/**
	 * Plots five yearly values against the next five calendar years. Each BarEntry's x index i
	 * lines up with label i in xVal.
	 */
	private void showChartData() {
		mChartDataList = new ArrayList<Float>();
		mChartDataList.add(Float.valueOf(mResult.getYear1()));
		mChartDataList.add(Float.valueOf(mResult.getYear2()));
		mChartDataList.add(Float.valueOf(mResult.getYear3()));
		mChartDataList.add(Float.valueOf(mResult.getYear4()));
		mChartDataList.add(Float.valueOf(mResult.getYear5()));

		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);

		// 柱状图数值
		yVals = new ArrayList<BarEntry>();
		// x轴年份
		xVal = new ArrayList<String>();
		// year + 1 is added as integers before the string concatenation. So a current year Y gives
		// the label Y+1, not Y followed by "1".
		xVal.add(year + 1 + "");
		xVal.add(year + 2 + "");
		xVal.add(year + 3 + "");
		xVal.add(year + 4 + "");
		xVal.add(year + 5 + "");

		for (int i = 0; i < mChartDataList.size(); i++) {
			yVals.add(new BarEntry(mChartDataList.get(i), i));
		}
		BarChartTools.createBarChart(mPriceChange5Years, xVal, yVals);
	}
	/**
	 * Builds the same next-five-years layout as showChartData from the five value figures, using
	 * local lists instead of fields.
	 */
	private void showBaozhiChartData(){
		ArrayList<Float> chartDataList = new ArrayList<Float>();
		chartDataList.add(Float.valueOf(mResult.getValue1()));
		chartDataList.add(Float.valueOf(mResult.getValue2()));
		chartDataList.add(Float.valueOf(mResult.getValue3()));
		chartDataList.add(Float.valueOf(mResult.getValue4()));
		chartDataList.add(Float.valueOf(mResult.getValue5()));

		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);

		// 柱状图数值
		ArrayList<BarEntry> bYVals = new ArrayList<BarEntry>();
		// x轴年份
		ArrayList<String> bXVal = new ArrayList<String>();
		bXVal.add(year + 1 + "");
		bXVal.add(year + 2 + "");
		bXVal.add(year + 3 + "");
		bXVal.add(year + 4 + "");
		bXVal.add(year + 5 + "");

		for (int i = 0; i < chartDataList.size(); i++) {
			bYVals.add(new BarEntry(chartDataList.get(i), i));
		}
		BarChartTools.createBarChart(mBaozhiChange5Years, bXVal, bYVals);
	}

	/**
	 * Highlights one of the three reference prices in red at size 18 and swaps in the matching
	 * line image for indices 1 to 3. Any other index changes nothing.
	 */
	private void toChangePriceColor(int index) {
		switch (index) {
		case 1:
			mPriceGood.setTextColor(getResources().getColor(R.color.text_red));
			mPriceGood.setTextSize(18);
			mPriceLineImage.setImageResource(R.drawable.price_01);
			break;
		case 2:
			mPriceMiddle.setTextColor(getResources().getColor(R.color.text_red));
			mPriceMiddle.setTextSize(18);
			mPriceLineImage.setImageResource(R.drawable.price_02);
			break;
		case 3:
			mPriceBad.setTextColor(getResources().getColor(R.color.text_red));
			mPriceBad.setTextSize(18);
			mPriceLineImage.setImageResource(R.drawable.price_03);
			break;
		}
	}

	/**
	 * Serves the prebuilt page views. instantiateItem attaches a view and destroyItem detaches it,
	 * so the same views are reused as pages scroll.
	 */
	class ViewPagerAdapter extends PagerAdapter {
		private List<View> mList;

		public ViewPagerAdapter(List<View> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mList.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is its own key object, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The listener is set again each time the page is instantiated, replacing the previous
			// one.
			ImageView imgView = (ImageView) mList.get(position).findViewById(R.id.buy_car_detail_pager_image);
			imgView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Guards against a position beyond the current image list before opening the
					// gallery.
					if (position < mResult.getCarSourceImageUrl().size()) {
						Intent in = new Intent(BuyCarDetailActivity.this, CarSourceGalleryActivity.class);
						// The single mGallery instance is refilled with the URLs and tapped
						// position before it is put into the Intent.
						mGallery.setPics(mResult.getCarSourceImageUrl());
						mGallery.setPosition(position);
						in.putExtra("gallery", mGallery);
						startActivity(in);
					}

				}
			});
			// A view can have only one parent, and addView on an attached view throws. Removing it
			// first makes re-adding a page safe.
			container.removeView(mList.get(position));
			container.addView(mList.get(position));
			return mList.get(position);
		}

	}

	/**
	 * Holds the dot views for one pager fill. Its pagerListener field is what gets registered on
	 * the ViewPager.
	 */
	class pagerChangeListener {
		List<ImageView> mList;

		public pagerChangeListener(List<ImageView> list) {
			this.mList = list;
		}

		ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Resets every dot to unfocused, then focuses the selected one, so exactly one dot
				// is highlighted for any position within the list.
				for (int i = 0; i < mList.size(); i++) {
					mList.get(i).setImageResource(R.drawable.page_indicator_unfocused);
					if (position == i) {
						mList.get(position).setImageResource(R.drawable.page_indicator_focused);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int status) {
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_title_return_text:
			this.finish();
			break;
		// The first photo, when there is one, becomes the share image.
		case R.id.view_title_right_text:
			// a car without pictures shares the app icon
			getBitmapThread(mResult.getCarSourceImageUrl().isEmpty() ? "" : mResult.getCarSourceImageUrl().get(0));
			break;
		case R.id.buy_car_detail_call:
			// Dialling requires ClickControlTool to allow the tap and a non-empty phone number.
			if (ClickControlTool.isCanToClick() && !TextUtils.isEmpty(mResult.getTelPhone())) {
				call(mResult.getTelPhone());
			}
			break;
		case R.id.buy_car_detail_concern:
			if (AppContext.isLogin()) {
				// A status of "0" sends an add request. Any other status sends a delete using the
				// stored follow id. Guests get the login dialog instead.
				if ("0".equals(mResult.getScStatus())) {
					toRequestAddConcern();
				} else {
					toRequestDelConcern();
				}
			} else {
				DialogManager.dialog(this);
			}
			break;

		case R.id.buy_car_detail_daikuantongdao:
			if (AppContext.isLogin()) {
				Intent intent = new Intent(this, LoanActivity.class);
				// The loan screen receives the whole listing object.
				intent.putExtra("mResult", mResult);
				startActivity(intent);
			} else {
				DialogManager.dialog(this);
			}
			break;
		}
	}

	/**
	 * The fetch runs off the main thread. Afterwards the URL itself is posted to mHandler, which
	 * builds the share image from it.
	 */
	private void getBitmapThread(final String url) {

		new Thread(new Runnable() {
			public void run() {
				// 获取图片
				BitmapUtils.getHttpBitmap(url);
				// 发送消息
				MessageUtils.sendMessage(mHandler, R.id.getBitmapByUrl, url);
			}
		}).start();
	}

	@Override
	protected void onResume() {
		// Closes a share board left open when the user comes back to this screen.
		if (mShareTools != null) {
			mShareTools.closeShareBoard();
		}
		super.onResume();
	}

	/**
	 * 请求相似车源列表
	 */
	private void toRequestSimilarList() {
		// The similar-car query uses the current listing's price, style, province, city, id and
		// source.
		toShowLoadingDialog();
		SimilarCarSourceParams params = new SimilarCarSourceParams();
		params.SellPrice = mResult.getSellPrice();
		params.StyleID = mResult.getStyleId();
		params.ProvID = mResult.getProvID();
		params.CityID = mResult.getCityID();
		params.CarSourceID = mResult.getCarsourceInfoID();
		params.CarSourceFrom = mResult.getCarSourceFrom();

		new BuyCarService(this, this).toRequestSimilarList(params, SimilarCarSourceResult.class,
				R.id.request_my_similar_list);
	}

	/**
	 * 添加到关注
	 */
	private void toRequestAddConcern() {
		toShowLoadingDialog();
		AddConcernParams params = new AddConcernParams();
		params.uid = AppContext.mLoginResultModels.getId();
		// The source is sent as a string, whatever type the getter returns.
		params.CarSourceFrom = String.valueOf(mResult.getCarSourceFrom());
		params.CarSourceId = mResult.getCarsourceInfoID();
		new BuyCarService(this, this).toRequestAddConcern(params, AddConcernResult.class, R.id.request_buy_car_addconcern);
	}

	/**
	 * 取消关注
	 */
	private void toRequestDelConcern() {
		toShowLoadingDialog();
		DelConcernParams params = new DelConcernParams();
		// Deletes by the follow id that mResult holds from the last successful add.
		params.id = mResult.getScID();
		new BuyCarService(this, this).toRequestDelConcern(params, DelConcernResult.class,
				R.id.request_buy_car_delconcern);
	}

	@Override
	public void onRequestSuccess(Message msg) {
		switch (msg.what) {
		case R.id.request_buy_car_detail:
			BuyCarDetailResult detailResult = (BuyCarDetailResult) msg.obj;
			// Status 100 opens a new detail screen on top of this one; otherwise the server
			// message is shown.
			if (detailResult.getStatus() == 100) {
				Intent in = new Intent(this, BuyCarDetailActivity.class);
				in.putExtra(BuyCarDetailActivity.GET_CAR_DETAIL, detailResult);
				startActivity(in);
			} else {
				ShowDialogTool.showCenterToast(this, detailResult.getMsg());
			}
			break;
		case R.id.request_buy_car_addconcern:
			AddConcernResult result = (AddConcernResult) msg.obj;
			// Statuses 100 and 102 both switch to the followed state and store the returned follow
			// id, so the next tap deletes. They differ only in the toast shown. Any other status
			// leaves the state unchanged.
			if ( result.getStatus() == 100) {
				ShowDialogTool.showCenterToast(this, "关注成功！");
				mConcernText.setText("已关注");
				mConcernImg.setImageResource(R.drawable.yiguanzhu);
				mResult.setScStatus("1");
				mResult.setScID(result.getId());
			} else if ( result.getStatus() == 102) {
				mConcernText.setText("已关注");
				mConcernImg.setImageResource(R.drawable.yiguanzhu);
				mResult.setScStatus("1");
				mResult.setScID(result.getId());
				ShowDialogTool.showCenterToast(this, "已关注！");
			} else {
				ShowDialogTool.showCenterToast(this, "添加关注失败！");
			}			
			break;
		case R.id.request_buy_car_delconcern:
			DelConcernResult delResult = (DelConcernResult) msg.obj;
			// Only status 100 resets the status and follow id to "0". Other statuses change
			// nothing and show no message.
			if ( delResult.getStatus() == 100) {
				ShowDialogTool.showCenterToast(this, "已取消！");
				mConcernText.setText("关注");
				mConcernImg.setImageResource(R.drawable.guanzhu_icon);
				mResult.setScStatus("0");
				mResult.setScID("0");
			}
			break;
		case R.id.request_my_similar_list:
			SimilarCarSourceResult similarResult = (SimilarCarSourceResult) msg.obj;
			// An empty list or a status other than 100 hides both the similar-car section and its
			// heading.
			if ( similarResult.getStatus() == 100) {
				if (similarResult.getSimilarCarSource().size() > 0) {

					initOtherCarList(similarResult.getSimilarCarSource());
				} else {
					mOtherCarContainer.setVisibility(View.GONE);
					findViewById(R.id.buy_car_detail_other_carsource_text).setVisibility(View.GONE);
				}
			} else {
				mOtherCarContainer.setVisibility(View.GONE);
				findViewById(R.id.buy_car_detail_other_carsource_text).setVisibility(View.GONE);
			}
			break;
		}
		super.onRequestSuccess(msg);
	}

	@Override
	public void onRequestFault(Message msg) {
		// Every failed request, whatever its id, closes the loading dialog and shows the same
		// no-connection toast.
		dismissLoadingDialog();
		ShowDialogTool.showCenterToast(this, getResources().getString(R.string.error_noConnect));
		super.onRequestFault(msg);
	}

	/**
	 * ACTION_DIAL opens the dialler with the number filled in. The user still places the call.
	 */
	public void call(String mobile) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + mobile));
		startActivity(intent);
	}
}
