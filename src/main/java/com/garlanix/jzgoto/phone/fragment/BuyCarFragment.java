/*
 * Shows a paged list of cars for sale, with a sort drop-down, a brand and model picker, and a
 * compare action over cars checked in the list. onCreateView prepares the shared request
 * parameters, binds the views, builds the popup and sort entries, then asks for page 1. Every
 * BuyCarService call gets the fragment itself as listener, so replies arrive in onRequestSuccess
 * or onRequestFault and are told apart by their request id. Sort picks, brand picks, refresh and
 * load-more all edit the same mParams and keep mPageIndex copied into mParams.PageIndex before
 * each list request. Compare selections flow in from the adapter through mHandler.
 */
package com.garlanix.jzgoto.phone.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.garlanix.jzgoto.phone.activity.business.buy.AdvanceFilterActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.BuyCarDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.CarCompareActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.MyConcernActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.OtherCarDetailActivity;
import com.garlanix.jzgoto.phone.adapter.buy.BuyCarAdapter;
import com.garlanix.jzgoto.phone.adapter.buy.MyPopAdapter;
import com.garlanix.jzgoto.phone.choosecar4valuation.HttpServiceCar;
import com.garlanix.jzgoto.phone.customview.business.buy.SelfCarStyleListRelative;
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
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;
import com.garlanix.jzgoto.phone.tools.DialogManager;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;
import com.garlanix.pricechange.phone.JzgCarChooseMakeList;
import com.garlanix.pricechange.phone.JzgCarChooseModelList;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({ "ResourceAsColor", "SimpleDateFormat" })
public class BuyCarFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, SwipeMenuListView.IXListViewListener,
		PopupWindow.OnDismissListener, OnRequestFinishListener {

	// TYPE_PERSONAL is the type argument sent with both the make list and the model list requests.
	public static final String TYPE_PERSONAL = "1";
	public static final String TYPE_BUSINESS = "2";

	// These are the values of clickType: they choose what the popup shows and which bar button
	// onDismiss turns grey again.
	private final static int CAR_STYLE = 1;
	private final static int CAR_SORT = 2;

	// These codes reach the server as mParams.Sore through the text id of the chosen sort entry.
	public static final String SORT_TIME = "2";// 时间
	public static final String SORT_PRICE = "5";// 价格
	public static final String SORT_MILEAGE = "3";// 里程
	public static final String SORT_CARAGE = "7";// 车龄

	// The status code counted as success for list, detail and compare replies.
	public static final int SUCCESS = 100;

	private SwipeMenuListView mListView;
	private List<BuyCarItemModel> mBuyCarList = new ArrayList<BuyCarItemModel>();
	private View mHintLine;
	private TextView mDefaultSortText;
	private ImageView mDefaultSortImg;
	private TextView mAllBrandText;
	private ImageView mAllBrandImg;
	private LinearLayout mEmptyLayout;
	// One-based page number; toShowBuyCarList replaces the list on page 1 and appends on any later
	// page.
	private int mPageIndex = 1;
	private BuyCarAdapter mAdapter = null;

	private PopupWindow mPopWindow;
	private RelativeLayout mPopContainer;
	private SelfCarStyleListRelative mSelfCarStyleListRelative;

	private TextView mMyConcern;
	private TextView mCompareBtn;

	private BuyCarListParams mParams;
	private JzgCarChooseStyle mSelectionStyle;// 具体车款结果

	// Replaced as a whole by each adapter message, and emptied on every page-1 load and on
	// toRefreshList.
	private List<BuyCarItemModel> mCompareList = new ArrayList<BuyCarItemModel>();// 存放需要对比的车源的信息

	// Handed to BuyCarAdapter; for the change_buy_car_compare message, msg.obj is the adapter's
	// full list of checked cars, not a single change.
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case R.id.change_buy_car_compare:// 处理适配器中勾选和取消勾选等等
				if (mCompareList.size() > 0) {
					mCompareList.clear();
				}
				/** 先清空，防止adapter中被勾选的项都一样 */
				mCompareList.addAll((List<BuyCarItemModel>) msg.obj);
				// With three cars checked the button shows and reads "对比3"; with none it hides and
				// its text becomes "对比0".
				if (mCompareList.size() >= 1) {
					mCompareBtn.setVisibility(View.VISIBLE);
				}
				if (mCompareList.size() < 1) {// 当没有勾选项就隐藏对比按钮
					mCompareBtn.setVisibility(View.GONE);
				}
				mCompareBtn.setText("对比" + mCompareList.size());
				break;
			}
		}
	};

	private int mClickItemPosition;

	private LinearLayout mDefaultSort;

	private LinearLayout mAllBrand;

	private TextView mAdvanceFilter;

	// Stays -1 until a bar button is tapped, and onDismiss then changes no colors.
	private int clickType = -1;
	// Empty at first, so the first pull shows no time; each pull shows the time of the previous
	// refresh and then stores the current one.
	private String mLastRefreshTime = "";

	// Formats the refresh time as month-day hour:minute; being static, it is shared by every
	// instance.
	private static final SimpleDateFormat formatter = new SimpleDateFormat(
			"MM-dd HH:mm");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_buy_car, null);
		// initListParams must run before the first request reads mParams, and initCarSortList must
		// fill the sort entries before a list reply, because toShowBuyCarList reads mCarSortList
		// at mCarSortIndex.
		initListParams();
		init(view);
		initPopWindow();
		initCarSortList();
		toRequestCarList();
		return view;
	}

	private void initListParams() {// 创建最基本的参数，唯一
		// Creates the params only when missing, so a recreated view keeps the filters and sort
		// chosen earlier.
		if (mParams == null) {
			mParams = new BuyCarListParams();
		}
	}

	public void init(View view) {
		mHintLine = view.findViewById(R.id.fragment_buy_car_hintline);
		mDefaultSort = (LinearLayout) view
				.findViewById(R.id.buy_car_title_defaultsort);
		mDefaultSort.setOnClickListener(this);
		mDefaultSortText = (TextView) view
				.findViewById(R.id.buy_car_title_defaultsort_text);

		mDefaultSortImg = (ImageView) view
				.findViewById(R.id.buy_car_title_defaultsort_img);

		mAllBrand = (LinearLayout) view.findViewById(R.id.buy_car_title_allbrand);
		mAllBrand.setOnClickListener(this);

		mAllBrandText = (TextView) view
				.findViewById(R.id.buy_car_title_allbrand_text);
		mAllBrandImg = (ImageView) view
				.findViewById(R.id.buy_car_title_allbrand_img);
		mAdvanceFilter = (TextView) view
				.findViewById(R.id.buy_car_advanced_filter);
		mAdvanceFilter.setOnClickListener(this);
		mMyConcern = (TextView) view.findViewById(R.id.fragment_buy_car_my_concern);
		mMyConcern.setOnClickListener(this);
		mCompareBtn = (TextView) view.findViewById(R.id.buy_car_to_compare);
		mCompareBtn.setOnClickListener(this);
		mEmptyLayout = (LinearLayout) view
				.findViewById(R.id.buy_car_empty_view_layout);
		mListView = (SwipeMenuListView) view
				.findViewById(R.id.buy_car_swipelistView);
		// The empty layout takes the list's place whenever the adapter holds no rows.
		mListView.setEmptyView(mEmptyLayout);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		// The footer stays hidden until toShowBuyCarList receives a full first page.
		mListView.getmFooterView().hide();
		mListView.setRefreshHeaderArrow(R.drawable.loading, false);
	}

	@Override
	public void onClick(View v) {
		Intent in;
		switch (v.getId()) {
		case R.id.fragment_buy_car_my_concern:// 我的关注
			if (AppContext.isLogin()) {
				in = new Intent(getActivity(), MyConcernActivity.class);
				startActivity(in);
			} else {
				// A user who is not logged in gets the dialog instead of the concern page.
				DialogManager.dialog(getActivity());
			}
			break;
		case R.id.buy_car_to_compare:// 到对比页面
			// At least two checked cars are needed; with zero or one only a toast is shown.
			if (mCompareList.size() > 1) {
				toRequestCompare();
			} else {
				ShowDialogTool.showCenterToast(getActivity(), "对比至少为两条！");
			}
			break;
		case R.id.buy_car_title_defaultsort:// 默认排序
			// clickType has to be set before controlPopWindowShow, because initPopWindowView reads
			// it to pick the popup content.
			clickType = CAR_SORT;
			controlPopWindowShow();
			toChangeFilterBtnColor(mDefaultSortText, mDefaultSortImg,
					mAllBrandText, mAllBrandImg);
			break;
		case R.id.buy_car_advanced_filter:// 高级筛选
			in = new Intent(getActivity(), AdvanceFilterActivity.class);
			startActivity(in);
			break;
		case R.id.buy_car_title_allbrand:// 全部品牌
			clickType = CAR_STYLE;
			// Returns null while no makes are loaded; the make request is started instead, and
			// mHandForRequest opens the popup once the makes arrive.
			if (toInitFirstCarListView() != null) {
				controlPopWindowShow();
				toChangeFilterBtnColor(mAllBrandText, mAllBrandImg,
						mDefaultSortText, mDefaultSortImg);
			}
			break;
		default:
			break;
		}
	}

	private void toRequestCompare() {
		ShowDialogTool.showLoadingDialog(getActivity());
		BuyCarCompareParams params = new BuyCarCompareParams();
		String csinfo = "";
		// Two cars with source ids 11 and 12, both from source 1 with style 900, give
		// "11|1|900$12|1|900$", keeping the trailing separator.
		for (int i = 0; i < mCompareList.size(); i++) {
			/** 车源信息的字符串拼接：车源ID+"|"+车源来源+"|"+车款ID+"$" */
			csinfo += mCompareList.get(i).getCarSourceID() + "|"
					+ mCompareList.get(i).getCarSourceFrom() + "|"
					+ mCompareList.get(i).getStyleId() + "$";
		}
		// The user id is only sent when logged in; otherwise the field is left as it is.
		if (AppContext.isLogin()) {
			params.userid = AppContext.mLoginResultModels.getId();
		}
		params.csinfo = csinfo;
		BuyCarService service = new BuyCarService(getActivity(), this);
		service.toRequestBuyCarCompare(params, BuyCarCompareResult.class,
				R.id.request_buy_car_compare);
	}

	private void toRequestCarList() {
		ShowDialogTool.showLoadingDialog(getActivity());
		if (mParams != null) {
			// A new service object is made per call; its reply comes back under
			// request_buy_car_list.
			BuyCarService service = new BuyCarService(getActivity(), this);
			service.toRequestBuyCarList(mParams, BuyCarListResult.class,
					R.id.request_buy_car_list);
		}
	}

	private void toRequestBuyCarDetail(BuyCarDetailParams params) {// 详情请求
		ShowDialogTool.showLoadingDialog(getActivity());
		BuyCarService service = new BuyCarService(getActivity(), this);
		service.toRequestBuyCarDetail(params, BuyCarDetailResult.class,
				R.id.request_buy_car_detail);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {// position 0 为header
		mClickItemPosition = position;
		/** 处理车源分类问题(1表示个人 2表示经销商，其他的跳转到H5页面) */
		String from = mBuyCarList.get(position - 1).getCarSourceFrom();
		if ("1".equals(from) || "2".equals(from)) {
			BuyCarDetailParams params = new BuyCarDetailParams();
			if (AppContext.isLogin()) {
				params.uid = AppContext.mLoginResultModels.getId();
			} else {
				params.uid = "0";
			}
			params.CarSourceId = mBuyCarList.get(position - 1).getCarSourceID();
			params.CarSourceFrom = mBuyCarList.get(position - 1)
					.getCarSourceFrom();
			toRequestBuyCarDetail(params);
		} else {
			// Sources other than "1" and "2" open a web detail page whose address is built from
			// the row's source id and source code.
			String url = "http://m.usedcars.example/carsourcedetail-"
					+ mBuyCarList.get(position - 1).getCarSourceID() + "-"
					+ mBuyCarList.get(position - 1).getCarSourceFrom()
					+ "-s1a1";
			Intent in = new Intent(getActivity(), OtherCarDetailActivity.class);
			in.putExtra("detail_url", url);
			startActivityForResult(in, 400);
		}
	}

	public void toRefreshList() {// 重置筛选条件并重新请求第一页
		// Dropping mParams and creating it again clears the sort code, brand and model filters at
		// once, not only the page number.
		mParams = null;
		initListParams();

		mPageIndex = 1;
		mParams.PageIndex = mPageIndex;
		// the bar's labels follow: default sort, all brands
		mSelectionStyle = null;
		// With index 0, the next successful load labels the sort button with the first sort entry.
		mCarSortIndex = 0;
		if (mAllBrandText != null) {
			mAllBrandText.setText("全部品牌");
		}

		if (mCompareList != null) {
			mCompareList.clear();
		}
		if (mAdapter != null) {
			mAdapter.clearCompareList();
		}
		if (mCompareBtn != null) {
			mCompareBtn.setVisibility(View.GONE);
		}
		toRequestCarList();
	}

	@Override
	public void onRefresh() {
		// Unlike toRefreshList, a pull refresh keeps the current sort and brand filters and only
		// goes back to page 1.
		mPageIndex = 1;
		mParams.PageIndex = mPageIndex;
		mListView.setRefreshTime(mLastRefreshTime);

		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

		mLastRefreshTime = formatter.format(curDate);
		toRequestCarList();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request; onRequestFault steps it back if the request fails.
		mPageIndex++;
		mParams.PageIndex = mPageIndex;
		toRequestCarList();
	}

	@Override
	public void onRequestSuccess(Message msg) {
		// The loading dialog is dismissed first whatever the request id is.
		ShowDialogTool.dismissLoadingDialog();
		Intent in;
		switch (msg.what) {
		case R.id.request_buy_car_list:
			BuyCarListResult result = (BuyCarListResult) msg.obj;
			toShowBuyCarList(result);
			break;
		case R.id.request_buy_car_detail:
			BuyCarDetailResult buyCarDetailResult = (BuyCarDetailResult) msg.obj;
			if (buyCarDetailResult.getStatus() == SUCCESS) {
				in = new Intent(getActivity(), BuyCarDetailActivity.class);
				in.putExtra("get_car_detail", buyCarDetailResult);
				startActivity(in);
			} else {
				ShowDialogTool.showCenterToast(getActivity(),
						buyCarDetailResult.getMsg());
			}
			break;
		case R.id.request_buy_car_compare:
			BuyCarCompareResult buyCarCompareResult = (BuyCarCompareResult) msg.obj;
			if (buyCarCompareResult.getStatus() == SUCCESS) {
				in = new Intent(getActivity(), CarCompareActivity.class);
				in.putExtra("get_compare_result", buyCarCompareResult);
				startActivityForResult(in, 400);
			} else {
				ShowDialogTool.showCenterToast(getActivity(),
						buyCarCompareResult.getMsg());
			}
			break;
		}
	}

	@Override
	public void onRequestFault(Message msg) {
		ShowDialogTool.dismissLoadingDialog();
		if (mListView != null) {
			mListView.stopRefresh();
			mListView.stopLoadMore();
		}
		// A failed load-more asks for the same page next time.
		if (msg.what == R.id.request_buy_car_list && mPageIndex > 1) {
			mPageIndex--;
			mParams.PageIndex = mPageIndex;
		}
		// getResources needs the fragment to be attached, so a reply that arrives after detaching
		// shows no toast.
		if (isAdded()) {
			ShowDialogTool.showCenterToast(getActivity(), getResources()
					.getString(R.string.error_noConnect));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void toShowBuyCarList(BuyCarListResult result) {
		// Page size: a page with fewer than 10 cars counts as the last one.
		int num = 10;// 默认一次请求的车源数据
		if (result.getStatus() == SUCCESS) {
			if (mPageIndex == 1) {
				// Compare state is reset only when list, adapter and button all exist, since a
				// page-1 reload replaces the rows the checks referred to.
				if (mCompareList != null && mAdapter != null
						& mCompareBtn != null) {
					mCompareList.clear();
					mAdapter.clearCompareList();
					mCompareBtn.setVisibility(View.GONE);
				}
				mBuyCarList.clear();
				// A full first page turns load-more back on; a short first page leaves the
				// load-more setting as it was before.
				if (result.getCarlist().size() >= num) {
					mListView.getmFooterView().hide();
					mListView.setPullLoadEnable(true);
				}
			}
			// Page 3 returning 4 cars turns load-more off, and it stays off until a full page 1
			// arrives.
			if (mPageIndex > 1 && result.getCarlist().size() < num) {
				mListView.getmFooterView().hide();
				mListView.setPullLoadEnable(false);
			}
			mBuyCarList.addAll(result.getCarlist());
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// The adapter is created only on the first successful load while the fragment has an
			// activity; later loads reuse it, and a recreated list view gets it again. A reply
			// after the fragment left its activity has no adapter to fill.
			if (mAdapter == null & getActivity() != null) {
				mAdapter = new BuyCarAdapter(getActivity(), mBuyCarList,
						mHandler);
				mListView.setAdapter(mAdapter);
			} else if (mAdapter != null) {
				mAdapter.setListData(mBuyCarList);
				mAdapter.notifyDataSetChanged();
				if (mListView.getAdapter() == null) {
					mListView.setAdapter(mAdapter);
				}
			}
			// Shows the name of the chosen sort entry, for example "价格" for index 1.
			mDefaultSortText.setText(mCarSortList.get(mCarSortIndex).getText());
		} else if(result.getStatus() == 102){
			mListView.stopLoadMore();
			mListView.stopRefresh();
			if(this.mBuyCarList==null){
				mBuyCarList = new ArrayList<BuyCarItemModel>();
			}
			mBuyCarList.clear();
			if(mAdapter!=null){
				mAdapter.setListData(mBuyCarList);
				mAdapter.notifyDataSetChanged();
			}
		} else {
			mListView.stopLoadMore();
			mListView.stopRefresh();
			ShowDialogTool.showCenterToast(getActivity(), getResources()
					.getString(R.string.error_noData));
		}
		// Runs after any status: brand and model both set show the model name, brand only shows
		// the brand name, anything else shows "全部品牌".
		if (mSelectionStyle != null) {
			String brandText = "全部品牌";
			if (mSelectionStyle.getBrandId() != 0 & mSelectionStyle.getModeId() != 0) {
				brandText = mSelectionStyle.getModeName();
			} else if (mSelectionStyle.getBrandId() != 0 & mSelectionStyle.getModeId() == 0) {
				brandText = mSelectionStyle.getBrandName();
			}
			mAllBrandText.setText(brandText);
		}
	}

	private void initPopWindow() {
		// The window is built only once; the dismiss listener and the focus and touch flags are
		// set again on every call.
		if (mPopWindow == null) {
			mPopWindow = new PopupWindow(getActivity());
			View contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.view_buy_car_pop, null);
			mPopContainer = (RelativeLayout) contentView
					.findViewById(R.id.view_buy_car_popWindow);
			// Tapping the area outside the drop-down panel closes the popup.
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
			mPopWindow.setBackgroundDrawable(new ColorDrawable(
					getResources().getColor(android.R.color.transparent)));
		}
		mPopWindow.setOnDismissListener(this);
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(true);
	}

	private View toInitFirstCarListView() {
		View view = null;
		// The picker view and its callback are created once and reused every time the popup opens.
		if (mSelfCarStyleListRelative == null) {
			mSelfCarStyleListRelative = new SelfCarStyleListRelative(
					getActivity(), mPopWindow);

			mSelfCarStyleListRelative
					.setCallbackForCarList(new SelfCarStyleListRelative.CallbackForCarList() {
						@Override
						public void toCallBackCarStyle(JzgCarChooseStyle cs) {
							// The selection is stored even when it is null, but only a non-null
							// one starts a new page-1 request.
							mSelectionStyle = cs;
							if (mPopWindow.isShowing()) {
								mPopWindow.dismiss();
							}
							if (cs != null) {
								mPageIndex = 1;
								mParams.PageIndex = mPageIndex;
								// Ids are converted with String.valueOf, so a model id of 0 is
								// sent as "0".
								mParams.MakeID = String.valueOf(cs.getBrandId());// 车品牌ID
								mParams.ModelID = String.valueOf(cs.getModeId());// 车型ID
								toRequestCarList();
							}
						}

						@Override
						public void toRequestCarModel(String brand_id) {
							// Loads the models of the brand tapped in the picker; they return
							// through mHandForRequest with code 6.
							startModelListThread(brand_id);
						}
					});
		}
		if (!mSelfCarStyleListRelative.checkHasMakesList()) {
			startMakeListThread();
		} else {
			view = mSelfCarStyleListRelative;
		}
		return view;
	}

	private Handler mHandForRequest = new Handler() { // handler处理返回结果的信息
		public void handleMessage(Message msg) {
			ShowDialogTool.dismissLoadingDialog();
			// Codes 2 and 6 are the request codes passed in startMakeListThread and
			// startModelListThread.
			switch (msg.what) {
			case 2: // 获得品牌列表
				JzgCarChooseMakeList makeList = (JzgCarChooseMakeList) msg.obj;
				if (makeList.getMakes() != null
						&& makeList.getMakes().size() != 0) {
					mSelfCarStyleListRelative.showMakeList(makeList.getMakes());
					// Here the popup opens for a brand tap that had to wait for the make list.
					controlPopWindowShow();
					toChangeFilterBtnColor(mAllBrandText, mAllBrandImg,
							mDefaultSortText, mDefaultSortImg);
				} else {
					ShowDialogTool.showCenterToast(getActivity(),
							getResources().getString(R.string.error_noData));
				}
				break;
			case HttpServiceCar.ERROR: // 网络异常
				ShowDialogTool.showCenterToast(getActivity(), getResources()
						.getString(R.string.error_noConnect));
				break;
			case 6:// 获得车型列表
				JzgCarChooseModelList modelList = (JzgCarChooseModelList) msg.obj;
				if (modelList.getModels() != null
						&& modelList.getModels().size() != 0) {
					mSelfCarStyleListRelative.showModelList(modelList
							.getModels());
				} else {
					ShowDialogTool.showCenterToast(getActivity(),
							getResources().getString(R.string.error_noData));
				}
				break;
			}
		}

	};

	// 以下的刷新车款列表的逻辑和品牌的的逻辑一样
	private void startMakeListThread() {
		// Asks for the personal-type make list; the reply arrives in mHandForRequest under code 2.
		ShowDialogTool.showLoadingDialog(getActivity());
		HttpServiceCar.getMakeList(getActivity(), mHandForRequest,
				AppContext.getRequestQueue(), 2, TYPE_PERSONAL, "0");
	}

	private void startModelListThread(String makeid) {
		// Asks for the models of one make; the reply arrives in mHandForRequest under code 6.
		ShowDialogTool.showLoadingDialog(getActivity());
		HttpServiceCar.getModelList(getActivity(), mHandForRequest,
				AppContext.getRequestQueue(), 6, makeid, TYPE_PERSONAL, "0");
	}

	private void controlPopWindowShow() {// 处理PopWindow的显示和隐藏
		if (mPopContainer != null) {
			// The content is rebuilt on every call, so a second tap while the popup is showing
			// swaps the view and then dismisses it.
			mPopContainer.removeAllViews();
		}
		mPopContainer.addView(initPopWindowView());
		if (mPopWindow.isShowing()) {
			mPopWindow.dismiss();
		} else {
			mPopWindow.showAsDropDown(mHintLine);
		}
	}

	// The order of entries fixes the indexes: 0 time, 1 price, 2 car age, 3 mileage; mCarSortIndex
	// points into this list.
	private List<PopListDataModel> mCarSortList = new ArrayList<PopListDataModel>();

	private int mCarSortIndex = 0;

	private void initCarSortList() {
		// built anew with each view
		mCarSortList.clear();
		// Clearing first keeps a recreated view from adding the four entries a second time.
		mCarSortList.add(new PopListDataModel("默认排序(时间)",
				BuyCarFragment.SORT_TIME, R.color.text_blue));
		mCarSortList.add(new PopListDataModel("价格",
				BuyCarFragment.SORT_PRICE, R.color.text_item_lightgrey));
		mCarSortList.add(new PopListDataModel("车龄",
				BuyCarFragment.SORT_CARAGE, R.color.text_item_lightgrey));
		mCarSortList.add(new PopListDataModel("里程",
				BuyCarFragment.SORT_MILEAGE, R.color.text_item_lightgrey));
	}

	// clickType CAR_STYLE reuses the brand picker view. Anything else builds a fresh sort list with
	// the current mCarSortIndex highlighted.
	private View initPopWindowView() {
		View view = null;
		if (clickType == CAR_STYLE) {
			view = mSelfCarStyleListRelative;
		} else {
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.view_buy_car_sort_list, null);
			ListView listview = (ListView) view
					.findViewById(R.id.view_buy_car_sort_listview);
			MyPopAdapter adapter = new MyPopAdapter(getActivity());
			listview.setAdapter(adapter);
			adapter.setListData(mCarSortList);
			// The entry at mCarSortIndex turns blue and all others grey before the adapter
			// redraws.
			initListItemColor(mCarSortList, mCarSortIndex);
			adapter.notifyDataSetChanged();
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Tapping position 3 stores index 3, goes back to page 1 and sends sort code
					// "3" (mileage); the following controlPopWindowShow call closes the open
					// popup.
					mCarSortIndex = position;
					mPageIndex = 1;
					mParams.PageIndex = mPageIndex;
					mParams.Sore = mCarSortList.get(position).getTextId();
					toRequestCarList();
					controlPopWindowShow();
				}
			});
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Asks again whenever the list is empty, for example after a first load that failed or
		// returned status 102.
		if (mBuyCarList != null) {
			if (mBuyCarList.size() == 0) {
				toRequestCarList();
			}
		}
	}

	private void toChangeFilterBtnColor(TextView blue, ImageView blueImg,
			TextView grey, ImageView greyImg) {
		// The first pair turns blue with arrow jiantoua and the second grey with jiantoub; passing
		// null as the first pair only greys the second.
		if (blue != null) {
			blue.setTextColor(getResources().getColor(R.color.text_blue));
			blueImg.setImageResource(R.drawable.jiantoua);
		}
		if (grey != null) {
			grey.setTextColor(getResources()
					.getColor(R.color.text_item_lightgrey));
			greyImg.setImageResource(R.drawable.jiantoub);
		}
	}

	private void initListItemColor(List<PopListDataModel> list, int index) {
		// Exactly one entry, the one at index, ends up blue; an index outside the list leaves
		// every entry grey.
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
		// Greys the bar button that matches the last clickType; sort and brand popups reuse the
		// same window.
		switch (clickType) {
		case CAR_STYLE:
			toChangeFilterBtnColor(null, null, mAllBrandText, mAllBrandImg);
			break;
		case CAR_SORT:
			toChangeFilterBtnColor(null, null, mDefaultSortText,
					mDefaultSortImg);
			break;
		}
	}

}
