/*
 * Stand-in for MPAndroidChart 2.x's bar (com.github.mikephil.charting.data.BarEntry), which no
 * registry serves as a jar.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
	}
}
