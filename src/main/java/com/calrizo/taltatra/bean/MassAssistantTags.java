/*
 * Carries an array of TagGroupBean groups with a state code and errorInfo text. The accessors
 * store and return the array reference unchanged. Unlike MassAssistantBean, it does not implement
 * Serializable.
 */
package com.calrizo.taltatra.bean;

/**
 * 
 * @Description: 标签全集
*/
public class MassAssistantTags {
	private String errorInfo;
	private int state;
	private TagGroupBean[] tagGroupList;

	public String getErrorInfo() {
		return errorInfo;
	}

	public int getState() {
		return state;
	}

	public TagGroupBean[] getTagGroupList() {
		return tagGroupList;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTagGroupList(TagGroupBean[] tagGroupList) {
		this.tagGroupList = tagGroupList;
	}

}
