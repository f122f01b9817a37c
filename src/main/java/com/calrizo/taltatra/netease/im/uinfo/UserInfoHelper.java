/*
 * Lazily creates one shared UserInfoObservable, bound to the NimCache context, on first
 * registration and forwards observer registration and removal to it; removing an observer before
 * anything was registered does nothing.
 */
package com.calrizo.taltatra.netease.im.uinfo;

import com.calrizo.taltatra.netease.im.NimCache;

public class UserInfoHelper {
    private static UserInfoObservable observable;

    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        if (observable == null) {
            observable = new UserInfoObservable(NimCache.getContext());
        }
        observable.registerObserver(observer);
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        if (observable != null) {
            observable.unregisterObserver(observer);
        }
    }
}
