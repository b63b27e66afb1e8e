// Stand-in for the BLE library's RxBleException: a failed connection or write.
package com.github.ble.blelibrary.exception;

public class RxBleException extends Exception {

    public RxBleException(String message) {
        super(message);
    }
}
