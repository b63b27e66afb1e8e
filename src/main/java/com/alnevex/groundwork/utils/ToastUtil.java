/*
 * Posts every toast to a main-looper handler, so the call returns at once and the toast appears
 * after the main thread's current work. The actual display is left to ComCheckhelper.showToast.
 */
package com.alnevex.groundwork.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread: Bluetooth callbacks call these off the main thread.
 */
public class ToastUtil {

    /**
     * Bound to the main looper whichever thread loads the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String msg, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ComCheckhelper.showToast(context, msg, duration);
            }
        });
    }
}
