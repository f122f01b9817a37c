/*
 * Carries a dynamic's sid and an integer event type, set once in the constructor and read as
 * public fields.
 */
package com.calrizo.taltatra.eventbusbean;

public class AboutDynamicEvent {
	public String dynamicSid;
	public int eventType;

	public AboutDynamicEvent(String dynamicSid,int eventType)
	{
		this.dynamicSid = dynamicSid;
		this.eventType = eventType;
	}
}
