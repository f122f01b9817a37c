package com.selrovel.protocol.log;

import android.util.Log;

/**
 * Stand-in for the IM transport's business logger (the transport's gateway can't be had): error
 * codes go to the Android log.
 */
public class BizLogger {

    public static void logErrCode(int code) {
        Log.w("BizLogger", "error code " + code);
    }
}
