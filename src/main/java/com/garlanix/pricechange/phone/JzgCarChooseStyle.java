/*
 * Carries one chosen style: its id and full name, its brand and model ids and names, and the
 * earliest and latest year of the range. The ids and names can be set. The two year bounds have
 * getters only, so they come from deserialized data.
 */
package com.garlanix.pricechange.phone;

import java.io.Serializable;

/**
 * 选中的车型：品牌、车系与年款范围（"2012-6" 形式）。
 */
public class JzgCarChooseStyle implements Serializable {

	private static final long serialVersionUID = 1L;

	private int Id;
	private String FullName;
	private int BrandId;
	private String BrandName;
	private int ModeId;
	private String ModeName;
	/**
	 * The year bounds are text rather than numbers, so the year and month must be parsed out
	 * before any arithmetic or comparison.
	 */
	private String MaxYEAR;
	private String MinYEAR;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public int getBrandId() {
		return BrandId;
	}

	public void setBrandId(int brandId) {
		BrandId = brandId;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public int getModeId() {
		return ModeId;
	}

	public void setModeId(int modeId) {
		ModeId = modeId;
	}

	public String getModeName() {
		return ModeName;
	}

	public void setModeName(String modeName) {
		ModeName = modeName;
	}

	public String getMaxYEAR() {
		return MaxYEAR;
	}

	public String getMinYEAR() {
		return MinYEAR;
	}
}
