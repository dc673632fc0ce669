/*
 * Holds comparison data: list has one CompareCarData per car, while canshu and peizhi hold the row
 * labels.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.util.List;

/**
 * 车源对比：每辆车一列；canshu、peizhi 为参数、配置各行的名称，与每辆车的 CansuList、PeizhiList 一一对应。
 */
public class BuyCarCompareResult extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private List<CompareCarData> list;
	/**
	 * Labels and each car's rows are separate lists, so their lengths and order must match;
	 * nothing here checks this.
	 */
	private List<CompareNameAndData> canshu;
	private List<CompareNameAndData> peizhi;

	public List<CompareCarData> getList() {
		return list;
	}

	public List<CompareNameAndData> getCanshu() {
		return canshu;
	}

	public List<CompareNameAndData> getPeizhi() {
		return peizhi;
	}
}
