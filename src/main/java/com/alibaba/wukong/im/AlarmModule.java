/*
 * Builds the alarm, network and system monitors from one Context at construction and keeps them in
 * private fields.
 */
package com.alibaba.wukong.im;

import android.content.Context;

public class AlarmModule implements MonitorModule {

    private AlarmMonitor alarmMonitor;

    private NetworkMonitor networkMonitor;

    private SystemMonitor systemMonitor;

    public AlarmModule(Context context) {
        alarmMonitor = new AlarmMonitor(context);
        networkMonitor = new NetworkMonitor(context);
        systemMonitor = new SystemMonitorImpl(context);
    }
}
