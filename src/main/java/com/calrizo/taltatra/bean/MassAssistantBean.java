/*
 * Holds an array of MassMessage records with an int state and an errorInfo text. It implements
 * Serializable, and serializing it needs each MassMessage to be Serializable as well, which
 * MassMessage declares.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/**
 * 
 * @Description: 云助手历史 bean
 */
public class MassAssistantBean implements Serializable {
	private String errorInfo;
	private MassMessage[] messageGroupList;
	private int state;
	
	public String getErrorInfo() {
		return errorInfo;
	}
	public MassMessage[] getMessageGroupList() {
		return messageGroupList;
	}
	public int getState() {
		return state;
	}
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
	public void setMessageGroupList(MassMessage[] messageGroupList) {
		this.messageGroupList = messageGroupList;
	}
	public void setState(int state) {
		this.state = state;
	}
	
}
