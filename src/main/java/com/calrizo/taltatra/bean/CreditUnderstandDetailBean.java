/*
 * Gathers a credit breakdown: an array of percentages, a total, a flag for showing the detail, and
 * one boolean per completion item. The fields are independent. creditTotal is not computed from
 * the percentages or the flags, so whoever fills the bean must keep them consistent.
 */
package com.calrizo.taltatra.bean;

public class CreditUnderstandDetailBean {
	/**
	 * The array length is not tied to the number of flags below, and the array is stored by
	 * reference, so edits by the caller are visible here.
	 */
	private float[] creditPercents;
	private boolean showCreditDetail;
	/**
	 * The total is an integer while the percentages are floats; no rounding or conversion between
	 * them happens in this class.
	 */
	private int creditTotal;
	private boolean realNameFinish; // 真实姓名
	/**
	 * All completion flags default to false, so an item whose setter never ran reads as not
	 * finished.
	 */
	private boolean enterpriseFinish;
	private boolean mobileFinish;// 手机认证
	private boolean emailFinish;
	private boolean authjobFinish; // 工作认证
	private boolean experienceFinish;// 证书认证
	private boolean skillFinish;// 个人技能认证
	private boolean sudeeFinish;// 苏迪账号认证
	private boolean inviteFriendFinish;// 成功邀请好友
	private boolean userFaceFinish;

	public float[] getCreditPercents() {
		return creditPercents;
	}

	public int getCreditTotal() {
		return creditTotal;
	}

	public boolean isAuthjobFinish() {
		return authjobFinish;
	}

	public boolean isEmailFinish() {
		return emailFinish;
	}

	public boolean isEnterpriseFinish() {
		return enterpriseFinish;
	}

	public boolean isExperienceFinish() {
		return experienceFinish;
	}

	public boolean isInviteFriendFinish() {
		return inviteFriendFinish;
	}

	public boolean isMobileFinish() {
		return mobileFinish;
	}

	public boolean isRealNameFinish() {
		return realNameFinish;
	}

	/**
	 * Only reports the stored flag; nothing here hides the other fields when it is false.
	 */
	public boolean isShowCreditDetail() {
		return showCreditDetail;
	}

	public boolean isSkillFinish() {
		return skillFinish;
	}

	public boolean isSudeeFinish() {
		return sudeeFinish;
	}

	public boolean isUserFaceFinish() {
		return userFaceFinish;
	}

	public void setAuthjobFinish(boolean authjobFinish) {
		this.authjobFinish = authjobFinish;
	}

	public void setCreditPercents(float[] creditPercents) {
		this.creditPercents = creditPercents;
	}

	public void setCreditTotal(int creditTotal) {
		this.creditTotal = creditTotal;
	}

	public void setEmailFinish(boolean emailFinish) {
		this.emailFinish = emailFinish;
	}

	public void setEnterpriseFinish(boolean enterpriseFinish) {
		this.enterpriseFinish = enterpriseFinish;
	}

	public void setExperienceFinish(boolean experienceFinish) {
		this.experienceFinish = experienceFinish;
	}

	public void setInviteFriendFinish(boolean inviteFriendFinish) {
		this.inviteFriendFinish = inviteFriendFinish;
	}

	public void setMobileFinish(boolean mobileFinish) {
		this.mobileFinish = mobileFinish;
	}

	public void setRealNameFinish(boolean realNameFinish) {
		this.realNameFinish = realNameFinish;
	}

	public void setShowCreditDetail(boolean showCreditDetail) {
		this.showCreditDetail = showCreditDetail;
	}

	public void setSkillFinish(boolean skillFinish) {
		this.skillFinish = skillFinish;
	}

	public void setSudeeFinish(boolean sudeeFinish) {
		this.sudeeFinish = sudeeFinish;
	}

	public void setUserFaceFinish(boolean userFaceFinish) {
		this.userFaceFinish = userFaceFinish;
	}

}
