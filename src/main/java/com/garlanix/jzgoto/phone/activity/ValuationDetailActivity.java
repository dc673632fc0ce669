/*
 * Displays one used-car valuation that arrives as a serialized intent extra. It fills the labels,
 * a per-cost breakdown, a ring of cost shares, two five-year bar charts and a list of condition
 * lines. onCreate inflates the layout, binds views and calls init, which reads the extras and then
 * calls updateDetail. updateDetail copies values into fields that initCircle and the two bar-chart
 * methods read afterwards, so those must run after it has set them. onClick swaps between two
 * cached price sets, passes the valuation on to other screens when the user is logged in, and
 * starts sharing, whose board is closed again in onPause.
 */
package com.garlanix.jzgoto.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.loan.CarOwnerLoanActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.replace.MyReplaceCarActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.sell.ToSellCarActivity;
import com.garlanix.jzgoto.phone.adapter.ChekuangListAdapter;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.ValuationDetail;
import com.garlanix.jzgoto.phone.models.business.buy.ShareModel;
import com.garlanix.jzgoto.phone.tools.BarChartTools;
import com.garlanix.jzgoto.phone.tools.DialogManager;
import com.garlanix.jzgoto.phone.tools.ShareTools;
import com.garlanix.jzgoto.phone.view.MyListView;
import com.garlanix.jzgoto.phone.view.circleratio.CircleRatioView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ValuationDetailActivity extends BaseActivity {
	protected static final String TAG = ValuationDetailActivity.class.getSimpleName();

	/**
	 * Defaults to true and is overwritten from the "isFast" extra in init. When true, the grade
	 * image, the commentary layout and the detailed condition block are hidden.
	 */
	private boolean isFast = true;

	@Bind(R.id.valuation_top_img)
	ImageView valuation_top_img;
	@Bind(R.id.valuation_car_fullname)
	TextView valuation_car_fullname;

	@Bind(R.id.valuation_car_cheling)
	TextView valuation_car_cheling;
	@Bind(R.id.valuation_car_mileage)
	TextView valuation_car_mileage;
	@Bind(R.id.valuation_car_city)
	TextView valuation_car_city;

	@Bind(R.id.valuation_car_dengji_img)
	ImageView valuation_car_dengji_img;

	@Bind(R.id.button_collect)
	Button button_collect;
	@Bind(R.id.button_sell)
	Button button_sell;

	@Bind(R.id.buy_car_detail_price_img)
	ImageView buy_car_detail_price_img;

	@Bind(R.id.buy_car_detail_pricegood)
	TextView buy_car_detail_pricegood;
	@Bind(R.id.buy_car_detail_pricenormal)
	TextView buy_car_detail_pricenormal;
	@Bind(R.id.buy_car_detail_pricebad)
	TextView buy_car_detail_pricebad;
	@Bind(R.id.buy_car_detail_price_msg)
	TextView buy_car_detail_price_msg;

	@Bind(R.id.buy_car_detail_no_contain)
	TextView buy_car_detail_no_contain;

	@Bind(R.id.buy_car_detail_pricecs)
	TextView buy_car_detail_pricecs;

	@Bind(R.id.buy_car_detail_cost_usetotal)
	TextView buy_car_detail_cost_usetotal;
	@Bind(R.id.buy_car_detail_cost_zhejiutotal)
	TextView buy_car_detail_cost_zhejiutotal;

	@Bind(R.id.buy_car_detail_costzhejiu)
	TextView buy_car_detail_costzhejiu;
	@Bind(R.id.buy_car_detail_costranyou)
	TextView buy_car_detail_costranyou;
	@Bind(R.id.buy_car_detail_costbaoxian)
	TextView buy_car_detail_costbaoxian;
	@Bind(R.id.buy_car_detail_costbaoyang)
	TextView buy_car_detail_costbaoyang;
	@Bind(R.id.buy_car_detail_costshuifei)
	TextView buy_car_detail_costshuifei;

	@Bind(R.id.valuation_car_detail_barchart)
	BarChart valuation_car_detail_barchart;
	@Bind(R.id.valuation_car_detail_barchart_baozhi)
	BarChart valuation_car_detail_barchart_baozhi;
	@Bind(R.id.chekuang_list_layout)
	MyListView chekuang_list_layout;
	@Bind(R.id.buy_car_detail_cost_total)
	TextView buy_car_detail_cost_total;

	@Bind(R.id.jutichekuang)
	LinearLayout jutichekuang;

	@Bind(R.id.bili_layout)
	LinearLayout bili_layout;

	@Bind(R.id.zhuanjiapingyu_layout)
	LinearLayout zhuanjiapingyu_layout;

	/**
	 * Stays null when the intent carries no "valuationDetail" extra. In that case updateDetail
	 * never runs, and the navigation clicks pass a null extra on.
	 */
	ValuationDetail valuationDetail = null;
	/**
	 * Current calendar year, set in init. The bar charts label their five bars with the years
	 * mYear+1 to mYear+5, for example 2031 to 2035 when mYear is 2030.
	 */
	private int mYear;

	/**
	 * Three price strings shown while the collect button is selected. They are filled in
	 * updateDetail and stay empty when no valuation is given, so a later click then shows only the
	 * unit suffix.
	 */
	private String c2bgood = "";
	private String c2bnormal = "";
	private String c2bbad = "";

	/**
	 * Alternative three prices shown while the sell button is selected. They are swapped in by
	 * onClick without being parsed again.
	 */
	private String b2cgood = "";
	private String b2cnormal = "";
	private String b2cbad = "";

	/**
	 * setContentView must come before ButterKnife.bind, which looks the views up in the inflated
	 * layout, and bind must come before init, which uses the bound fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.valuation_detail);
		ButterKnife.bind(this);
		init();
	}

	@Override
	public void init() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份

		// Casts directly to ValuationDetail, so the extra must have been put as that Serializable
		// type.
		valuationDetail = (ValuationDetail) getIntent().getSerializableExtra("valuationDetail");

		// Starts in the collect state, which matches the c2b prices that updateDetail writes into
		// the three price labels.
		button_collect.setSelected(true);
		button_sell.setSelected(false);

		// Passing the field as the default keeps true when the caller sets no "isFast" extra.
		isFast = getIntent().getBooleanExtra("isFast", isFast);

		if (isFast) {
			valuation_car_dengji_img.setVisibility(View.GONE);
			zhuanjiapingyu_layout.setVisibility(View.GONE);
			jutichekuang.setVisibility(View.GONE);
		}else {
			valuation_car_dengji_img.setVisibility(View.VISIBLE);
			zhuanjiapingyu_layout.setVisibility(View.VISIBLE);
			jutichekuang.setVisibility(View.VISIBLE);
		}
		
		
		// Every view update that depends on the data is skipped when the extra is missing. The
		// layout then keeps its default contents, apart from the visibility changes made above.
		if(valuationDetail != null){
			updateDetail(valuationDetail);
		}

		// Runs after updateDetail, so this message label is always hidden, whatever the data.
		buy_car_detail_price_msg.setVisibility(View.GONE);
	}

	/**
	 * Percentage shares of the five cost items, written in updateDetail and read by initCircle.
	 */
	double zhejiu = 0.00;
	double ranyou = 0.00;
	double baoxian = 0.00;
	double baoyang = 0.00;
	double shuifei = 0.00;

	/**
	 * Five yearly values parsed from strings in updateDetail and drawn by initBarChart.
	 */
	private float onePrice = 0.0f;
	private float twoPrice = 0.0f;
	private float threePrice = 0.0f;
	private float fourPrice = 0.0f;
	private float fivePrice = 0.0f;

	/**
	 * Five yearly values, also parsed from strings in updateDetail, drawn by initBarChartBaozhi.
	 */
	private float onebzl = 0.0f;
	private float twobzl = 0.0f;
	private float threebzl = 0.0f;
	private float fourbzl = 0.0f;
	private float fivebzl = 0.0f;

	/**
	 * Fills every data-bound view from one ValuationDetail and caches the values used by onClick
	 * and the chart builders. The deprecation suppression covers the Resources.getColor calls. It
	 * assumes getValuation(), getScrapValue() and getMaintainValue() are non-null, and that every
	 * year string parses as a float; otherwise it throws part way, with the earlier views already
	 * updated.
	 */
	@SuppressWarnings("deprecation")
	public void updateDetail(ValuationDetail valuationDetail){
		ImageLoader.getInstance().displayImage(valuationDetail.getValuation().getImgUrl(), valuation_top_img);
		valuation_car_fullname.setText(valuationDetail.getValuation().getFullName());

		valuation_car_cheling.setText(valuationDetail.getValuation().getRegDate());
		valuation_car_mileage.setText(valuationDetail.getValuation().getMileage() + "万公里");
		valuation_car_city.setText(valuationDetail.getValuation().getCityName());

		// The numbers are turned into strings once here, so onClick can later switch the price set
		// without going back to the model.
		c2bgood = valuationDetail.getValuation().getC2BMidBPrice() + "";
		c2bnormal = valuationDetail.getValuation().getC2BMidCPrice() + "";
		c2bbad = valuationDetail.getValuation().getC2BMidDPrice() + "";
		b2cgood = valuationDetail.getValuation().getB2CPricesA() + "";
		b2cnormal = valuationDetail.getValuation().getB2CPricesB() + "";
		b2cbad = valuationDetail.getValuation().getB2CPricesC() + "";

		buy_car_detail_pricegood.setText(c2bgood + "万");
		buy_car_detail_pricenormal.setText(c2bnormal + "万");
		buy_car_detail_pricebad.setText(c2bbad + "万");

		buy_car_detail_pricecs.setText(valuationDetail.getValuation().getNowMsrp() + "万");

		// 计算无费用总和

		int zj = valuationDetail.getValuation().getDepreciationMonth();
		int ry = valuationDetail.getValuation().getOilMonth();
		int bx = valuationDetail.getValuation().getInsuranceMonth();
		int by = valuationDetail.getValuation().getMaintainMonth();
		int sf = valuationDetail.getValuation().getTaxMonth();

		// A flag of 1 marks a cost item reported as 0. The flags are summed into missingCount, and
		// the names are joined into the "not included" note.
		int zjMissing = 0;
		int ryMissing = 0;
		int bxMissing = 0;
		int byMissing = 0;
		int sfMissing = 0;

		String zjName = "";
		String ryName = "";
		String bxName = "";
		String byName = "";
		String sfName = "";

		// A monthly amount of 0 is taken as "not available". Its label shows "--" instead of "0元",
		// and the item is counted as missing.
		if (zj == 0) {
			buy_car_detail_costzhejiu.setText("--");
			zjMissing = 1;
			zjName = "、折旧";
		} else {
			buy_car_detail_costzhejiu.setText(zj + "元");
		}

		if (ry == 0) {
			buy_car_detail_costranyou.setText("--");
			ryMissing = 1;
			ryName = "、燃油";
		} else {
			buy_car_detail_costranyou.setText(ry + "元");
		}

		if (bx == 0) {
			buy_car_detail_costbaoxian.setText("--");
			bxMissing = 1;
			bxName = "、保险";
		} else {
			buy_car_detail_costbaoxian.setText(bx + "元");
		}

		if (by == 0) {
			buy_car_detail_costbaoyang.setText("--");
			byMissing = 1;
			byName = "、保养";
		} else {
			buy_car_detail_costbaoyang.setText(by + "元");
		}

		if (sf == 0) {
			buy_car_detail_costshuifei.setText("--");
			sfMissing = 1;
			sfName = "、税费";
		} else {
			buy_car_detail_costshuifei.setText(sf + "元");
		}

		int missingCount = (zjMissing + ryMissing + bxMissing + byMissing + sfMissing);

		// Each name starts with the list separator, so only the leading one is removed. For
		// example, with ry and sf zero the joined text "、燃油、税费" becomes "燃油、税费", and missingCount
		// is 2.
		String missingNames = zjName + ryName + bxName + byName + sfName;
		if (missingNames.startsWith("、")) {
			missingNames = missingNames.substring(1);
		}
		// With three or more items missing, the whole breakdown layout is hidden. With one or two,
		// it stays visible and the note lists what is left out. With none, the note is hidden.
		if (missingCount > 2) {
			// 什么都不显示
			bili_layout.setVisibility(View.GONE);
		} else {
			bili_layout.setVisibility(View.VISIBLE);
			if (missingCount > 0) {
				// 备注显示
				buy_car_detail_no_contain.setVisibility(View.VISIBLE);
				buy_car_detail_no_contain.setText("(此预估成本中不包含" + missingNames + ")");
			} else {
				// 备注不显示
				buy_car_detail_no_contain.setVisibility(View.GONE);
			}

		}

		// The four running costs are added as ints first, so the scale of 2 only adds zero
		// decimals. For example, ry=300, bx=400, by=100, sf=50 gives 850.00, and with zj=1200 the
		// total is 2050.00.
		BigDecimal chengbenDecimal = new BigDecimal((ry + bx + by + sf));
		double chengben = chengbenDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		BigDecimal zongchengbenDecimal = new BigDecimal((zj + chengben));
		double zongchengben = zongchengbenDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		// Unlike the itemised label, this total prints "0元" when zj is 0. The next two lines cast
		// to int, which drops any fraction.
		buy_car_detail_cost_zhejiutotal.setText(zj + "元");
		buy_car_detail_cost_usetotal.setText((int) chengben + "元");
		buy_car_detail_cost_total.setText((int) zongchengben + "元");

		// 折旧、燃油、保险、保养、税费的百分比

		zhejiu = valuationDetail.getValuation().getDepreciationPer();
		ranyou = valuationDetail.getValuation().getOilPer();
		baoxian = valuationDetail.getValuation().getInsurancePer();
		baoyang = valuationDetail.getValuation().getMaintainPer();
		shuifei = valuationDetail.getValuation().getTaxPer();

		// 残值

		onePrice = Float.parseFloat(valuationDetail.getScrapValue().getYear1());
		// Each year string goes through Float.parseFloat, which throws on null or non-numeric
		// text, so every one of the five years must be present and numeric.
		twoPrice = Float.parseFloat(valuationDetail.getScrapValue().getYear2());
		threePrice = Float.parseFloat(valuationDetail.getScrapValue().getYear3());
		fourPrice = Float.parseFloat(valuationDetail.getScrapValue().getYear4());
		fivePrice = Float.parseFloat(valuationDetail.getScrapValue().getYear5());

		// 保值率

		onebzl = Float.parseFloat(valuationDetail.getMaintainValue().getYear1());
		twobzl = Float.parseFloat(valuationDetail.getMaintainValue().getYear2());
		threebzl = Float.parseFloat(valuationDetail.getMaintainValue().getYear3());
		fourbzl = Float.parseFloat(valuationDetail.getMaintainValue().getYear4());
		fivebzl = Float.parseFloat(valuationDetail.getMaintainValue().getYear5());

		// These three read the fields assigned just above, so they must stay after those
		// assignments.
		initCircle();
		initBarChart();
		initBarChartBaozhi();

		// level,取值1,2,3 1为车况A,2为车况B,3为车况C，其余数字为默认不传值。

		if (valuationDetail.getValuation().getLevel() == 1) {
			// Only the matching price label is turned red and enlarged. Nothing resets the other
			// two labels, so the styling assumes updateDetail runs once per activity.
			valuation_car_dengji_img.setImageResource(R.drawable.chekuanga);

			buy_car_detail_pricegood.setTextColor(getResources().getColor(R.color.text_red));
			buy_car_detail_pricegood.setTextSize(18);
			buy_car_detail_price_img.setImageResource(R.drawable.price_01);
		} else if (valuationDetail.getValuation().getLevel() == 2) {
			valuation_car_dengji_img.setImageResource(R.drawable.chekuangb);
			buy_car_detail_pricenormal.setTextColor(getResources().getColor(R.color.text_red));
			buy_car_detail_pricenormal.setTextSize(18);
			buy_car_detail_price_img.setImageResource(R.drawable.price_02);
		} else if (valuationDetail.getValuation().getLevel() == 3) {
			valuation_car_dengji_img.setImageResource(R.drawable.chekuangc);
			buy_car_detail_pricebad.setTextColor(getResources().getColor(R.color.text_red));
			buy_car_detail_pricebad.setTextSize(18);
			buy_car_detail_price_img.setImageResource(R.drawable.price_03);
		} else {
			// Any level other than 1, 2 or 3 keeps the grade image's layout default and styles
			// none of the price labels.
			buy_car_detail_price_img.setImageResource(R.drawable.price_00);
		}

		// Condition entries arrive as one string separated by "~", and each piece becomes one row
		// of the adapter. An empty option string still gives a single empty row, because split
		// returns one element.
		String[] chek = valuationDetail.getValuation().getOption().split("~");
		ChekuangListAdapter adapter = new ChekuangListAdapter(this, chek);
		chekuang_list_layout.setAdapter(adapter);
	}
	
	/**
	 * One handler for all seven ids wired by the binder. It branches on getId(), so ids not listed
	 * fall through to default and do nothing.
	 */
	@OnClick({R.id.button_sell, R.id.button_collect, R.id.valuation_detail_back, R.id.newcar_replace, R.id.sellcar, R.id.chedidai, R.id.valuation_detail_share})
	public void onClick(View v){
		switch (v.getId()) {
		// Moves the selected state to collect and restores the c2b prices. The level styling set
		// in updateDetail remains, because only the text changes.
		case R.id.button_collect:
			button_collect.setSelected(true);
			button_sell.setSelected(false);

			buy_car_detail_pricegood.setText(c2bgood + "万");
			buy_car_detail_pricenormal.setText(c2bnormal + "万");
			buy_car_detail_pricebad.setText(c2bbad + "万");
			break;
		case R.id.button_sell:
			button_collect.setSelected(false);
			button_sell.setSelected(true);

			buy_car_detail_pricegood.setText(b2cgood + "万");
			buy_car_detail_pricenormal.setText(b2cnormal + "万");
			buy_car_detail_pricebad.setText(b2cbad + "万");
			break;
		// The three navigation cases share one rule: when AppContext reports a logged-in user, the
		// valuation (possibly null) is passed on under the same "valuationDetail" key; otherwise
		// DialogManager shows its dialog and no screen starts.
		case R.id.newcar_replace:
			if (AppContext.isLogin()) {
				Intent replace = new Intent(ValuationDetailActivity.this, MyReplaceCarActivity.class);
				replace.putExtra("valuationDetail", valuationDetail);
				startActivity(replace);
			} else {
				DialogManager.dialog(ValuationDetailActivity.this);
			}
			break;
		case R.id.sellcar:
			if (AppContext.isLogin()) {
				Intent sellcar = new Intent(ValuationDetailActivity.this, ToSellCarActivity.class);
				sellcar.putExtra("valuationDetail", valuationDetail);

				startActivity(sellcar);
			} else {
				DialogManager.dialog(ValuationDetailActivity.this);
			}
			break;
		case R.id.chedidai:
			if (AppContext.isLogin()) {
				Intent chedidai = new Intent(ValuationDetailActivity.this, CarOwnerLoanActivity.class);
				chedidai.putExtra("valuationDetail", valuationDetail);

				startActivity(chedidai);
			} else {
				DialogManager.dialog(ValuationDetailActivity.this);
			}
			break;
		case R.id.valuation_detail_back:
			this.finish();
			break;
		// Sharing does nothing when valuationDetail is null, so this click is harmless without
		// data.
		case R.id.valuation_detail_share:
			valuationDetailShare();
			break;
		default:
			break;
		}
	}

	/**
	 * Looked up in initCircle with findViewById, not bound by ButterKnife, so it is only set once
	 * updateDetail has run.
	 */
	private CircleRatioView mCircleRatioView;

	/**
	 * Gives the ring view each cost share keyed by its colour, together with the largest share.
	 * The largest share comes from sorting a separate list in ascending order and taking its last
	 * element. For example, shares 10, 20, 5, 15, 50 yield 50.
	 */
	private void initCircle() {
		mCircleRatioView = (CircleRatioView) findViewById(R.id.circleratioview);
		int ranyouColor = getResources().getColor(R.color.circle_ranyou);
		int baoxianColor = getResources().getColor(R.color.circle_baoxian);
		int baoyangColor = getResources().getColor(R.color.circle_baoyang);
		int shuifeiColor = getResources().getColor(R.color.circle_shuifei);
		int zhejiuColor = getResources().getColor(R.color.circle_zhejiu);

		List<Double> dataList = new ArrayList<Double>();
		dataList.add(ranyou);
		dataList.add(baoxian);
		dataList.add(baoyang);
		dataList.add(shuifei);
		dataList.add(zhejiu);

		Collections.sort(dataList);

		// LinkedHashMap keeps the insertion order fuel, insurance, maintenance, tax, depreciation.
		// Because the keys are colour ints, two colour resources with the same value would merge
		// into one entry, and the later value would win.
		Map<Integer, Double> map = new LinkedHashMap<Integer, Double>();
		map.put(ranyouColor, ranyou);
		map.put(baoxianColor, baoxian);
		map.put(baoyangColor, baoyang);
		map.put(shuifeiColor, shuifei);
		map.put(zhejiuColor, zhejiu);

		mCircleRatioView.setDatas(map, dataList.get(dataList.size() - 1));
	}

	/**
	 * Shared scratch fields: each chart method replaces them with new lists before use, so one
	 * chart's data never carries over into the next.
	 */
	private ArrayList<String> xVal;
	private ArrayList<BarEntry> yVals;
	private ArrayList<Entry> lineyVals;
	private ArrayList<Float> mChartDataList;

	/**
	 * Builds five bars from the yearly values in onePrice to fivePrice. Bar i gets x index i and
	 * the label for year mYear+i+1, then BarChartTools renders them into the first chart.
	 */
	private void initBarChart() {
		mChartDataList = new ArrayList<Float>();
		mChartDataList.add(onePrice);
		mChartDataList.add(twoPrice);
		mChartDataList.add(threePrice);
		mChartDataList.add(fourPrice);
		mChartDataList.add(fivePrice);

		yVals = new ArrayList<BarEntry>();
		xVal = new ArrayList<String>();

		xVal.add((mYear + 1) + "年");
		xVal.add((mYear + 2) + "年");
		xVal.add((mYear + 3) + "年");
		xVal.add((mYear + 4) + "年");
		xVal.add((mYear + 5) + "年");

		// The x index of each BarEntry is the list position, which ties bar i to label i in xVal.
		// Both lists hold five items.
		for (int i = 0; i < mChartDataList.size(); i++) {
			yVals.add(new BarEntry(mChartDataList.get(i), i));
		}

		BarChartTools.createBarChart(valuation_car_detail_barchart, xVal, yVals);
	}

	/**
	 * Same construction as initBarChart, but with the onebzl to fivebzl values and the second
	 * chart. Its fresh lists replace the ones the first chart was given.
	 */
	private void initBarChartBaozhi() {
		mChartDataList = new ArrayList<Float>();
		mChartDataList.add(onebzl);
		mChartDataList.add(twobzl);
		mChartDataList.add(threebzl);
		mChartDataList.add(fourbzl);
		mChartDataList.add(fivebzl);

		yVals = new ArrayList<BarEntry>();
		xVal = new ArrayList<String>();

		xVal.add((mYear + 1) + "年");
		xVal.add((mYear + 2) + "年");
		xVal.add((mYear + 3) + "年");
		xVal.add((mYear + 4) + "年");
		xVal.add((mYear + 5) + "年");

		for (int i = 0; i < mChartDataList.size(); i++) {
			yVals.add(new BarEntry(mChartDataList.get(i), i));
		}

		BarChartTools.createBarChart(valuation_car_detail_barchart_baozhi, xVal, yVals);
	}

	private void initLineChart() {
		mChartDataList = new ArrayList<Float>();
		mChartDataList.add(40.45f);
		mChartDataList.add(32.45f);
		mChartDataList.add(30.09f);
		mChartDataList.add(23.09f);
		mChartDataList.add(12.09f);

		lineyVals = new ArrayList<Entry>();
		xVal = new ArrayList<String>();

		xVal.add((mYear + 1) + "年");
		xVal.add((mYear + 2) + "年");
		xVal.add((mYear + 3) + "年");
		xVal.add((mYear + 4) + "年");
		xVal.add((mYear + 5) + "年");

		for (int i = 0; i < mChartDataList.size(); i++) {
			lineyVals.add(new Entry(mChartDataList.get(i), i));
		}

	}

	/************************************
	 * 分享
	 */

	ShareTools mShareTools = null;

	/**
	 * Builds a ShareModel from the valuation's name, registration date, mileage, city, report id
	 * and image URL, then opens the share board. The deprecation suppression covers the share API
	 * used here.
	 */
	@SuppressWarnings("deprecation")
	public void valuationDetailShare() {
		// Without a valuation there is nothing to share.
		if (valuationDetail == null) {
			return;
		}
		ShareModel shareModel = new ShareModel();
		shareModel.setShareTitle(valuationDetail.getValuation().getFullName());
		shareModel.setShareText(valuationDetail.getValuation().getRegDate() + " | "
				+ valuationDetail.getValuation().getMileage() + "万公里" + " | "
				+ valuationDetail.getValuation().getCityName());
		// The report id is placed between a fixed prefix and suffix to form the page address that
		// is shared.
		shareModel.setShareUrl("http://m.carvalue.example/pinggu/price-r" + valuationDetail.getValuation().getReportID()
				+ "-x2");

		UMImage image = new UMImage(ValuationDetailActivity.this, valuationDetail.getValuation().getImgUrl());
		shareModel.setUMImage(image);
		// A single ShareTools is created on first share and reused afterwards. onPause relies on
		// this field to close any board that is open.
		if (mShareTools == null) {
			mShareTools = new ShareTools(ValuationDetailActivity.this);
		}

		mShareTools.openShareBoard(shareModel);
	}

	/**
	 * Closes the share board whenever the activity leaves the foreground, but only if sharing has
	 * been used at least once.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mShareTools != null) {
			mShareTools.closeShareBoard();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
