/*
 * Wraps a list of brands in one Serializable object, readable only through its getter, so the
 * whole list can be passed as a single value.
 */
package com.garlanix.pricechange.phone;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌列表，可随 Intent 传递作缓存。
 */
public class JzgCarChooseMakeList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<JzgCarChooseMake> makes;

	public List<JzgCarChooseMake> getMakes() {
		return makes;
	}
}
