/*
 * Base request handler whose failure path stores requests that timed out or hit a broken network
 * as SyncInfo and hands them to SyncTaskExecutor for later resending. Other server errors, and a
 * null error, go straight to onException without being stored.
 */
package com.alibaba.wukong.sync;

import com.selrovel.idl.client.BaseRequestHandler;
import com.selrovel.idl.service.ResultError;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;

import java.util.Map;

/** Handle failed request for async send
 * <p>1. defaultly use {@link SyncRequestFilter} for Request filter to set timeout<br/>
 * 2. call onException() when request failed<br/>
 * 3. store payload and retry when send timed out or network broken
 */
public abstract class SyncRequestHandler<T> extends BaseRequestHandler<T> {

    /**
     * Captured at construction and saved as the stored task's time, which sets its position in the
     * oldest-first order of queryPending.
     */
    protected long mStartTime;
    protected Map<String, String> mExtras;

    public SyncRequestHandler() {
        this(null);
    }

    public SyncRequestHandler(Map<String, String> extras) {
        addBeforeFiler(SyncRequestFilter.getInstance());
        mStartTime = System.currentTimeMillis();
        mExtras = extras;
    }

    public void onException(String errCode, String errMsg) {

    }

    @Override
    public final void caught(ResultError error, Throwable exception) {

        if (error != null) {
            String code = error.code;
            // Status codes are compared as decimal strings because ResultError carries its code as
            // text.
            if (("" + Constants.Status.REQUEST_TIMEOUT.code).equals(code)
                    || ("" + Constants.Status.NETWORK_BROKEN.code).equals(code)) {
                Request request = getRequestBuilder().build();
                if (request != null) {
                    byte[] payload = request.payload();
                    // The payload's MD5 is the tag, so an identical call to the same operation
                    // collides with the stored row in the unique index; a null payload gives a
                    // null tag and nothing is stored.
                    String tag = SyncUtils.md5(payload);
                    if (tag != null) {
                        SyncInfo syncInfo = new SyncInfo();
                        syncInfo.operation = request.url();
                        syncInfo.payload = request.payload();
                        syncInfo.tag = tag;
                        syncInfo.headers = request.getHeaders();
                        syncInfo.time = mStartTime;
                        syncInfo.mExtras = mExtras;

                        SyncTaskExecutor.SyncTask task = new SyncTaskExecutor.SyncTask(syncInfo);
                        // start runs only when the insert succeeded, and it does nothing unless
                        // the executor is stopped.
                        if (SyncTaskExecutor.getInstance().enqueue(task)) {
                            SyncTaskExecutor.getInstance().start();
                        }
                    }
                }
            }
            onException(error.code, error.reason);
        }
        else {
            onException(Constants.Status.UNKNOWN.code + "", "unknown error");
        }
    }

}
