/*
 * Serializable pair of a member's sid and display name, with a toString built by Apache Commons
 * ToStringBuilder that lists both fields.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AtMember implements Serializable {
	/**
	 * A fixed version id keeps serialized forms compatible as long as the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String memberSid;
	private String memberName;

	public String getMemberName() {
		return memberName;
	}

	public String getMemberSid() {
		return memberSid;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberSid(String memberSid) {
		this.memberSid = memberSid;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("memberSid", memberSid).append("memberName", memberName)
				.toString();
	}
}
