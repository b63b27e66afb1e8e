// Stand-in for the BLE library's RxBleConnector: writes and notifications on the connected GATT.
package com.github.ble.blelibrary.conn;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.github.ble.blelibrary.exception.RxBleException;

import java.util.UUID;

public class RxBleConnector {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic uuidCharacteristic;
    private RxBleCharaCallback writeCallback;

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    // Set by RxBluetooth when it connects or closes.
    public void setBluetoothGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        boolean ok = gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            ok = gatt.writeDescriptor(descriptor) && ok;
        }
        return ok;
    }

    // The descriptor UUID is not needed to write a characteristic.
    public RxBleConnector withUUIDString(String serviceUUID, String charaUUID, String descriptorUUID) {
        uuidCharacteristic = null;
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUUID));
        if (service != null) {
            uuidCharacteristic = service.getCharacteristic(UUID.fromString(charaUUID));
        }
        return this;
    }

    public void writeCharacteristic(byte[] data, RxBleCharaCallback callback) {
        writeCharacteristic(uuidCharacteristic, data, callback);
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data, RxBleCharaCallback callback) {
        if (gatt == null || characteristic == null) {
            callback.onFailure(new RxBleException("蓝牙未连接或未找到特征"));
            return;
        }
        writeCallback = callback;
        characteristic.setValue(data);
        if (!gatt.writeCharacteristic(characteristic)) {
            writeCallback = null;
            callback.onFailure(new RxBleException("蓝牙写入失败"));
        }
    }

    // Called by RxBluetooth when the GATT reports the write.
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
        RxBleCharaCallback callback = writeCallback;
        writeCallback = null;
        if (callback == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onSuccess(characteristic);
        } else {
            callback.onFailure(new RxBleException("蓝牙写入失败, status=" + status));
        }
    }
}
