package com.taobao.statistic;

import android.app.Application;

/**
 * Stand-in for the user-tracking SDK (analytics SDK that can't be had): takes every call and sends
 * nothing.
 */
public class TBS {

    public static void setEnvironment(Application application) {
    }

    public static void setChannel(String channel) {
    }

    public static void setKey(String appKey, String appSecret) {
    }

    public static void turnDebug() {
    }

    public static void turnOnSecuritySDKSupport() {
    }

    public static void init() {
    }

    public static void uninit() {
    }

    public static void updateUserAccount(String userId) {
    }

    public static void userRegister(String userId) {
    }

    public static class CrashHandler {

        public static void disableEffect() {
        }

        public static void setSubmitToSystemFlag() {
        }

        public static void turnOff() {
        }
    }

    public static class Ext {

        public static void commitEvent(int eventId, Object key, Object value) {
        }

        public static void commitEvent(String page, int eventId, Object key, Object value0, Object value1, String... args) {
        }
    }

    public static class Page {

        public static void itemSelected(CT type, String name, int index) {
        }
    }

    public static class Adv {

        public static void ctrlClicked(CT type, String name, String... args) {
        }

        public static void enter(String page, String[] args) {
        }

        public static void leave(String page, String[] args) {
        }

        public static void forceUpload() {
        }
    }
}
