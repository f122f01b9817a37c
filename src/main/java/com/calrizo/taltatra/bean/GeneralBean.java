/*
 * Base response holding an integer state and an error text; GroupMessageResponse extends it to add
 * its payload.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

public class GeneralBean implements Serializable {

	private int state;
	private String errorInfo;

	public String getErrorInfo() {
		return errorInfo;
	}

	public int getState() {
		return state;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public void setState(int state) {
		this.state = state;
	}

}
