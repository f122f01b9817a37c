/*
 * Sign-in reply with public result and state strings and no accessors.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

public class DailySign implements Serializable {
	public String result;
	public String state;  //0：尚未签到；1：已经签到；2：签到失败；
}
