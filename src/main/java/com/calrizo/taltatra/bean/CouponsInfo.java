/*
 * Holds one coupon: a numeric id and status, a name, a description, a cost as text, and created
 * and expire times as long values.
 */
package com.calrizo.taltatra.bean;

public class CouponsInfo {

	private int cid;
	private int status;
	private String name;
	private String describes;
	/**
	 * Cost is a String, so any arithmetic on it needs parsing by the caller.
	 */
	private String cost;
	/**
	 * Both times are plain longs with no unit fixed in this class, and status has no set of values
	 * defined here either.
	 */
	private long createdDate;
	private long expireDate;

	public int getCid() {
		return cid;
	}

	public String getCost() {
		return cost;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public String getDescribes() {
		return describes;
	}

	public long getExpireDate() {
		return expireDate;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public void setDescribes(String describes) {
		this.describes = describes;
	}

	public void setExpireDate(long expireDate) {
		this.expireDate = expireDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
