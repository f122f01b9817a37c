package com.alibaba.wukong.im;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.trace.Trace;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class TraceLogger implements Trace {
    protected static ThreadTraceListener threadListener = new ThreadTraceListener();
    private static TraceRefRegistry refRegistry = new TraceRefRegistry();
    public static final ArrayList<String> recentTraceIds = new ArrayList<String>(30);
    public static final HashMap<String, TraceBuffer> traceBuffers = new HashMap<String, TraceBuffer>(30);
    private TraceIdReference traceSpan;
    private String traceId;
    private TraceBuffer buffer;
    private TraceFileWriter writer = null;
    private String tag = null;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");


    private TraceBuffer getOrCreateBuffer(String tag, String traceId, boolean create) {
        synchronized (traceBuffers) {
            TraceBuffer tb = null;
            try {
                tb = traceBuffers.get(traceId);
            } catch (ArrayIndexOutOfBoundsException e) {
                // Do nothing
            }

            if (tb == null && create) {
                tb = new TraceBuffer();
                tb.traceId = traceId;
                tb.tag = tag;
                traceBuffers.put(traceId, tb);

                recentTraceIds.add(traceId);
                if (recentTraceIds.size() > 30) {
                    String toRemove = recentTraceIds.remove(0);
                    traceBuffers.remove(toRemove);
                }
            }
            return tb;
        }
    }

    private String formatLine(String level, String... info) {
        String func = "";
        String line = "";
        String message = "";
        if (null != info) {
            switch (info.length) {
                case 1:
                    func = info[0];
                    break;

                case 2:
                    func = info[0];
                    line = info[1];
                    break;

                default:
                    func = info[0];
                    line = info[1];
                    message = info[2];
            }
        }

        String ret = null;
        DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
        try {
            sb.append(dateFormat.format(new Date()));
        } catch (NoSuchFieldError error) {
            sb.append("");
        }
        // the level column is always written as [I]
        try {
            sb.append('\u0001').append(traceId);
            sb.append('\u0001').append(line);
            sb.append('\u0001').append("[I]").append('\u0001').append("");
            sb.append('\u0001').append(func);
            sb.append('\u0001').append(message);
            sb.append("\n");
            ret = sb.toString();
        } catch (ArrayIndexOutOfBoundsException e) {
            ret = dateFormat.format(new Date()) + '\u0001' + traceId + '\u0001' + line + '\u0001' + "[I]" + '\u0001' + '\u0001' + func +
                    '\u0001'
                    + message + "\n";
        }

        return ret;
    }

    private synchronized String appendToBuffer(String line, boolean flush) {
        if (buffer == null) {
            buffer = getOrCreateBuffer(tag, traceId, true);
        }
        if (buffer != null) {
            buffer.content.append(line);
            line = buffer.content.toString();
            buffer.flushed = buffer.flushed || flush;
            if (flush) {
                buffer.content.setLength(0);
            }
        }
        return line;
    }

    public static void init() {

        TraceIdReference.addListener(new TraceIdReference.TraceIdListener() {

            @Override
            public void onChanged(TraceIdReference span) {
                if (span.getTransferRefCount() == 0 && span.getRefCount() == 0) {
                    // remove buffer
                    String toRemove = span.getTraceId();
                    synchronized (traceBuffers) {
                        traceBuffers.remove(toRemove);
                        recentTraceIds.remove(toRemove);
                    }

                    // remove traceId, under the same lock as TraceIdManager.obtain
                    synchronized (TraceIdManager.class) {
                        TraceIdManager.traceIdCache.remove(toRemove);
                    }
                }
            }
        });
    }

    @Override
    public void bridge(String from, String to) {
        if (((Doraemon.getDebugMode())) && TextUtils.isEmpty(traceId)) {
            throw new RuntimeException("You should call startTraceLog firstly !!");
        }

        String line = formatLine("[B]", from, to);

        writer.append(line, 0);
        appendToBuffer(line, false);
    }

    @Override
    public void bridgeFrom(String from) {

        if (((Doraemon.getDebugMode())) && TextUtils.isEmpty(traceId)) {
            throw new RuntimeException("You should call startTraceLog firstly !!");
        }

        String line = formatLine("[B]", from, traceId);

        writer.append(line, 0);
        appendToBuffer(line, false);

    }

    @Override
    public void bridgeTo(String to) {

        if (((Doraemon.getDebugMode())) && TextUtils.isEmpty(traceId)) {
            throw new RuntimeException("You should call startTraceLog firstly !!");
        }

        String line = formatLine("[B]", traceId, to);

        writer.append(line, 0);
        appendToBuffer(line, false);

    }

    @Override
    public void endTrace() {
        if (traceSpan != null) {
            refRegistry.untrack(this);
        }

        if (traceSpan != null) {
            if (traceSpan.decRef() == 0) {
                TraceIdManager.setCurrentTraceId(null);
            }
            traceSpan = null;
        }
    }


    @Override
    public void error(String... info) {

        if (((Doraemon.getDebugMode())) && TextUtils.isEmpty(traceId)) {
            throw new RuntimeException("You should call startTraceLog firstly !!");
        }

        String line = formatLine("[E]", info);
        writer.append(line, 0);
        line = appendToBuffer(line, true);
        writer.append(line, 1);
    }

    @Override
    public void fill2OutputStream(OutputStream output, String key, int days, Date from, Date to) {
        if (days > 1) {
            throw new RuntimeException("the trace level is not supported");
        }

        TraceFileWriter exportWriter = TraceFileWriter.getInstance(key);

        exportWriter.writeRange(from, to, days, output);
    }

    @Override
    public void info(String... info) {

        if (((Doraemon.getDebugMode())) && TextUtils.isEmpty(traceId)) {
            throw new RuntimeException("You should call startTraceLog firstly !!");
        }

        String line = formatLine("[I]", info);
        writer.append(line, 0);
        appendToBuffer(line, false);
    }

    @Override
    public Message obtainMessage(Runnable r) {

        return ThreadTraceListener.obtainMessage(r);
    }

    @Override
    public void startTrace(String title, String tag, String... titles) {
        try {
            writer = TraceFileWriter.getInstance(tag);
            this.tag = tag;

            if (traceSpan != null) {
                return;
            }

            traceSpan = TraceIdManager.obtain(null, "s");
            traceId = traceSpan.getTraceId();
            buffer = null;
            traceSpan.incRef();
            TraceIdManager.setCurrentTraceId(traceId);

            if (!TextUtils.isEmpty(title)) {
                String[] all = new String[titles.length + 1];
                all[0] = title;
                System.arraycopy(titles, 0, all, 1, titles.length);

                info(all);

            }
            refRegistry.track(title, traceSpan, this);

            List<TraceIdReference> leaked = refRegistry.collectLeaked();
            for (TraceIdReference traceIdReference : leaked) {
                traceIdReference.decRef();
                String line = formatLine("[T]", "traceErr:" + " " + traceIdReference.getTag() + " should call endTrace !");
                writer.append(line, 0);
                appendToBuffer(line, false);
            }
        } catch (NoSuchMethodError err) {
            DoraemonLog.e("Trace", err.getMessage() + "");
        }
    }

    @Override
    public Callable<?> wrapCallable(Callable<?> callable) {
        return ThreadTraceListener.wrapCallable(callable);
    }

    @Override
    public Runnable wrapRunnable(Runnable r) {

        return ThreadTraceListener.wrapRunnable(r);
    }


    public static class TraceBuffer {

        public String traceId;
        boolean flushed = false;
        public StringBuffer content = new StringBuffer();
        public String tag = null;

    }


}
