/*
 * Declares no fields; the outcome is read only from the inherited status and msg.
 */
package com.garlanix.jzgoto.phone.models.business.history;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 删除置换记录：status 100 为已删除。
 */
public class DelReplaceItemResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;
}
