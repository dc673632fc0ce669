/*
 * Request fields for cars similar to the current one, built from its price, style, region and
 * identity.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

/**
 * 相似车源的请求参数，取自当前车源。
 */
public class SimilarCarSourceParams {

	/** 售价（万） */
	public String SellPrice;
	public String StyleID;
	public String ProvID;
	public String CityID;
	/** 当前车源，不在结果中 */
	public String CarSourceID;
	public String CarSourceFrom;
}
