/*
 * Upload request fields with a setter for each field except picture, which is written directly
 * through its public field.
 */
package com.garlanix.jzgoto.phone.models.business.login;

/**
 * 上传一张车图的参数：本地文件、车源 id 与位置（"1" 至 "6"）。picture 为图片内容（Base64），由
 * LoginService.uploadPicture 从 file 读入。
 */
public class LoadPicParamsModels {

	public String filePath;
	public String carId;
	public String file;
	public String fileName;
	public String position;
	/**
	 * Base64 text is about four thirds the size of the file, so a 300 KB image becomes about 400
	 * KB of text.
	 */
	public String picture;

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
