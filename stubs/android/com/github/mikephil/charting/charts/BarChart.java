/*
 * Stand-in for MPAndroidChart 2.x's bar chart (com.github.mikephil.charting.charts.BarChart),
 * which no registry serves as a jar. A View that draws each entry as a bar at its x index, its
 * value above it, the x labels below and the description at the bottom right.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.util.List;

public class BarChart extends View {

	private BarData data;
	private String description = "Description";
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DecimalFormat format = new DecimalFormat("0.##");

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(BarData data) {
		this.data = data;
		invalidate();
	}

	public BarData getData() {
		return data;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null) {
			return;
		}
		List<String> xVals = data.getXVals();
		List<BarEntry> yVals = data.getDataSet().getYVals();
		float line = textPaint.getTextSize() * 1.5f;
		float left = getPaddingLeft();
		float top = getPaddingTop() + line;
		float bottom = getHeight() - getPaddingBottom() - line;
		float slot = (getWidth() - getPaddingRight() - left) / Math.max(1, xVals.size());
		float max = 0;
		for (BarEntry e : yVals) {
			max = Math.max(max, e.getVal());
		}
		barPaint.setColor(data.getDataSet().getColor());
		for (BarEntry e : yVals) {
			// bars rise from the x axis in proportion to the largest value, 15 % space each side
			float x = left + slot * e.getXIndex();
			float barTop = max > 0 ? bottom - (bottom - top) * e.getVal() / max : bottom;
			canvas.drawRect(x + slot * 0.15f, barTop, x + slot * 0.85f, bottom, barPaint);
			canvas.drawText(format.format(e.getVal()), x + slot / 2, barTop - line / 3, textPaint);
		}
		for (int i = 0; i < xVals.size(); i++) {
			canvas.drawText(xVals.get(i), left + slot * i + slot / 2, bottom + line, textPaint);
		}
		if (description.length() > 0) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), textPaint);
			textPaint.setTextAlign(Paint.Align.CENTER);
		}
	}
}
