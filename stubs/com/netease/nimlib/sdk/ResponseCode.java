/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk;

/** Result codes passed to the callbacks. */
public class ResponseCode {
    public static final short RES_SUCCESS = 200;
}
