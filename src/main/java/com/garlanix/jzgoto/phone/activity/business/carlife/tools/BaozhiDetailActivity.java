/*
 * Shows the value-retention details of one car passed in the intent extra "bzlDetail": name,
 * image, registration date, mileage, city, the getMsrp price, three price tiers and two five-year
 * bar charts. init records the current year and selects the collect button before updateDetail
 * fills the views, stores both the C2B and B2C tier strings and parses ten numeric strings into
 * floats for the charts. The collect and sell buttons then swap the tier texts between the stored
 * C2B and B2C strings. Sharing builds a ShareModel from the same detail and opens a ShareTools
 * board created on first use, which onPause closes.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.models.BzlDetail;
import com.garlanix.jzgoto.phone.models.business.buy.ShareModel;
import com.garlanix.jzgoto.phone.tools.BarChartTools;
import com.garlanix.jzgoto.phone.tools.ShareTools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 保值率详情界面
 */
public class BaozhiDetailActivity extends BaseActivity {
	@Bind(R.id.bzl_car_mileage)
	TextView bzl_car_mileage;
	@Bind(R.id.bzl_car_city)
	TextView bzl_car_city;
	@Bind(R.id.button_collect)
	Button button_collect;
	@Bind(R.id.bzl_car_cheling)
	TextView bzl_car_cheling;
	@Bind(R.id.buy_car_detail_pricenormal)
	TextView buy_car_detail_pricenormal;
	@Bind(R.id.bzl_car_detail_barchart_baozhi)
	BarChart bzl_car_detail_barchart_baozhi;
	@Bind(R.id.buy_car_detail_price_msg)
	TextView buy_car_detail_price_msg;
	@Bind(R.id.buy_car_detail_pricebad)
	TextView buy_car_detail_pricebad;
	@Bind(R.id.bzl_car_fullname)
	TextView bzl_car_fullname;
	@Bind(R.id.bzl_car_detail_barchart)
	BarChart bzl_car_detail_barchart;
	@Bind(R.id.bzl_top_img)
	ImageView bzl_top_img;
	@Bind(R.id.button_sell)
	Button button_sell;
	@Bind(R.id.buy_car_detail_pricegood)
	TextView buy_car_detail_pricegood;
	@Bind(R.id.buy_car_detail_pricecs)
	TextView buy_car_detail_pricecs;
	/**
	 * Stays null when the intent carries no "bzlDetail" extra; bzlDetailShare checks for that
	 * before reading it.
	 */
	private BzlDetail bzlDetail = null;

	/**
	 * Tier strings start empty, so tapping collect or sell with no detail loaded shows only the 万
	 * suffix.
	 */
	private String c2bgood = "", c2bnormal = "", c2bbad = "";
	private String b2cgood = "", b2cnormal = "", b2cbad = "";

	/**
	 * Filled in updateDetail; the value at position n feeds the bar labelled with year mYear + n
	 * in the matching chart.
	 */
	private float onePrice = 0, twoPrice = 0, threePrice = 0, fourPrice = 0, fivePrice = 0;
	private float onebzl = 0, twobzl = 0, threebzl = 0, fourbzl = 0, fivebzl = 0;

	/**
	 * Shared by both chart builders; each builder assigns new lists rather than clearing the old
	 * ones, so the lists handed to the first chart are not modified by the second build.
	 */
	private ArrayList<BarEntry> yVals;
	private ArrayList<String> xVal;
	private ArrayList<Float> mChartDataList;
	private int mYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carlive_baozhi_detail_layout);
		// Views must be bound before init, which calls setSelected and setText on them.
		ButterKnife.bind(this);
		init();
	}

	public void baozhi_back(View v) {
		finish();
	}

	@Override
	public void init() {
		super.init();
		// mYear is read before updateDetail runs, because both charts compute their labels from
		// it.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);

		// Starts on the collect side, matching the C2B prices that updateDetail writes first.
		button_collect.setSelected(true);
		button_sell.setSelected(false);

		bzlDetail = (BzlDetail) this.getIntent().getSerializableExtra("bzlDetail");

		// Without a detail the views keep their layout contents and neither chart is built.
		if (bzlDetail != null) {
			updateDetail(bzlDetail);
		}

		// 隐藏价格调整提示语
		buy_car_detail_price_msg.setVisibility(View.GONE);

	}

	public void updateDetail(BzlDetail bzlDetail) {
		ImageLoader.getInstance().displayImage(bzlDetail.getImg(), bzl_top_img);
		bzl_car_fullname.setText(bzlDetail.getFullName());
		bzl_car_cheling.setText(bzlDetail.getRegistDate());
		// Mileage is shown in units of ten thousand kilometres, so a value "3.2" is displayed as
		// "3.2万公里".
		bzl_car_mileage.setText(bzlDetail.getMilage() + "万公里");
		bzl_car_city.setText(bzlDetail.getCityName());

		c2bgood = bzlDetail.getC2BUpPrice();
		c2bnormal = bzlDetail.getC2BMidPrice();
		c2bbad = bzlDetail.getC2BLowPrice();
		b2cgood = bzlDetail.getB2CUpPrice();
		b2cnormal = bzlDetail.getB2CMidPrice();
		b2cbad = bzlDetail.getB2CLowPrice();

		buy_car_detail_pricegood.setText(c2bgood + "万");
		buy_car_detail_pricenormal.setText(c2bnormal + "万");
		buy_car_detail_pricebad.setText(c2bbad + "万");
		buy_car_detail_pricecs.setText(bzlDetail.getMsrp() + "万");

		// Float.parseFloat throws on null or non-numeric text, which aborts updateDetail before
		// either chart is built; a value "12.5" parses to 12.5f.
		onePrice = Float.parseFloat(bzlDetail.getYearPrice().getYear1());
		twoPrice = Float.parseFloat(bzlDetail.getYearPrice().getYear2());
		threePrice = Float.parseFloat(bzlDetail.getYearPrice().getYear3());
		fourPrice = Float.parseFloat(bzlDetail.getYearPrice().getYear4());
		fivePrice = Float.parseFloat(bzlDetail.getYearPrice().getYear5());

		onebzl = Float.parseFloat(bzlDetail.getBzlValue().getValue1());
		twobzl = Float.parseFloat(bzlDetail.getBzlValue().getValue2());
		threebzl = Float.parseFloat(bzlDetail.getBzlValue().getValue3());
		fourbzl = Float.parseFloat(bzlDetail.getBzlValue().getValue4());
		fivebzl = Float.parseFloat(bzlDetail.getBzlValue().getValue5());

		// Both charts are built only after all ten values have been parsed.
		initBarChart();

		initBarChartBaozhi();
	}

	@OnClick({ R.id.button_collect, R.id.button_sell, R.id.bzl_detail_back, R.id.bzl_detail_share })
	public void onclick(View v) {
		switch (v.getId()) {
		// Collect shows the C2B tier strings stored by updateDetail; the sell case below shows the
		// B2C ones.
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

		case R.id.bzl_detail_back:
			finish();
			break;

		case R.id.bzl_detail_share:
			bzlDetailShare();
			break;
		default:
			break;
		}
	}

	public void bzlDetailShare() {
		// Without a value-retention detail there is nothing to share.
		if (bzlDetail == null) {
			return;
		}
		ShareModel shareModel = new ShareModel();

		shareModel.setShareTitle(bzlDetail.getFullName());
		shareModel.setShareText(
				bzlDetail.getRegistDate() + " | " + bzlDetail.getMilage() + "万公里" + " | " + bzlDetail.getCityName());
		shareModel.setShareUrl("http://www.baidu.com");

		UMImage image = new UMImage(BaozhiDetailActivity.this, bzlDetail.getImg());

		shareModel.setUMImage(image);

		// ShareTools is created on the first share and reused afterwards, and onPause closes its
		// board.
		if (mShareTools == null) {
			mShareTools = new ShareTools(BaozhiDetailActivity.this);
		}
		mShareTools.openShareBoard(shareModel);
	}

	ShareTools mShareTools = null;

	/**
	 * Pairs the five yearly prices with labels from (mYear+1)年 to (mYear+5)年: entry i gets x index
	 * i, so onePrice sits under next year's label and fivePrice under the label five years ahead.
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

		for (int i = 0; i < mChartDataList.size(); i++) {
			yVals.add(new BarEntry(mChartDataList.get(i), i));
		}

		BarChartTools.createBarChart(bzl_car_detail_barchart, xVal, yVals);
	}

	/**
	 * Same layout as initBarChart, but fed with the five retention values and drawn into the
	 * second chart.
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

		BarChartTools.createBarChart(bzl_car_detail_barchart_baozhi, xVal, yVals);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stays null until the first share, so nothing is closed if the user never shared.
		if (mShareTools != null) {
			mShareTools.closeShareBoard();
		}
	}
}
