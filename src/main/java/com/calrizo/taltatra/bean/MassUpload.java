/*
 * Holds fields for one uploaded item: mediaId, imageUrl and duration, plus a state code and error
 * text. The sample in the comment below shows only duration and state.
 */
package com.calrizo.taltatra.bean;

public class MassUpload {
	// "duration":0,
	// "state":1

	private int duration;
	/**
	 * Unlike the errorInfo field of the other beans, this name has a lower-case i, and its
	 * accessors are getErrorinfo and setErrorinfo to match.
	 */
	private String errorinfo;
	private String imageUrl;
	private String mediaId;
	private int state;

	public int getDuration() {
		return duration;
	}

	public String getErrorinfo() {
		return errorinfo;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMediaId() {
		return mediaId;
	}

	public int getState() {
		return state;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setErrorinfo(String errorinfo) {
		this.errorinfo = errorinfo;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setState(int state) {
		this.state = state;
	}

}
