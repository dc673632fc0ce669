/*
 * Stand-in for MPAndroidChart 2.x's chart data (com.github.mikephil.charting.data.BarData), which
 * no registry serves as a jar: the x labels and one bar series.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {

	private final List<String> xVals;
	private final BarDataSet dataSet;

	public BarData(List<String> xVals, BarDataSet dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public BarDataSet getDataSet() {
		return dataSet;
	}
}
