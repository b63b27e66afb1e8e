// Stand-in for the BLE library's RxDefaultBleExceptionHandler: logs the error and shows it in a toast on the main thread.
package com.github.ble.blelibrary.exception.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.github.ble.blelibrary.exception.RxBleException;

public class RxDefaultBleExceptionHandler {

    private final Context context;

    public RxDefaultBleExceptionHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void handleException(final RxBleException e) {
        Log.e("RxBle", "ble exception", e);
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show());
    }
}
