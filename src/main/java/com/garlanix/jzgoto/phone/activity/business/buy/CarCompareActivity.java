/*
 * Shows a side-by-side comparison of up to four cars taken from a BuyCarCompareResult passed in
 * the launching intent. toInitTitleAndData builds the row titles and one string column per car,
 * and pads the columns to four with "<--->". showTitleAndData then merges them into one map per
 * row, keyed "title" and "data_1" to "data_4", for CarCompareAdapter. Tapping a car image opens
 * its detail either through a BuyCarService request or as a web page, and a delete button blanks
 * that car's column in place. A result code from onActivityResult removes a car and rebuilds
 * everything, and the horizontal scroll views registered here are kept at the same offset.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.common.BaActivity;
import com.garlanix.jzgoto.phone.adapter.buy.CarCompareAdapter;
import com.garlanix.jzgoto.phone.customview.business.buy.MyTableScrollView;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarCompareResult;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.models.business.buy.CompareCarData;
import com.garlanix.jzgoto.phone.models.business.buy.CompareItemModel;
import com.garlanix.jzgoto.phone.models.business.buy.CompareNameAndData;
import com.garlanix.jzgoto.phone.services.business.buy.BuyCarService;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarCompareActivity extends BaActivity implements View.OnClickListener {
	/**
	 * Intent extra key under which the caller puts the BuyCarCompareResult read in onCreate.
	 */
	public static final String GET_COMPARE_RESULT = "get_compare_result";

	/**
	 * The scroll view being touched; onScrollChanged skips it so the view driving the scroll is
	 * not scrolled by itself. Being static, it is shared by every instance.
	 */
	public static HorizontalScrollView mTouchView;

	/**
	 * The header scroll view is added first by initViews, and row views follow through addHViews.
	 */
	protected List<MyTableScrollView> mHScrollViews = new ArrayList<>();
	private ListView mListView;
	/**
	 * These three lists are parallel and indexed 0 to 3, so slot i shows car i and column "data_"
	 * + (i + 1).
	 */
	private List<RelativeLayout> mTitleLayoutList = new ArrayList<>();
	private List<ImageView> mTitleImageList = new ArrayList<>();
	private List<ImageView> mTitleDelBtnList = new ArrayList<>();

	private BuyCarCompareResult mResult = null;
	private BuyCarDetailParams mDetailParams = new BuyCarDetailParams();
	/**
	 * One model per row title; showTitleAndData only appends, so it must be cleared before a
	 * rebuild.
	 */
	private List<CompareItemModel> mDataList = new ArrayList<>();
	/**
	 * Set once a car has been removed in onActivityResult; it selects result code 101 instead of
	 * 100 when leaving.
	 */
	private boolean mIsEmptyCarDetails = false;
	private CarCompareAdapter mAdapter;

	private List<String> mTitleList = new ArrayList<>();
	/**
	 * One list per column, four in all after toInitTitleAndData, each read by the same row index
	 * as mTitleList.
	 */
	private List<List<String>> mAllDataList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_car_compare);

		// If the extra is missing, the slots stay as the layout declares them and the list gets no
		// adapter.
		mResult = (BuyCarCompareResult) getIntent().getSerializableExtra(GET_COMPARE_RESULT);
		initViews();
		mIsEmptyCarDetails = false;

		// 显示车源标题和数据
		if (mResult != null) {
			// toInitTitleAndData appends, so both lists are emptied first.
			mTitleList.clear();
			mAllDataList.clear();
			toInitTitleAndData();
			showTitleAndData();
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.view_title_center_text)).setText("车源对比");
		findViewById(R.id.view_title_return_text).setOnClickListener(this);

		mTitleLayoutList.add((RelativeLayout) findViewById(R.id.buy_car_campare_relative_one));
		mTitleLayoutList.add((RelativeLayout) findViewById(R.id.buy_car_campare_relative_two));
		mTitleLayoutList.add((RelativeLayout) findViewById(R.id.buy_car_campare_relative_three));
		mTitleLayoutList.add((RelativeLayout) findViewById(R.id.buy_car_campare_relative_four));
		mTitleImageList.add((ImageView) findViewById(R.id.buy_car_campare_image_one));
		mTitleImageList.add((ImageView) findViewById(R.id.buy_car_campare_image_two));
		mTitleImageList.add((ImageView) findViewById(R.id.buy_car_campare_image_three));
		mTitleImageList.add((ImageView) findViewById(R.id.buy_car_campare_image_four));
		mTitleDelBtnList.add((ImageView) findViewById(R.id.buy_car_campare_del_one));
		mTitleDelBtnList.add((ImageView) findViewById(R.id.buy_car_campare_del_two));
		mTitleDelBtnList.add((ImageView) findViewById(R.id.buy_car_campare_del_three));
		mTitleDelBtnList.add((ImageView) findViewById(R.id.buy_car_campare_del_four));
		for (int i = 0; i < mTitleDelBtnList.size(); i++) {
			mTitleDelBtnList.get(i).setOnClickListener(this);
			mTitleImageList.get(i).setOnClickListener(this);
		}

		// Registered first, so addHViews can copy its offset to rows created later.
		MyTableScrollView scrollView = (MyTableScrollView) findViewById(R.id.buy_car_campare_scroll_title);
		mHScrollViews.add(scrollView);
		mListView = (ListView) findViewById(R.id.buy_car_compare_scroll_list);
	}

	// 从服务器获取买车详情信息
	private void toRequestBuyCarDetail() {
		ShowDialogTool.showLoadingDialog(this);
		// A user who is not logged in is sent as uid "0".
		if (AppContext.isLogin()) {
			mDetailParams.uid = AppContext.mLoginResultModels.getId();
		} else {
			mDetailParams.uid = "0";
		}
		// onClick has already put CarSourceId and CarSourceFrom into mDetailParams; the request id
		// lets the callbacks recognise this response.
		new BuyCarService(this, this).toRequestBuyCarDetail(mDetailParams, BuyCarDetailResult.class,
				R.id.request_buy_car_detail);
	}

	/**
	 * Status 100 opens BuyCarDetailActivity with the result, and any other status shows the
	 * server's message. The loading dialog from toRequestBuyCarDetail is dismissed either way.
	 */
	@Override
	public void onRequestSuccess(Message msg) {
		dismissLoadingDialog();
		switch (msg.what) {
		case R.id.request_buy_car_detail:
			BuyCarDetailResult detailResult = (BuyCarDetailResult) msg.obj;
			if (detailResult.getStatus() == 100) {
				Intent intent = new Intent(this, BuyCarDetailActivity.class);
				intent.putExtra("get_car_detail", detailResult);
				startActivity(intent);

			} else {
				ShowDialogTool.showCenterToast(this, detailResult.getMsg());
			}

			break;
		default:
			break;
		}

		super.onRequestSuccess(msg);
	}

	@Override
	public void onRequestFault(Message msg) {
		dismissLoadingDialog();
		switch (msg.what) {
		case R.id.request_buy_car_detail:
			ShowDialogTool.showCenterToast(this, getResources().getString(R.string.error_noConnect));
			break;

		default:
			break;
		}
		super.onRequestFault(msg);
	}

	/**
	 * Requires at most four cars, because there are four slots, and four columns each at least as
	 * long as mTitleList. For example, with row 3 ("售价"), the map holds title="售价" and data_1 =
	 * mAllDataList.get(0).get(3), up to data_4.
	 */
	private void showTitleAndData() {
		// Index 0 is the title key, and index k + 1 is the key of column k.
		List<String> keyList = new ArrayList<>();
		keyList.add("title");
		keyList.add("data_1");
		keyList.add("data_2");
		keyList.add("data_3");
		keyList.add("data_4");
		for (int i = 0; i < mResult.getList().size(); i++) {
			mTitleLayoutList.get(i).setVisibility(View.VISIBLE);
			mTitleImageList.get(i).setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(mResult.getList().get(i).getImageUrl(), mTitleImageList.get(i));
		}
		// Slots past the last car are hidden, e.g. after a car is removed.
		for (int i = mResult.getList().size(); i < mTitleLayoutList.size(); i++) {
			mTitleLayoutList.get(i).setVisibility(View.GONE);
		}
		for (int i = 0; i < mTitleList.size(); i++) {
			Map<String, String> mapData = new HashMap<>();
			mapData.put(keyList.get(0), mTitleList.get(i));
			// Always four columns, since missing cars were padded with placeholders.
			for (int k = 0; k < 4; k++) {
				mapData.put(keyList.get(k + 1), mAllDataList.get(k).get(i));
			}
			// Rows 2 to 6 are the new-car price, the selling price and the three monthly cost rows
			// in the order toInitTitleAndData adds them; they get the red text colour.
			if (i == 2 || i == 3 || i == 4 || i == 5 || i == 6) {
				mDataList.add(new CompareItemModel(R.color.text_red, mapData));
			} else {
				mDataList.add(new CompareItemModel(R.color.text_item_lightgrey, mapData));
			}

		}
		// A new adapter is built on every call, so a rebuild fully replaces the old rows.
		mAdapter = new CarCompareAdapter(this, mDataList, keyList);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Blanks one column in place by writing the same placeholder used for padding into every row.
	 * mResult is left unchanged, so the car's position and the other columns keep their indices.
	 */
	private void delCarSource(String key) {
		for (int i = 0; i < mDataList.size(); i++) {
			mDataList.get(i).getmDataMap().remove(key);
			mDataList.get(i).getmDataMap().put(key, "<--->");
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// The same result code as the return button, so both ways out report whether a car was
		// removed.
		if (mIsEmptyCarDetails) {
			setResult(101);
		} else {
			setResult(100);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_title_return_text:
			if (mIsEmptyCarDetails) {
				setResult(101);
			} else {
				setResult(100);
			}
			finish();
			break;
		case R.id.buy_car_campare_image_one:
			if (mResult.getList() != null & mResult.getList().size() >= 1) {
				mDetailParams.CarSourceId = mResult.getList().get(0).getCsid();
				mDetailParams.CarSourceFrom = mResult.getList().get(0).getCsfrom();
				if ("1".equals(mDetailParams.CarSourceFrom) || "2".equals(mDetailParams.CarSourceFrom)) {
					toRequestBuyCarDetail();
				} else {
					// The page address is the fixed prefix, then csid, "-", csfrom and "-s1a1";
					// for example, csid "123" and csfrom "5" end in "carsourcedetail-123-5-s1a1".
					String detailUrl = "http://m.carsite.example/carsourcedetail-"
							+ mResult.getList().get(0).getCsid() + "-" + mResult.getList().get(0).getCsfrom()
							+ "-s1a1";
					Intent intent = new Intent(this, OtherCarDetailActivity.class);
					intent.putExtra("detail_url", detailUrl);
					startActivity(intent);
				}
			}
			break;
		case R.id.buy_car_campare_del_one:
			// Column key "data_1" belongs to slot 0, as keyList maps key k + 1 to column k.
			delCarSource("data_1");
			mTitleLayoutList.get(0).setVisibility(View.GONE);
			break;
		case R.id.buy_car_campare_image_two:
			if (mResult.getList() != null & mResult.getList().size() >= 2) {
				mDetailParams.CarSourceId = mResult.getList().get(1).getCsid();
				mDetailParams.CarSourceFrom = mResult.getList().get(1).getCsfrom();
				if ("1".equals(mDetailParams.CarSourceFrom) || "2".equals(mDetailParams.CarSourceFrom)) {
					toRequestBuyCarDetail();
				} else {
					String detailUrl = "http://m.carsite.example/carsourcedetail-"
							+ mResult.getList().get(1).getCsid() + "-" + mResult.getList().get(1).getCsfrom()
							+ "-s1a1";
					Intent intent = new Intent(this, OtherCarDetailActivity.class);
					intent.putExtra("detail_url", detailUrl);
					startActivity(intent);
				}
			}
			break;
		case R.id.buy_car_campare_del_two:
			delCarSource("data_2");
			mTitleLayoutList.get(1).setVisibility(View.GONE);
			break;
		case R.id.buy_car_campare_image_three:
			if (mResult.getList() != null & mResult.getList().size() >= 3) {
				mDetailParams.CarSourceId = mResult.getList().get(2).getCsid();
				mDetailParams.CarSourceFrom = mResult.getList().get(2).getCsfrom();
				if ("1".equals(mDetailParams.CarSourceFrom) || "2".equals(mDetailParams.CarSourceFrom)) {
					toRequestBuyCarDetail();
				} else {
					String detailUrl = "http://m.carsite.example/carsourcedetail-"
							+ mResult.getList().get(2).getCsid() + "-" + mResult.getList().get(2).getCsfrom()
							+ "-s1a1";
					Intent intent = new Intent(this, OtherCarDetailActivity.class);
					intent.putExtra("detail_url", detailUrl);
					startActivity(intent);
				}

			}
			break;
		case R.id.buy_car_campare_del_three:
			delCarSource("data_3");
			mTitleLayoutList.get(2).setVisibility(View.GONE);
			break;
		case R.id.buy_car_campare_image_four:
			if (mResult.getList() != null & mResult.getList().size() >= 4) {
				mDetailParams.CarSourceId = mResult.getList().get(3).getCsid();
				mDetailParams.CarSourceFrom = mResult.getList().get(3).getCsfrom();
				if ("1".equals(mDetailParams.CarSourceFrom) || "2".equals(mDetailParams.CarSourceFrom)) {
					toRequestBuyCarDetail();
				} else {
					String detailUrl = "http://m.carsite.example/carsourcedetail-"
							+ mResult.getList().get(3).getCsid() + "-" + mResult.getList().get(3).getCsfrom()
							+ "-s1a1";
					Intent intent = new Intent(this, OtherCarDetailActivity.class);
					intent.putExtra("detail_url", detailUrl);
					startActivity(intent);
				}
			}
			break;
		case R.id.buy_car_campare_del_four:
			delCarSource("data_4");
			mTitleLayoutList.get(3).setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int position = -1;
		switch (requestCode) {
		case 100:
			position = 0;
			break;
		case 200:
			position = 1;
			break;
		case 300:
			position = 2;
			break;
		case 400:
			position = 3;
			break;
		default:
			break;
		}
		if (mResult != null && position != -1) {
			mIsEmptyCarDetails = true;
			// Removes the car, then rebuilds the titles and columns from scratch. The parameter and
			// configuration names are row titles shared by all cars, so they stay.
			mResult.getList().remove(position);

			mTitleList.clear();
			mAllDataList.clear();
			// Cleared as well, because showTitleAndData appends rows rather than replacing them.
			mDataList.clear();
			toInitTitleAndData();
			showTitleAndData();
		}
	}

	/**
	 * A new row view takes the horizontal offset of the last registered view, so it lines up with
	 * rows already scrolled. The scrollTo is posted to the list's queue so it runs after the
	 * pending layout. An offset of 0 is skipped, since that is where a view starts.
	 */
	public void addHViews(final MyTableScrollView hScrollView) {
		if (!mHScrollViews.isEmpty()) {
			int size = mHScrollViews.size();
			MyTableScrollView scrollView = mHScrollViews.get(size - 1);
			final int scrollPos = scrollView.getScrollX();
			if (scrollPos != 0) {
				mListView.post(new Runnable() {
					@Override
					public void run() {
						hScrollView.scrollTo(scrollPos, 0);
					}
				});
			}
		}
		// Once added, the view is moved by every later onScrollChanged.
		mHScrollViews.add(hScrollView);
	}

	/**
	 * Smooth-scrolls every registered view to the offset l, t, skipping mTouchView so the view
	 * being dragged is not pulled back.
	 */
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		for (MyTableScrollView scrollView : mHScrollViews) {
			if (mTouchView != scrollView) {
				scrollView.smoothScrollTo(l, t);
			}
		}
	}

	/**
	 * Only appends, so callers clear the lists first. There are 14 fixed rows, then one row per
	 * canshu name and one per peizhi name. For example, 3 canshu and 5 peizhi names give 22
	 * titles; two cars then give two car columns and two padded columns of 22 placeholders.
	 */
	private void toInitTitleAndData() {
		mTitleList.add("汽车品牌");
		mTitleList.add("汽车型号");
		mTitleList.add("新车价");
		mTitleList.add("售价");
		mTitleList.add("月均使用成本");
		mTitleList.add("月均折旧成本");
		mTitleList.add("月均总成本");
		mTitleList.add("车系级别");
		mTitleList.add("上牌日期");
		mTitleList.add("行驶里程");
		mTitleList.add("所在地区");
		mTitleList.add("变速箱");
		mTitleList.add("排量");
		mTitleList.add("车源来源");
		for (int i = 0; i < mResult.getCanshu().size(); i++) {
			mTitleList.add(mResult.getCanshu().get(i).getName());
		}
		for (int i = 0; i < mResult.getPeizhi().size(); i++) {
			mTitleList.add(mResult.getPeizhi().get(i).getName());
		}
		// Each car's column follows the title order: the 14 fixed values first, then its parameter
		// and configuration values.
		for (int i = 0; i < mResult.getList().size(); i++) {
			List<String> allDatalist = new ArrayList<>();
			CompareCarData dataModel = mResult.getList().get(i);
			allDatalist.add(dataModel.getMakeName());
			allDatalist.add(dataModel.getStyleFullName());
			allDatalist.add(dataModel.getNowMsrp());
			allDatalist.add(dataModel.getSellPrice());
			allDatalist.add(dataModel.getMonthCostPrice());
			allDatalist.add(dataModel.getMonthZhejiu());
			allDatalist.add(dataModel.getMonthZongCehengben());
			allDatalist.add(dataModel.getCarType());
			allDatalist.add(dataModel.getRegDate());
			allDatalist.add(dataModel.getMileage());
			allDatalist.add(dataModel.getRegCity());
			allDatalist.add(dataModel.getBiansuqi());
			allDatalist.add(dataModel.getPailiang());
			allDatalist.add(dataModel.getCarsourceType());
			// Values are taken by position, so row i matches title i only if the car lists its
			// entries in the same order and count as the shared name lists.
			for (int j = 0; j < dataModel.getCansuList().size(); j++) {
				CompareNameAndData cansu = dataModel.getCansuList().get(j);
				allDatalist.add(cansu.getData());
			}
			for (int j = 0; j < dataModel.getPeizhiList().size(); j++) {
				CompareNameAndData peizhi = dataModel.getPeizhiList().get(j);
				allDatalist.add(peizhi.getData());
			}
			mAllDataList.add(allDatalist);
		}
		// 补齐车源: a blank cell for every row title
		for (int i = mAllDataList.size(); i < 4; i++) {
			// A blank column holds one placeholder per title, so showTitleAndData can read every
			// row from all four columns.
			List<String> blankList = new ArrayList<>();
			for (int j = 0; j < mTitleList.size(); j++) {
				blankList.add("<--->");
			}
			mAllDataList.add(blankList);
		}

	}

}
