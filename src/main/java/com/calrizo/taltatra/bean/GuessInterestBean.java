/*
 * Response carrying a state code and a list of NewFriendsInfo interest entries; the list is held
 * by reference and is null until set.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;
import java.util.List;

public class GuessInterestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<NewFriendsInfo> interestList;

	private int state;

	public List<NewFriendsInfo> getInterestList() {
		return interestList;
	}

	public int getState() {
		return state;
	}

	public void setInterestList(List<NewFriendsInfo> interestList) {
		this.interestList = interestList;
	}

	public void setState(int state) {
		this.state = state;
	}

}
