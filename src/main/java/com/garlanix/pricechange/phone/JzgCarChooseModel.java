/*
 * Holds a model's id and name with getters only; it mirrors the brand class one level down.
 */
package com.garlanix.pricechange.phone;

import java.io.Serializable;

/**
 * 车型（车系）。
 */
public class JzgCarChooseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int ModelId;
	private String ModelName;

	public int getModelId() {
		return ModelId;
	}

	public String getModelName() {
		return ModelName;
	}
}
