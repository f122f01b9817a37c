/*
 * Times each screen switch from Android activity lifecycle callbacks, keyed by the activity's
 * simple class name, so all instances of one class share one record. onActivityCreated stores a
 * fresh record, start and pause stamp it, and onActivityDestroyed drops it. onActivityResumed
 * moves the resumed record to the end of the insertion-ordered map and takes the last other entry
 * as the previous page. From that page's pause time to this resume it reports a transition, and it
 * also tells TbsTracker which page was entered or left. The state is static, so every instance of
 * this callback shares it.
 */
package com.alibaba.wukong.im;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.statistics.AutoStatistics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 性能采集工具类，监听Activity的生命周期，用来记录页面切换的耗时
 */
public class ActivityPerfTracker extends ActivityLifecycleCallbacksCompat {

    /**
     * Times are wall-clock milliseconds, and 0 means the event has not happened yet. A new record
     * therefore has pauseTime 0, which is never above the previous page's pause time when it first
     * resumes.
     */
    class ActivityRecord {
        public String name = "";
        public long createTime = 0;
        public long start = 0;
        public long resumeTime = 0;
        public long pauseTime = 0;

        @Override
        public String toString() {
            return name + " create:" + createTime + " start:" + start + " resume:"
                    + resumeTime + " pause:" + pauseTime;
        }
    }

    private static final String TAG = "PerfActivityLifecycleCallbacks";
    /**
     * Insertion order is the page order: onActivityCreated and onActivityResumed both re-insert at
     * the end, and onActivityResumed's loop relies on this.
     */
    static LinkedHashMap<String, ActivityRecord> activityRecords = new LinkedHashMap<String, ActivityRecord>();
    static ConcurrentHashMap<String, Long> lastSeenTimes = new ConcurrentHashMap<String, Long>();
    /**
     * Checked only in onActivityCreated; the other callbacks only touch records that already
     * exist, so while false no new class is tracked.
     */
    private static boolean enabled = true;
    private static AutoStatistics.Filter filter;
    private static ConcurrentHashMap<String, Object> extras = new ConcurrentHashMap<String, Object>(10);


    /**
     * A null filter excludes nothing; otherwise the filter decides per simple class name.
     */
    private boolean isFiltered(String activityName) {
        return filter != null && filter.doFilter(activityName);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!enabled) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            String activityName = activity.getClass().getSimpleName();
            if (isFiltered(activityName)) {
                return;
            }
            ActivityRecord activityRecord = new ActivityRecord();
            activityRecord.name = activity.getClass().getSimpleName();
            activityRecord.createTime = now;
            // LinkedHashMap keeps a key's old position on put, so the key is removed first to move
            // the new record to the end.
            if (activityRecords.containsKey(activityName)) {
                activityRecords.remove(activityName);
            }
            activityRecords.put(activityName, activityRecord);
        } catch (Throwable e) {
            DoraemonLog.e(TAG, "onActivityCreated failed", e);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            long now = System.currentTimeMillis();
            String activityName = activity.getClass().getSimpleName();
            if (isFiltered(activityName)) {
                return;
            }
            if (activityRecords.get(activityName) != null) {
                activityRecords.get(activityName).start = now;
            }
        } catch (Throwable e) {
            DoraemonLog.e(TAG, "onActivityStarted failed", e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            String activityName = activity.getClass().getSimpleName();
            // Runs even for filtered names, which never had a record, so the remove is then a
            // no-op.
            activityRecords.remove(activityName);
        } catch (Throwable e) {
            DoraemonLog.d(TAG, "onActivityDestroyed failed", e);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            long now = System.currentTimeMillis();
            String activityName = activity.getClass().getSimpleName();
            if (isFiltered(activityName)) {
                return;
            }
            ActivityRecord activityRecord = activityRecords.get(activityName);
            if (activityRecord != null) {
                activityRecord.pauseTime = now;
                // Only recorded activities report leaving, matching the enterPage call made on
                // resume.
                TbsTracker.leavePage(activityName);
            }
        } catch (Throwable e) {
            DoraemonLog.d(TAG, "onActivityPaused failed", e);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        try {
            long now = System.currentTimeMillis();
            String activityName = activity.getClass().getSimpleName();
            if (isFiltered(activityName)) {
                return;
            }
            // A class with no record (filtered out, created while disabled, or already destroyed)
            // reports nothing, not even enterPage.
            if (activityRecords.containsKey(activityName)) {
                // Remove and put again so the resumed record becomes the last entry in iteration
                // order.
                ActivityRecord cur = activityRecords.remove(activityName);
                cur.resumeTime = now;
                activityRecords.put(activityName, cur);

                ActivityRecord last = null;
                // Each entry whose name differs from the current one overwrites last, so last ends
                // up as the latest other entry before the current one.
                Iterator<String> iterator = activityRecords.keySet().iterator();
                while (iterator.hasNext()) {
                    // 这个循环是为了遍历找到上一个Activity在activityRecords中的位置
                    String key = iterator.next();
                    ActivityRecord activityRecord = activityRecords.get(key);
                    if (!TextUtils.equals(activityRecord.name, cur.name)) {
                        last = activityRecord;
                    }
                }

                // Example: A pauses at 1000, then new B is created at 1050 and resumed at 1200.
                // B.pauseTime 0 <= 1000 and 1000 < 1050, so A to B is reported as a cold start of
                // 200 ms. Going back, B pauses at 2000 and A resumes at 2100: 1000 <= 2000 but
                // 2000 is not below A's create time, so the report is "false" with 100 ms.
                if (last != null && cur.pauseTime <= last.pauseTime) {
                    // 当前Activity的pause时间小于等于上一个Activity的pause时间，说明页面进行了切换
                    String isColdStart = "false";
                    if (last.pauseTime < cur.createTime) {
                        // 上一个Activity的pause时间小于当前Activity的create时间，说明是冷启动
                        isColdStart = "true";
                        ActivityTransitionReporter.reportTransition(last.name, cur.name, cur.resumeTime - last.pauseTime, isColdStart);
                    } else {
                        ActivityTransitionReporter.reportTransition(last.name, cur.name, cur.resumeTime - last.pauseTime, isColdStart);
                    }
                }

                TbsTracker.enterPage(activityName);
            }
        } catch (Throwable e) {
            DoraemonLog.e(TAG, "onActivityResumed failed", e);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

}
