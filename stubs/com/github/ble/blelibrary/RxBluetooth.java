// Stand-in for the BLE library's RxBluetooth (not served here): LE scan with a time-out and one GATT connection, on Android's own Bluetooth API.
package com.github.ble.blelibrary;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.github.ble.blelibrary.conn.RxBleConnector;
import com.github.ble.blelibrary.exception.RxBleException;
import com.github.ble.blelibrary.scan.RxPeriodScanCallback;

public class RxBluetooth {

    private final Context context;
    private final BluetoothAdapter adapter;
    private final RxBleConnector connector = new RxBleConnector();
    private RxBleGattCallback callback;
    private BluetoothGatt gatt;
    private boolean connected;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                if (callback != null) {
                    callback.onConnectSuccess(g, status);
                }
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                if (callback != null) {
                    callback.onConnectFailure(new RxBleException("蓝牙连接已断开, status=" + status));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (callback != null) {
                callback.onServicesDiscovered(g, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            connector.onCharacteristicWrite(characteristic, status);
            if (callback != null) {
                callback.onCharacteristicWrite(g, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (callback != null) {
                callback.onCharacteristicChanged(g, characteristic);
            }
        }
    };

    public RxBluetooth(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return adapter;
    }

    public boolean isEnabledBluetooth() {
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    public void startLeScan(RxPeriodScanCallback scanCallback) {
        if (adapter != null) {
            scanCallback.startTimer(adapter);
            adapter.startLeScan(scanCallback);
        }
    }

    public void stopScan(RxPeriodScanCallback scanCallback) {
        scanCallback.cancelTimer();
        if (adapter != null) {
            adapter.stopLeScan(scanCallback);
        }
    }

    public void connect(BluetoothDevice device, boolean autoConnect, RxBleGattCallback rxCallback) {
        callback = rxCallback;
        gatt = device.connectGatt(context, autoConnect, gattCallback);
        connector.setBluetoothGatt(gatt);
    }

    public RxBleConnector getRxBleConnector() {
        return connector;
    }

    public boolean isConnected() {
        return connected;
    }

    public void removeAllGattCallback() {
        callback = null;
    }

    public void closeBluetoothGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        gatt = null;
        connected = false;
        connector.setBluetoothGatt(null);
    }
}
