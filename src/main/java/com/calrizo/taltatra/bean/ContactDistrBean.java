/*
 * Carries contact distribution data in two shapes: ContactDistribution lists for address and
 * industry groupings, and MyContactInfoBean lists for tag, company, school, industry and address
 * members. Each list is stored and returned by reference. Every field stays null, 0 or false until
 * its setter runs, and no method links one field to another.
 */
package com.calrizo.taltatra.bean;

import java.util.List;

public class ContactDistrBean {
	private List<ContactDistribution> addressList;
	private List<ContactDistribution> industryList;

	private List<MyContactInfoBean> tagContacts;
	private List<MyContactInfoBean> companyContacts;
	/**
	 * tagName and tagMemberCount are set on their own and are not derived from tagContacts, so the
	 * count can differ from tagContacts.size().
	 */
	private String tagName;
	private int tagMemberCount;

	private List<MyContactInfoBean> schoolContacts;
	private List<MyContactInfoBean> industryContacts;
	private List<MyContactInfoBean> addressContacts;
	/**
	 * The accessors are isEnd() and setEnd(), so bean-style tools see this property as end rather
	 * than isEnd.
	 */
	private boolean isEnd;

	public List<MyContactInfoBean> getAddressContacts() {
		return addressContacts;
	}

	public List<ContactDistribution> getAddressList() {
		return addressList;
	}

	public List<MyContactInfoBean> getCompanyContacts() {
		return companyContacts;
	}

	public List<MyContactInfoBean> getIndustryContacts() {
		return industryContacts;
	}

	public List<ContactDistribution> getIndustryList() {
		return industryList;
	}

	public List<MyContactInfoBean> getSchoolContacts() {
		return schoolContacts;
	}

	public List<MyContactInfoBean> getTagContacts() {
		return tagContacts;
	}

	public int getTagMemberCount() {
		return tagMemberCount;
	}

	public String getTagName() {
		return tagName;
	}

	public boolean isEnd() {
		return isEnd;
	}

	public void setAddressContacts(List<MyContactInfoBean> addressContacts) {
		this.addressContacts = addressContacts;
	}

	public void setAddressList(List<ContactDistribution> addressList) {
		this.addressList = addressList;
	}

	public void setCompanyContacts(List<MyContactInfoBean> companyContacts) {
		this.companyContacts = companyContacts;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	public void setIndustryContacts(List<MyContactInfoBean> industryContacts) {
		this.industryContacts = industryContacts;
	}

	public void setIndustryList(List<ContactDistribution> industryList) {
		this.industryList = industryList;
	}

	public void setSchoolContacts(List<MyContactInfoBean> schoolContacts) {
		this.schoolContacts = schoolContacts;
	}

	public void setTagContacts(List<MyContactInfoBean> tagContacts) {
		this.tagContacts = tagContacts;
	}

	public void setTagMemberCount(int tagMemberCount) {
		this.tagMemberCount = tagMemberCount;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

}
