/*
 * Profile edit request as public string fields, so age and gender are sent as text, not numbers.
 */
package com.garlanix.jzgoto.phone.models.business.login;

/**
 * 修改个人资料的参数：用户 id 与昵称、真实姓名、性别、年龄、所在省市。
 */
public class EditUserInfoParamsModels {

	public String uid;
	public String loginName;
	public String trueName;
	public String gendor;
	public String age;
	public String provinceName;
	public String cityName;
}
