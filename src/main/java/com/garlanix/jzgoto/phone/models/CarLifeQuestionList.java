/*
 * Gson target for one page of questions under the invitationlist key; each entry is Serializable
 * and carries id, title, content and date as strings.
 */
package com.garlanix.jzgoto.phone.models;

import java.io.Serializable;
import java.util.List;

/**
 * 寻车问诊：一页提问。
 */
public class CarLifeQuestionList {

	private List<InvitationlistEntity> invitationlist;

	public List<InvitationlistEntity> getInvitationlist() {
		return invitationlist;
	}

	public static class InvitationlistEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String Id;
		private String InvitationTitle;
		private String InvitationContent;
		/**
		 * Read-only, unlike the other three fields, which have setters.
		 */
		private String InviationDate;

		public String getId() {
			return Id;
		}

		/**
		 * These setters let callers change entries after parsing.
		 */
		public void setId(String id) {
			Id = id;
		}

		public String getInvitationTitle() {
			return InvitationTitle;
		}

		public void setInvitationTitle(String invitationTitle) {
			InvitationTitle = invitationTitle;
		}

		public String getInvitationContent() {
			return InvitationContent;
		}

		public void setInvitationContent(String invitationContent) {
			InvitationContent = invitationContent;
		}

		public String getInviationDate() {
			return InviationDate;
		}
	}
}
