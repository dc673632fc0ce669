/*
 * Stand-in for MPAndroidChart 2.x's bar series (com.github.mikephil.charting.data.BarDataSet),
 * which no registry serves as a jar: the bars and their colour (the label would name it in a
 * legend, which this stand-in does not draw).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {

	private final List<BarEntry> yVals;
	private int color = Color.rgb(140, 234, 255);

	public BarDataSet(List<BarEntry> yVals, String label) {
		this.yVals = yVals;
	}

	public List<BarEntry> getYVals() {
		return yVals;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
