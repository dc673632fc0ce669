/*
 * Builds an advanced used-car search screen that gathers filter choices into one BuyCarListParams
 * object and hands it to the results screen. onCreate creates the params object first, then init
 * wires the title bar and picker buttons, builds grid rows for seller type, monthly cost, price,
 * age, mileage and gearbox, and hooks up fixed style and origin buttons from the layout. Grid taps
 * look up range bounds in per-filter maps filled during setup and write them straight into the
 * params. Picker buttons open other screens with request codes, and onActivityResult copies the
 * returned values into the params and the button labels. The search button sends the params and
 * the current brand label whatever has been chosen.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.activity.RegionActivity;
import com.garlanix.jzgoto.phone.customview.business.buy.MyGridChooseView;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarListParams;
import com.garlanix.pricechange.phone.JzgCarChooseMakeList;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Integer-keyed HashMaps below are what this lint suppression covers.
 */
@SuppressLint("UseSparseArrays")
public class AdvanceFilterActivity extends BaseActivity implements View.OnClickListener {

	//请求码
	public static final int CAR_COLOR_CODE = 1001;
	/**
	 * Request codes for startActivityForResult; the color and style results are also matched
	 * against these same numbers as result codes in onActivityResult.
	 */
	public static final int CAR_STYLE_CODE = 1002;
	public static final int CAR_REGION_CODE = 1003;
	public static final int CAR_BRAND_CODE = 1004;
	
	//suv
	public static final int CAR_TYPE_SUV = 51;
	//MPV
	public static final int CAR_TYPE_MPV = 53;

	
	/**
	 * Brand list returned by the brand picker, cached here and handed back on the next open; null
	 * until the first brand result arrives.
	 */
	private JzgCarChooseMakeList mCarBrandList = null;//品牌列表缓存
	private TextView mReturnbtn, mTitleText;//标题栏
	private LinearLayout mTopContainer,mLinearContainer,mBottomContainer;
	/**
	 * Shared filter state: every grid callback, button tap and picker result writes into this one
	 * object, which is sent whole when searching.
	 */
	private BuyCarListParams mParams;//车源列表参数
	private TextView mStyleBtn,mCityBtn,mBrandBtn,mColorBtn,mCarNumber;//车型，地区，品牌，颜色，搜索结果显示
	private RelativeLayout mGoToSeeCarsource;//搜索按钮
	private int mParamsCount = 0;//用户选了几个筛选条件
	/**
	 * Six style buttons in the same order as styleChooseBg and styleNotChooseBg;
	 * toChangeStyleBackground indexes both arrays by list position, so the list and both arrays
	 * must keep the same length and order.
	 */
	private List<TextView> mStyleList = new ArrayList<TextView>();//车型数据集合
	private List<TextView> mCountryList = new ArrayList<TextView>();//国别数据集合
	/**
	 * Unselected backgrounds, indexed by style position 0 to 5; styleChooseBg holds the selected
	 * ones at the same positions.
	 */
	private static final int[] styleNotChooseBg = new int[]{
			R.drawable.allw,R.drawable.jcx,R.drawable.zx,R.drawable.dx,R.drawable.suv,R.drawable.mpv	};
	private static final int[] styleChooseBg = new int[]{
			R.drawable.all,R.drawable.jcxb,R.drawable.zxb,R.drawable.dxb,R.drawable.suvb,R.drawable.mpvb	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advance_filter);
		// initParams must come first because init writes CityName and installs callbacks that
		// write into mParams.
		initParams();
		init();
	}
	/**
	 * 车源参数初始化
	 */
	private void initParams() {
		if (mParams == null) {
			mParams = new BuyCarListParams();
		}
	}

	@Override
	public void init() {
		mReturnbtn = (TextView)findViewById(R.id.view_title_return_text);
		mReturnbtn.setOnClickListener(this);
		mTitleText = (TextView)findViewById(R.id.view_title_center_text);
		mTitleText.setText("高级筛选");
		mStyleBtn= (TextView) findViewById(R.id.view_car_style_choosebtn);
		mStyleBtn.setOnClickListener(this);
		mCityBtn = (TextView) findViewById(R.id.advance_city_choose_btn);
		mCityBtn.setOnClickListener(this);
		// The label starts from the app-wide city; the nationwide value is kept out of the params
		// so no city filter is sent by default.
		mCityBtn.setText(AppContext.cityName);
		if(!"全国".equals(AppContext.cityName)){
			mParams.CityName = AppContext.cityName;
		}
		mBrandBtn = (TextView) findViewById(R.id.advance_carbrand_choose_btn);
		mBrandBtn.setOnClickListener(this);
		mColorBtn = (TextView) findViewById(R.id.advance_carcolor_choose_btn);
		mColorBtn.setOnClickListener(this);
		mGoToSeeCarsource = (RelativeLayout) findViewById(R.id.advance_to_seeresult_btn);
		mGoToSeeCarsource.setOnClickListener(this);
		mTopContainer = (LinearLayout) findViewById(R.id.advance_choose_top_layout);
		mLinearContainer = (LinearLayout) findViewById(R.id.advance_choose_view_layout);
		mBottomContainer = (LinearLayout) findViewById(R.id.advance_choose_bottom_layout);
		// The order of these calls fixes the order of rows in each container: seller type goes in
		// the top container, gearbox in the bottom one, the rest in the middle.
		toInitCarType();//个人商家
		toInitMonthCost();//月均成本
		toInitCarPrice();//车价
		toInitCarAge();//车龄
		toInitCarMileage();//表显里程
		toInitCarBiansuxiang();//变速箱
		
		// Style and origin buttons come from the layout rather than MyGridChooseView, so their
		// clicks go through mItemClickListener.
		toInitCarStyle();
		toInitCarCountry();
	}

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_title_return_text:
			finish();
			break;
		case R.id.advance_city_choose_btn://选择地区
			Intent toGetRegion = new Intent(this , RegionActivity.class);
			toGetRegion.putExtra("is_from_advance_filter", "is_from_advance_filter");
			// The extra marks the region screen as opened from here; its result comes back with
			// RESULT_OK under CAR_REGION_CODE.
			startActivityForResult(toGetRegion, CAR_REGION_CODE);
			break;
		case R.id.advance_carbrand_choose_btn://选择品牌
			Intent chooseCarBrand = new Intent(this , ChooseCarBrandActivity.class);
			chooseCarBrand.putExtra("mChooseCarBrand_BrandList_OldOrNew", "0");
			// Passes the cached list, which is null on first open; the picker returns it under the
			// same key and onActivityResult stores it again.
			chooseCarBrand.putExtra("mChooseCarBrand_BrandList", mCarBrandList);
			startActivityForResult(chooseCarBrand, CAR_BRAND_CODE);
			break;
		case R.id.advance_carcolor_choose_btn://选择颜色
			Intent chooseCarColor = new Intent(this , ChooseCarColorActivity.class);
			startActivityForResult(chooseCarColor, CAR_COLOR_CODE);
			break;
		case R.id.advance_to_seeresult_btn://查看结果
			Intent buyCarIntent = new Intent(this , FilterResultActivity.class);
			//不管选择没选择条件，一定传递
			buyCarIntent.putExtra("advance_filter_params", mParams);
			// mBrandName is "不限" until a brand result arrives, so the results screen always
			// receives a label.
			buyCarIntent.putExtra("advance_filter_brandName",mBrandName);
			startActivity(buyCarIntent);
			break;
		case R.id.view_car_style_choosebtn://选车型
			Intent chooseCarStyle = new Intent(this , ChooseCarStyleActivity.class);
			startActivityForResult(chooseCarStyle, CAR_STYLE_CODE);
			break;
		}
	}

	
	/**
	 * 车型
	 */
	private void toInitCarStyle(){
		mStyleList.add((TextView) findViewById(R.id.view_car_style_all));
		mStyleList.add((TextView) findViewById(R.id.view_car_source_style_jincou));
		mStyleList.add((TextView) findViewById(R.id.view_car_source_style_zhongxing));
		mStyleList.add((TextView) findViewById(R.id.view_car_source_style_daxing));
		mStyleList.add((TextView) findViewById(R.id.view_car_source_style_suv));
		mStyleList.add((TextView) findViewById(R.id.view_car_source_style_mvp));
		for(int i=0;i<mStyleList.size();i++){
			mStyleList.get(i).setOnClickListener(mItemClickListener);
		}
	}
	
	/**
	 * 国产、合资、进口
	 */
	private void toInitCarCountry(){
		mCountryList.add((TextView) findViewById(R.id.view_car_country_type_all));
		mCountryList.add((TextView) findViewById(R.id.view_car_country_china));
		mCountryList.add((TextView) findViewById(R.id.view_car_country_hezi));
		mCountryList.add((TextView) findViewById(R.id.view_car_country_jinkou));
		for(int i=0;i<mCountryList.size();i++){
			mCountryList.get(i).setOnClickListener(mItemClickListener);
		}
	}
	
	/**
	 * Handles the fixed style and origin buttons. Style taps set ModelLevel to the codes 0, 3, 4,
	 * 6, 51 or 53, the same codes onActivityResult maps back to positions, and copy the choice
	 * onto the style picker button label. Origin taps set ProductType to the tapped index through
	 * toChangeGridItemColor.
	 */
	private View.OnClickListener mItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//车型
			case R.id.view_car_style_all://车型不限
				toChangeStyleBackground(0);
				mParams.ModelLevel = "0";
				mStyleBtn.setText("不限");
				break;
			case R.id.view_car_source_style_jincou://紧凑型
				toChangeStyleBackground(1);
				mParams.ModelLevel = "3";
				mStyleBtn.setText("紧凑型");
				break;
			case R.id.view_car_source_style_zhongxing://中型
				mParams.ModelLevel = "4";
				toChangeStyleBackground(2);
				mStyleBtn.setText("中型车");
				break;
			case R.id.view_car_source_style_daxing://大型
				mParams.ModelLevel = "6";
				toChangeStyleBackground(3);
				mStyleBtn.setText("大型车");
				break;
			case R.id.view_car_source_style_suv://SUV
				toChangeStyleBackground(4);
				mParams.ModelLevel =String.valueOf(CAR_TYPE_SUV);
				mStyleBtn.setText("SUV");
				break;
			case R.id.view_car_source_style_mvp://mpv
				toChangeStyleBackground(5);
				mParams.ModelLevel = String.valueOf(CAR_TYPE_MPV);
				mStyleBtn.setText("MPV");
				break;
			//车辆类型：国产、合资、进口
			case R.id.view_car_country_type_all:
				toChangeGridItemColor(mCountryList, 0);
				break;
			case R.id.view_car_country_china:
				toChangeGridItemColor(mCountryList, 1);
				break;
			case R.id.view_car_country_hezi:
				toChangeGridItemColor(mCountryList, 2);
				break;
			case R.id.view_car_country_jinkou:
				toChangeGridItemColor(mCountryList, 3);
				break;
			}
		}
	};
	
	/**
	 * 车源类型
	 */
	private void toInitCarType(){
		MyGridChooseView gridView = new MyGridChooseView(this);
		List<MyGridChooseView.GridViewData> itemList = new ArrayList<MyGridChooseView.GridViewData>();
		gridView.toInitShowData("车源", new String[]{"全部", "个人","商家"});
		gridView.setGridItemClickCallback(new MyGridChooseView.GridItemClickCallback() {
			@Override
			public void onGridItemClick(MyGridChooseView.GridViewData itemData) {
				// The seller type is the tapped item's text id as a string, with no lookup table,
				// unlike the range rows below.
				mParams.CSUserType = String.valueOf(itemData.getTextId());
			}
		});
		mTopContainer.addView(gridView);
	}
	
	/**
	 * 月均使用成本
	 */
	private void toInitMonthCost(){
		MyGridChooseView gridView = new MyGridChooseView(this);
		// Key k holds the bounds for the k-th label below, and the "不限" entry sends 0 for both
		// bounds. Example: "1500-3000" is key 3, giving BeginCost "1500" and EndCost "3000".
		mBeginCost.put(0, "0");mEndCost.put(0, "0");
		mBeginCost.put(1, "0");mEndCost.put(1, "800");
		mBeginCost.put(2, "800");mEndCost.put(2, "1500");
		mBeginCost.put(3, "1500");mEndCost.put(3, "3000");
		mBeginCost.put(4, "3000");mEndCost.put(4, "5000");
		mBeginCost.put(5, "5000");mEndCost.put(5, "10000");
		mBeginCost.put(6, "10000");mEndCost.put(6, "20000");
		mBeginCost.put(7, "20000");mEndCost.put(7, "1000000");
		gridView.toInitShowData("月均使用成本(元)", new String[]{"不限", "800以下","800-1500" , "1500-3000","3000-5000","5000-10000","1-2万","2万以上"});
		gridView.setGridItemClickCallback(new MyGridChooseView.GridItemClickCallback() {//月均使用成本回调事件
			@Override
			public void onGridItemClick(MyGridChooseView.GridViewData itemData) {
				int itemKey = itemData.getTextId();
				// HashMap.get returns null for an id outside 0 to 7, which would clear both
				// bounds.
				mParams.BeginCost = mBeginCost.get(itemKey);
				mParams.EndCost = mEndCost.get(itemKey);

			}
		});
		mLinearContainer.addView(gridView);
		mLinearContainer.addView(getGreyDividerView());
	}
	
	/**
	 * 价格
	 */
	private void toInitCarPrice(){
		MyGridChooseView gridView = new MyGridChooseView(this);
		mBeginPrice.put(0, "0");mEndPrice.put(0, "0");
		mBeginPrice.put(1, "0");mEndPrice.put(1, "50000");
		mBeginPrice.put(2, "50000");mEndPrice.put(2, "100000");
		mBeginPrice.put(3, "100000");mEndPrice.put(3, "200000");
		mBeginPrice.put(4, "200000");mEndPrice.put(4, "300000");
		// The open top band uses a large fixed end value rather than leaving EndSellPrice empty.
		mBeginPrice.put(5, "300000");mEndPrice.put(5, "99990000");
		gridView.toInitShowData("价格", new String[]{"不限", "5万以下","5-10万" , "10-20万","20-30万","30万以上"});
		gridView.setGridItemClickCallback(new MyGridChooseView.GridItemClickCallback() {
			@Override
			public void onGridItemClick(MyGridChooseView.GridViewData itemData) {
				int itemKey = itemData.getTextId();
				mParams.BeginSellPrice = mBeginPrice.get(itemKey);
				mParams.EndSellPrice = mEndPrice.get(itemKey);
			}
		});
		mLinearContainer.addView(gridView);
		mLinearContainer.addView(getGreyDividerView());
		
		
	}
	
	
	/**
	 * Bound tables filled in the toInit methods and read by their click callbacks; as field
	 * initializers they exist before onCreate runs.
	 */
	private Map<Integer,String> mBeginCost = new HashMap<Integer, String>();
	private Map<Integer,String> mEndCost = new HashMap<Integer, String>();
	private Map<Integer,String> mBeginPrice = new HashMap<Integer, String>();
	private Map<Integer,String> mEndPrice = new HashMap<Integer, String>();
	private Map<Integer,String> mBeginCarAge = new HashMap<Integer, String>();
	private Map<Integer,String> mEndCarAge = new HashMap<Integer, String>();
	private Map<Integer,String> mBeginMileage = new HashMap<Integer, String>();
	private Map<Integer,String> mEndMileage = new HashMap<Integer, String>();
	
	
	/**
	 * 车龄
	 */
	private void toInitCarAge(){
		MyGridChooseView gridView = new MyGridChooseView(this);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1.
		int month = Calendar.getInstance().get(Calendar.MONTH)+1;
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String monthDate = month+"";
		// Zero padding keeps month and day at two digits, so each bound is an eight-digit
		// year-month-day string.
		if(month<10){
			monthDate = "0"+month;
		}
		String  dayDate = day+"";
		if(day<10){
			dayDate = "0"+day;
		}
		mBeginCarAge.put(0, "0");mEndCarAge.put(0, "0");
		// Age bands become registration-date ranges counted back from today. Example: "1-3年" (key
		// 2) runs from today's month and day three years ago to the same day one year ago; a newer
		// car falls in key 1.
		mBeginCarAge.put(1, (year-1)+""+monthDate+dayDate);mEndCarAge.put(1, year+""+monthDate+dayDate);
		mBeginCarAge.put(2, (year-3)+""+monthDate+dayDate);mEndCarAge.put(2, (year-1)+""+monthDate+dayDate);
		mBeginCarAge.put(3, (year-5)+""+monthDate+dayDate);mEndCarAge.put(3, (year-3)+""+monthDate+dayDate);
		mBeginCarAge.put(4, (year-8)+""+monthDate+dayDate);mEndCarAge.put(4, (year-5)+""+monthDate+dayDate);
		// The oldest band starts at a fixed early date in the code and ends eight years back from
		// today.
		mBeginCarAge.put(5, (1990)+""+"0101");mEndCarAge.put(5, (year-8)+""+monthDate+dayDate);
		gridView.toInitShowData("车龄",  new String[]{"不限", "1年以内","1-3年","3-5年","5-8年","8年以上"});
		gridView.setGridItemClickCallback(new MyGridChooseView.GridItemClickCallback() {
			@Override
			public void onGridItemClick(MyGridChooseView.GridViewData itemData) {
				int itemKey = itemData.getTextId();
				mParams.BeginCarAge = mBeginCarAge.get(itemKey);
				mParams.EndCarAge = mEndCarAge.get(itemKey);
			}
		});
		mLinearContainer.addView(gridView);
		mLinearContainer.addView(getGreyDividerView());
	}
	
	/**
	 * 里程
	 */
	private void toInitCarMileage(){
		MyGridChooseView gridView = new MyGridChooseView(this);
		mBeginMileage.put(0, "0");mEndMileage.put(0, "0");
		mBeginMileage.put(1, "0");mEndMileage.put(1, "10000");
		mBeginMileage.put(2, "10000");mEndMileage.put(2, "50000");
		mBeginMileage.put(3, "50000");mEndMileage.put(3, "100000");
		mBeginMileage.put(4, "100000");mEndMileage.put(4, "200000");
		// As with price, the open top band is capped, here at 990000 km.
		mBeginMileage.put(5, "200000");
		mEndMileage.put(5, "990000");
		gridView.toInitShowData("里程(公里)", new String[]{"不限", "1万以内","1-5万","5-10万","10-20万","20万以上"});
		gridView.setGridItemClickCallback(new MyGridChooseView.GridItemClickCallback() {
			@Override
			public void onGridItemClick(MyGridChooseView.GridViewData itemData) {
				int itemKey = itemData.getTextId();
				mParams.BeginMileage = mBeginMileage.get(itemKey);
				mParams.EndMileage = mEndMileage.get(itemKey);
			}
		});
		mLinearContainer.addView(gridView);
		mLinearContainer.addView(getGreyDividerView());
	}
	
	/**
	 * 变速箱
	 */
	private void toInitCarBiansuxiang(){
		MyGridChooseView gridView = new MyGridChooseView(this);
		gridView.toInitShowData("变速箱",  new String[]{"不限", "手动","自动"});
		gridView.setGridItemClickCallback(new MyGridChooseView.GridItemClickCallback() {
			@Override
			public void onGridItemClick(MyGridChooseView.GridViewData itemData) {
				// Maps positions to gearbox codes: 0 for no limit, 2 for manual, 3 for automatic;
				// any other id leaves BsqSimpleValue unchanged.
				switch (itemData.getTextId()) {
				case 0:
					mParams.BsqSimpleValue = "0";
					break;
				case 1:
					mParams.BsqSimpleValue = "2";
					break;
				case 2:
					mParams.BsqSimpleValue = "3";
					break;
				}

			}
		});
		mBottomContainer.addView(gridView);
		mBottomContainer.addView(getGreyDividerView());
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The color picker must finish with result code CAR_COLOR_CODE rather than RESULT_OK; the
		// & works on two booleans here, so both sides are always evaluated.
		if(resultCode==CAR_COLOR_CODE&(requestCode==CAR_COLOR_CODE)){
			String color = data.getStringExtra("choose_car_color");
			String colorId = data.getStringExtra("choose_car_color_id");
			mColorBtn.setText(color);//显示颜色
			//------------处理数据不限，其他之类的
			if(color.contains("色")){
				color = color.replace("色", "");
			}
			if(color.equals("其他"))
			{
				color="";
			}
			mParams.BodyColor = color;
		}
		// The brand picker must finish with result code 1 for its result to be taken.
		if(resultCode==1&(requestCode==CAR_BRAND_CODE)){//车品牌
			JzgCarChooseStyle queryBrand = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
			mCarBrandList = (JzgCarChooseMakeList) data.getSerializableExtra("mChooseCarBrand_BrandList");
			//如果有车型，显示车型，否则，显示品牌
			if(TextUtils.isEmpty(queryBrand.getModeName())){
				mBrandName = queryBrand.getBrandName();
				mBrandBtn.setText(queryBrand.getBrandName());
			}else{
				mBrandName = queryBrand.getModeName();
				mBrandBtn.setText(queryBrand.getModeName());
			}
			//设置参数ID
			mParams.MakeID = queryBrand.getBrandId()+"";
			mParams.ModelID = queryBrand.getModeId()+"";
		}
		if(resultCode==RESULT_OK&(requestCode==CAR_REGION_CODE)){//表示在地区选择返回
			String regionstr = data.getStringExtra("regionStr");
			String regionId = data.getStringExtra("regionId");
			String province = data.getStringExtra("regionProvince");
			String provinceId = data.getStringExtra("regionProvinceId");
			//显示地区
			if(TextUtils.isEmpty(regionstr)||"全部地区".equals(regionstr))
			{
				mCityBtn.setText(province);
			}else
			{
				if(province.equals(regionstr)){
					mCityBtn.setText(province);
				}else{
					mCityBtn.setText(province+" "+regionstr);
				}
			}
			//省份ID为-1时改用城市名
			 boolean noProvinceId = "-1".equals(provinceId);
			 if(!"全国".equals(regionstr)&noProvinceId){
				 mParams.CityName = regionstr;
				 mParams.ProvID = "0";
				 mParams.CityID = "0";
			 }else{
				 mParams.ProvID = provinceId;
				 mParams.CityID = regionId;
				 mParams.CityName = "";
			 }
		}
		// The style picker must finish with the result code equal to CAR_STYLE_CODE. Ids 0, 3, 4,
		// 6, 51 and 53 map back to a button position; any other id goes to -1.
		if(resultCode==CAR_STYLE_CODE&(requestCode==CAR_STYLE_CODE)){//车身类型
			String stylestr = data.getStringExtra("choose_car_style");
			String styleId = data.getStringExtra("choose_car_style_id");
			mStyleBtn.setText(stylestr);
			// ModelLevel takes the returned id even when it matches no button.
			mParams.ModelLevel = styleId;
			switch (styleId) {
			case "0"://不限
				toChangeStyleBackground(0);
				break;
			case "3"://紧凑型
				toChangeStyleBackground(1);
				break;
			case "4"://中型
				toChangeStyleBackground(2);
				break;
			case "6"://大型
				toChangeStyleBackground(3);
				break;
			case "51"://SUV
				toChangeStyleBackground(4);
				break;
			case "53"://MPV
				toChangeStyleBackground(5);
				break;
			default:
				toChangeStyleBackground(-1);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Current brand or model label passed to the results screen; it starts at "不限".
	 */
	private String mBrandName = "不限";
	/**
	 * 改变车型选择按钮的背景
	 * @param position
	 */
	private void toChangeStyleBackground(int position){
		// A position outside 0 to 5, such as -1, gives every button its unselected background.
		for(int i=0; i<mStyleList.size();i++){
			if(position==i){
				mStyleList.get(i).setBackgroundResource(styleChooseBg[i]);
			}else{
				mStyleList.get(i).setBackgroundResource(styleNotChooseBg[i]);
			}
		}
	}
	
	private void toChangeGridItemColor(List<TextView> gridTexts,int position ){
		// Also records the choice: ProductType becomes the position, "0" for the first button.
		mParams.ProductType = String.valueOf(position);
		for(int i = 0 ;i<gridTexts.size();i++){
			if(i==position){
				gridTexts.get(i).setTextColor(getResources().getColor(R.color.text_blue));
				gridTexts.get(i).setBackgroundResource(R.drawable.blue);
			}else{
				gridTexts.get(i).setTextColor(getResources().getColor(R.color.text_item_lightgrey));
				gridTexts.get(i).setBackgroundResource(R.drawable.write);
			}
		}
	}
	/**
	 * 灰色间隔条
	 */
	private View getGreyDividerView(){
		View view = new View(this);
		view.setBackgroundColor(getResources().getColor(R.color.background));
		// A full-width strip 10 dp tall, converted to pixels for the current screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , dp2px(10));
		view.setLayoutParams(params);
		return view;
	}
	
	/**
	 * 转化DP值，传入dp的int值，返回对应px值的int值
	 * @param dpval 
	 */
	private int dp2px(int dpval){
		// applyDimension scales by display density and the cast truncates. For example, 10 dp at
		// density 1.5 gives 15 px, while 3 dp gives 4.5, truncated to 4.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpval, getResources().getDisplayMetrics());
	}
}
