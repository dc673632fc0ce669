/*
 * Declares no fields; success is read only from the inherited getStatus.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 取消关注：status 100 为已取消。
 */
public class DelConcernResult extends BaseResultModels {

	private static final long serialVersionUID = 1L;
}
