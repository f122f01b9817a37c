/*
 * Holds an isConnection flag with a state code. Because the accessors are isConnection and
 * setConnection, the bean property name is connection.
 */
package com.calrizo.taltatra.bean;

/**
 * @Description: 云信数据接受
 */
public class NimIsFriendBean {

	private boolean isConnection;
	private int state;

	public int getState() {
		return state;
	}

	public boolean isConnection() {
		return isConnection;
	}

	public void setConnection(boolean isConnection) {
		this.isConnection = isConnection;
	}

	public void setState(int state) {
		this.state = state;
	}

}
