/*
 * Declares the statistics service: registering monitor points with their measures and dimensions,
 * then committing rate success or failure, counts, values and warnings against them, timing
 * durations, and tracking pages and the user. The tracking backend is set up with initTBS and torn
 * down with uninitTBS, while setUid and getUid carry the current user. Offline durations are
 * started and ended either by event key or by module and monitor point, and the
 * StatisticsListeners registered here hear duration events and user changes.
 */
package com.alibaba.doraemon.statistics;

import android.app.Application;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

/**
 * The "STATISTICS" artifact: monitor points (rates, counts, values, durations) and page/user
 * tracking. Offline durations are kept on the device and handed to the listeners.
 */
public interface Statistics {

    /**
     * One duration span of its own.
     */
    interface AtomStatistics {

        /**
         * Meant to be paired with endDurationStatistics on the same AtomStatistics with the same
         * module, monitorPoint and point.
         */
        void startDurationStatistics(String module, String monitorPoint, String point);

        void endDurationStatistics(String module, String monitorPoint, String point);
    }

    /**
     * Every commit overload names the module and monitor point; the richer ones add dimension
     * values (dvs) and measure values (mvs) from the AppMonitor model classes.
     */
    void commit(String module, String monitorPoint, double value);

    void commit(String module, String monitorPoint, DimensionValueSet dvs, double value);

    void commit(String module, String monitorPoint, DimensionValueSet dvs, MeasureValueSet mvs);

    void commitCountEvent(String module, String monitorPoint, double value);

    void commitCountEvent(String module, String monitorPoint, String key, double value);

    void commitFaultEvent(int bizCode);

    /**
     * The overloads taking arg attach one extra argument to the failure or success record.
     */
    void commitRateFail(String module, String monitorPoint, String errorCode, String errorMsg);

    void commitRateFail(String module, String monitorPoint, String arg, String errorCode, String errorMsg);

    void commitRateSuccess(String module, String monitorPoint);

    void commitRateSuccess(String module, String monitorPoint, String arg);

    void commitWarnEvent(String name, String arg1, String arg2, double arg3);

    void commitWarnEvent(String name, String arg1, String arg2, double arg3, String[] argN);

    /**
     * Meant to close a span opened by startDurationStatistics with the same module, monitorPoint
     * and point.
     */
    void endDurationStatistics(String module, String monitorPoint, String point);

    void endOffLineDurationStatistics(String eventKey);

    void endOffLineDurationStatistics(String module, String monitorPoint);

    void endOffLineSubDurationStatistics(String eventKey, String subEventKey);

    void endOffLineSubDurationStatistics(String module, String monitorPoint, String arg);

    /**
     * Array form of the sub-duration calls: one subEventKey is used under each of the eventKeys.
     */
    void endOffLineSubDurationStatistics(String[] eventKeys, String subEventKey);

    /**
     * Returns a separate span object whose start and end calls are kept apart from this
     * interface's own duration calls.
     */
    AtomStatistics getAtomStatistics();

    String getUid();

    /**
     * Sets up the tracking backend for the given application, user, environment and app keys;
     * uninitTBS is its counterpart.
     */
    void initTBS(Application application, String userId, int env, String appKey, String appId);

    /**
     * data is a varargs list, so a call may pass no extra values at all.
     */
    void recordStatistics(int action, String pageName, String... data);

    void register(String module, String monitorPoint, MeasureSet measureSet);

    void register(String module, String monitorPoint, MeasureSet measureSet, DimensionSet dimensionSet);

    void registerMeasure(String module, String monitorPoint, String measureName);

    void registerStatisticsListener(StatisticsListener listener);

    /**
     * Drops a started offline duration by its event key rather than ending it.
     */
    void removeOffLineDurationStatistics(String eventKey);

    void setUid(String userId);

    void startDurationStatistics(String module, String monitorPoint, String point);

    void startOffLineDurationStatistics(String eventKey);

    void startOffLineDurationStatistics(String module, String monitorPoint);

    void startOffLineSubDurationStatistics(String eventKey, String subEventKey);

    void startOffLineSubDurationStatistics(String module, String monitorPoint, String arg);

    void startOffLineSubDurationStatistics(String[] eventKeys, String subEventKey);

    void uninitTBS();

    void unregisterStatisticsListener(StatisticsListener listener);

    void uploadStatistics();
}
