/*
 * Turns app lifecycle changes into timed callbacks for TriggerListeners, all run on one background
 * HandlerThread. The singleton registers for foreground/background events and posts a session
 * start at once. A session start then repeats every 30 minutes, while entering the foreground
 * switches to a 10-minute periodic tick, and entering the background switches back to a 30-minute
 * session start. Each transition first cancels both pending messages, so only one timer chain is
 * active.
 */
package com.alibaba.wukong.im;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics trigger
 *
 */
public class StatisticsTrigger implements Handler.Callback {
    /**
     * Guarded by its own monitor, since addListener may run on any thread while the handler thread
     * iterates it.
     */
    private final List<TriggerListener> triggerListeners = new ArrayList<TriggerListener>();
    private Handler mHandler;
    private static StatisticsTrigger instance;

    /**
     * Lifecycle callbacks only post messages, so listener work always runs on the handler thread
     * rather than the caller's thread.
     */
    private APPStateListener appStateListener = new APPStateListener() {
        @Override
        public void onEnterForeground() {
            mHandler.sendEmptyMessage(Messages.APP_ENTER_FOREGROUND);
        }

        @Override
        public void onEnterBackground() {
            mHandler.sendEmptyMessage(Messages.APP_ENTER_BACKGROUND);
        }
    };

    /**
     * Creating the instance has side effects: a listener on the lifecycle artifact, a started
     * thread, and a session start that fires at once, possibly before any listener is added.
     */
    private StatisticsTrigger() {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        monitor.registerAppStateListener(appStateListener);

        HandlerThread thread = new HandlerThread("Doraemon-StatisticsTrigger");
        thread.start();
        mHandler = new Handler(thread.getLooper(), this);

        mHandler.sendEmptyMessage(Messages.APP_SESSION_BEGIN);
    }

    /**
     * Get the StatisticsTrigger singleton instance
     *
     */
    public synchronized static StatisticsTrigger getInstance() {
        // Built lazily under the class lock, so concurrent first calls still create one instance
        // and one thread.
        if (instance == null) {
            instance = new StatisticsTrigger();
        }
        return instance;
    }

    /***************************************
     * public methods
     ***************************************/

    /**
     * Add a listener
     *
     */
    public void addListener(TriggerListener listener) {
        // Null listeners are ignored; listeners are called in the order they were added.
        if (listener == null) {
            return;
        }
        synchronized (triggerListeners) {
            triggerListeners.add(triggerListeners.size(), listener);
        }
    }

    /***************************************
     * Callback overrides
     ***************************************/
    @Override
    public boolean handleMessage(Message msg) {
        // Messages are handled one at a time on the single handler thread, so these cases never
        // overlap.
        switch (msg.what) {
            case Messages.APP_SESSION_BEGIN:
                synchronized (triggerListeners) {
                    if (triggerListeners.size() > 0) {
                        for (TriggerListener l : triggerListeners) {
                            l.onSessionStart();
                        }
                    }
                }
                // repeat every 30 minutes
                mHandler.sendEmptyMessageDelayed(Messages.APP_SESSION_BEGIN, 30 * 60 * 1000);
                // While no foreground event arrives, this reschedules itself every 30 minutes.
                break;

            // Only posted after entering the foreground, then repeated every 10 minutes until the
            // next transition.
            case Messages.APP_PERIODIC_UPLOAD: {
                synchronized (triggerListeners) {
                    if (triggerListeners.size() > 0) {
                        for (TriggerListener l : triggerListeners) {
                            l.onPeriodicTick();
                        }
                    }
                }

                // 10 minutes heart beat
                mHandler.sendEmptyMessageDelayed(Messages.APP_PERIODIC_UPLOAD, 10 * 60 * 1000);
            } break;

            case Messages.APP_ENTER_FOREGROUND: {
                // Clearing both pending types first keeps a single timer chain; without it each
                // transition would add another repeating chain.
                mHandler.removeMessages(Messages.APP_SESSION_BEGIN);
                mHandler.removeMessages(Messages.APP_PERIODIC_UPLOAD);

                synchronized (triggerListeners) {
                    if (triggerListeners.size() > 0) {
                        for (TriggerListener l : triggerListeners) {
                            l.onEnterForeground();
                        }
                    }
                }

                // The first tick comes 10 minutes after entering the foreground, not immediately.
                mHandler.sendEmptyMessageDelayed(Messages.APP_PERIODIC_UPLOAD, 10 * 60 * 1000);
            } break;

            // Mirrors the foreground case, switching from 10-minute ticks to 30-minute session
            // starts.
            case Messages.APP_ENTER_BACKGROUND: {
                mHandler.removeMessages(Messages.APP_SESSION_BEGIN);
                mHandler.removeMessages(Messages.APP_PERIODIC_UPLOAD);

                synchronized (triggerListeners) {
                    if (triggerListeners.size() > 0) {
                        for (TriggerListener l : triggerListeners) {
                            l.onEnterBackground();
                        }
                    }
                }

                mHandler.sendEmptyMessageDelayed(Messages.APP_SESSION_BEGIN, 30 * 60 * 1000);
            } break;

        }
        // Every message is reported as handled, including what values not listed above.
        return true;
    }

    /**
     * Distinct what codes for this handler's own messages.
     */
    private static interface Messages {
        /**
         * Application start etc.
         */
        int APP_SESSION_BEGIN = 625024;

        /**
         * Application check
         */
        int APP_PERIODIC_UPLOAD = 625017;

        /**
         * When Application enter foreground.
         */
        int APP_ENTER_FOREGROUND = 625015;

        /**
         * When Application enter background.
         */
        int APP_ENTER_BACKGROUND = 625016;
    }

    /**
     * All four callbacks run on the handler thread while the listener list is locked, so a slow
     * callback delays later messages.
     */
    public static interface TriggerListener {

        /**
         * On application start etc.
         */
        void onSessionStart();

        /**
         * Periodic heart beat
         */
        void onPeriodicTick();

        /**
         * On application enter foreground.
         */
        void onEnterForeground();

        /**
         * On application enter background.
         */
        void onEnterBackground();
    }
}
