/*
 * Creates Messages whose callback reports to every registered listener before and after running
 * the caller's Runnable, and tells the listeners of each new message as it is made. Listeners live
 * in one static list shared by all callers and are only ever added.
 */
package com.alibaba.doraemon.utils;

import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages whose life the registered listeners follow: obtainMessage wraps the Runnable, so the
 * listeners hear when the message is made (in the sending thread) and before and after it runs.
 */
public class MessageUtils {

    public interface MessageLifeCycleListener {

        void onMessageSend(Message msg);

        void onMessageBeforeExe(Message msg);

        void onMessageAfterExe(Message msg);

        void onMessageRecycled(Message msg);
    }

    /**
     * A CopyOnWriteArrayList lets one thread register a listener while another iterates over the
     * list.
     */
    private static final List<MessageLifeCycleListener> sListeners = new CopyOnWriteArrayList<MessageLifeCycleListener>();

    public static void regMessageExeListener(MessageLifeCycleListener listener) {
        sListeners.add(listener);
    }

    public static Message obtainMessage(final Runnable r) {
        // The one-slot array lets the inner Runnable reach the Message that only exists once
        // Message.obtain returns; it is filled before the message is returned, so before it can
        // run.
        final Message[] self = new Message[1];
        Message msg = Message.obtain(null, new Runnable() {
            @Override
            public void run() {
                for (MessageLifeCycleListener listener : sListeners) {
                    listener.onMessageBeforeExe(self[0]);
                }
                // finally makes the after-execution callbacks run even when r throws, and the
                // exception still propagates to whatever runs the message.
                try {
                    r.run();
                } finally {
                    for (MessageLifeCycleListener listener : sListeners) {
                        listener.onMessageAfterExe(self[0]);
                    }
                }
            }
        });
        self[0] = msg;
        for (MessageLifeCycleListener listener : sListeners) {
            listener.onMessageSend(msg);
        }
        return msg;
    }
}
