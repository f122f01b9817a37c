/*
 * Keeps a synchronized list of user-info observers and a Handler on the context's main looper.
 * Register and unregister ignore null, and the list keeps duplicates, so an observer added twice
 * needs two removals.
 */
package com.calrizo.taltatra.netease.im.uinfo;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class UserInfoObservable {
    public interface UserInfoObserver {
    }

    private List<UserInfoObserver> observers = new ArrayList<>();

    private Handler handler;

    public UserInfoObservable(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    public synchronized void registerObserver(UserInfoObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public synchronized void unregisterObserver(UserInfoObserver observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }
}
