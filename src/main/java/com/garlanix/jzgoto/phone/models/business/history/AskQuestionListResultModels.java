/*
 * Holds one page of the user's question posts. Each ItemBean is read-only and Serializable, and
 * its values are returned exactly as parsed, with no decoding or date handling here.
 */
package com.garlanix.jzgoto.phone.models.business.history;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的提问：内容经 URL 编码，StatusInfo 为审核状态（未审核 / 审核未通过 / 已审核）。
 */
public class AskQuestionListResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private List<ItemBean> invitationlist;

	public List<ItemBean> getInvitationlist() {
		return invitationlist;
	}

	/**
	 * Static nested, so it can be created and serialized without the outer result object.
	 */
	public static class ItemBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String Id;
		private String InvitationTitle;
		private String InvitationContent;
		/**
		 * Gson reads this field from the key spelled InviationDate, so renaming the field would
		 * stop it from being filled.
		 */
		private String InviationDate;
		private String StatusInfo;

		public String getId() {
			return Id;
		}

		public String getInvitationTitle() {
			return InvitationTitle;
		}

		public String getInvitationContent() {
			return InvitationContent;
		}

		public String getInviationDate() {
			return InviationDate;
		}

		public String getStatusInfo() {
			return StatusInfo;
		}
	}
}
