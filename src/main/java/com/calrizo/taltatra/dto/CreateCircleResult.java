/*
 * Plain result holder for creating a circle: a state code, a title and an IM conversation id.
 */
package com.calrizo.taltatra.dto;

public class CreateCircleResult {
	
	private int state;
	private String title;
	private String imConversationId;
	
	public String getImConversationId() {
		return imConversationId;
	}
	public int getState() {
		return state;
	}
	public String getTitle() {
		return title;
	}
	public void setImConversationId(String imConversationId) {
		this.imConversationId = imConversationId;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The hand-written toString wraps both strings in single quotes, so a null prints as 'null'.
	 */
	@Override
	public String toString() {
		return "CreateCircleResult{" +
				"state=" + state +
				", title='" + title + '\'' +
				", imConversationId='" + imConversationId + '\'' +
				'}';
	}
}
