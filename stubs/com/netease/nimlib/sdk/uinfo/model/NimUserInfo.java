/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    String getSignature();

    Map<String, Object> getExtensionMap();
}
