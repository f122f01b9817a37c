/*
 * Declares the performance log. The info overloads record a sample or event of a given type,
 * either as a view/action value with an optional item or tag map, or as a session event with its
 * success flag, error details and duration.
 */
package com.alibaba.doraemon.trace;

import java.io.OutputStream;
import java.util.Date;
import java.util.Map;

/**
 * The "PERFLOG" artifact: performance samples and events, kept in per-user files.
 */
public interface PerfLog {

    /**
     * Writes the stored entries of one uid between startDate and endDate into out.
     */
    void fill2OutputStream(OutputStream out, String uid, Date startDate, Date endDate);

    void info(int type, String view, String action, double value);

    void info(int type, String view, String action, String item, double value);

    void info(int type, String view, String action, Map<String, String> tags, double value);

    void info(int type, String sid, String eventId, boolean success, String errorCode, String errorMsg, double duration);

    void info(int type, String sid, String eventId, boolean success, String errorCode, Map<String, String> tags, double duration);
}
