package com.garlanix.jzgoto.phone.models.business.buy;

import java.io.Serializable;

/**
 * 车源列表的筛选、排序与分页参数；"0" 或不传为不限。
 */
public class BuyCarListParams implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 按城市名筛选（未选省市 id 时） */
	public String CityName;
	public String ProvID;
	public String CityID;
	/** 车身级别：3 紧凑型、4 中型、6 大型、51 SUV、53 MPV */
	public String ModelLevel;
	/** 1 个人、2 商家 */
	public String CSUserType;
	/** 月均使用成本（元） */
	public String BeginCost;
	public String EndCost;
	/** 售价（元） */
	public String BeginSellPrice;
	public String EndSellPrice;
	/** 上牌日期 yyyyMMdd，早的一端 */
	public String BeginCarAge;
	public String EndCarAge;
	/** 里程（公里） */
	public String BeginMileage;
	public String EndMileage;
	/** 变速箱：2 手动、3 自动 */
	public String BsqSimpleValue;
	/** 颜色，如 "黑" */
	public String BodyColor;
	public String MakeID;
	public String ModelID;
	/** 1 国产、2 合资、3 进口 */
	public String ProductType;
	/** 排序：2 时间、5 价格、7 车龄、3 里程 */
	public String Sore;
	/** 页码，从 1 开始 */
	public int PageIndex;
}
