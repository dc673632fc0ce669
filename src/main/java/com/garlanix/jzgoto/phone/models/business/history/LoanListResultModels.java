/*
 * No list field is declared, so Gson drops any list in the response while parsing.
 */
package com.garlanix.jzgoto.phone.models.business.history;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 我的贷款列表的返回：status 与 msg。
 */
public class LoanListResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;
}
