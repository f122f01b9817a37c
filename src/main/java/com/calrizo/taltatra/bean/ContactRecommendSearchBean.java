/*
 * Same shape as the recommend wrapper but with MemberList elements; the list is held by reference
 * and is null until set.
 */
package com.calrizo.taltatra.bean;

import java.util.List;

public class ContactRecommendSearchBean {
	private List<MemberList> recommendContacts;

	public List<MemberList> getRecommendContacts() {
		return recommendContacts;
	}

	public void setRecommendContacts(List<MemberList> recommendContacts) {
		this.recommendContacts = recommendContacts;
	}

}
