/*
 * Page number and user id as strings; they can be filled through the public fields or the setters,
 * and uid has no getter.
 */
package com.garlanix.jzgoto.phone.models.business.history;

/**
 * 历史记录“关注”列表的请求参数：页码（从 1 开始）与用户 id。
 */
public class AttentionListParamsModels {

	public String PageIndex;
	public String uid;

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
