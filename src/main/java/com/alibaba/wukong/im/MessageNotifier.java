/*
 * Keeps a process-wide list of MessageListener and sends add, remove and change events to it on
 * the UI thread through CallbackUtils.runOnUiThread. Single messages are wrapped in a one-element
 * list, so listeners always receive lists. Each dispatch loops over a copy of the listeners taken
 * when the runnable runs, so a listener can add or remove listeners during a callback without
 * disturbing the loop. Null or empty input returns before anything is scheduled.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.CallbackUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageNotifier {

    /**
     * Shared by every register, unregister and dispatch; the synchronized wrapper guards each add,
     * remove and copy.
     */
    private static final List<MessageListener> listeners = Collections.synchronizedList(new ArrayList<MessageListener>());

    private MessageNotifier() {
    }

    public static void notifyAdded(Message message) {
        if (message == null)
            return;

        final ArrayList<Message> list = toMessageList(message);

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : snapshotListeners())
                    listener.onAdded(list, MessageListener.DataType.NORMAL);
            }
        });
    }

    /**
     * Duplicates are not checked, so a listener added twice receives each event twice until it has
     * been removed twice.
     */
    public static synchronized void addListener(MessageListener listener) {
        if (listener == null)
            return;

        listeners.add(listener);
    }

    /**
     * The caller's list is captured by reference, not copied, so changes made to it before the UI
     * thread runs are seen by the listeners.
     */
    public static void notifyAddedBatch(final ArrayList<Message> list, final MessageListener.DataType dataType) {
        if (list == null || list.isEmpty())
            return;

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : snapshotListeners())
                    listener.onAdded(list, dataType);
            }
        });
    }

    public static void notifyRemoved(Message message) {
        if (message == null)
            return;

        final ArrayList<Message> list = toMessageList(message);

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : snapshotListeners())
                    listener.onRemoved(list);
            }
        });
    }

    public static synchronized void removeListener(MessageListener listener) {
        if (listener == null)
            return;

        listeners.remove(listener);
    }

    public static void notifyRemovedBatch(final ArrayList<Message> list) {
        if (list == null || list.isEmpty())
            return;

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : snapshotListeners())
                    listener.onRemoved(list);
            }
        });
    }

    public static void notifyChanged(Message message) {
        if (message == null)
            return;

        final ArrayList<Message> list = toMessageList(message);

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : snapshotListeners())
                    listener.onChanged(list);
            }
        });
    }

    private static ArrayList<Message> toMessageList(Message message) {
        ArrayList<Message> list = new ArrayList<Message>();
        list.add(message);
        return list;
    }

    private static List<MessageListener> snapshotListeners() {
        // The ArrayList copy constructor goes through the synchronized list's toArray, so a
        // concurrent add or remove cannot change the copy while it is built.
        return new ArrayList<MessageListener>(listeners);
    }

    /**
     * Batch counterpart of notifyChanged, with the same empty-list early return.
     */
    public static void onChanged(final ArrayList<Message> list) {
        if (list == null || list.isEmpty())
            return;

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : snapshotListeners())
                    listener.onChanged(list);
            }
        });
    }
}
