/*
 * All fields are strings; newstyleids joins style ids with commas, for example "101,205" for two
 * cars.
 */
package com.garlanix.jzgoto.phone.models.business.sell;

/**
 * 新车置换申请：用户的车（车型、上牌时间 "y-m"、里程（万公里）、上牌地区）与意向新车的车型 id（逗号分隔）。
 */
public class ReplaceCarParamsModels {

	public String uid;
	public String styleid;
	public String regdate;
	public String mileage;
	public String provname;
	public String cityname;
	public String newstyleids;
}
