/*
 * Declares no fields; the result is read from the inherited status and msg.
 */
package com.garlanix.jzgoto.phone.models.business.sell;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 卖车发布的结果：status 与 msg。
 */
public class SellCarResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;
}
