/*
 * Broadcasts user additions, changes and alias changes to registered UserListener objects.
 * Listeners live in one static synchronized list. Each notify method wraps a single user into a
 * one-element list where needed and posts a task through CallbackUtils.runOnUiThread. That task
 * iterates over a snapshot copy, so listeners can add or remove themselves during delivery. Null
 * or empty input is dropped without posting anything.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.CallbackUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserNotifier {
    /**
     * Synchronized so registration from any thread is serialised against the snapshot copies taken
     * on the UI thread.
     */
    private static final List<UserListener> listeners = Collections.synchronizedList(new ArrayList<UserListener>());

    /**
     * Never instantiated; every member is static.
     */
    private UserNotifier() {
    }

    public static void notifyUserAdded(User user) {
        if (user == null)
            return;

        final ArrayList<User> users = wrapUser(user);

        CallbackUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (UserListener listener : new ArrayList<UserListener>(listeners)) {
                    listener.onAdded(users);
                }
            }
        });
    }

    /**
     * Duplicates are not filtered, so a listener added twice receives each event twice.
     */
    public synchronized static void addListener(UserListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public static void notifyUsersAdded(final ArrayList<User> users) {
        if (users == null || users.isEmpty()) {
            return;
        }

        CallbackUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (UserListener listener : new ArrayList<UserListener>(listeners)) {
                    listener.onAdded(users);
                }
            }
        });
    }

    public static void notifyUserChanged(User user) {
        if (user == null)
            return;

        final ArrayList<User> users = wrapUser(user);

        CallbackUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (UserListener listener : new ArrayList<UserListener>(listeners)) {
                    listener.onChanged(users);
                }
            }
        });
    }

    public synchronized static void removeListener(UserListener listener) {
        if (listener == null) {
            return;
        }
        // Removes one occurrence, matched by equals.
        listeners.remove(listener);
    }

    public static void notifyAliasChanged(User user) {
        if (user == null)
            return;

        final ArrayList<User> users = wrapUser(user);

        CallbackUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (UserListener listener : new ArrayList<UserListener>(listeners)) {
                    Log.d("IM", "onAliasChanged callback");
                    listener.onAliasChanged(users);
                }
            }
        });
    }

    /**
     * Gives the single-user notifications the same list shape that the batch notifications pass to
     * listeners.
     */
    private static ArrayList<User> wrapUser(User user) {
        ArrayList<User> users = new ArrayList<User>();
        users.add(user);
        return users;
    }

    public static void notifyAliasesChanged(final ArrayList<User> users) {
        if (users == null || users.isEmpty()) {
            return;
        }

        CallbackUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (UserListener listener : new ArrayList<UserListener>(listeners)) {
                    listener.onAliasChanged(users);
                }
            }
        });
    }

    /**
     * Batch form of notifyUserChanged. Every listener gets onChanged once, with the whole list.
     */
    public static void onChanged(final ArrayList<User> users){
        if (users == null || users.isEmpty()) {
            return;
        }

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UserListener listener : new ArrayList<UserListener>(listeners)) {
                    listener.onChanged(users);
                }
            }
        });
    }
}
