/*
 * Serializable holder for a state code and a QR code string, with plain getters and setters.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

public class CircleQrcodeInfo implements Serializable {

	private static final long	serialVersionUID	= 125342511212L;
	private int	state;
	private String qrcode;

	public String getQrcode() {
		return qrcode;
	}

	public int getState() {
		return state;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public void setState(int state) {
		this.state = state;
	}

}
