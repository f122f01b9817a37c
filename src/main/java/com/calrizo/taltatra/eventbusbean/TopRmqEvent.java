/*
 * Has no fields, so an instance carries nothing beyond its class.
 */
package com.calrizo.taltatra.eventbusbean;

public class TopRmqEvent {
	public TopRmqEvent()
	{
	}
}
