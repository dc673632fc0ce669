/*
 * Gson target for one question: the asker's fields at the top level, one ZJList object and a
 * CommentList array, with each comment repeating the asker's four fields. None of these classes is
 * Serializable, unlike the other models. Values are kept exactly as received; nothing here decodes
 * them.
 */
package com.garlanix.jzgoto.phone.models;

import java.util.List;

/**
 * 提问详情：提问人、专家解答与评论。内容均经过 URL 编码。
 */
public class CarLifeQuestionDetailList {

	private String UserNumber;
	private String Images;
	private String Date;
	private String Content;
	/**
	 * Mapped from a single JSON object, not an array.
	 */
	private ZJListEntity ZJList;
	/**
	 * Null when the key is missing; an empty array gives an empty list.
	 */
	private List<CommentListEntity> CommentList;

	public String getUserNumber() {
		return UserNumber;
	}

	public String getImages() {
		return Images;
	}

	public String getDate() {
		return Date;
	}

	public String getContent() {
		return Content;
	}

	public ZJListEntity getZJList() {
		return ZJList;
	}

	public List<CommentListEntity> getCommentList() {
		return CommentList;
	}

	/** 专家解答，没有解答时各项为空 */
	public static class ZJListEntity {

		/**
		 * The same four values as the asker, each key with a ZJ prefix; ZJimages keeps its
		 * lowercase i, and the key must match it.
		 */
		private String ZJUserNumber;
		private String ZJimages;
		private String ZJDate;
		private String ZJContent;

		public String getZJUserNumber() {
			return ZJUserNumber;
		}

		public String getZJimages() {
			return ZJimages;
		}

		public String getZJDate() {
			return ZJDate;
		}

		public String getZJContent() {
			return ZJContent;
		}
	}

	public static class CommentListEntity {

		private String UserNumber;
		private String Images;
		private String Date;
		private String Content;

		public String getUserNumber() {
			return UserNumber;
		}

		public String getImages() {
			return Images;
		}

		public String getDate() {
			return Date;
		}

		public String getContent() {
			return Content;
		}
	}
}
