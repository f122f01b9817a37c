/*
 * Holds a VIP account status: the current account type and end date, plus one Price entry for each
 * of three tiers. Each Price carries a fee, a price and a list of privilege strings.
 */
package com.calrizo.taltatra.dto;

import java.util.List;

public class AccountVipInfo {
	private int accountType;
	private String endDate;
	private Price golden;
	private Price platinum;
	private Price vip;
	
	public int getAccountType() {
		return accountType;
	}
	public String getEndDate() {
		return endDate;
	}
	public Price getGolden() {
		return golden;
	}
	public Price getPlatinum() {
		return platinum;
	}
	public Price getVip() {
		return vip;
	}
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setGolden(Price golden) {
		this.golden = golden;
	}
	public void setPlatinum(Price platinum) {
		this.platinum = platinum;
	}
	public void setVip(Price vip) {
		this.vip = vip;
	}




	/**
	 * Declared non-static, so creating one directly needs an enclosing AccountVipInfo instance.
	 */
	public class Price{
		public double fee;
		public double price;
		public List<String> privilege;
	}
}
