/*
 * Pairs a state code with a list of CouponsInfo entries; the list is kept by reference and is null
 * until set.
 */
package com.calrizo.taltatra.bean;

import java.util.List;

public class CouponsReturn {

	private int state;
	private List<CouponsInfo> couponList;

	public List<CouponsInfo> getCouponList() {
		return couponList;
	}

	public int getState() {
		return state;
	}

	public void setCouponList(List<CouponsInfo> couponList) {
		this.couponList = couponList;
	}

	public void setState(int state) {
		this.state = state;
	}

}
