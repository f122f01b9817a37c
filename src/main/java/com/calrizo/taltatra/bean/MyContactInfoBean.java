/*
 * Holds one person's card details: two ids, name, company, title, mobile, face image url and
 * account type, plus the two boolean flags realName and viewContact. The getters and setters pass
 * values straight through with no checks.
 */
package com.calrizo.taltatra.bean;

/**
 * @Description: 个人名片界面接受json的bean对象
 */
public class MyContactInfoBean {

	/**
	 * These fields have package access, so any class in com.calrizo.taltatra.bean can read or write
	 * them without going through the accessors.
	 */
	int accountType;
	String company;
	/**
	 * imId is an int while sid is a String; they are separate ids and nothing here links them.
	 */
	int imId;
	String mobile;
	String name;
	/**
	 * The accessors isRealName and setRealName make realName the bean property name. Its value is
	 * false until set.
	 */
	boolean realName;
	String sid;
	String title;
	String userFaceUrl;
	/**
	 * Like realName, this boolean has is/set accessors and starts false until setViewContact is
	 * called.
	 */
	boolean viewContact;

	public int getAccountType() {
		return accountType;
	}

	public String getCompany() {
		return company;
	}

	public int getImId() {
		return imId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getSid() {
		return sid;
	}

	public String getTitle() {
		return title;
	}

	public String getUserFaceUrl() {
		return userFaceUrl;
	}

	public boolean isRealName() {
		return realName;
	}

	public boolean isViewContact() {
		return viewContact;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setImId(int imId) {
		this.imId = imId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRealName(boolean realName) {
		this.realName = realName;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserFaceUrl(String userFaceUrl) {
		this.userFaceUrl = userFaceUrl;
	}

	public void setViewContact(boolean viewContact) {
		this.viewContact = viewContact;
	}

}
