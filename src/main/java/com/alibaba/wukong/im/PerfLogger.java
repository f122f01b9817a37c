package com.alibaba.wukong.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.crash.CrashHandler;
import com.alibaba.doraemon.crash.CrashMonitor;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PerfLogger implements Handler.Callback {

    private Handler mMainHandler;

    private static PerfLogger instance = null;

    private final HashMap<String, PerfStat> perfStats = new HashMap<String, PerfStat>();
    private final HashMap<String, HashMap<String, PerfStat>> perfStatsByKey = new HashMap<String, HashMap<String, PerfStat>>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private synchronized String formatPerfLine(String caller, String callee, boolean foregroud, String network, String key, Map<String, String> extras, double duration, int calls) {
        String _key = (null == key) ? "" : key;
        String _extras = (null == extras) ? "" : CommonUtils.map2JSONString(extras);

        DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
        sb.append("")
                .append(65503)
                .append('\u0001')
                .append(dateFormat.format(new Date()))
                .append('\u0001')
                .append(caller)
                .append('\u0001')
                .append(callee)
                .append('\u0001')
                .append(foregroud)
                .append('\u0001')
                .append(network)
                .append('\u0001')
                .append(_key)
                .append('\u0001')
                .append(_extras)
                .append('\u0001')
                .append(duration)
                .append('\u0001')
                .append(calls)
                .append("\n");

        return sb.toString();

    }

    public static synchronized PerfLogger getInstance() {
        if (null == instance) {
            instance = new PerfLogger();
        }
        return instance;
    }

    private PerfLogger() {
        mMainHandler = new Handler(Looper.getMainLooper(), this);
        CrashMonitor monitor = (CrashMonitor) Doraemon.getArtifact("CRASHMONITOR");
        if (monitor != null) {
            monitor.registerCrashHandler(new CrashHandler() {
                @Override
                public void onCaughtCrash(Thread thread, Throwable ex) {
                    com.alibaba.doraemon.threadpool.Thread t = (com.alibaba.doraemon.threadpool.Thread) Doraemon
                            .getArtifact("THREAD");
                    t.addThread2Group("PERFLOG");
                    t.setGroupConcurrents(1);

                    t.start(new Runnable() {
                        @Override
                        public void run() {
                            flushAll(PerfLogImpl.foreground, PerfLogImpl.netInfo);

                            TraceFileWriter writer = TraceFileWriter
                                    .getInstance("_perflog_" + PerfLogImpl.uid);
                            writer.flush();
                        }
                    });
                }
            });
        }
    }

    public void addSample(String caller, String callee, double duration) {
        if ((!TextUtils.isEmpty(caller) && !TextUtils.isEmpty(callee))) {
            String entry = caller + ":" + callee;
            synchronized (perfStats) {
                PerfStat stat = perfStats.get(entry);
                if (null == stat) {
                    stat = new PerfStat();
                }

                stat.total += duration;
                stat.count += 1;
                perfStats.put(entry, stat);

                if (perfStats.size() >= 100) {
                    Iterator<Map.Entry<String, PerfStat>> iter = perfStats.entrySet()
                            .iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, PerfStat> e = iter.next();
                        String[] s = (e.getKey()).split(":");
                        stat = e.getValue();

                        String line = formatPerfLine(s[0], s[1], PerfLogImpl.foreground,
                                PerfLogImpl.netInfo, null, null, stat.total / stat.count,
                                stat.count);
                        TraceFileWriter.getInstance("_perflog_" + PerfLogImpl.uid).append(line, 0);
                    }
                    perfStats.clear();
                } else {
                    if (!mMainHandler.hasMessages(6531)) {
                        mMainHandler.sendEmptyMessageDelayed(6531, 60000L);
                    }
                }
            }
        }
    }

    /** stat with key */
    public void addTaggedSample(String caller, String callee, String key, double duration) {
        if (!TextUtils.isEmpty(caller) && !TextUtils.isEmpty(callee) && !TextUtils.isEmpty(key)) {
            String entry = caller + ":" + callee;
            synchronized (perfStatsByKey) {
                HashMap<String, PerfStat> tagStats = perfStatsByKey.get(entry);
                if (null == tagStats) {
                    tagStats = new HashMap<String, PerfStat>();
                    perfStatsByKey.put(entry, tagStats);
                }

                PerfStat stat = tagStats.get(key);
                if (null == stat) {
                    stat = new PerfStat();
                }

                stat.total += duration;
                stat.count += 1;
                tagStats.put(key, stat);

                if (tagStats.size() >= 10) {
                    Iterator<Map.Entry<String, PerfStat>> iter = tagStats.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, PerfStat> e = iter.next();
                        stat = e.getValue();
                        String line = formatPerfLine(caller, callee, PerfLogImpl.foreground,
                                PerfLogImpl.netInfo, e.getKey(), null, stat.total / stat.count,
                                stat.count);
                        TraceFileWriter.getInstance("_perflog_" + PerfLogImpl.uid).append(line, 0);
                    }
                    tagStats.clear();
                } else {
                    if (!mMainHandler.hasMessages(6531)) {
                        mMainHandler.sendEmptyMessageDelayed(6531, 60000L);
                    }
                }
            }
        }
    }

    public void reportWithExtras(String caller, String callee, Map<String, String> extras,
                                 double duration) {
        String line = formatPerfLine(caller, callee, PerfLogImpl.foreground, PerfLogImpl.netInfo,
                null, extras, duration, 1);
        TraceFileWriter.getInstance("_perflog_" + PerfLogImpl.uid).append(line, 0);
    }

    public void reportSample(String caller, String callee, boolean foreground, String network,
                             String key, double duration) {
        String line = formatPerfLine(caller, callee, foreground, network, key, null, duration, 1);
        TraceFileWriter.getInstance("_perflog_" + PerfLogImpl.uid).append(line, 0);
    }

    public void reportSampleWithExtras(String caller, String callee, boolean foreground,
                                       String network, Map<String, String> extras, double duration) {
        String line = formatPerfLine(caller, callee, foreground, network, null, extras, duration, 1);
        TraceFileWriter.getInstance("_perflog_" + PerfLogImpl.uid).append(line, 0);
    }

    public void flushAll(boolean foreground, String network) {
        // flush stats
        synchronized (perfStats) {
            if (perfStats.size() > 0) {
                Iterator<Map.Entry<String, PerfStat>> iter = perfStats.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, PerfStat> e = iter.next();
                    String[] s = (e.getKey()).split(":");
                    PerfStat stat = e.getValue();

                    String line = formatPerfLine(s[0], s[1], foreground, network, null, null,
                            stat.total / stat.count, stat.count);
                    TraceFileWriter.getInstance("_perflog_" + PerfLogImpl.uid).append(line, 0);
                }
                perfStats.clear();
            }
        }

        // flush tagged stats
        synchronized (perfStatsByKey) {
            if (perfStatsByKey.size() > 0) {
                Iterator<Map.Entry<String, HashMap<String, PerfStat>>> iterKey = null;
                Map.Entry<String, HashMap<String, PerfStat>> e = null;
                HashMap<String, PerfStat> tagStats = null;
                String[] s = null;

                iterKey = perfStatsByKey.entrySet().iterator();
                while (iterKey.hasNext()) {
                    e = iterKey.next();
                    tagStats = e.getValue();
                    if (tagStats.size() > 0) {
                        s = (e.getKey()).split(":");

                        Iterator<Map.Entry<String, PerfStat>> iterTags = tagStats.entrySet()
                                .iterator();
                        while (iterTags.hasNext()) {
                            Map.Entry<String, PerfStat> ent = iterTags.next();
                            String key = ent.getKey();
                            PerfStat stat = ent.getValue();

                            String line = formatPerfLine(s[0], s[1], foreground, network, key,
                                    null, stat.total / stat.count, stat.count);
                            TraceFileWriter.getInstance("_perflog_" + PerfLogImpl.uid).append(line, 0);
                        }
                        tagStats.clear();
                    }
                }

                perfStatsByKey.clear();
            }
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 6531) {
            final com.alibaba.doraemon.threadpool.Thread t = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
            t.addThread2Group("_perflog_");
            t.start(new Runnable() {
                @Override
                public void run() {
                    flushAll(PerfLogImpl.foreground, PerfLogImpl.netInfo);
                }
            });
        }
        return true;
    }

}
