/*
 * Sign-in progress: phase date ranges, the current phase detail, today's flag and counters. Every
 * field is public except the award flag.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;
import java.util.List;

public class DailySignInfo implements Serializable {
	public List<SignPhase> signPhaseList;
	public PhaseDetailInfo phaseDetailInfo;
	public boolean hasTodaySignIn;
	public int nextReceiveAwearedDayCount;
	public int currentTime;

	public static class SignPhase implements Serializable {
		public int start_date;
		public int end_date;
	}

	public static class PhaseDetailInfo implements Serializable {
		public int currentPhase;
		public int needDayCount;
		private int isReceiveAwared = 0;
		public int awaredCount;

		/**
		 * Any nonzero stored value reads as true, so 2 gives true and 0 gives false.
		 */
		public boolean getIsReceiveAwared() {
			return isReceiveAwared == 0 ? false : true;
		}
	}
}
