/*
 * Handles "logup" pushes that ask the client to upload trace logs for one day. The work runs on
 * IMManager's executor: it resolves the day, picks either the performance log file or the general
 * log, starts the upload, then acks the push.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.trace.models.PushTraceModel;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TraceUploadHandler extends ReceiverMessageHandler<PushTraceModel> {

    /**
     * Shared parser for days written as a four-digit year followed by a two-digit month and day,
     * with no separators.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private static int TYPE_NONE = 0;
    private static int TYPE_PERF = 1;
    private static int PERF_LOG_ID = 4;

    public TraceUploadHandler() {
        super("logup", PushTraceModel.class);
    }

    public void handleTrace(final PushTraceModel model, final AckCallback ack) {
        // A null model returns without any ack.
        if (model == null) {
            return;
        }
        IMManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Date day = null;
                // An empty day means today. If parsing fails, the push is acked as failed and
                // nothing is uploaded.
                if (TextUtils.isEmpty(model.day)) {
                    // Today at local midnight.
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    today.set(Calendar.SECOND, 0);
                    today.set(Calendar.MILLISECOND, 0);
                    day = today.getTime();
                } else {
                    try {
                        day = dateFormat.parse(model.day);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        AckUtils.ackFailed(ack, "day parse err");
                        return;
                    }
                }
                Log.d("TraceHandler", "start Upload trace log.");

                // A level of 1 maps to 1 and any other value maps to 0.
                int level = Utils.intValue(model.level);
                int type = Utils.intValue(model.type);

                // Only type 1 uploads the performance log, with PERF_LOG_ID as a string and the
                // "_perflog_" suffix. Any other type uploads the general log tagged with the
                // current uid.
                if (type == TYPE_PERF) {
                    Tracer.uploadLogFile("" + PERF_LOG_ID, day, level == 1 ? 1 : 0, "_perflog_");
                } else {
                    Tracer.uploadLog(day, level == 1 ? 1 : 0, "" + IMManager.getInstance().getUid());
                }
                // Success is acked once the upload call returns.
                AckUtils.ackSuccess(ack);
            }

        });
    }

    @Override
    public void onReceived(PushTraceModel model, AckCallback ack) {
        handleTrace(model, ack);
    }
}
