/*
 * Holds a brand's id and name; the class has no setters, so values come in by other means such as
 * deserialization.
 */
package com.garlanix.pricechange.phone;

import java.io.Serializable;

/**
 * 品牌。
 */
public class JzgCarChooseMake implements Serializable {

	private static final long serialVersionUID = 1L;

	private int MakeId;
	private String MakeName;

	public int getMakeId() {
		return MakeId;
	}

	public String getMakeName() {
		return MakeName;
	}
}
