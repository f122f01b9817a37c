/*
 * Serializable result of a mobile-number check: a numeric state, the mobile number, and whether
 * that number is bound. It prints through ToStringBuilder.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class CheckMobile implements Serializable{
	private static final long serialVersionUID = 1L;
	private int state;
	private String mobile;
	private boolean bind;

	public String getMobile() {
		return mobile;
	}

	public int getState() {
		return state;
	}

	public boolean isBind() {
		return bind;
	}

	public void setBind(boolean bind) {
		this.bind = bind;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public String toString() {
		// Prints state and bind before mobile, which is not the order the fields are declared in.
		return new ToStringBuilder(this).append("state", state).append("bind", bind)
				.append("mobile", mobile).toString();
	}

}
