/*
 * Wraps the styles under one model in a single Serializable object, read through a getter.
 */
package com.garlanix.pricechange.phone;

import java.io.Serializable;
import java.util.List;

/**
 * 某车型下的车款列表。
 */
public class JzgCarChooseStyleList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<JzgCarChooseStyle> styles;

	public List<JzgCarChooseStyle> getStyles() {
		return styles;
	}
}
