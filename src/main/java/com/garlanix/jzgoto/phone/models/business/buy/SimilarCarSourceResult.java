/*
 * Adds the similar-car list to the shared status and msg. SimilarCarSource stays null when the
 * response omits it, so check status first.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.util.List;

/**
 * 相似车源：status 102 为没有相似车源。
 */
public class SimilarCarSourceResult extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private List<SimilarItemData> SimilarCarSource;

	public List<SimilarItemData> getSimilarCarSource() {
		return SimilarCarSource;
	}
}
