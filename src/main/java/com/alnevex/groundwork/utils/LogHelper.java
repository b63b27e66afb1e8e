/*
 * Static wrapper over android.util.Log that writes every message, with or without a Throwable,
 * under one fixed tag at info, debug, error, verbose or warning level. Each method checks the
 * constant switch first, so setting it to false silences all of them at once.
 */
package com.alnevex.groundwork.utils;

import android.util.Log;

public class LogHelper {
    /**
     * The single tag on every entry, so filtering the log by it shows all messages from these
     * methods.
     */
    private static final String TAG = "RetrofitLog";
    private static final boolean LogEnabled = true;

    public static void i(String msg) {
        if (LogEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String msg, Throwable tr) {
        if (LogEnabled) {
            Log.i(TAG, msg, tr);
        }
    }

    public static void d(String msg) {
        if (LogEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg, Throwable tr) {
        if (LogEnabled) {
            Log.d(TAG, msg, tr);
        }
    }

    public static void e(String msg) {
        if (LogEnabled) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (LogEnabled) {
            Log.e(TAG, msg, tr);
        }
    }

    public static void v(String msg) {
        if (LogEnabled) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String msg, Throwable tr) {
        if (LogEnabled) {
            Log.v(TAG, msg, tr);
        }
    }

    public static void w(String msg) {
        if (LogEnabled) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String msg, Throwable tr) {
        if (LogEnabled) {
            Log.w(TAG, msg, tr);
        }
    }
}
