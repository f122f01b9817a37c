/*
 * Wraps the Doraemon TRACE artifact in short-lived OperationTrace objects and uploads a day's
 * stored log records over HTTP. beginTrace starts a trace under the current user id and closeTrace
 * ends it; the log helpers pair the two around one write inside try/finally. uploadLogFile runs on
 * the IMManager executor and builds a multipart/form-data POST by hand with a random boundary. It
 * streams the day's records from either the PERFLOG or the TRACE artifact into a file part, then
 * appends a text part holding user and device fields. IO failures are printed, and the connection
 * is disconnected in a finally block.
 */
package com.alibaba.wukong.im;

import android.os.Build;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.trace.PerfLog;
import com.alibaba.doraemon.trace.Trace;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class Tracer {

    /**
     * Opens a trace under tag, logs data and name as a pair, and closes the trace even if logging
     * throws.
     */
    public static void traceEvent(String name, String tag, String data) {
        OperationTrace trace = null;
        try {
            trace = beginTrace(tag);
            trace.logPair(data, name);
        } finally {
            closeTrace(trace);
        }
    }

    public static void logInfo(String tag, String text) {
        OperationTrace trace = null;
        try {
            trace = beginTrace(tag);
            trace.info(text);
        } finally {
            closeTrace(trace);
        }
    }

    public static void logError(String tag, String text) {
        OperationTrace trace = null;
        try {
            trace = beginTrace(tag);
            trace.error(text);
        } finally {
            closeTrace(trace);
        }
    }

    /**
     * Uploads with entrance id "1"; the request layout is built in uploadLogFile.
     */
    public static void uploadLog(final Date date, final int level, final String appKey) {
        uploadLogFile("1", date, level, appKey);
    }

    public static void uploadLogFile(final String entranceId,
                                     final Date date,
                                     final int level,
                                     final String appKey) {
        // The whole request runs on the executor, so this method returns before the upload starts
        // and no failure reaches the caller.
        IMManager.getInstance().getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("https://log.example/log");
                    connection = (HttpURLConnection) url.openConnection();

                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(20000);
                    connection.setUseCaches(false);
                    // A fresh boundary is made per request; each part starts with CRLF, two dashes
                    // and the boundary, and the final delimiter adds two more dashes after it.
                    String boundary = randomBoundary();
                    String boundaryPrefix = "\r\n--";
                    String boundaryPrefixWithSeparator = boundaryPrefix + boundary;
                    connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    connection.connect();
                    // writeBytes keeps only the low byte of each char, so header text that may be
                    // non-ASCII, such as a device model, is written as UTF-8 bytes instead.
                    DataOutputStream ds = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));

                    // log file
                    ds.writeBytes(boundaryPrefixWithSeparator);
                    ds.writeBytes("\r\n");
                    // The file part is named by the start date's epoch milliseconds.
                    ds.writeBytes("Content-Disposition:form-data;name=\"file\";filename=\"" + date.getTime()
                            + "\"\r\n");
                    ds.writeBytes("Content-Type:application/octet-stream\r\n");
                    ds.writeBytes("Content-Transfer-Encoding:binary\r\n\r\n");
                    // Setting HOUR_OF_DAY to 24 on the lenient Calendar rolls over to hour 0 of
                    // the next day and keeps the minutes and seconds; a date of 10:15 gives 00:15
                    // on the following day as the end of the range.
                    Calendar dayEnd = Calendar.getInstance();
                    dayEnd.setTime(date);
                    dayEnd.set(Calendar.HOUR_OF_DAY, 24);
                    // The appKey "_perflog_" selects the PERFLOG artifact keyed by user id; any
                    // other appKey is passed with level to the TRACE artifact, and both write
                    // straight into the request stream.
                    if ("_perflog_".equals(appKey)) {
                        final PerfLog perfLogArtifact = (PerfLog) Doraemon.getArtifact("PERFLOG");
                        perfLogArtifact.fill2OutputStream(ds, "" + IMManager.getInstance().getUid(), date,
                                dayEnd.getTime());
                    } else {
                        final Trace traceArtifact = (Trace) Doraemon.getArtifact("TRACE");
                        traceArtifact.fill2OutputStream(ds, appKey, level, date, dayEnd.getTime());
                    }

                    // user and device info
                    ds.writeBytes(boundaryPrefixWithSeparator);
                    ds.writeBytes("\r\n");
                    ds.writeBytes("Content-Disposition:form-data;name=\"m\"\r\n");
                    ds.writeBytes("Content-Type:text/plain\r\n");
                    ds.writeBytes("Content-Transfer-Encoding:8bit\r\n\r\n");
                    ds.write(buildLogHeader(entranceId, level, IMManager.getInstance().getUid() + "@"
                            + IMManager.getInstance().getDomain()).getBytes("UTF-8"));

                    // end
                    ds.writeBytes(boundaryPrefixWithSeparator);
                    ds.writeBytes("--\r\n");
                    ds.flush();
                    ds.close();
                    // Fetching the response stream waits for the server's reply; its body is
                    // closed unread.
                    final InputStream input = connection.getInputStream();
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Starts a trace under the given name and the current user id only when the TRACE artifact
     * exists. The wrapper is returned even when the artifact is null, and callers pass it to
     * closeTrace.
     */
    public static OperationTrace beginTrace(final String className) {

        final Trace traceArtifact = (Trace) Doraemon.getArtifact("TRACE");
        if (traceArtifact != null) {
            traceArtifact.startTrace(className, "" + IMManager.getInstance().getUid());
        }
        return new OperationTrace(traceArtifact);
    }

    /**
     * A null argument is accepted, so a finally block can call this even when beginTrace threw
     * before the variable was assigned.
     */
    public static void closeTrace(OperationTrace trace) {
        if (trace != null) {
            trace.endTrace();
        }
    }

    /**
     * Joins entrance, user address, fixed tokens, OS release, manufacturer, model and level, each
     * followed by the char with code 1, so the result also ends with that separator.
     */
    private static String buildLogHeader(String entrance, int level, String userAddress) {
        final char sep = (char) 1;
        StringBuilder sb = new StringBuilder();
        sb.append(entrance).append(sep);
        sb.append(userAddress).append(sep);

        sb.append("wk").append(sep);
        sb.append("1.3.4.9").append(sep);

        sb.append("a").append(sep);
        sb.append(Build.VERSION.RELEASE).append(sep);
        sb.append(Build.MANUFACTURER).append(sep);
        sb.append(Build.MODEL).append(sep);
        sb.append(level).append(sep);
        return sb.toString();
    }

    /**
     * The length is 20 to 30 characters, since nextInt(11) adds 0 to 10, and each character is
     * drawn from the 63-char ALPHABET.
     */
    private static String randomBoundary() {
        StringBuilder sb = new StringBuilder();
        Random rd = new Random();
        int len = 20 + rd.nextInt(11);
        for (int i = 0; i < len; i++) {
            sb.append(ALPHABET[rd.nextInt(ALPHABET.length)]);
        }
        return sb.toString();
    }

    /**
     * Only underscore, digits and ASCII letters appear here, so writeBytes sends the boundary
     * unchanged.
     */
    private static final char[] ALPHABET = "_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
}
