/*
 * Drives the home screen: a city label, an animated valuation count, a car list, and taps that
 * lead to other screens. onCreateView binds the views, prepares the location client and the list
 * adapter, requests the valuation count and schedules locating, and onStart reloads the list on
 * every start. Location fixes and the valuation reply arrive as messages on mHandler, while list
 * and detail replies come through onRequestSuccess or onRequestFault, keyed by request ids. The
 * chosen city is kept in the "CITY" preferences and copied into AppContext, whether it comes from
 * a location fix or from the region screen.
 */
package com.garlanix.jzgoto.phone.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.HomeActivity;
import com.garlanix.jzgoto.phone.activity.RegionActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.BuyCarDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.OtherCarDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.loan.CarOwnerLoanActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.replace.MyReplaceCarActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.sell.ToSellCarActivity;
import com.garlanix.jzgoto.phone.adapter.buy.BuyCarAdapter;
import com.garlanix.jzgoto.phone.constant.Constant;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.json.JsonObjectImpl;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarListResult;
import com.garlanix.jzgoto.phone.models.business.buy.MyConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.MyConcernResult;
import com.garlanix.jzgoto.phone.models.business.buy.MyRecomandListPrams;
import com.garlanix.jzgoto.phone.services.business.buy.BuyCarService;
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;
import com.garlanix.jzgoto.phone.tools.DialogManager;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.StringUtil;
import com.garlanix.jzgoto.phone.tools.Utils;
import com.garlanix.jzgoto.phone.view.CountView;
import com.garlanix.jzgoto.phone.view.MyListView;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends Fragment implements AMapLocationListener,OnRequestFinishListener {

	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	/**
	 * Status value that marks a successful reply in onRequestSuccess; any other status counts as
	 * failure for that request.
	 */
	public static final int SUCCESS = 100; //返回状态码成功
	
	@Bind(R.id.countView)
	CountView countView;
	@Bind(R.id.nocar_img)
	ImageView nocar_img;
	@Bind(R.id.homepage_showlist_text)
	TextView homepage_showlist_text;
	@Bind(R.id.recently_list)
	MyListView recently_list;
	@Bind(R.id.location_city)
	TextView location_city;
	
	/**
	 * Last valuation count parsed from the server reply and shown by countView.
	 */
	private float valuationNum = 0;
	/**
	 * Region picked on the region screen; only onActivityResult sets these, and it stores the ids
	 * as strings.
	 */
	private String requestprovid = "";
	private String requestcityid = "";
	private String requestprovName = "";
	private String requestcityName = "";
	/**
	 * Hold the last follows list and the last newest-car list received; the adapter is pointed at
	 * one of them or at AppContext.recentlyList.
	 */
	private List<BuyCarItemModel> mBuyCarList = new ArrayList<>();
	private List<BuyCarItemModel> mRecommendCarList = new ArrayList<>();
	
	/**
	 * Set when locating starts and when a fix arrives, only to log how long the fix took.
	 */
	long startTime;
	
	long endTime;

	BuyCarAdapter mAdapter;
	
	/**
	 * Cast in onCreate, so the host must be a HomeActivity; the preference helpers skip reading
	 * and writing while it is null.
	 */
	private HomeActivity homeActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		homeActivity=(HomeActivity)getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homepage, null);
		// Binding must come before init, which reads location_city and recently_list right away.
		ButterKnife.bind(this, view);
		init(view);
		return view;
	}

	public void init(View view){
		// Before any fix, the label shows the saved city, or "全国" when none has been saved.
		location_city.setText(getCityName());
		locationClient = new AMapLocationClient(getActivity().getApplicationContext());
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); 
		locationClient.setLocationListener(this);
		initOption();
		locationClient.setLocationOption(locationOption);
		
		if (getActivity() != null) {
			// The list starts with AppContext.recentlyList; onRequestSuccess later swaps in
			// follows, recent or newest cars.
			mAdapter = new BuyCarAdapter(getActivity(), AppContext.recentlyList, null);
			recently_list.setAdapter(mAdapter);
		}
		recently_list.setFocusable(false);
		recently_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from whatever list the adapter holds now, so position indexes the
				// follows, recent or newest list, depending on the last reply.
				String from=mAdapter.getmList().get(position).getCarSourceFrom();
				// Sources "1" and "2" are fetched as a detail object and opened natively; any
				// other source opens as a web page whose address is built from the car's id and
				// source.
				if("1".equals(from)||"2".equals(from)){
					BuyCarDetailParams params = new BuyCarDetailParams();
					if (AppContext.isLogin()) {
						params.uid = AppContext.mLoginResultModels.getId();
					} else {
						params.uid = "0";
					}
					params.CarSourceId = mAdapter.getmList().get(position).getCarSourceID();
					params.CarSourceFrom = mAdapter.getmList().get(position).getCarSourceFrom();
					toRequestBuyCarDetail(params);
				}else{
					String url="http://m.usedcar.example/carsourcedetail-"+mAdapter.getmList().get(position).getCarSourceID()+"-"+mAdapter.getmList().get(position).getCarSourceFrom()+"-s1a1";
					Intent in=new Intent(getActivity(), OtherCarDetailActivity.class);
					in.putExtra("detail_url", url);
					// Request code 300 has no case in onActivityResult, so nothing is done with
					// that page's result.
					startActivityForResult(in, 300);
				}
			}
		});
		
	// Asks for the valuation count; the reply reaches mHandler as del_list_suc or del_list_fail.
	valuationNumThread();
		
		// MSG_LOCATION_START starts locating one second after setup.
		mHandler.sendEmptyMessageDelayed(Utils.MSG_LOCATION_START, 1000);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start: a logged-in user gets follows, then recently viewed, then "最新车源".
		if (AppContext.isLogin()) {
			requestConcernList();
		} else {
			requestRecomandList();
		}
	}
	
	/**
	 * Created as a field initializer, so it uses the looper of the thread that constructs the
	 * fragment. It overrides dispatchMessage rather than handleMessage, so every message, even
	 * MSG_LOCATION_START, first dismisses the loading dialog.
	 */
	Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
        	dismissLoadingDialog();
            switch (msg.what) {
            
            case Utils.MSG_LOCATION_START:
            	Log.i("HomePageFragment", "开始定位");
                if(locationClient != null){
                	locationClient.startLocation();
                }
                startTime = System.currentTimeMillis();
                
                break;
            case Utils.MSG_LOCATION_FINISH:
            	endTime = System.currentTimeMillis();
            	Log.i("HomePageFragment", "定位成功用时---" + (endTime-startTime));
            	// obj is the fix posted by onLocationChanged, which only sends non-null locations.
            	AMapLocation loc = (AMapLocation) msg.obj;
            	String city = Utils.getLocationStrCity(loc);
            	String province=Utils.getLocationStrProvince(loc);
            	Log.i("HomePageFragment", "定位城市---" + city);
            	// When Utils reports "全国" as the city, the label and AppContext take the saved
            	// names, and the preferences are left untouched.
            	if("全国".equals(city)){
            		location_city.setText(getCityName());
            		AppContext.cityName = StringUtil.returnShi(getCityName());
            		AppContext.provinceName = StringUtil.returnShi(getProvinceName());
            	}else {
            		// Otherwise the returnShi form of city and province goes to the label, the
            		// preferences and AppContext alike, keeping the three in step.
            		location_city.setText(StringUtil.returnShi(city));
            		setCityName(StringUtil.returnShi(city));
            		setProvinceName(StringUtil.returnShi(province));
            		AppContext.cityName = StringUtil.returnShi(city);
            		AppContext.provinceName = StringUtil.returnShi(province);
				}
            	// Locating is continuous every 2000 ms, but it stops after the first fix. Each
            	// MSG_LOCATION_START therefore gives at most one update.
            	locationClient.stopLocation();
            	// No case handles MSG_LOCATION_STOP. Its only effect is the dialog dismissal at the top of
            	// dispatchMessage.
            	mHandler.sendEmptyMessage(Utils.MSG_LOCATION_STOP);
            	break;
				// obj is the raw reply string. The count is read only when
				// JsonObjectImpl.isSuccess accepts it; a JSON error is only printed, so the old
				// count stays on screen.
				case R.id.del_list_suc: { // 请求的返回数据成功
					// 处理数据 更新控件
					String sucMsg = (String) msg.obj;
					if (JsonObjectImpl.isSuccess(getActivity(), sucMsg)) {
						try {
							JSONObject object = new JSONObject(sucMsg);
							String ValuNum = object.getString("ValuNum");
							 // ValuNum arrives as a string: "2048" parses to 2048.0f, and
							 // countView animates to that value.
							 valuationNum  = Float.parseFloat(ValuNum);
							 countView.showNumberWithAnimation(valuationNum);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
				break;

				// A failed valuation request only shows a toast; the count keeps its previous
				// value.
				case R.id.del_list_fail:
					showMsgToast("无法与服务器建立连接，请重试");
				break;
        	}
        }
	};
	
	private void toRequestBuyCarDetail(BuyCarDetailParams params) {
		// The loading dialog shown here is dismissed in onRequestSuccess or onRequestFault, and
		// the reply comes back under request_buy_car_detail.
		ShowDialogTool.showLoadingDialog(getActivity());
		BuyCarService service = new BuyCarService(getActivity(), this);
		service.toRequestBuyCarDetail(params, BuyCarDetailResult.class, R.id.request_buy_car_detail);
	}
	
	private void initOption(){
		//设置是否返回地址信息
		locationOption.setNeedAddress(true);
		//设置是否优先返回GPS定位结果
		locationOption.setGpsFirst(true);
		locationOption.setInterval(Long.valueOf("2000"));
		//设置是否只定位一次
		locationOption.setOnceLocation(false);
		//设置是否强制刷新WIFI
		locationOption.setWifiActiveScan(true);
	}
	
	/**
	 * Reads CityName from the "CITY" preferences and falls back to "全国" when the key is absent or
	 * homeActivity is still null.
	 */
	private String getCityName() {
		String city = "全国";
		if(homeActivity!=null){
			SharedPreferences sp = getActivity().getSharedPreferences("CITY", Context.MODE_PRIVATE);
			city = sp.getString("CityName", "全国");
		}
		return city;
	}
	
	private void setCityName(String _cityName) {
		if(homeActivity!=null){
			SharedPreferences sp = homeActivity.getSharedPreferences("CITY", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("CityName", _cityName);
			editor.commit();
		}
	}
	
	private String getProvinceName() {
		String province = "全国";
		if(homeActivity!=null){
			SharedPreferences sp = homeActivity.getSharedPreferences("CITY", Context.MODE_PRIVATE);
			province = sp.getString("ProvinceName", "全国");
		}
		return province;
	}
	
	private void setProvinceName(String _provinceName) {
		if(homeActivity!=null){
			SharedPreferences sp = homeActivity.getSharedPreferences("CITY", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("ProvinceName", _provinceName);
			editor.commit();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Loads the first page of up to 20 followed cars for the logged-in user, so it may only run
	 * when AppContext.isLogin() is true, as onStart ensures.
	 */
	private void requestConcernList() {
		MyConcernParams params = new MyConcernParams();
		params.PageIndex = 1;
		params.PageSizes = "20";
		params.uid = AppContext.mLoginResultModels.getId();
		// The activity is captured before the worker thread starts, and the service call then runs
		// off the calling thread.
		final Context con=getActivity();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				BuyCarService service = new BuyCarService(con, HomePageFragment.this);
				service.toRequestConcernList(params, MyConcernResult.class, R.id.request_buy_car_concernlist);
			}
		}).start();
	}
	
	/**
	 * Called from onStart for guests, and as the last fallback when a logged-in user has neither
	 * follows nor recent cars.
	 */
	public void requestRecomandList() {
		MyRecomandListPrams params = new MyRecomandListPrams();
		BuyCarService service = new BuyCarService(getActivity(), this);
		service.toRequestRecomandList(params, BuyCarListResult.class, R.id.request_my_recomand_list);
	}
	

	/**
	 * One handler serves all six tappable views, told apart by id. Selling, replacing and loans
	 * need a login; without one, DialogManager.dialog is shown and nothing is opened.
	 */
	@OnClick({R.id.home_valuation_button,R.id.buy_car_layout,R.id.sell_car_layout,R.id.zhihuan_layout,R.id.daikuan_layout,R.id.location_city_layout})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_city_layout:
			chooseCarPlace();
			break;
		case R.id.home_valuation_button:
			homeActivity.tab2();
			break;
		case R.id.buy_car_layout:
			homeActivity.tab4();
			break;
		case R.id.sell_car_layout:
			if(AppContext.isLogin()){
				Intent sellcar=new Intent(getActivity(),ToSellCarActivity.class);
				startActivity(sellcar);		
			} else{
				DialogManager.dialog(getActivity());
			}
			break;
		case R.id.zhihuan_layout:
			if(AppContext.isLogin()){
				Intent in=new Intent(getActivity(),MyReplaceCarActivity.class);
				// Request code 99 has no case in onActivityResult.
				startActivityForResult(in,99);
			} else{
				DialogManager.dialog(getActivity());
			}
			break;
		case R.id.daikuan_layout:
			if(AppContext.isLogin()){
				Intent in=new Intent(getActivity(),CarOwnerLoanActivity.class);
				startActivity(in);
			} else{
				DialogManager.dialog(getActivity());
			}
			break;
		
		default:
			break;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; a region result is applied whenever data is present.
		switch (requestCode) {
		// The region request comes from chooseCarPlace. The chosen region updates the label, the
		// preferences and AppContext together.
		case Constant.QUERYCAR_REGION:
			// 区县
			if(data != null){
				requestprovName=StringUtil.returnShi(data.getStringExtra("province"));
				requestcityName=StringUtil.returnShi(data.getStringExtra("city"));
				location_city.setText(requestcityName);
				setCityName(requestcityName);
				setProvinceName(requestprovName);
				AppContext.cityName = requestcityName;
				AppContext.provinceName = requestprovName;
				// An absent id extra gives 0, stored as "0".
				requestprovid=String.valueOf(data.getIntExtra("mProvinceId", 0));
				requestcityid=String.valueOf(data.getIntExtra("mCityId", 0));
			}
			break;
		
		default:
			break;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation loc) {
		// Fixes are handed to mHandler instead of updating views here, so the UI work happens in
		// its MSG_LOCATION_FINISH case.
		if(loc != null){
			Message msg = mHandler.obtainMessage();
			msg.obj = loc;
			msg.what = Utils.MSG_LOCATION_FINISH;
			mHandler.sendMessage(msg);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		//销毁定位客户端
        if(locationClient!=null){
        	// Destroying and nulling the client means the null check in MSG_LOCATION_START skips
        	// locating if that delayed message arrives later.
        	locationClient.onDestroy();
        	locationClient = null;
        	locationOption = null;
        }
	}
	
	@Override
	public void onRequestSuccess(Message msg) {
		// Every reply first closes the loading dialog and is then dispatched by the request id
		// given when it was sent.
		ShowDialogTool.dismissLoadingDialog();
		switch (msg.what) {
		case R.id.request_buy_car_detail:
			BuyCarDetailResult result = (BuyCarDetailResult) msg.obj;
			// A SUCCESS detail opens BuyCarDetailActivity with the whole result as an extra;
			// otherwise the server's message is shown as a toast.
			if(result.getStatus() == SUCCESS){
				Intent in=new Intent(getActivity(), BuyCarDetailActivity.class);
				in.putExtra("get_car_detail", result);
				startActivity(in);
			}else {
				Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.request_buy_car_concernlist:
			MyConcernResult concernResult = (MyConcernResult) msg.obj;
			// A non-success status leaves the list and the title unchanged.
			if (concernResult.getStatus() == SUCCESS) {
				mBuyCarList = concernResult.getCarlist();
				// Example: zero follows and three recent cars show "最近浏览" with those three cars;
				// zero of both triggers a newest-cars request.
				if(mBuyCarList.size() > 0){
					homepage_showlist_text.setText("我的关注");
					mAdapter.setListData(mBuyCarList);
					mAdapter.notifyDataSetChanged();
				}else if(AppContext.recentlyList.size() > 0){
					homepage_showlist_text.setText("最近浏览");
					mAdapter.setListData(AppContext.recentlyList);
					mAdapter.notifyDataSetChanged();
				}else{
					requestRecomandList();
				}
			}
			break;
		case R.id.request_my_recomand_list:
			BuyCarListResult recomandResult = (BuyCarListResult) msg.obj;
			if (recomandResult.getStatus() == SUCCESS) {
				mRecommendCarList = recomandResult.getCarlist();
				homepage_showlist_text.setText("最新车源");
				mAdapter.setListData(mRecommendCarList);
				mAdapter.notifyDataSetChanged();
				// nocar_img is toggled only here, so it keeps its last state while follows or
				// recent cars are shown.
				if(mRecommendCarList.size()==0){
					nocar_img.setVisibility(View.VISIBLE);
				}else {
					nocar_img.setVisibility(View.GONE);
				}
			}
			break;
		}
	}

	@Override
	public void onRequestFault(Message msg) {
		ShowDialogTool.dismissLoadingDialog();
		// Every failed request, whatever its id, gets the same toast.
		showMsgToast("无法与服务器建立连接，请重试！");
	}
	
	
	public void valuationNumThread(){
		// mHandler is the reply target, with del_list_suc and del_list_fail as the message ids for
		// success and failure.
		HttpServiceHelper.valuationNumThread(getActivity(), mHandler, getParams(),
				R.id.del_list_suc, R.id.del_list_fail);
	}
	
	
	/**
	 * Builds the valuation request: op is ValuationNum, and sign comes from MD5Utils.getMD5Sign
	 * over a separate map holding only op, so sign is not part of what is signed. The log line
	 * runs before sign is added.
	 */
	public Map<String, String> getParams(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("op", "ValuationNum");
		StringUtil.log("ValuationFragment", "获取评估数提交的参数" + map.toString());
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("op", "ValuationNum");
		map.put("sign", MD5Utils.getMD5Sign(maps));
		return map;
	}
	
	
	
	
	/**
	 * Opens the region picker with hideAllRegion set to "hide"; the pick comes back to
	 * onActivityResult under Constant.QUERYCAR_REGION.
	 */
	public void chooseCarPlace(){
		Intent intent = new Intent(getActivity(),RegionActivity.class);
		intent.putExtra("hideAllRegion", "hide");
		startActivityForResult(intent, Constant.QUERYCAR_REGION);
	}
	
	public void showMsgToast(String msg) {
		if (msg == null) {
			msg = "";
		}
		ShowDialogTool.showCenterToast(getActivity(), msg);
	}
	
	
	
	
	
	
	
	
	 /**
	  * Thin wrappers over ShowDialogTool for the current activity; mHandler calls
	  * dismissLoadingDialog for every message.
	  */
	 public void toShowLoadingDialog() {
			ShowDialogTool.showLoadingDialog(getActivity());
		}

		public void dismissLoadingDialog() {
			ShowDialogTool.dismissLoadingDialog();
		}
	
}
