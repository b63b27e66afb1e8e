// Stand-in for the BLE library's RxBleCharaCallback: the result of one characteristic write.
package com.github.ble.blelibrary.conn;

import android.bluetooth.BluetoothGattCharacteristic;

import com.github.ble.blelibrary.exception.RxBleException;

public abstract class RxBleCharaCallback {

    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);

    public abstract void onFailure(RxBleException exception);
}
