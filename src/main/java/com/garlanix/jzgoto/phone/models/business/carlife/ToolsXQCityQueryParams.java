package com.garlanix.jzgoto.phone.models.business.carlife;

/**
 * 限迁城市查询的参数。
 */
public class ToolsXQCityQueryParams {

	/** 城市 ID（region.json 中的 id） */
	public String cityId;
}
