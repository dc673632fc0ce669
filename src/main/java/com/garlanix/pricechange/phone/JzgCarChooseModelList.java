/*
 * Wraps the models of one brand in a single Serializable object, with a getter and no setter.
 */
package com.garlanix.pricechange.phone;

import java.io.Serializable;
import java.util.List;

/**
 * 某品牌下的车型列表。
 */
public class JzgCarChooseModelList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<JzgCarChooseModel> models;

	public List<JzgCarChooseModel> getModels() {
		return models;
	}
}
