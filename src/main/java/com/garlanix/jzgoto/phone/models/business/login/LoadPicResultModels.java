/*
 * Adds the picture id assigned by the server to status and msg; these ids are later joined into
 * SellCarParamsModels.pictureid.
 */
package com.garlanix.jzgoto.phone.models.business.login;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

/**
 * 上传车图的结果：服务器保存的图片 id。
 */
public class LoadPicResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private String pictureid;

	public String getPictureid() {
		return pictureid;
	}
}
