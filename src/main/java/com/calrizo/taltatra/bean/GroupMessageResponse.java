/*
 * Adds one message group, with content and a long created time, to the state and error fields
 * inherited from GeneralBean.
 */
package com.calrizo.taltatra.bean;

public class GroupMessageResponse extends GeneralBean {

	public MessageGroupBean messageGroup;

	public MessageGroupBean getMessageGroup() {
		return messageGroup;
	}

	public void setMessageGroup(MessageGroupBean messageGroup) {
		this.messageGroup = messageGroup;
	}

	/**
	 * As a non-static inner class, each instance needs an enclosing GroupMessageResponse and is
	 * serialized along with it.
	 */
	public class MessageGroupBean implements java.io.Serializable {
		private String content;
		private long createdDate;

		public String getContent() {
			return content;
		}

		public long getCreatedDate() {
			return createdDate;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreatedDate(long createdDate) {
			this.createdDate = createdDate;
		}

	}
}
