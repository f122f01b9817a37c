/*
 * Buffers trace text per named writer and per channel, then appends it to hourly files under a
 * per-name trace directory. Channel k writes files named by the hour pattern followed by
 * TRACE_FILE_NAMES[k]. append fills a StringBuilder and hands it to a low-priority WriteTask once
 * it reaches 10240 chars, or when a 3-second main-thread Handler message fires. WriteTask calls
 * writeToChannel, which reopens the FileChannel when the hour changes. flush drains both buffers
 * and waits on the TAG monitor for a write task's notify, and writeRange reads back a span of hour
 * files. Each instance also deletes expired files at start-up and registers a crash handler that
 * writes pending text and the crash record directly.
 */
package com.alibaba.wukong.im;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.crash.CrashHandler;
import com.alibaba.doraemon.crash.CrashMonitor;
import com.alibaba.doraemon.utils.ByteArrayPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Buffers trace text per channel and writes it to hourly trace files;
 * crashes are written directly to both channels.
 */
public class TraceFileWriter implements Handler.Callback {
    /**
     * A channel index is a position in this array. Its length sizes channelHolders and
     * pendingBuffers, while the constructor fills only indexes 0 and 1.
     */
    public static final String[] TRACE_FILE_NAMES = { "trace_info.log", "trace_error.log" };

    /**
     * Also serves as the thread group name, and as the monitor that flush waits on and WriteTask
     * notifies.
     */
    private static final String TAG = TraceFileWriter.class.getSimpleName();

    /**
     * One writer per name, created in getInstance.
     */
    private static final Map<String, TraceFileWriter> INSTANCES = new ConcurrentHashMap<String, TraceFileWriter>();

    /**
     * Set by prepareTraceDir. isExpired keeps 10 days of files for 0 and 5 days for 1.
     */
    private int storageMode = 0; // External: 0 Internal: 1

    private String traceDir = null;

    private String name = null;

    /**
     * Hour pattern used to name files and to parse their prefixes in isExpired.
     */
    private SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd-HH");

    /**
     * Created lazily per channel in getChannel; each holder keeps the open file and its channel.
     */
    private ChannelHolder[] channelHolders = new ChannelHolder[TRACE_FILE_NAMES.length];

    /**
     * Text waiting to be written. Each builder is also the lock for its own channel's pending
     * text.
     */
    private StringBuilder[] pendingBuffers = new StringBuilder[TRACE_FILE_NAMES.length];

    class ChannelHolder {
        public FileChannel channel;

        public File file;
    }

    /**
     * Bound to the main looper, so the timed drain in handleMessage runs on the main thread.
     */
    private Handler mMainHandler;

    /**
     * Order matters here. The trace directory is chosen before the cleanup task reads traceDir,
     * and the buffers exist before the crash handler that drains them is registered.
     */
    private TraceFileWriter(String name) {
        this.name = name;
        //消息在主线程处理，后期注意若数据量变大就要在这里处理
        mMainHandler = new Handler(Looper.getMainLooper(), this);

        prepareTraceDir();

        com.alibaba.doraemon.threadpool.Thread thread =
            (com.alibaba.doraemon.threadpool.Thread)Doraemon.getArtifact("THREAD");
        if (null != thread) {
            thread.addThread2Group(TAG);
            // Sets the TAG group's concurrency to 1 before the cleanup task is queued.
            thread.setGroupConcurrents(1);
            thread.start(new Runnable() {
                @Override
                public void run() {
                    try {
                        File dir = new File(traceDir);
                        if (dir.isDirectory()) {
                            File[] files = dir.listFiles();
                            if (files == null) {
                                return;
                            }
                            for (File f : files) {
                                String fileName = f.getName();
                                // The hour is the part before the first dot. A prefix that does
                                // not parse as an hour counts as expired, so such files are
                                // deleted too.
                                String hourStr = fileName.substring(0, fileName.indexOf("."));
                                if (isExpired(hourStr)) {
                                    f.delete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Capacity leaves 1024 chars of headroom over the 10240 flush threshold in append, for
        // the append that crosses it.
        pendingBuffers[0] = new StringBuilder(10240 + 1024);
        pendingBuffers[1] = new StringBuilder(10240 + 1024);

        CrashMonitor crashMonitor = (CrashMonitor)Doraemon.getArtifact("CRASHMONITOR");
        if (null != crashMonitor) {
            crashMonitor.registerCrashHandler(crashHandler);
        }
    }

    /**
     * The dump runs as a TAG group task. Each channel's pending text is written first so it
     * precedes the crash record. One record is then written straight to the error file and then to
     * the info file, bypassing the buffers and timers.
     */
    private CrashHandler crashHandler = new CrashHandler() {
        @Override
        public void onCaughtCrash(Thread t, final Throwable e) {
            com.alibaba.doraemon.threadpool.Thread thread =
                (com.alibaba.doraemon.threadpool.Thread)Doraemon.getArtifact("THREAD");
            thread.addThread2Group(TAG);
            thread.start(new Runnable() {
                @Override
                public void run() {
                    for (int k = 0; k < pendingBuffers.length; k++) {
                        String pending;
                        // Snapshot and clear under the buffer lock, then write outside it, so
                        // appenders are not held up by file I/O.
                        synchronized (pendingBuffers[k]) {
                            pending = pendingBuffers[k].toString();
                            pendingBuffers[k].setLength(0);
                        }
                        if (pending.length() > 0) {
                            writeToChannel(pending, k);
                        }
                    }
                    SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    StringBuilder builder = new StringBuilder();
                    builder.append(mSdf.format(new Date()));
                    // Fields are separated by the control character U+0001: timestamp, -1, [E], an
                    // empty field, the message, then each stack frame. The message and each frame
                    // are followed by a space.
                    builder.append('\1');
                    builder.append("-1");
                    builder.append('\1');
                    builder.append("[E]");
                    builder.append('\1');
                    builder.append("");
                    builder.append('\1');
                    builder.append(e.getMessage()+" ");
                    StackTraceElement[] stackTraceElements = e.getStackTrace();
                    for (StackTraceElement element : stackTraceElements) {
                        builder.append('\1');
                        builder.append(element.toString()+" ");
                    }
                    builder.append("\n");
                    writeToChannel(builder.toString(), 1);
                    writeToChannel(builder.toString(), 0);
                }
            });
        }
    };

    /**
     * Double-checked lookup: the unsynchronized get serves the common case, and the recheck inside
     * the map lock stops two threads from each building a writer for one name. Null or empty names
     * share the "_default" writer.
     */
    public static TraceFileWriter getInstance(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "_default";
        }
        Map<String, TraceFileWriter> traceFileWriterMap = INSTANCES;
        TraceFileWriter traceFileWriter = traceFileWriterMap.get(name);
        if (null == traceFileWriter) {
            synchronized (traceFileWriterMap) {
                traceFileWriter = traceFileWriterMap.get(name);
                if (null == traceFileWriter) {
                    traceFileWriter = new TraceFileWriter(name);
                    traceFileWriterMap.put(name, traceFileWriter);
                }
            }
        }

        return traceFileWriter;
    }

    /**
     * The cutoff is now minus 10 days for storageMode 0, or 5 days for 1. An hour before the
     * cutoff, or a string that fails to parse, is expired. Example: in internal mode, amount is 5
     * * -1 = -5, so a file stamped 6 days ago falls before the cutoff and is expired.
     */
    private boolean isExpired(String hourStr) {
        Calendar calendar = Calendar.getInstance();
        int field = Calendar.DATE;
        int amount = (1 == storageMode ? 5 : 10) * -1;
        calendar.add(field, amount);
        Date expiredDate = calendar.getTime();

        try {
            Date date = hourFormat.parse(hourStr);
            return date.before(expiredDate);
        } catch (ParseException e) {
        }

        return true;
    }

    /**
     * Prefers external storage, then falls back to internal files. storageMode follows the
     * directory chosen, and traceDir is overwritten on every call. Returns null only when the
     * internal directory cannot be created either.
     */
    private File prepareTraceDir() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                traceDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Android/data/"
                    + Doraemon.getContext().getPackageName()
                    + "/files/trace/"
                    + name;
                File dir = new File(traceDir);
                if (dir.isDirectory() || dir.mkdirs()) {

                    storageMode = 0;

                    return dir;
                }
            }
        } catch (NullPointerException e) {
            // A null anywhere in the external path lookup ends up here and falls through to
            // internal storage.
            e.printStackTrace();
        }
        traceDir = Doraemon.getContext().getFilesDir().getPath()
            + File.separator
            + "data"
            + File.separator
            + "trace"
            + File.separator
            + name;

        File dir = new File(traceDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }

        storageMode = 1;

        return dir;
    }

    /**
     * Reopens when there is no holder or file, the file is for another hour, the channel is
     * closed, or the file was deleted, so the first write of a new hour goes to a new file. The
     * old channel is closed before a new one is opened in append mode.
     */
    private FileChannel getChannel(int channelIndex) {
        String noExtTraceFileName = hourFormat.format(new Date()) + "." + TRACE_FILE_NAMES[channelIndex];
        if (null == channelHolders[channelIndex] || null == channelHolders[channelIndex].file
            || !channelHolders[channelIndex].file.getAbsolutePath().endsWith(noExtTraceFileName)
            || null == channelHolders[channelIndex].channel || !channelHolders[channelIndex].channel.isOpen()
            || !channelHolders[channelIndex].file.exists()) {
            if (null == channelHolders[channelIndex]) {
                channelHolders[channelIndex] = new ChannelHolder();
            }
            if (null != channelHolders[channelIndex] && null != channelHolders[channelIndex].channel) {
                try {
                    channelHolders[channelIndex].channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            channelHolders[channelIndex].file = new File(traceDir + File.separator + noExtTraceFileName);
            try {
                // Recreates the directory in case it was removed after prepareTraceDir ran.
                channelHolders[channelIndex].file.getParentFile().mkdirs();
                channelHolders[channelIndex].channel =
                    (new FileOutputStream(channelHolders[channelIndex].file.getAbsolutePath(), true)).getChannel();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return channelHolders[channelIndex].channel;
    }

    /**
     * Content is dropped without notice when it is null or when no thread artifact exists. With
     * block true, the task notifies the TAG monitor after writing, which releases a waiting flush.
     */
    protected void enqueueWrite(int channelIndex, String content, boolean block) {
        if (null == content) {
            return;
        }

        com.alibaba.doraemon.threadpool.Thread thread =
            (com.alibaba.doraemon.threadpool.Thread)Doraemon.getArtifact("THREAD");
        if (null == thread) {
            return;
        }

        thread.addThread2Group(TAG);
        thread.setPriority(Priority.LOW);
        WriteTask wt = new WriteTask(content, channelIndex, block);
        thread.start(wt);
    }

    /**
     * Performs one write on a TAG group thread; flushAfter is the block flag from enqueueWrite.
     */
    class WriteTask implements Runnable {
        private String content;

        private int channelIndex;

        private boolean flushAfter;

        public WriteTask(String content, int channelIndex, boolean flushAfter) {
            this.content = content;
            this.channelIndex = channelIndex;
            this.flushAfter = flushAfter;
        }

        @Override
        public void run() {
            writeToChannel(content, channelIndex);
            if (flushAfter) {
                // Notifying requires holding TAG. flush releases TAG while it waits, so this block
                // can enter.
                synchronized (TAG) {
                    TAG.notify();
                }
            }
        }
    }

    /**
     * Reads one file per hour, starting at begin and stepping an hour while before end or still in
     * end's hour, so it always runs at least once. Example: begin 10:30 and end 12:10 read the 10,
     * 11 and 12 hour files.
     */
    public void writeRange(Date begin, Date end, int channelIndex, OutputStream out) {
        // Nothing is written for an empty name, a null date, or begin after end.
        if (TextUtils.isEmpty(name) || null == begin || null == end || begin.after(end)) {
            return;
        }

        // Pushes buffered text to disk first, so the range includes it.
        flush();

        FileInputStream fileInputStream = null;
        // Also refreshes traceDir, which the file paths below depend on.
        File dir = prepareTraceDir();
        if (dir == null) {
            return;
        }

        byte[] buf = ByteArrayPool.getBuf(10240);

        SimpleDateFormat rangeFormat = new SimpleDateFormat(hourFormat.toPattern());
        long i = begin.getTime();
        long j = end.getTime();
        do {
            try {
                String traceFile =
                    traceDir + File.separator + rangeFormat.format(new Date(i)) + "." + TRACE_FILE_NAMES[channelIndex];

                if (!new File(traceFile).exists()) {
                    // In a do-while, continue jumps to the loop test, but the finally block runs
                    // first. Because the hour step lives there, missing files and read errors
                    // still advance i and the loop ends.
                    continue;
                }

                fileInputStream = new FileInputStream(traceFile);
                for (int bytes; (bytes = fileInputStream.read(buf)) != -1;) {
                    out.write(buf, 0, bytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Add 1 hour
                i += 60 * 60 * 1000;

                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } while (i < j || rangeFormat.format(new Date(i)).equals(rangeFormat.format(end)));

        ByteArrayPool.returnBuf(buf);
    }

    /**
     * Snapshots both buffers, queues their writes, then waits up to 10 seconds on TAG; the wait is
     * skipped only when both buffers are empty. Only the last queued task notifies: channel 0 gets
     * the block flag only when channel 1 is empty, and channel 1's task always has it. Waiting
     * releases TAG so the notifying task can take it, and a timeout simply ends the wait.
     */
    public void flush() {
        boolean flushed = false;
        boolean needWait = false;
        synchronized (TAG) {
            synchronized (pendingBuffers[0]) {
                if (pendingBuffers[0].length() > 0) {
                    enqueueWrite(0, pendingBuffers[0].toString(), pendingBuffers[1].length() > 0 ? false : true);
                    pendingBuffers[0].setLength(0);
                    needWait = true;
                }
            }
            synchronized (pendingBuffers[1]) {
                if (pendingBuffers[1].length() > 0) {
                    enqueueWrite(1, pendingBuffers[1].toString(), true);
                    pendingBuffers[1].setLength(0);
                    flushed = true;
                }
            }

            if (flushed || needWait) {
                try {
                    TAG.wait(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Locks the instance, and the channel's buffer so that drains on other threads see it whole. A
     * delayed message is scheduled only when none is pending for the channel, so text waits about
     * 3 seconds at most before handleMessage drains it. Example: 10000 buffered chars plus a
     * 500-char append make 10500, which is at least 10240, so the buffer is handed to a write task
     * and cleared.
     */
    public synchronized void append(String content, int channelIndex) {
        synchronized (pendingBuffers[channelIndex]) {
            if (!mMainHandler.hasMessages(channelIndex)) {
                mMainHandler.sendEmptyMessageDelayed(channelIndex, 3000l);
            }
            pendingBuffers[channelIndex].append(content);

            if (pendingBuffers[channelIndex].length() < 10240) {
                return;
            }
            content = pendingBuffers[channelIndex].toString();
            pendingBuffers[channelIndex].setLength(0);
        }

        // Queued outside the buffer lock.
        enqueueWrite(channelIndex, content, false);
    }

    /**
     * Called from write tasks and the crash task. The string is encoded with the platform default
     * charset and appended to the current hour's file. A missing channel or a write error drops
     * the content.
     */
    public void writeToChannel(String content, int channelIndex) {
        if (null == content) {
            return;
        }

        FileChannel fileChannel = getChannel(channelIndex);
        if (null == fileChannel) {
            return;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(content.getBytes());

        try {
            fileChannel.write(byteBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * msg.what is the channel index set by append. An already empty buffer, for instance after a
     * size-triggered drain, makes this a no-op. Returning true marks the message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        String content;

        synchronized (pendingBuffers[msg.what]) {
            if (pendingBuffers[msg.what].length() <= 0) {
                return true;
            }
            content = pendingBuffers[msg.what].toString();
            pendingBuffers[msg.what].setLength(0);
        }

        enqueueWrite(msg.what, content, false);
        return true;
    }

}
