/*
 * Reuses every BuyCarItemModel field and accessor unchanged, adding nothing.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

/**
 * 相似车源中的一辆车，字段与车源列表的一行相同。
 */
public class SimilarItemData extends BuyCarItemModel {

	private static final long serialVersionUID = 1L;
}
