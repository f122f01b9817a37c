/*
 * Describes one mass message record: content, creation time, duration, id, recipient count and
 * names, and an int type. Beside these, a boolean isPlaying can be read and set through
 * isPlaying() and setPlaying(), and it starts false. The class is Serializable, so
 * MassAssistantBean can serialize its array of these records.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/**
 *
 * @Description: 云助手历史list
 */
public class MassMessage implements Serializable{
	private String content;
	/**
	 * Kept as a long and passed through without any conversion, so callers get back exactly the
	 * value that was set.
	 */
	private long createdDate;
	private int duration;
	private int id;
	private int memberCount;
	private String memberNames;
	private int type;
	/**
	 * Because the accessors are isPlaying() and setPlaying(), the JavaBeans property name is
	 * playing.
	 */
	private boolean isPlaying;

	public String getContent() {
		return content;
	}

	public long getCreatedDate() {
			return createdDate;
		}

	public int getDuration() {
		return duration;
	}

	public int getId() {
		return id;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public String getMemberNames() {
		return memberNames;
	}

	public int getType() {
		return type;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setMemberNames(String memberNames) {
		this.memberNames = memberNames;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public void setType(int type) {
		this.type = type;
	}

}
