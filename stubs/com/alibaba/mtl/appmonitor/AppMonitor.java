/*
 * Every method body is empty, so init, sampling, logging, registration and the Stat, Counter and
 * Alarm commits change no state and report nothing. createTransaction is the one call that returns
 * a value: a new Transaction each time.
 */
package com.alibaba.mtl.appmonitor;

import android.app.Application;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

/**
 * Stand-in for Alibaba MTL AppMonitor (an analytics SDK that can't be had): takes every call and
 * sends nothing.
 */
public class AppMonitor {

    public static final String TAG = "AppMonitor";

    public static void init(Application application) {
    }

    public static void setSampling(int sampling) {
    }

    public static void setStatisticsInterval(int seconds) {
    }

    public static void enableLog(boolean enable) {
    }

    public static void register(String module, String monitorPoint, MeasureSet measures) {
    }

    public static void register(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
    }

    public static class Stat {

        public static void commit(String module, String monitorPoint, double value) {
        }

        public static void commit(String module, String monitorPoint, DimensionValueSet dimensions, double value) {
        }

        public static void commit(String module, String monitorPoint, DimensionValueSet dimensions, MeasureValueSet measures) {
        }

        public static void begin(String module, String monitorPoint, String measureName) {
        }

        public static void end(String module, String monitorPoint, String measureName) {
        }

        public static Transaction createTransaction(String module, String monitorPoint) {
            return new Transaction();
        }
    }

    public static class Counter {

        public static void commit(String module, String monitorPoint, double value) {
        }

        public static void commit(String module, String monitorPoint, String arg, double value) {
        }
    }

    public static class Alarm {

        public static void commitSuccess(String module, String monitorPoint) {
        }

        public static void commitSuccess(String module, String monitorPoint, String arg) {
        }

        public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
        }

        public static void commitFail(String module, String monitorPoint, String arg, String errorCode, String errorMsg) {
        }
    }
}
