/*
 * Keeps members' IM profiles in a concurrent map keyed by account and fills it lazily. getUserInfo
 * reads the map first, then the SDK's local user store, and stores any hit; getUserInfoFromRemote
 * asks the server for one account, stores what comes back and passes the outcome to the callback.
 * clear empties the map, so later reads go back to the SDK.
 */
package com.calrizo.taltatra.netease.im.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Members' IM profiles (name, avatar, extensions): the SDK's local copy, fetched when missing.
 */
public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    /** The cached profile, or null (then fetch it with getUserInfoFromRemote). */
    public NimUserInfo getUserInfo(String account) {
        // ConcurrentHashMap throws on a null key, so a null account is answered before the lookup.
        if (account == null) {
            return null;
        }
        NimUserInfo info = users.get(account);
        if (info == null) {
            info = NIMClient.getService(UserService.class).getUserInfo(account);
            // Only hits are stored because the map rejects null values; a miss is asked of the SDK
            // again on the next call.
            if (info != null) {
                users.put(account, info);
            }
        }
        return info;
    }

    public void getUserInfoFromRemote(final String account, final RequestCallback<NimUserInfo> callback) {
        List<String> accounts = Collections.singletonList(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                // The first profile of the reply, or null when the reply is null or empty.
                NimUserInfo info = result == null || result.isEmpty() ? null : result.get(0);
                // Cached whenever a profile came back, even before the result code is checked.
                if (info != null) {
                    users.put(account, info);
                }
                if (callback == null) {
                    return;
                }
                // A success code wins even when info is null, so onSuccess may get null; on
                // failure an exception is reported before the bare code.
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(info);
                } else if (exception != null) {
                    callback.onException(exception);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    public void clear() {
        users.clear();
    }
}
