/*
 * Wraps one list of recommended MyContactInfoBean entries; the list reference is kept as given and
 * is null until set.
 */
package com.calrizo.taltatra.bean;

import java.util.List;

public class ContactRecommendBean {
	private List<MyContactInfoBean> recommendContacts;

	public List<MyContactInfoBean> getRecommendContacts() {
		return recommendContacts;
	}

	public void setRecommendContacts(List<MyContactInfoBean> recommendContacts) {
		this.recommendContacts = recommendContacts;
	}

}
