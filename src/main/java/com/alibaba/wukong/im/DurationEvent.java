/*
 * Times a named event together with named sub-events. The overall duration is recorded only once
 * the event has been ended and every started sub-event has finished. beginSubEvent and endSubEvent
 * share pendingCount under the object lock. Whichever call of endEvent or endSubEvent leaves the
 * event ended with nothing pending computes duration from the inherited start time and, in debug
 * or gray mode, logs every timing through printLog.
 */
package com.alibaba.wukong.im;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class DurationEvent extends TraceEvent {

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	public HashMap<String, SubEvent> subEvents = new HashMap<String, SubEvent>();
	/**
	 * Counts sub-events begun but not yet ended. Restarting a sub-event that is still running does
	 * not raise it.
	 */
	public int pendingCount = 0;
	public boolean ended = false;
	public long duration = 0;

	public DurationEvent(String eventName) {
		super("DD", eventName);
	}

	public DurationEvent(String moduleName, String eventName) {
		super(moduleName, eventName);
	}

	/**
	 * A name that is already running just gets a new start time, so the count stays correct:
	 * beginSubEvent("a") twice, then endSubEvent("a"), leaves 0 pending.
	 */
	public synchronized void beginSubEvent(String name) {
		SubEvent ev = subEvents.get(name);

		if (ev == null) {
			ev = new SubEvent();
			ev.name = name;
			subEvents.put(name, ev);

			pendingCount++;
		} else if (ev.finished) {
			ev.finished = false;
			pendingCount++;
		}

		ev.start = System.currentTimeMillis();
		ev.value = 0;
	}

	public synchronized void endSubEvent(String name) {
		SubEvent ev = subEvents.get(name);

		// Unknown or already finished names are ignored, so a repeated end cannot lower
		// pendingCount twice.
		if (ev == null || ev.finished) {
			return;
		}
		ev.value = System.currentTimeMillis() - ev.start;
		ev.finished = true;

		pendingCount--;

		// Example: begin a, begin b, endEvent (2 pending, no duration yet), end a, end b. Only
		// this last call computes the duration.
		if (this.ended && this.pendingCount == 0) {
			this.duration = System.currentTimeMillis() - this.mStartTime;

			// debug模式和gray模式
			int mode = Doraemon.getRunningMode();
			if (mode == Doraemon.MODE_DEBUG || mode == Doraemon.MODE_GRAY) {
				printLog();
			}
		}
	}

	public synchronized void endEvent() {
		this.ended = true;

		// While sub-events are still pending, the duration is left for the final endSubEvent.
		if (pendingCount == 0) {
			this.duration = System.currentTimeMillis() - this.mStartTime;

			// debug模式和gray模式
			int mode = Doraemon.getRunningMode();
			if (mode == Doraemon.MODE_DEBUG || mode == Doraemon.MODE_GRAY) {
				printLog();
			}
		}
	}

	public void printLog() {
		DoraemonLog.d("DurationEvent",
				"DurationEvent Start  ======>  "
						+ "module_name: " + mModuleName
						+ " event_name: " + this.mEventName
						+ " start:" + dateFormat.format(new Date(this.mStartTime))
						+ " duration:" + this.duration
		+ "\n");

		for (SubEvent ev : subEvents.values()) {
			DoraemonLog.d("DurationEvent",
					"subevent: " + ev.name
							+ " start:" + dateFormat.format(new Date(ev.start))
							+ " duration:" + ev.value
			+ "\n");
		}

		DoraemonLog.d("DurationEvent", "DurationEvent end  ======>");
	}

	public static class SubEvent {

		public String name;
		public long start = 0;
		public long value = 0;
		public boolean finished = false;
	}
}
