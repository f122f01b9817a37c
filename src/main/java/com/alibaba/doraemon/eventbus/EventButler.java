package com.alibaba.doraemon.eventbus;

/**
 * Ties handlers, callbacks and receivers to an activity's lifecycle; monitors hear each message
 * as it is put, handled, or held while the activity is stopped.
 */
public interface EventButler {

    interface EventMonitor {

        void onMessagePut(Object target);

        void onBeforeHandleMessage(Object target);

        void onAfterHandleMessage(Object target);

        void onMessageSuspended(Object target);
    }
}
