/*
 * Gathers two lists of ContactDistribution entries, addressFriends and industryFriends, with three
 * int counts: myFriendCount, newFriendCount and catAddFriendCountToday. The lists are stored and
 * returned by reference, so a caller that edits a returned list edits this bean's list. Each list
 * is null until set.
 */
package com.calrizo.taltatra.bean;

import java.util.List;

/**
 * @Description: 我的连接界面json数据的接受
 */
public class MyContactBean  {

	private List<ContactDistribution> addressFriends;
	/**
	 * This int starts at 0. Nothing here ties it to myFriendCount, newFriendCount or to either
	 * list's size.
	 */
	private int catAddFriendCountToday;
	private List<ContactDistribution> industryFriends;
	private int myFriendCount;
	private int newFriendCount;

	public List<ContactDistribution> getAddressFriends() {
		return addressFriends;
	}

	public int getCatAddFriendCountToday() {
		return catAddFriendCountToday;
	}

	public List<ContactDistribution> getIndustryFriends() {
		return industryFriends;
	}

	public int getMyFriendCount() {
		return myFriendCount;
	}

	public int getNewFriendCount() {
		return newFriendCount;
	}

	public void setAddressFriends(List<ContactDistribution> addressFriends) {
		this.addressFriends = addressFriends;
	}

	public void setCatAddFriendCountToday(int catAddFriendCountToday) {
		this.catAddFriendCountToday = catAddFriendCountToday;
	}

	public void setIndustryFriends(List<ContactDistribution> industryFriends) {
		this.industryFriends = industryFriends;
	}

	public void setMyFriendCount(int myFriendCount) {
		this.myFriendCount = myFriendCount;
	}

	public void setNewFriendCount(int newFriendCount) {
		this.newFriendCount = newFriendCount;
	}
}
