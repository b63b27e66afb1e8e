// Stand-in for the BLE library's DataDecodeUtil: bytes as spaced hex text for the log.
package com.github.ble.blelibrary.utils;

public class DataDecodeUtil {

    public static String decodeByteToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }
}
