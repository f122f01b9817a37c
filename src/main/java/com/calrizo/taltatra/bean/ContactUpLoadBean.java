/*
 * Describes one phone contact for upload: an id, a name, and arrays of mobiles, emails and
 * addresses, each of which may hold several values.
 */
package com.calrizo.taltatra.bean;

public class ContactUpLoadBean {
	private String id;// 这里存放的是手机通讯录的id
	private String name;
	/**
	 * These arrays are stored as passed, so later changes made by the caller show through here.
	 */
	private String[] mobiles;
	private String[] emails;
	private String[] addresses;

	public String[] getAddresses() {
		return addresses;
	}

	public String[] getEmails() {
		return emails;
	}

	public String getId() {
		return id;
	}

	public String[] getMobiles() {
		return mobiles;
	}

	public String getName() {
		return name;
	}

	public void setAddresses(String[] addresses) {
		this.addresses = addresses;
	}

	public void setEmails(String[] emails) {
		this.emails = emails;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMobiles(String[] mobiles) {
		this.mobiles = mobiles;
	}

	public void setName(String name) {
		this.name = name;
	}
}
