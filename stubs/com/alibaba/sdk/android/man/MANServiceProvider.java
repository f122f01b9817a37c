/*
 * Stand-in for Alibaba's mobile analytics SDK (MAN): it needs Alibaba's cloud. One in-process
 * service whose analytics keep nothing but a log line.
 */
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
