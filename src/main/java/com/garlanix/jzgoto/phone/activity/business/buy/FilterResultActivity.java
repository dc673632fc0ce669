/*
 * Shows a paged list of used cars matching filter parameters passed in through the intent, and
 * lets the user sort it, open a car's details and compare several cars. Every network call goes
 * through BuyCarService with a request id, and the reply comes back to onRequestSuccess or
 * onRequestFault, where that id picks the branch. mParams is the shared query state: paging,
 * sorting and pull-to-refresh each change its PageIndex or Sore and then re-request the list. A
 * page 1 result replaces the list, while later pages are appended to it. The adapter reports the
 * ticked cars through mHandler, and that selection is cleared whenever the list restarts at page
 * 1, including after returning from the detail or comparison screens with a reload result.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.common.BaActivity;
import com.garlanix.jzgoto.phone.adapter.buy.BuyCarAdapter;
import com.garlanix.jzgoto.phone.adapter.buy.MyPopAdapter;
import com.garlanix.jzgoto.phone.fragment.BuyCarFragment;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarCompareParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarCompareResult;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarListParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarListResult;
import com.garlanix.jzgoto.phone.models.business.buy.PopListDataModel;
import com.garlanix.jzgoto.phone.services.business.buy.BuyCarService;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级筛选结果页
 * 
 */
@SuppressLint("ResourceAsColor")
public class FilterResultActivity extends BaActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		SwipeMenuListView.IXListViewListener, PopupWindow.OnDismissListener {
	private TextView mAllBrandText, mAdvanceFilter, mCompareBtn;
	private SwipeMenuListView mListView;
	private LinearLayout mEmptyLayout, mDefaultSort;
	/**
	 * Query sent with every list request; onCreate fills it from the intent extra or a fresh
	 * instance, so later handlers use it without null checks. PageIndex and Sore are the only
	 * fields this class writes.
	 */
	private BuyCarListParams mParams = null;
	private List<BuyCarItemModel> mBuyCarList = new ArrayList<BuyCarItemModel>();
	// 页数
	private int mPageIndex = 1;
	private BuyCarAdapter mAdapter = null;
	/**
	 * Cars the user ticked for comparison, as last reported by the adapter through mHandler; it is
	 * emptied whenever the list restarts at page 1.
	 */
	private List<BuyCarItemModel> mCompareList = new ArrayList<BuyCarItemModel>();
	/**
	 * Receives the adapter's whole current selection rather than a single change, so the list is
	 * replaced, not merged; the compare button shows from one ticked car upward and its label
	 * carries the count, e.g. three ticked cars show 对比3.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.change_buy_car_compare:
				// 删除比较集合的数据
				if (mCompareList.size() > 0) {
					mCompareList.clear();
				}
				// 添加数据
				mCompareList.addAll((List<BuyCarItemModel>) msg.obj);

				if (mCompareList.size() >= 1) {
					mCompareBtn.setVisibility(View.VISIBLE);
				}
				if (mCompareList.size() < 1) {
					mCompareBtn.setVisibility(View.GONE);
				}

				mCompareBtn.setText("对比" + mCompareList.size());
				break;
			}
		};
	};
	/** 点击item的位置 **/
	private int mClickItemPosition = -1;
	/** 排序条件 **/
	private List<PopListDataModel> mCarSortList = new ArrayList<PopListDataModel>();
	/**
	 * Index into mCarSortList of the active sort; it starts at 0, the time entry, and also picks
	 * the highlighted popup row and the header label.
	 */
	private int mCarSortIndex = 0;

	private TextView mDefaultSortText;
	private ImageView mDefaultSortImg;
	private PopupWindow mPopWindow;
	private RelativeLayout mPopContainer;
	private View mHintLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advance_filter_result);
		// Views must be bound before the intent is read because the brand label filled below is
		// looked up in init; the first list request then goes out with whatever paging and sort
		// the passed params carry.
		init();
		initPopWindow();
		initCarSortList();
		mParams = (BuyCarListParams) getIntent().getSerializableExtra(
				"advance_filter_params");
		String brandName = getIntent().getStringExtra(
				"advance_filter_brandName");
		mAllBrandText.setText("品牌:" + brandName);
		if (mParams == null) {
			mParams = new BuyCarListParams();
		}
		toRequestCarList();
	}

	public void init() {
		findViewById(R.id.view_title_return_text).setOnClickListener(this);
		((TextView) findViewById(R.id.view_title_center_text))
				.setText("筛选结果");
		mHintLine = findViewById(R.id.buy_car_filter_result_hintline);

		mDefaultSort = (LinearLayout) findViewById(R.id.buy_car_title_defaultsort);
		mDefaultSort.setOnClickListener(this);
		mDefaultSortImg = (ImageView) findViewById(R.id.buy_car_title_defaultsort_img);
		mDefaultSortText = (TextView) findViewById(R.id.buy_car_title_defaultsort_text);

		mAllBrandText = (TextView) findViewById(R.id.buy_car_title_allbrand_text);
		findViewById(R.id.buy_car_title_allbrand_img).setVisibility(View.GONE);

		mAdvanceFilter = (TextView) findViewById(R.id.buy_car_advanced_filter);
		mAdvanceFilter.setVisibility(View.GONE);

		mCompareBtn = (TextView) findViewById(R.id.buy_car_filter_result_compare);
		mCompareBtn.setOnClickListener(this);

		mEmptyLayout = (LinearLayout) findViewById(R.id.buy_car_filter_result_empty_view);
		mListView = (SwipeMenuListView) findViewById(R.id.buy_car_filter_result_swipelistView);
		mListView.setEmptyView(mEmptyLayout);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		// Load-more is enabled but its footer stays hidden until the first page shows whether more
		// rows may exist.
		mListView.getmFooterView().hide();
		mListView.setPullRefreshEnable(true);
		mListView.setRefreshHeaderArrow(R.drawable.loading, false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_title_return_text:
			finish();
			break;

		case R.id.buy_car_filter_result_compare:
			// Comparison needs at least two ticked cars; with one, only a toast appears.
			if (mCompareList.size() > 1) {
				toRequestCompare();
			} else {
				ShowDialogTool.showCenterToast(FilterResultActivity.this,
						"对比至少为两条！");
			}
			break;
		case R.id.buy_car_title_defaultsort:
			controlPopWindowShow();
			// The sort header turns blue while the popup opens; onDismiss greys it again.
			toChangeFilterBtnColor(mDefaultSortText, mDefaultSortImg, null,
					null);
			break;
		}
	}

	/** 对比网络请求 **/
	private void toRequestCompare() {
		ShowDialogTool.showLoadingDialog(this);
		BuyCarCompareParams params = new BuyCarCompareParams();
		String csinfo = "";
		// Each car adds id|from|styleId followed by $, so two cars give a string of the form
		// a|b|c$d|e|f$ with a trailing separator.
		for (int i = 0; i < mCompareList.size(); i++) {
			// 多个车源之间用$分割
			csinfo += mCompareList.get(i).getCarSourceID()
					+ "|"
					+ mCompareList.get(i).getCarSourceFrom()
					+ "|"
					+ mCompareList.get(i).getStyleId()
					+ "$";
		}
		// Guests send no userid, so the field keeps its default.
		if (AppContext.isLogin()) {
			params.userid = AppContext.mLoginResultModels.getId();
		}
		params.csinfo = csinfo;
		new BuyCarService(this, this).toRequestBuyCarCompare(params,
				BuyCarCompareResult.class, R.id.request_buy_car_compare);
	}

	/** 二手车列表网络请求 **/
	private void toRequestCarList() {
		toShowLoadingDialog();
		new BuyCarService(this, this).toRequestBuyCarList(mParams,
				BuyCarListResult.class, R.id.request_buy_car_list);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at page 1 and drops the comparison selection in both this
		// activity and the adapter before reloading.
		mPageIndex = 1;
		mParams.PageIndex = mPageIndex;
		mCompareList.clear();
		mAdapter.clearCompareList();
		mCompareBtn.setVisibility(View.GONE);
		mAdapter.clearCompareList();
		toRequestCarList();
	}

	@Override
	public void onLoadMore() {
		// The next page number is committed before the request; onRequestFault steps it back if
		// the list request fails.
		mPageIndex++;
		mParams.PageIndex = mPageIndex;
		toRequestCarList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mClickItemPosition = position;
		// Row positions in the list view are one higher than indexes in mBuyCarList, so position 1
		// is the first car.
		String from = mBuyCarList.get(position - 1).getCarSourceFrom();

		// Sources "1" and "2" go through the detail request; any other source, null included,
		// opens OtherCarDetailActivity with a page address built from the car's id and source.
		if ("1".equals(from)||"2".equals(from)) {

			BuyCarDetailParams params = new BuyCarDetailParams();
			if (AppContext.isLogin()) {
				params.uid = AppContext.mLoginResultModels.getId();
			} else {
				params.uid = "0";
			}
			params.CarSourceId = mBuyCarList.get(position - 1)
					.getCarSourceID();
			params.CarSourceFrom = mBuyCarList.get(position - 1)
					.getCarSourceFrom();
			toRequestBuyCarDetail(params);

		} else  {
			String url = "http://m.carvaluer.example/carsourcedetail-"
					+  mBuyCarList.get(position - 1).getCarSourceID() +"-"+
					mBuyCarList.get(position - 1).getCarSourceFrom() +
					"-s1a1";
			Intent in = new Intent(FilterResultActivity.this,
					OtherCarDetailActivity.class);
			in.putExtra("detail_url", url);
			// Request code 100 lets onActivityResult reload the list when that screen reports
			// RESULT_RELOAD.
			startActivityForResult(in, 100);
		} 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			// 从其他车源详情页返回
			if (resultCode == OtherCarDetailActivity.RESULT_RELOAD) {
				mPageIndex = 1;
				mParams.PageIndex = mPageIndex;
				mCompareList.clear();
				mAdapter.clearCompareList();
				mCompareBtn.setVisibility(View.GONE);
				mAdapter.clearCompareList();
				toRequestCarList();
			}
			break;
		case 200:
			// 从二手车对比页返回
			if (resultCode == 101) {
				mPageIndex = 1;
				mParams.PageIndex = mPageIndex;
				mCompareList.clear();
				mAdapter.clearCompareList();
				mCompareBtn.setVisibility(View.GONE);
				mAdapter.clearCompareList();
				toRequestCarList();
			}
			break;
		}
	}

	/** 二手车详情网络请求 **/
	private void toRequestBuyCarDetail(BuyCarDetailParams params) {
		toShowLoadingDialog();
		new BuyCarService(this, this).toRequestBuyCarDetail(params,
				BuyCarDetailResult.class, R.id.request_buy_car_detail);
	}

	@Override
	public void onRequestSuccess(Message msg) {
		ShowDialogTool.dismissLoadingDialog();
		switch (msg.what) {
		case R.id.request_buy_car_list:
			// 二手车列表
			BuyCarListResult result = (BuyCarListResult) msg.obj;
			toShowBuyCarList(result);
			break;
		case R.id.request_buy_car_detail:
			// 二手车详情
			BuyCarDetailResult carResult = (BuyCarDetailResult) msg.obj;
			// Status 100 counts as success here, as for the list and compare replies; the tapped
			// car is then recorded as recently viewed before the detail screen opens.
			if (carResult.getStatus() == 100) {
				AppContext.addRecently(mBuyCarList.get(mClickItemPosition - 1));
				Intent in = new Intent(FilterResultActivity.this,
						BuyCarDetailActivity.class);
				in.putExtra("get_car_detail", carResult);
				startActivity(in);
			} else {
				ShowDialogTool.showCenterToast(FilterResultActivity.this,
						carResult.getMsg());
			}
			break;
		case R.id.request_buy_car_compare:
			// 二手车对比
			BuyCarCompareResult compareResult = (BuyCarCompareResult) msg.obj;
			if (compareResult.getStatus() == 100) {
				Intent in = new Intent(FilterResultActivity.this,
						CarCompareActivity.class);
				in.putExtra("get_compare_result", compareResult);
				// Request code 200 routes the comparison screen's result to the reload branch in
				// onActivityResult.
				startActivityForResult(in, 200);
			} else {
				ShowDialogTool.showCenterToast(FilterResultActivity.this,
						compareResult.getMsg());
			}
			break;
		}
	}

	@Override
	public void onRequestFault(Message msg) {
		ShowDialogTool.dismissLoadingDialog();
		if (mListView != null) {
			mListView.stopLoadMore();
			// Both pull states are stopped because a failing list request may have come from
			// either gesture.
			mListView.stopRefresh();
		}
		// A failed load-more asks for the same page next time.
		if (msg.what == R.id.request_buy_car_list && mPageIndex > 1) {
			mPageIndex--;
			mParams.PageIndex = mPageIndex;
		}
		ShowDialogTool.showCenterToast(FilterResultActivity.this, getResources()
				.getString(R.string.error_noConnect));
	}

	/** 显示二手车列表 **/
	private void toShowBuyCarList(BuyCarListResult result) {
		if (result.getStatus() == 100) {
			// 刷新的时候清空对比相关数据
			if (mPageIndex == 1 & mCompareList != null & mAdapter != null
					& mCompareBtn != null) {
				mCompareList.clear();
				mAdapter.clearCompareList();
				mCompareBtn.setVisibility(View.GONE);
			}
			if (mPageIndex == 1) {
				mBuyCarList.clear();
				// 显示底部
				if (result.getCarlist().size() >= 10) {
					mListView.setPullLoadEnable(true);
				} else {
					mListView.setPullLoadEnable(false);
				}
			}
			if (mPageIndex > 1) {
				// A later page shorter than 10 is treated as the last one, so the footer hides and
				// load-more stops.
				if (result.getCarlist().size() < 10) {
					mListView.getmFooterView().hide();
					mListView.setPullLoadEnable(false);
				}
			}
			mBuyCarList.addAll(result.getCarlist());
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// The adapter is created once, with mHandler so it can report selection changes; later
			// results reuse it with the updated list.
			if (mAdapter == null) {
				mAdapter = new BuyCarAdapter(FilterResultActivity.this,
						mBuyCarList, mHandler);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.setListData(mBuyCarList);
				mAdapter.notifyDataSetChanged();
			}
			// The header shows the label of the sort that produced this result.
			mDefaultSortText.setText(mCarSortList.get(mCarSortIndex).getText());
		} else {
			mListView.stopLoadMore();
			mListView.stopRefresh();
			ShowDialogTool.showCenterToast(FilterResultActivity.this,
					result.getMsg());
		}
	}

	private void initPopWindow() {
		// The popup itself is built only once; its list content is rebuilt on every show by
		// controlPopWindowShow.
		if (mPopWindow == null) {
			mPopWindow = new PopupWindow(this);
			View contentView = LayoutInflater.from(this).inflate(
					R.layout.view_buy_car_pop, null);
			mPopContainer = (RelativeLayout) contentView
					.findViewById(R.id.view_buy_car_popWindow);
			contentView.findViewById(R.id.view_buy_car_out_popWindow)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mPopWindow.dismiss();
						}
					});
			mPopWindow.setContentView(contentView);
			mPopWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopWindow.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(android.R.color.transparent)));
		}
		mPopWindow.setOnDismissListener(this);
		mPopWindow.setFocusable(true);// 这个属性很重要，直接决定点击后退键的处理
		mPopWindow.setOutsideTouchable(true);
	}

	private void controlPopWindowShow() {
		if (mPopContainer != null) {
			// A fresh sort list replaces the previous one each time, so the highlighted row
			// follows mCarSortIndex; the same call closes the popup when it is already open.
			mPopContainer.removeAllViews();
		}
		mPopContainer.addView(initPopWindowView());
		if (mPopWindow.isShowing()) {
			mPopWindow.dismiss();
		} else {
			// The popup drops down below the hint line under the title bar.
			mPopWindow.showAsDropDown(mHintLine);
		}
	}

	private void initCarSortList() {
		// The order of entries fixes the index stored in mCarSortIndex; only the first entry
		// starts blue, and each entry's id becomes mParams.Sore when it is chosen.
		mCarSortList.add(new PopListDataModel("默认排序(时间)", BuyCarFragment.SORT_TIME, R.color.text_blue));
		mCarSortList.add(new PopListDataModel("价格", BuyCarFragment.SORT_PRICE,
				R.color.text_item_lightgrey));
		mCarSortList.add(new PopListDataModel("车龄", BuyCarFragment.SORT_CARAGE,
				R.color.text_item_lightgrey));
		mCarSortList.add(new PopListDataModel("里程", BuyCarFragment.SORT_MILEAGE,
				R.color.text_item_lightgrey));
	}

	private View initPopWindowView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.view_buy_car_sort_list, null);
		ListView listview = (ListView) view
				.findViewById(R.id.view_buy_car_sort_listview);
		MyPopAdapter adapter = new MyPopAdapter(this);
		listview.setAdapter(adapter);
		adapter.setListData(mCarSortList);
		// Colours are set on the shared model list before notifyDataSetChanged, so only the active
		// sort row is shown blue.
		initListItemColor(mCarSortList, mCarSortIndex);
		adapter.notifyDataSetChanged();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a sort restarts at page 1 with the new order, and calling
				// controlPopWindowShow while the popup is open closes it.
				mCarSortIndex = position;
				mPageIndex = 1;
				mParams.PageIndex = mPageIndex;
				mParams.Sore = mCarSortList.get(position).getTextId();
				toRequestCarList();
				controlPopWindowShow();
			}
		});
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/** 切换筛选按钮的颜色和箭头图片 */
	private void toChangeFilterBtnColor(TextView blue, ImageView blueImg,
			TextView grey, ImageView greyImg) {
		// Either pair may be null so that only the other is changed; blue marks the open sort menu
		// and grey its closed state.
		if (blue != null) {
			blue.setTextColor(getResources().getColor(R.color.text_blue));
			blueImg.setImageResource(R.drawable.jiantoua);
		}
		if (grey != null) {
			grey.setTextColor(getResources().getColor(
					R.color.text_item_lightgrey));
			greyImg.setImageResource(R.drawable.jiantoub);
		}
	}

	/** 设置列表颜色和选中效果 **/
	private void initListItemColor(List<PopListDataModel> list, int index) {
		for (int i = 0; i < list.size(); i++) {
			if (i == index) {
				list.get(i).setTextColor(R.color.text_blue);
			} else {
				list.get(i).setTextColor(R.color.text_item_lightgrey);
			}
		}
	}

	@Override
	public void onDismiss() {
		// Closing the popup by any path, whether an outside tap, the back key or a sort pick,
		// returns the sort header to grey.
		toChangeFilterBtnColor(null, null, mDefaultSortText, mDefaultSortImg);
	}
}
