package com.alibaba.wukong.im;

import com.alibaba.wukong.CallbackUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Add, remove and event dispatch of {@link FollowListener}
 */

public class FollowListeners {
    /**
     * Collection of all {@link FollowListener} need to be notified
     */
    private static final List<FollowListener> listeners = Collections.synchronizedList(new ArrayList<FollowListener>());

    /**
     * Add the {@link FollowListener} to listener list
     *
     * @param listener {@link FollowListener} to be added
     */
    public synchronized static void addListener(FollowListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Remove the {@link FollowListener} from listener list
     *
     * @param listener {@link FollowListener} to be removed
     */
    public synchronized static void removeListener(FollowListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Follow has been changed, use {@link FollowListener#onChanged(List)} to notify all registered {@link FollowListener}
     *
     * @param follows Follow list which has changed, ignored when null
     */
    public static void onChanged(final List<Follow> follows) {
        if (follows == null) {
            return;
        }

        if (listeners.size() == 0) {
            return;
        }
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (FollowListener listener : new ArrayList<FollowListener>(listeners)) {
                    listener.onChanged(follows);
                }
            }
        });
    }
}
