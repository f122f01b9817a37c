package com.calrizo.taltatra.utils;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;

import java.util.Map;

/**
 * 统计工具类
 *
 */
public class StatisticsUtil {

    // 空实现
    public static void init() {
    }

    // 空实现
    public static void release() {
    }

    /**
     * 自定义事件统计接口
     *
     * @param category  自定义事件名称
     * @param l         未使用
     * @param aliasName 未使用
     * @param props     自定义事件属性，可为 null
     */
    public static void sendCustomEvent(String category, long l, String aliasName, Map<String, String> props) {
        // Only the category is sent as the event name. l and aliasName are not used.
        MANHitBuilders.MANCustomHitBuilder hitBuilder = new MANHitBuilders.MANCustomHitBuilder(category);

        if (props != null) {
            hitBuilder.setProperties(props);
        }

        // Each link may be null before the service is set up. The event is then dropped without
        // error.
        MANService manService = MANServiceProvider.getService();
        if (manService != null && manService.getMANAnalytics() != null
                && manService.getMANAnalytics().getDefaultTracker() != null) {
            manService.getMANAnalytics().getDefaultTracker().send(hitBuilder.build());
        }
    }

    /** A member has registered. */
    public static void onRegister() {
        sendCustomEvent("register", 0L, "", null);
    }

    /** A member has logged in. */
    public static void onLoginSuccess() {
        sendCustomEvent("login", 0L, "", null);
    }
}
