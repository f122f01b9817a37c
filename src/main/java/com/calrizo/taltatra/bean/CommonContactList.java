/*
 * Holds a contact-matching result: a state code, a reflash flag and an array of matched entries,
 * each carrying only a sid string.
 */
package com.calrizo.taltatra.bean;

public class CommonContactList {

	private boolean reflash;
	/**
	 * The array is stored as passed, so the caller and this object share it. Entries are
	 * non-static inner objects, so each one needs an enclosing CommonContactList to be created.
	 */
	private MemberSidList[] memberSidList;
	private int state;

	public MemberSidList[] getMemberSidList() {
		return memberSidList;
	}

	public int getState() {
		return state;
	}

	public boolean isReflash() {
		return reflash;
	}

	public void setMemberSidList(MemberSidList[] memberSidList) {
		this.memberSidList = memberSidList;
	}

	public void setReflash(boolean reflash) {
		this.reflash = reflash;
	}

	public void setState(int state) {
		this.state = state;
	}

	// 匹配到的联系人信息
	public class MemberSidList {
		private String sid;

		public String getSid() {
			return sid;
		}

		public void setSid(String sid) {
			this.sid = sid;
		}

	}
}
