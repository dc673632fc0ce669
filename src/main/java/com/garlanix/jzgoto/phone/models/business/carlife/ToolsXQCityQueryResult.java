/*
 * Adds the city's emission standard, kept as a display string, to the shared status and msg.
 */
package com.garlanix.jzgoto.phone.models.business.carlife;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 限迁城市查询的结果：该城市要求的排放标准。
 */
public class ToolsXQCityQueryResult extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private String CityStandar;

	public String getCityStandar() {
		return CityStandar;
	}
}
