/*
 * Static helpers for IM calls: login and argument checks that report failures to a callback, a
 * list-callback adapter, and id generation. Each check method returns false after calling
 * onException with a numeric error code, so callers can stop at once.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.auth.AuthService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class IMUtils {
    private static AtomicInteger idCounter = new AtomicInteger();
    private static final Random random = new Random(System.currentTimeMillis());

    public static boolean isNonPositive(long value) {
        return value <= 0;
    }

    /**
     * Reports "101004" through the callback when not logged in, and returns the login state either
     * way.
     */
    public static boolean checkLogin(Callback<?> callback) {
        boolean loginStatus = AuthService.getInstance().isLogin();
        if (!loginStatus) {
            Tracer.logError("[TAG] Check login", "not login");
            CallbackUtils.onException(callback, "101004", "NOT_LOGIN_ERR");
        }
        return loginStatus;
    }

    public static boolean checkMessage(Callback<?> callback, Message message) {
        // A null message passes; a non-null one passes only if it is a LastMessage.
        if(message == null  || message instanceof LastMessage) {
            return true;
        }

        CallbackUtils.onException(callback, "101002", "PARAMETER_ERR message must build from Conversation");
        return false;
    }

    public static boolean checkOpenIds(Callback<?> callback, List<Long> openIds) {
        if(openIds != null && !openIds.isEmpty()) {
            return true;
        }

        CallbackUtils.onException(callback, "101002", "PARAMETER_ERR openid is empty");
        return false;
    }

    /**
     * Forwards list results through one reused list, so a list handed to the wrapped callback is
     * cleared and refilled by the next success or progress delivery. A null incoming list is
     * delivered as an empty one.
     */
    public static class ListCallbackAdapter<T> implements Callback<List<T>> {

        private Callback<List<? super T>> mCallback;
        private List<? super T> result;

        public ListCallbackAdapter(Callback<List<? super T>> callback) {
            this.mCallback = callback;
        }

        /**
         * When no callback is wrapped, the result list is never created and nothing happens.
         */
        public void deliverSuccess(List<T> models) {
            if (mCallback != null) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                
                result.clear();
                
                if (models != null) {
                    result.addAll(models);
                }

                mCallback.onSuccess(result);
            }
        }

        public void deliverProgress(List<T> models, int progress) {
            if(mCallback != null) {
                if(result == null) {
                    result = new ArrayList<>();
                }
               
                result.clear();
                
                if(models != null) {
                    result.addAll(models);
                }

                mCallback.onProgress(result, progress);
            }
        }

        @Override
        public void onException(String code, String reason) {
            if(mCallback != null) {
                mCallback.onException(code, reason);
            }
        }

        @Override
        public void onSuccess(List<T> data) {
            deliverSuccess(data);
        }

        @Override
        public void onProgress(List<T> data, int progress) {
            deliverProgress(data, progress);
        }
    }

    /**
     * thread safe unique id generation
     * 
     * @return uniqueId
     */
    public static synchronized String generateUniqueId() {
        // The counter restarts at 0 when it reaches 238328 (62 cubed), so the suffix cycles
        // through 1 to 238328 and is paired with the current millisecond. The method is
        // synchronized so that the check and the increment happen together.
        idCounter.compareAndSet(238328, 0);
        return Base62.encode(System.currentTimeMillis()) + Base62.encode(idCounter.incrementAndGet());
    }
    
    public static long generateTempId() {
        // For a clock of 1000 ms this yields between -1000999 and -1000000, so ids stay negative
        // while the clock is positive.
        return -(System.currentTimeMillis() * 1000 + random.nextInt(1000));
    }
}
