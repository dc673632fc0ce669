/*
 * Gson target for one page of news: a lowercase list key holding entries whose capitalized fields
 * must match the response keys.
 */
package com.garlanix.jzgoto.phone.models;

import java.io.Serializable;
import java.util.List;

/**
 * 车市头条：一页文章。
 */
public class CarLifeNewsList {

	private List<ListEntity> list;

	public List<ListEntity> getList() {
		return list;
	}

	/**
	 * Serializable, unlike the outer page, so single entries can be serialized without the page.
	 */
	public static class ListEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String Id;
		private String Title;
		private String Img;
		/** 文章网页地址 */
		private String Url;
		/**
		 * Kept as a string; no date parsing happens here.
		 */
		private String Date;

		public String getId() {
			return Id;
		}

		public String getTitle() {
			return Title;
		}

		public String getImg() {
			return Img;
		}

		public String getUrl() {
			return Url;
		}

		public String getDate() {
			return Date;
		}
	}
}
