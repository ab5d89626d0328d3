package com.calraria.selfinspectionapp.utilities;

import android.util.Log;

/**
 * Static wrappers over android.util.Log used across the app.
 */
public class LogUtils {

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Logs the throwable's message with its stack trace.
     */
    public static void logE(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logW(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logV(String tag, String msg) {
        Log.v(tag, msg);
    }
}
