/*
 * Holds a chosen set of IM member ids with their count, a single display string of names, a state
 * and errorInfo. The sample reply in the comment below shows each key with a value of the matching
 * type.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

public class MassChooseTag implements Serializable {
	// "errorInfo":"",
	// "imMemberIds":[3,5,7],
	// "memberCount":3,
	// "memberNames":"张三，李四，王五等",
	// "state":1
	
	private String errorInfo;
	private int[] imMemberIds;
	/**
	 * memberCount is stored separately from imMemberIds. Nothing here makes it equal
	 * imMemberIds.length, so in the sample both are 3 only because the reply gives them that way.
	 */
	private int   memberCount;
	private String memberNames;
	private int state;
	public String getErrorInfo() {
		return errorInfo;
	}
	public int[] getImMemberIds() {
		return imMemberIds;
	}
	public int getMemberCount() {
		return memberCount;
	}
	public String getMemberNames() {
		return memberNames;
	}
	public int getState() {
		return state;
	}
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
	public void setImMemberIds(int[] imMemberIds) {
		this.imMemberIds = imMemberIds;
	}
	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}
	public void setMemberNames(String memberNames) {
		this.memberNames = memberNames;
	}
	public void setState(int state) {
		this.state = state;
	}

}
