package com.calrizo.taltatra.utils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.calrizo.taltatra.dto.UserInfo;

/**
 * Ties this device's push channel to the logged-in member.
 */
public class PushUtil {

    /** Unbinds the previous member from this device. */
    public static void resetPushInfo() {
        CloudPushService service = PushServiceFactory.getCloudPushService();
        if (service != null) {
            service.unbindAccount(null);
        }
    }

    /** Binds the member's sid to this device, so pushes for the member reach it. */
    public static void bindAccount(UserInfo userInfo) {
        CloudPushService service = PushServiceFactory.getCloudPushService();
        if (service != null && userInfo != null) {
            service.bindAccount(userInfo.getSid(), null);
        }
    }
}
