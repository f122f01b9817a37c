/*
 * Wraps a state code and one result object holding seven task status codes, each an int whose
 * documented values run from 1 to 3. The result type is a non-static inner class, so creating one
 * needs an enclosing bean. Both types are Serializable, so the pair can be serialized together.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

public class HeliaoTaskAllStatusBean implements Serializable {

	private int state;
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public int getState() {
		return state;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	public void setState(int state) {
		this.state = state;
	}

	public class ResultBean implements Serializable {
		/**
		 * Fields start at 0, which lies outside every documented 1–3 range, so 0 here means the
		 * value was never set rather than a known state.
		 */
		private int authRealNameStatus;// 认证真实姓名状态[1未完成，2待审核，3审核通过]
		private int improveInformationStatus;// 完善职业信息状态[1未完成，2已完成，3完成奖励积分]
		private int improveImageStatus;// 编辑照片状态[1未完成，2今日已完成，3今日完成奖励积分]
		/**
		 * For this field and inviteContacterStatus, 2 marks progress rather than completion,
		 * unlike the other fields where 2 means done.
		 */
		private int addSpecifyCountContacterStatus;// 添加联系人状态（添加)[1未完成，2进度，3完成奖励积分]
		private int synAddressBookStatus;// 上传手机通讯录状态[1未完成，2今日已完成，3今日完成奖励积分]
		private int signInEveryDayStatus;// 每日签到状态[1今日未完成，2今日已完成，3今日完成奖励积分]
		private int inviteContacterStatus;// 邀请联系人(好友)状态[1未完成，2进度，3完成奖励积分]

		public int getAddSpecifyCountContacterStatus() {
			return addSpecifyCountContacterStatus;
		}

		public int getAuthRealNameStatus() {
			return authRealNameStatus;
		}

		public int getImproveImageStatus() {
			return improveImageStatus;
		}

		public int getImproveInformationStatus() {
			return improveInformationStatus;
		}

		public int getInviteContacterStatus() {
			return inviteContacterStatus;
		}

		public int getSignInEveryDayStatus() {
			return signInEveryDayStatus;
		}

		public int getSynAddressBookStatus() {
			return synAddressBookStatus;
		}

		/**
		 * Setters accept any int; nothing checks that a value lies within 1–3.
		 */
		public void setAddSpecifyCountContacterStatus(int addSpecifyCountContacterStatus) {
			this.addSpecifyCountContacterStatus = addSpecifyCountContacterStatus;
		}

		public void setAuthRealNameStatus(int authRealNameStatus) {
			this.authRealNameStatus = authRealNameStatus;
		}

		public void setImproveImageStatus(int improveImageStatus) {
			this.improveImageStatus = improveImageStatus;
		}

		public void setImproveInformationStatus(int improveInformationStatus) {
			this.improveInformationStatus = improveInformationStatus;
		}

		public void setInviteContacterStatus(int inviteContacterStatus) {
			this.inviteContacterStatus = inviteContacterStatus;
		}

		public void setSignInEveryDayStatus(int signInEveryDayStatus) {
			this.signInEveryDayStatus = signInEveryDayStatus;
		}

		public void setSynAddressBookStatus(int synAddressBookStatus) {
			this.synAddressBookStatus = synAddressBookStatus;
		}
	}
}
