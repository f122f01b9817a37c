/*
 * Forwards app statistics to the AppMonitor counters, stats and alarms and to TbsTracker, and
 * separately times in-process "offline" duration events that are reported to registered
 * StatisticsListeners. Most online methods run the same gate in order: drop empty keys, skip in
 * debug mode, then require TbsTracker.enabled. Offline methods do the opposite and run only in
 * debug or gray mode. Offline events live in durationMap under a lock, with durationKeys recording
 * their start order so at most 20 are kept. An event is reported to listeners and dropped once it
 * is ended with no open sub-events.
 */
package com.alibaba.wukong.im;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.statistics.StatisticsListener;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.Transaction;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.selrovel.protocol.log.BizLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A default {@link Statistics} implemention for Wukong, powered by TBS.
 *
 */
public class StatisticsImpl implements Statistics {
    /**
     * Used only to read the host package name when deciding whether a disabled tracker should
     * throw or only warn.
     */
    private Context mContext;
    /**
     * Guarded by its own monitor; read when an offline event completes and when action 769 changes
     * the user.
     */
    private final List<StatisticsListener> listeners = new ArrayList<StatisticsListener>();
    /**
     * Offline events keyed either by a caller's key or by "module:monitorPoint"; the durationMap
     * monitor also guards durationKeys, so both are changed together.
     */
    private final Map<String, DurationEvent> durationMap = new HashMap<String, DurationEvent>();
    /**
     * Keys in start order, oldest first, holding the same keys as durationMap; used to evict the
     * oldest when more than 20 are open.
     */
    private final List<String> durationKeys = new ArrayList<String>();

    /**
     * The context is handed to TbsTracker before anything else, so later tracker calls from this
     * class can rely on it.
     */
    public StatisticsImpl(Context context) {
        TbsTracker.setContext(context);
        mContext = context;
    }

    /**
     * Gate order matters: empty keys return silently, debug mode skips all online reporting, and
     * only then is the tracker checked, so an empty call in debug mode never throws.
     */
    @Override
    public void commit(String module, String monitorPoint, double value) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        // With the tracker disabled, a host whose package name equals the hard-coded one fails
        // fast with a RuntimeException; any other host logs a warning and drops the value.
        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Stat.commit(module, monitorPoint, value);
    }

    /**
     * Same gates as the value-only commit; dvs is passed on unchecked and may be null.
     */
    @Override
    public void commit(String module, String monitorPoint, DimensionValueSet dvs, double value) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Stat.commit(module, monitorPoint, dvs, value);
    }

    /**
     * Sends a full set of dimensions and measures in one record after the shared gates.
     */
    @Override
    public void commit(String module, String monitorPoint, DimensionValueSet dvs, MeasureValueSet mvs) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Stat.commit(module, monitorPoint, dvs, mvs);
    }

    /**
     * Counter variant: the value goes to AppMonitor.Counter instead of Stat, behind the same
     * gates.
     */
    @Override
    public void commitCountEvent(String module, String monitorPoint, double value) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Counter.commit(module, monitorPoint, value);
    }

    /**
     * Adds a key that is passed straight to the counter along with the value.
     */
    @Override
    public void commitCountEvent(String module, String monitorPoint, String key, double value) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Counter.commit(module, monitorPoint, key, value);
    }

    /**
     * Ungated: no empty check, no mode check and no tracker check, so it reports in debug mode
     * too.
     */
    @Override
    public void commitFaultEvent(int bizCode) {
        // treat as error
        BizLogger.logErrCode(bizCode);
    }

    /**
     * Reports a failed alarm outcome; errorCode and errorMsg are not checked, only module and
     * monitorPoint.
     */
    @Override
    public void commitRateFail(String module, String monitorPoint, String errorCode, String errorMsg) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Alarm.commitFail(module, monitorPoint, errorCode, errorMsg);
    }

    /**
     * Same as the four-argument failure but with an extra arg passed to the alarm.
     */
    @Override
    public void commitRateFail(String module, String monitorPoint, String arg, String errorCode,
            String errorMsg) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Alarm.commitFail(module, monitorPoint, arg, errorCode, errorMsg);
    }

    /**
     * Success counterpart of commitRateFail, behind the same gates.
     */
    @Override
    public void commitRateSuccess(String module, String monitorPoint) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Alarm.commitSuccess(module, monitorPoint);
    }

    /**
     * Success with an extra arg; arg itself may be empty.
     */
    @Override
    public void commitRateSuccess(String module, String monitorPoint, String arg) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Alarm.commitSuccess(module, monitorPoint, arg);
    }

    /**
     * Checks name and arg1 instead of a module pair, then sends a tracker event with the fixed
     * code 66306.
     */
    @Override
    public void commitWarnEvent(String name, String arg1, String arg2, double arg3) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(arg1)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        TbsTracker.commitEvent(name, 66306, arg1, arg2, arg3);
    }

    /**
     * Like the four-argument version, but argN is forwarded unchecked through the with-args
     * tracker call.
     */
    @Override
    public void commitWarnEvent(String name, String arg1, String arg2, double arg3, String[] argN) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(arg1)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        TbsTracker.commitEventWithArgs(name, 66306, arg1, arg2, arg3, argN);
    }

    /**
     * Ends an AppMonitor stat begun by startDurationStatistics with the same module, monitorPoint
     * and point; the pairing is kept by AppMonitor, not here.
     */
    @Override
    public void endDurationStatistics(String module, String monitorPoint, String point) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Stat.end(module, monitorPoint, point);
    }

    /**
     * Offline timing only runs in debug or gray mode; in any other mode the call is a no-op even
     * if an event exists.
     */
    @Override
    public void endOffLineDurationStatistics(String eventKey) {
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        synchronized (durationMap) {
            DurationEvent event = durationMap.get(eventKey);
            if (event != null) {
                event.endEvent();
                // The event is reported only once it has ended and has no open sub-events;
                // otherwise it stays in the map until its last sub-event ends.
                if (event.ended && event.pendingCount == 0) {
                    synchronized (listeners) {
                        for (StatisticsListener listener : listeners) {
                            // Listeners run while both the durationMap and listeners monitors are
                            // held, so a slow listener delays every other offline call.
                            listener.onDurationEvent(event);
                        }
                    }
                    // Removal comes after notification so listeners see a complete event, and
                    // clearing durationKeys too keeps the eviction list matched to the map.
                    durationMap.remove(eventKey);
                    durationKeys.remove(eventKey);
                }
            }
        }
    }

    /**
     * Builds the same key as the module/monitorPoint start, e.g. module "chat" and point "send"
     * give "chat:send", which also matches a string-key call with "chat:send".
     */
    @Override
    public void endOffLineDurationStatistics(String module, String monitorPoint) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        // The colon separator means different pairs can share a key, e.g. "a:b"+"c" and "a"+"b:c"
        // both give "a:b:c".
        String eventKey = module + ":" + monitorPoint;

        synchronized (durationMap) {
            DurationEvent event = durationMap.get(eventKey);
            if (event != null) {
                event.endEvent();
                if (event.ended && event.pendingCount == 0) {
                    synchronized (listeners) {
                        for (StatisticsListener listener : listeners) {
                            listener.onDurationEvent(event);
                        }
                    }
                    durationMap.remove(eventKey);
                    durationKeys.remove(eventKey);
                }
            }
        }
    }

    /**
     * Ends one sub-event; if that closes the last open one of an already ended event, the event is
     * reported and removed here instead of in endOffLineDurationStatistics.
     */
    @Override
    public void endOffLineSubDurationStatistics(String eventKey, String subEventKey) {
        if (TextUtils.isEmpty(eventKey) || TextUtils.isEmpty(subEventKey)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        synchronized (durationMap) {
            DurationEvent event = durationMap.get(eventKey);
            if (event != null) {
                event.endSubEvent(subEventKey);
                if (event.ended && event.pendingCount == 0) {
                    synchronized (listeners) {
                        for (StatisticsListener listener : listeners) {
                            listener.onDurationEvent(event);
                        }
                    }
                    durationMap.remove(eventKey);
                    durationKeys.remove(eventKey);
                }
            }
        }
    }

    /**
     * Module/monitorPoint form of sub-event end; arg is the sub-event key and must be non-empty.
     */
    @Override
    public void endOffLineSubDurationStatistics(String module, String monitorPoint, String arg) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint) || TextUtils.isEmpty(arg)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        String eventKey = module + ":" + monitorPoint;

        synchronized (durationMap) {
            DurationEvent event = durationMap.get(eventKey);
            if (event != null) {
                event.endSubEvent(arg);
                if (event.ended && event.pendingCount == 0) {
                    synchronized (listeners) {
                        for (StatisticsListener listener : listeners) {
                            listener.onDurationEvent(event);
                        }
                    }
                    durationMap.remove(eventKey);
                    durationKeys.remove(eventKey);
                }
            }
        }
    }

    /**
     * Ends the same sub-event on each listed event in turn under one lock hold; keys with no open
     * event are skipped, and each event that completes is reported separately.
     */
    @Override
    public void endOffLineSubDurationStatistics(String[] eventKeys, String subEventKey) {
        if ((eventKeys == null) || (eventKeys.length == 0) || TextUtils.isEmpty(subEventKey)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        synchronized (durationMap) {
            for (String key : eventKeys) {
                DurationEvent event = durationMap.get(key);
                if (event != null) {
                    event.endSubEvent(subEventKey);
                    if (event.ended && event.pendingCount == 0) {
                        synchronized (listeners) {
                            for (StatisticsListener listener : listeners) {
                                listener.onDurationEvent(event);
                            }
                        }
                        durationMap.remove(key);
                        durationKeys.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Each call returns a new object with its own Transaction, so concurrent timings need separate
     * instances and must start and end on the same one.
     */
    @Override
    public AtomStatistics getAtomStatistics() {
        return new AtomStatistics() {
            // Set by startDurationStatistics; a later start replaces it, so the earlier
            // transaction can no longer be ended through this object.
            Transaction tran;

            @Override
            public void endDurationStatistics(String module, String monitorPoint, String point) {
                if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
                    return;
                }

                if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                    return;
                }

                // Same throw-or-warn tracker rule as the outer online methods.
                if (!TbsTracker.enabled) {
                    if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                        throw new RuntimeException("please add UT module !");
                    }

                    DoraemonLog.w("StatisticsImpl", "please add UT module");
                    return;
                }

                // An end with no prior start does nothing; the module and monitorPoint given here
                // are only checked for emptiness, since the transaction already holds its own.
                if (tran != null) {
                    tran.end(point);
                }
            }

            @Override
            public void startDurationStatistics(String module, String monitorPoint, String point) {
                if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
                    return;
                }

                if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                    return;
                }

                if (!TbsTracker.enabled) {
                    if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                        throw new RuntimeException("please add UT module !");
                    }

                    DoraemonLog.w("StatisticsImpl", "please add UT module");
                    return;
                }

                // The transaction is created and begun only after the gates pass; if any gate
                // fails, tran keeps its previous value.
                tran = AppMonitor.Stat.createTransaction(module, monitorPoint);
                tran.begin(point);
            }
        };
    }

    @Override
    public String getUid() {
        // Reads the user id straight from TbsTracker; setUid writes it there too.
        return TbsTracker.getUserId();
    }

    @Override
    public void initTBS(Application application, String userId, int env, String appKey,
            String appId) {
        // Just forwards; no gate here, so initialization happens whatever the running mode.
        TbsTracker.initTracker(application, userId, env, appKey, appId);
    }

    /**
     * Dispatches on action: 2 and 3 enter and leave pageName, 513 clicks with data, 514 selects an
     * item, 769 and 770 pass pageName as an account, and 771 sends a simple event; any other value
     * is ignored. None of these use the online gates.
     */
    @Override
    public void recordStatistics(int action, String pageName, String... data) {
        switch (action) {
            case 2:
                TbsTracker.enterPage(pageName);
                break;

            case 3:
                TbsTracker.leavePage(pageName);
                break;

            case 513:
                TbsTracker.controlClicked(pageName, data);
                break;

            case 514:
                // Position comes from data[0], e.g. data {"4"} gives 4 and no data gives 0; a
                // non-numeric first value makes parseInt throw NumberFormatException.
                int position = 0;
                if (data.length > 0) {
                    position = Integer.parseInt(data[0]);
                }
                TbsTracker.selectItem(pageName, position);
                break;

            case 769:
                // pageName carries the account here; the tracker is always updated, but listeners
                // hear onUserChanged only when it is non-empty.
                TbsTracker.updateUserAccount(pageName);
                // notify
                if (!TextUtils.isEmpty(pageName)) {
                    synchronized (listeners) {
                        if (listeners.size() > 0) {
                            for (StatisticsListener l : listeners) {
                                l.onUserChanged(pageName);
                            }
                        }
                    }
                }
                break;

            case 770:
                TbsTracker.userRegister(pageName);
                break;

            case 771:
                // pageName is reused as the status, and the first data item, if any, as the nick;
                // with no data the nick stays null.
                String status = pageName;
                String accountNick = null;
                if (data.length > 0) {
                    accountNick = data[0];
                }
                TbsTracker.commitSimpleEvent(66301, status, accountNick);
                break;

            default:
                break;
        }
    }

    /**
     * Registration checks only the tracker, with no empty-key or debug-mode check, so it also runs
     * in debug mode.
     */
    @Override
    public void register(String module, String monitorPoint, MeasureSet measureSet) {
        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }
        AppMonitor.register(module, monitorPoint, measureSet);
    }

    /**
     * Also registers a dimension set, so later commits can carry DimensionValueSet values for this
     * point.
     */
    @Override
    public void register(String module, String monitorPoint, MeasureSet measureSet, DimensionSet dimensionSet) {
        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }
        AppMonitor.register(module, monitorPoint, measureSet, dimensionSet);
    }

    /**
     * Wraps one measure name in a fresh MeasureSet and registers it, the single-measure case of
     * register.
     */
    @Override
    public void registerMeasure(String module, String monitorPoint, String measureName) {
        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }
        MeasureSet ms = MeasureSet.create();
        ms.addMeasure(new Measure(measureName));
        AppMonitor.register(module, monitorPoint, ms);
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per event.
     */
    @Override
    public void registerStatisticsListener(StatisticsListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Drops an open offline event without telling listeners, and does so in every running mode,
     * unlike the other offline methods.
     */
    @Override
    public void removeOffLineDurationStatistics(String eventKey) {
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        synchronized (durationMap) {
            durationMap.remove(eventKey);
            durationKeys.remove(eventKey);
        }
    }

    @Override
    public void setUid(String userId) {
        // Writes the id into TbsTracker, where getUid later reads it.
        TbsTracker.setUserId(userId);
    }

    /**
     * Begins an AppMonitor stat that endDurationStatistics closes with the same three arguments.
     */
    @Override
    public void startDurationStatistics(String module, String monitorPoint, String point) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            return;
        }

        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        AppMonitor.Stat.begin(module, monitorPoint, point);
    }

    /**
     * Starting a key that is already open replaces its event, so sub-events opened on the old
     * event are discarded.
     */
    @Override
    public void startOffLineDurationStatistics(String eventKey) {
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        // The event is built outside the lock, but the map and the key list are only changed
        // inside it, so they stay in step.
        DurationEvent event = new DurationEvent(eventKey);
        synchronized (durationMap) {
            durationMap.put(eventKey, event);

            // keep at most 20 events, dropping the oldest
            durationKeys.remove(eventKey);
            // The remove just before this keeps each key listed once, so a restarted key moves to
            // the newest position instead of taking two places.
            durationKeys.add(eventKey);
            // Eviction example: with 20 keys A through T open, starting U makes 21 entries, so A
            // is taken off the front and its event is dropped unreported.
            if (durationKeys.size() > 20) {
                String firstKey = durationKeys.remove(0);
                durationMap.remove(firstKey);
            }
        }
    }

    /**
     * Same as the string-key start but keyed by "module:monitorPoint", sharing the one map and
     * 20-event limit with string keys.
     */
    @Override
    public void startOffLineDurationStatistics(String module, String monitorPoint) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        // This constructor gets the module and point separately, while the map key is built from
        // them here.
        DurationEvent event = new DurationEvent(module, monitorPoint);
        String eventKey = module + ":" + monitorPoint;

        synchronized (durationMap) {
            durationMap.put(eventKey, event);

            // keep at most 20 events, dropping the oldest
            durationKeys.remove(eventKey);
            durationKeys.add(eventKey);
            if (durationKeys.size() > 20) {
                String firstKey = durationKeys.remove(0);
                durationMap.remove(firstKey);
            }
        }
    }

    /**
     * Only an event that is already open can take a sub-event; an unknown key is ignored, so start
     * the event first.
     */
    @Override
    public void startOffLineSubDurationStatistics(String eventKey, String subEventKey) {
        if (TextUtils.isEmpty(eventKey) || TextUtils.isEmpty(subEventKey)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        synchronized (durationMap) {
            DurationEvent event = durationMap.get(eventKey);
            if (event != null) {
                event.beginSubEvent(subEventKey);
            }
        }
    }

    /**
     * arg is the sub-event key, added to the event stored under "module:monitorPoint".
     */
    @Override
    public void startOffLineSubDurationStatistics(String module, String monitorPoint, String arg) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint) || TextUtils.isEmpty(arg)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        String eventKey = module + ":" + monitorPoint;

        synchronized (durationMap) {
            DurationEvent event = durationMap.get(eventKey);
            if (event != null) {
                event.beginSubEvent(arg);
            }
        }
    }

    /**
     * Opens the same sub-event on every listed event that exists, under one lock hold so none can
     * finish in between.
     */
    @Override
    public void startOffLineSubDurationStatistics(String[] eventKeys, String subEventKey) {
        if ((eventKeys == null) || (eventKeys.length == 0)
                || TextUtils.isEmpty(subEventKey)) {
            return;
        }

        final int mode = Doraemon.getRunningMode();
        if (!(Doraemon.MODE_DEBUG == mode || Doraemon.MODE_GRAY == mode)) {
            return;
        }

        synchronized (durationMap) {
            for (String key : eventKeys) {
                DurationEvent event = durationMap.get(key);
                if (event != null) {
                    event.beginSubEvent(subEventKey);
                }
            }
        }
    }

    @Override
    public void uninitTBS() {
        // Shuts the tracker down; later online calls then depend on TbsTracker.enabled.
        TbsTracker.uninit();
    }

    @Override
    public void unregisterStatisticsListener(StatisticsListener listener) {
        // Removes one occurrence; a listener registered twice stays registered once.
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Forces the tracker to upload, with the tracker-only gate and no debug-mode check.
     */
    @Override
    public void uploadStatistics() {
        if (!TbsTracker.enabled) {
            if ("com.alibaba.android.rimet".equals(mContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }

            DoraemonLog.w("StatisticsImpl", "please add UT module");
            return;
        }

        TbsTracker.forceUpload();
    }

}
