/*
 * Routes performance samples and events to PerfLogger and EventPerfRecorder. It also makes both of
 * them flush their pending data whenever the context they are tagged with changes: network
 * connectivity, foreground or background state, or the signed-in user. The constructor wires up
 * three listeners, a connectivity broadcast receiver, a lifecycle trigger listener and a
 * statistics user listener. These listeners read and update the static uid, foreground and netInfo
 * fields. Flushes triggered by connectivity and user changes run as tasks in the "_perflog_"
 * thread group, while lifecycle flushes run on the callback's own thread. fill2OutputStream
 * flushes everything and then copies a user's trace file range to a stream.
 */
package com.alibaba.wukong.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.statistics.StatisticsListener;
import com.alibaba.doraemon.trace.PerfLog;
import com.alibaba.doraemon.utils.NetworkUtils;

import java.io.OutputStream;
import java.util.Date;
import java.util.Map;

public class PerfLogImpl implements PerfLog {

    /**
     * Current user id, starting empty and shared by every instance since it is static.
     * onUserChanged flushes the writer named "_perflog_" + uid before replacing it.
     */
    public static String uid = "";
    /**
     * Starts false and changes only in the lifecycle listener, so anything reported before the
     * first foreground callback is passed along with foreground false.
     */
    public static boolean foreground;
    /**
     * Network description passed with every flush and with sample reports. It is read once in the
     * constructor and refreshed on each connectivity broadcast.
     */
    public static String netInfo;

    /**
     * Sets the "_perflog_" group's concurrency to 1 before any flush task is queued in it, then
     * registers the three listeners.
     */
    public PerfLogImpl(Context context) {
        com.alibaba.doraemon.threadpool.Thread thread =
            (com.alibaba.doraemon.threadpool.Thread)Doraemon.getArtifact("THREAD");
        thread.addThread2Group("_perflog_");
        thread.setGroupConcurrents(1);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, filter);
        netInfo = NetworkUtils.getNetInfo(context);

        Statistics statistics = (Statistics)Doraemon.getArtifact("STATISTICS");
        statistics.registerStatisticsListener(statisticsListener);

        StatisticsTrigger trigger = StatisticsTrigger.getInstance();
        trigger.addListener(lifecycleListener);
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // flush pending samples and events with the previous netInfo before it is updated
            final String lastFlushNetInfo = netInfo;
            // foreground is captured too. The queued task therefore flushes with the state at
            // broadcast time, even if a lifecycle callback changes it before the task runs.
            final boolean lastFlushForeground = foreground;
            com.alibaba.doraemon.threadpool.Thread thread =
                (com.alibaba.doraemon.threadpool.Thread)Doraemon.getArtifact("THREAD");
            thread.addThread2Group("_perflog_");
            thread.start(new Runnable() {
                @Override
                public void run() {
                    PerfLogger.getInstance().flushAll(lastFlushForeground, lastFlushNetInfo);
                    EventPerfRecorder.getInstance().flushAll(lastFlushForeground, lastFlushNetInfo);
                }
            });

            // then update netInfo
            netInfo = NetworkUtils.getNetInfo(context);
        }
    };

    /**
     * Lifecycle flushes run synchronously on the calling thread. The session-start and
     * periodic-tick callbacks do nothing.
     */
    private StatisticsTrigger.TriggerListener lifecycleListener = new StatisticsTrigger.TriggerListener() {

        @Override
        public void onSessionStart() {
        }

        @Override
        public void onEnterBackground() {
            // flush pending samples and events
            PerfLogger.getInstance().flushAll(true, netInfo);
            EventPerfRecorder.getInstance().flushAll(true, netInfo);
            // Cleared only after the flush, so data gathered while visible is flushed with
            // foreground true.
            foreground = false;
        }

        @Override
        public void onPeriodicTick() {
        }

        @Override
        public void onEnterForeground() {
            // flush pending samples and events
            PerfLogger.getInstance().flushAll(false, netInfo);
            EventPerfRecorder.getInstance().flushAll(false, netInfo);
            // Set only after flushing with false, so data gathered in the background keeps the
            // background flag.
            foreground = true;
        }
    };

    private StatisticsListener statisticsListener = new StatisticsListener() {

        @Override
        public void onUserChanged(final String newUid) {
            com.alibaba.doraemon.threadpool.Thread thread =
                (com.alibaba.doraemon.threadpool.Thread)Doraemon.getArtifact("THREAD");
            thread.addThread2Group("_perflog_");
            // The flushes and the trace-file flush all use the old uid, so its pending data lands
            // in the old user's file before uid is replaced at the end of the task.
            thread.start(new Runnable() {
                @Override
                public void run() {
                    // flush everything before changing uid
                    PerfLogger.getInstance().flushAll(foreground, netInfo);
                    EventPerfRecorder.getInstance().flushAll(foreground, netInfo);
                    TraceFileWriter.getInstance("_perflog_" + uid).flush();
                    if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                        DoraemonLog.d("PerfLogImpl", "uid changed oldUid=" + uid + " uid=" + newUid);
                    }
                    uid = newUid;
                }
            });
        }

        // Duration events are ignored here.
        @Override
        public void onDurationEvent(DurationEvent event) {
        }
    };

    /**
     * The uid parameter shadows the static field, so the requested user's files are read rather
     * than the current user's. Only channel 0 (trace_info.log) is copied, covering the hour files
     * from startDate through endDate's hour.
     */
    @Override
    public void fill2OutputStream(OutputStream out, String uid, Date startDate, Date endDate) {
        // flush pending samples and events
        PerfLogger.getInstance().flushAll(foreground, netInfo);
        EventPerfRecorder.getInstance().flushAll(foreground, netInfo);
        TraceFileWriter.getInstance("_perflog_" + uid).flush();
        TraceFileWriter.getInstance("_perflog_" + uid).writeRange(startDate, endDate, 0, out);
        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            DoraemonLog.d("PerfLogImpl", "uid " + uid + "receiver perf push ,and call fill2OutputStream !!");
        }
    }

    /**
     * Type 65502 records an event and 65503 records a sample. Any other type, or an empty view or
     * action, is dropped without notice.
     */
    @Override
    public void info(int type, String view, String action, double value) {
        if (TextUtils.isEmpty(view) || TextUtils.isEmpty(action)) {
            return;
        }

        if (65502 == type) {
            EventPerfRecorder.getInstance().addEvent(view, action, value);
        } else if (65503 == type) {
            PerfLogger.getInstance().addSample(view, action, value);
        }
    }

    /**
     * Same type routing as the four-argument form, but a non-empty item is also required.
     */
    @Override
    public void info(int type, String view, String action, String item, double value) {
        if (TextUtils.isEmpty(view) || TextUtils.isEmpty(action) || TextUtils.isEmpty(item)) {
            return;
        }

        if (65502 == type) {
            EventPerfRecorder.getInstance().addTaggedEvent(view, action, item, value);
        } else if (65503 == type) {
            PerfLogger.getInstance().addTaggedSample(view, action, item, value);
        }
    }

    /**
     * tags must be non-null but may be empty; the type routing is the same as above.
     */
    @Override
    public void info(int type, String view, String action, Map<String, String> tags, double value) {
        if (TextUtils.isEmpty(view) || TextUtils.isEmpty(action) || tags == null) {
            return;
        }

        if (65502 == type) {
            EventPerfRecorder.getInstance().addEventWithExtras(view, action, tags, value);
        } else if (65503 == type) {
            PerfLogger.getInstance().reportWithExtras(view, action, tags, value);
        }
    }

    /**
     * Requires a non-empty sid and eventId and a non-null errorMsg. Events receive success and
     * errorCode, while samples receive the current foreground and netInfo in their place.
     */
    @Override
    public void info(int type,
        String sid,
        String eventId,
        boolean success,
        String errorCode,
        String errorMsg,
        double duration) {
        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(eventId) || null == errorMsg) {
            return;
        }

        if (65502 == type) {
            EventPerfRecorder.getInstance().reportEvent(sid, eventId, success, errorCode, errorMsg, duration);
        } else if (65503 == type) {
            PerfLogger.getInstance().reportSample(sid, eventId, foreground, netInfo, errorMsg, duration);
        }
    }

    /**
     * Same checks as the errorMsg form, with tags required to be non-null instead. Samples again
     * get foreground and netInfo where events get success and errorCode.
     */
    @Override
    public void info(int type,
        String sid,
        String eventId,
        boolean success,
        String errorCode,
        Map<String, String> tags,
        double duration) {
        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(eventId) || null == tags) {
            return;
        }

        if (65502 == type) {
            EventPerfRecorder.getInstance().reportEventWithExtras(sid, eventId, success, errorCode, tags, duration);
        } else if (65503 == type) {
            PerfLogger.getInstance().reportSampleWithExtras(sid, eventId, foreground, netInfo, tags, duration);
        }
    }
}
