package com.garlanix.jzgoto.phone.tools;

import com.garlanix.jzgoto.green.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

/**
 * 柱状图：五年的残值、保值率等。
 */
public class BarChartTools {

	/** xVals 为 x 轴文字，yVals 为各柱的值（xIndex 对应 xVals 的下标）。 */
	public static void createBarChart(BarChart chart, ArrayList<String> xVals, ArrayList<BarEntry> yVals) {
		BarDataSet dataSet = new BarDataSet(yVals, "");
		dataSet.setColor(chart.getResources().getColor(R.color.text_blue));
		// 不显示图表描述
		chart.setDescription("");
		chart.setData(new BarData(xVals, dataSet));
	}
}
