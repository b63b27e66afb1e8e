// Stand-in for the BLE library's RxPeriodScanCallback: LE scan results, and onScanTimeout on the main thread when the period ends.
package com.github.ble.blelibrary.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

public abstract class RxPeriodScanCallback implements BluetoothAdapter.LeScanCallback {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long timeoutMillis;

    public RxPeriodScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public abstract void onScanTimeout();

    // Used by RxBluetooth: stop the scan after the period and report it.
    public void startTimer(final BluetoothAdapter adapter) {
        cancelTimer();
        handler.postDelayed(() -> {
            adapter.stopLeScan(this);
            onScanTimeout();
        }, timeoutMillis);
    }

    public void cancelTimer() {
        handler.removeCallbacksAndMessages(null);
    }
}
