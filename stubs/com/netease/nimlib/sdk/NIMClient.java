/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static Context context;
    private static SDKOptions options;

    /** Starts the SDK; with a saved login it logs that account in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        NIMClient.options = options;
        if (info != null) {
            LocalNim.get().login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(LocalNim.get());
    }

    public static StatusCode getStatus() {
        return LocalNim.get().getStatus();
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }
}
