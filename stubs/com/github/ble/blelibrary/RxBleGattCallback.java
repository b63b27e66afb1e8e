// Stand-in for the BLE library's RxBleGattCallback: the connection events RxBluetooth hands to the app, beside the usual GATT callbacks.
package com.github.ble.blelibrary;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.github.ble.blelibrary.exception.RxBleException;

public abstract class RxBleGattCallback extends BluetoothGattCallback {

    public abstract void onConnectSuccess(BluetoothGatt gatt, int status);

    public abstract void onConnectFailure(RxBleException exception);
}
