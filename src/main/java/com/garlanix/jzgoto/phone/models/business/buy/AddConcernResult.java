/*
 * Extends the shared status and msg result with the watch record Id, which has no setter and is
 * filled only by parsing.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 添加关注：100 成功，102 已关注过；两者都带关注记录 id。
 */
public class AddConcernResult extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	/** 关注记录 id */
	private String Id;

	public String getId() {
		return Id;
	}
}
