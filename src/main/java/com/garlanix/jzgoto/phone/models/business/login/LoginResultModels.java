/*
 * Login result that carries the user's profile as a nested PersonalInfo, with a setter so the
 * profile object can be replaced after parsing. PersonalInfo has setters only for the fields that
 * EditUserInfoParamsModels changes: loginName, trueName, gendor, age, provinceName and cityName.
 * Its id, mobile and avatar path are read-only.
 */
package com.garlanix.jzgoto.phone.models.business.login;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.io.Serializable;

/**
 * 登录结果，personalInfo 为登录用户的资料。
 */
public class LoginResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private PersonalInfo personalInfo;

	public PersonalInfo getPersonalInfo() {
		return personalInfo;
	}

	public void setPersonalInfo(PersonalInfo personalInfo) {
		this.personalInfo = personalInfo;
	}

	/**
	 * Static nested, so it can be created and serialized on its own, without pulling in the outer
	 * result.
	 */
	public static class PersonalInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * The user id is a string, so compare ids as strings, not as numbers.
		 */
		private String id;
		private String loginName;
		private String mobile;
		private String trueName;
		private String gendor;
		private String age;
		/**
		 * Avatar path as sent by the server; with no setter, it changes only when the object is
		 * parsed again.
		 */
		private String avatorPicPath;
		private String provinceName;
		private String cityName;

		public String getId() {
			return id;
		}

		public String getLoginName() {
			return loginName;
		}

		public void setLoginName(String loginName) {
			this.loginName = loginName;
		}

		public String getMobile() {
			return mobile;
		}

		public String getTrueName() {
			return trueName;
		}

		public void setTrueName(String trueName) {
			this.trueName = trueName;
		}

		public String getGendor() {
			return gendor;
		}

		public void setGendor(String gendor) {
			this.gendor = gendor;
		}

		public String getAge() {
			return age;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public String getAvatorPicPath() {
			return avatorPicPath;
		}

		public String getProvinceName() {
			return provinceName;
		}

		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}
	}
}
