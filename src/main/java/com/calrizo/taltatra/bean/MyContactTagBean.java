/*
 * Holds a list of ContactDistribution tags with a realName flag. The list reference is stored and
 * returned without copying.
 */
package com.calrizo.taltatra.bean;

import java.util.List;

/**
 * 添加我的标签提交的bean对象
 */
public class MyContactTagBean {

	private List<ContactDistribution> tags;
	private boolean realName;
	
	public List<ContactDistribution> getTags() {
		return tags;
	}

	public boolean isRealName() {
		return realName;
	}

	public void setRealName(boolean realName) {
		this.realName = realName;
	}

	public void setTags(List<ContactDistribution> tags) {
		this.tags = tags;
	}

}
