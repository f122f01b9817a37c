/*
 * Base RPC handler that adds the shared request filter and, when asked, a local timeout filter,
 * then turns the raw response into the listener's type through convertDo. The timeout runnable and
 * the timed-out flag are shared between that filter and the result callbacks, so a late success
 * after a local timeout is dropped.
 */
package com.alibaba.wukong.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.selrovel.idl.client.BaseRequestHandler;
import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;
import com.selrovel.idl.service.ResultError;
import com.selrovel.protocol.core.MessageID;
import com.selrovel.protocol.core.Request;

public abstract class RpcRequestHandler<T, V> extends BaseRequestHandler<T> {
    protected Callback<V> mListener;
    protected String mid;
    private Runnable mRunnable;
    private volatile boolean mTimedOut;
    protected static Handler mMainHandler = new Handler(Looper.getMainLooper());

    public RpcRequestHandler(Callback<V> listener) {
        this(listener, 0);
    }

    /**
     * A localTimeout of 0 or less adds no local timer.
     */
    public RpcRequestHandler(Callback<V> listener, final long localTimeout) {
        mListener = listener;
        addBeforeFiler(DefaultRequestFilter.getInstance());

        // local timeout code
        if (localTimeout > 0) {
            addBeforeFiler(new RequestFilter() {
                @Override
                public void filter(RequestContext context) {
                    // Each request resets the flag and arms a new runnable on the main thread.
                    mTimedOut = false;
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The flag is set before the 408 error is reported, so a success
                            // arriving afterwards is ignored.
                            mTimedOut = true;
                            onException("408", "REQUEST_TIMEOUT_ERR");
                        }
                    };
                    mMainHandler.postDelayed(mRunnable, localTimeout);
                }
            });
        }
    }

    @Override
    public void caught(ResultError error, Throwable t) {
        // A null error is reported as a null code and a null reason.
        if (error != null) {
            onException(error.code, error.reason);
        } else {
            onException(null, null);
        }
    }

    public abstract V convertDo(T t);

    /**
     * The message id is generated once and also stored under "mid".
     */
    public String getMid() {
        if (TextUtils.isEmpty(mid)) {
            mid = MessageID.genMid();
            put("mid", mid);
        }

        return mid;
    }

    public void onException(String code, String reason) {
        // Cancels any pending local timeout so that the listener is not also sent a 408.
        mMainHandler.removeCallbacks(mRunnable);

        if (mListener != null) {
            mListener.onException(code, reason);
        }

        Request.Builder builder = getRequestBuilder();
        if (builder != null) {
            String url = builder.url();
            Tracer.logError("[TAG] " + url, "[Rpc] " + url + " err " + code + " " + reason);
        }
    }

    /**
     * The timer is cancelled first; if it already fired, convertDo is never called.
     */
    public void onSuccess(T t) {
        mMainHandler.removeCallbacks(mRunnable);
        if (mTimedOut) {
            return;
        }

        if (mListener != null) {
            mListener.onSuccess(convertDo(t));
        }
    }
}
