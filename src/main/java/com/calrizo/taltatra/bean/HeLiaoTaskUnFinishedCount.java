/*
 * Holds a state code, a reward number and whether to show an icon; the three values are set
 * separately and are never derived from each other.
 */
package com.calrizo.taltatra.bean;

public class HeLiaoTaskUnFinishedCount {
	private int state;
	private int rewardNum;
	private boolean showIcon;

	public int getRewardNum() {
		return rewardNum;
	}

	public int getState() {
		return state;
	}

	public boolean isShowIcon() {
		return showIcon;
	}

	public void setRewardNum(int rewardNum) {
		this.rewardNum = rewardNum;
	}

	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	}

	public void setState(int state) {
		this.state = state;
	}

}
