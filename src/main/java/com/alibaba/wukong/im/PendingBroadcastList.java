/*
 * Replaces LocalBroadcastManager's pending-broadcast queue, so that each record added is stamped
 * with the caller's trace id and has its receivers list wrapped in a BroadcastReceiverList bound
 * to the record's intent.
 */
package com.alibaba.wukong.im;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.utils.ReflectUtils;

import java.util.ArrayList;

public class PendingBroadcastList  extends ArrayList {

    @Override public boolean add(Object object) {

        try {
            // Intent
            Intent intent = (Intent) ReflectUtils.getProperty(object, "intent");
            String traceId = TraceIdManager.getCurrentTraceId();
            // called in original thread.
            if (!TextUtils.isEmpty(traceId)) {
                // The id rides in an intent extra, and a transfer reference keeps it counted as in
                // flight until the delivery side releases it.
                intent.putExtra("com.alibaba.doraemon.TRACEID", traceId);
                TraceIdManager.obtain(traceId, "p").incTransferRef();
            }

            // Recv
            ArrayList<Object> mReceivers = (ArrayList<Object>) ReflectUtils
                    .getProperty(object, "receivers");

            // The instanceof check keeps a record from being wrapped twice.
            if (!(mReceivers instanceof BroadcastReceiverList)) {
                BroadcastReceiverList broadcastReceiverList = new BroadcastReceiverList(intent);
                broadcastReceiverList.addAll(mReceivers);
                ReflectUtils.setProperty(object, "receivers", broadcastReceiverList);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();

            DoraemonLog.d("PendingBroadcastsList", "" + e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            DoraemonLog.d("PendingBroadcastsList", "" + e.getMessage());
        }

        // The record is still queued when a field lookup fails.
        return super.add(object);
    }
}
