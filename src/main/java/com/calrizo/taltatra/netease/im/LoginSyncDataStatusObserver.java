package com.calrizo.taltatra.netease.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells who waits for it when the data of a login (sessions, teams) has been synced: at once if
 * the member is logged in already, else when the online status reaches LOGINED.
 */
public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    private final List<Observer<Void>> waiting = new ArrayList<>();

    private final Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code == StatusCode.LOGINED) {
                notifyWaiting();
            }
        }
    };

    /** Returns true when the sync is done already (the observer is then not called). */
    public boolean observeSyncStatus(Observer<Void> observer) {
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            return true;
        }
        synchronized (waiting) {
            if (waiting.isEmpty()) {
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
            }
            waiting.add(observer);
        }
        return false;
    }

    private void notifyWaiting() {
        List<Observer<Void>> list;
        synchronized (waiting) {
            list = new ArrayList<>(waiting);
            waiting.clear();
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        }
        for (Observer<Void> o : list) {
            o.onEvent(null);
        }
    }
}
