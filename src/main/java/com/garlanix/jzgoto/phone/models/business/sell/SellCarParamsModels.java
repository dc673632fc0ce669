/*
 * Sell listing request made entirely of public string fields, so counts and flags are sent as text
 * too.
 */
package com.garlanix.jzgoto.phone.models.business.sell;

/**
 * 卖车发布的参数。日期为 "y-m"，里程与价格以万为单位，pictureid 为 6 张车图的 id（逗号分隔）。
 */
public class SellCarParamsModels {

	public String uid;
	public String personer;
	public String sourcetype;
	public String regdate;
	public String mileage;
	public String sellprice;
	public String licensenumber;
	public String mobile;
	public String insuranceTime;
	public String yearinspectiontime;
	public String description;
	public String lookaddress;
	public String validCodes;
	/**
	 * Joins the ids returned by the picture uploads with commas, for example "11,12,13,14,15,16"
	 * for six pictures.
	 */
	public String pictureid;
	public String picturecount;
	public String styleid;
	public String provname;
	public String cityname;
	public String transfernum;
	public String maintenance;
	public String nature;
	public String color;
	public String transercost;
	/** 同时发布到的第三方渠道："2,3"、"2"、"3" 或空 */
	public String Tripartite;
}
