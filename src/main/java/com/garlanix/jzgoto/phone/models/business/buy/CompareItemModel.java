/*
 * One display row of the comparison table: a colour resource id for the data text and a map from
 * column key to cell value.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import java.util.Map;

/**
 * 对比表的一行：各列的值（按列的键）与数据的文字颜色（颜色资源 id）。
 */
public class CompareItemModel {

	private int textColor;
	private Map<String, String> mDataMap;

	/**
	 * Stores the given map itself, so later changes to that map show through getmDataMap.
	 */
	public CompareItemModel(int textColor, Map<String, String> dataMap) {
		this.textColor = textColor;
		this.mDataMap = dataMap;
	}

	public int getTextColor() {
		return textColor;
	}

	public Map<String, String> getmDataMap() {
		return mDataMap;
	}
}
