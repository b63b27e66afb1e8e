/*
 * Builds the fixed-layout byte frames written to a device, each starting with 0x51: an
 * authentication frame with an AES-encrypted payload, a ping frame, three frames carrying a
 * machine number and a numeric value, and take and return frames carrying an order number and a
 * code. The builders are static and keep no state; each turns its string inputs into bytes, and
 * the take and return builders share intToBytes2 for big-endian conversion.
 */
package com.alnevex.groundwork.utils;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.github.ble.blelibrary.utils.AESUtil;
import com.github.ble.blelibrary.utils.HexUtil;

public class TransferCommandUtil {
    private static final String TAG = "TransferCommandUtil";

    /**
     * 获取验证指令
     */
    public static @CheckResult
    byte[] getAuthBytes(@NonNull String cmHex, @NonNull String dsHex, @NonNull String pwdStr) {
        // Twelve hex zeros are appended, so six zero bytes follow the decoded bytes of the two hex
        // strings before encryption.
        final String fullHex = cmHex + dsHex + "000000000000";
        byte[] dataBytes = AESUtil.encrypt(HexUtil.decodeHex(fullHex.toCharArray()), pwdStr);
        // Three header bytes are followed by the encrypted bytes. Output longer than 16 bytes
        // overruns the 19-byte array and throws ArrayIndexOutOfBoundsException; shorter output
        // leaves trailing zeros.
        byte[] bytes = new byte[19];
        bytes[0] = 81;
        bytes[1] = 19;
        bytes[2] = 17;
        for (int i = 0; i < dataBytes.length; i++) {
            bytes[i + 3] = dataBytes[i];
        }
        return bytes;
    }


    /**
     * 获取Ping指令
     */
    public static @CheckResult
    byte[] getPingBytes() {
        return new byte[]{0x51, 0x05, 0x00, 0x00, 0x00};
    }

    public static @CheckResult
    byte[] getOpenBytes(@NonNull String machineNo, @NonNull String ym) {
        Log.d(TAG, "carMachine:" + machineNo + ",dataYM:" + ym);
        // Only this builder checks for empty input, and it returns null, which callers must
        // handle.
        if (TextUtils.isEmpty(machineNo)||TextUtils.isEmpty(ym)) {
            return null;
        }
        int[] data = new int[8];
        byte[] ymBytes = new byte[4];
        String carMachine = "";
        // Each character's UTF-16 code fills one slot and keeps its low 8 bits when cast to byte.
        // For example, "AB" gives 65, 66 and then six zeros; more than eight characters throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0, length = machineNo.length(); i < length; i++) {
            int charCode = machineNo.charAt(i);
            carMachine += charCode;
            data[i] = charCode;
        }
        // ym is parsed as decimal and left-padded to six hex digits so that three pairs can be
        // read. For example, "1000" gives "3e8", then "0003e8", and so the bytes 0x00, 0x03, 0xE8.
        String ymHex = Integer.toHexString(Integer.parseInt(ym));
        while (ymHex.length() < 6) {
            ymHex = "0" + ymHex;
        }
        // ymBytes[0] is never filled; only indices 1..3 go into the frame.
        for (int i = 0; i < ymBytes.length - 1; i++) {
            ymBytes[i + 1] = (byte) Integer.parseInt(ymHex.substring(i * 2, i * 2 + 2), 16);
        }
        // The 20-byte layout is five header bytes, eight machine-number bytes, three big-endian ym
        // bytes, 0xFF, and three zeros.
        return new byte[]{0x51, 0x14, (byte) 0x80, 0x10, 0x00,
                (byte) data[0],
                (byte) data[1],
                (byte) data[2],
                (byte) data[3],
                (byte) data[4],
                (byte) data[5],
                (byte) data[6],
                (byte) data[7],
                ymBytes[1],
                ymBytes[2],
                ymBytes[3],
                (byte) 0xFF,
                0x00, 0x00, 0x00};
    }


    /**
     * Same layout as getOpenBytes but with 0x00 after the ym bytes. There is no empty check, so an
     * empty ym throws NumberFormatException from parseInt.
     */
    public static @CheckResult
    byte[] getCloseBytes(@NonNull String machineNo, @NonNull String ym) {
        int[] data = new int[8];
        byte[] ymBytes = new byte[4];
        String carMachine = "";
        for (int i = 0, length = machineNo.length(); i < length; i++) {
            int charCode = machineNo.charAt(i);
            carMachine += charCode;
            data[i] = charCode;
        }
        String ymHex = Integer.toHexString(Integer.parseInt(ym));
        while (ymHex.length() < 6) {
            ymHex = "0" + ymHex;
        }
        for (int i = 0; i < ymBytes.length - 1; i++) {
            ymBytes[i + 1] = (byte) Integer.parseInt(ymHex.substring(i * 2, i * 2 + 2), 16);
        }
        return new byte[]{0x51, 0x14, (byte) 0x80, 0x10, 0x00,
                (byte) data[0],
                (byte) data[1],
                (byte) data[2],
                (byte) data[3],
                (byte) data[4],
                (byte) data[5],
                (byte) data[6],
                (byte) data[7],
                ymBytes[1],
                ymBytes[2],
                ymBytes[3],
                0x00,
                0x00, 0x00, 0x00};
    }


    /**
     * Same as getOpenBytes except that the fifth header byte is 0x12.
     */
    public static @CheckResult
    byte[] getWhistleBytes(@NonNull String machineNo, @NonNull String ym) {
        int[] data = new int[8];
        byte[] ymBytes = new byte[4];
        String carMachine = "";
        for (int i = 0, length = machineNo.length(); i < length; i++) {
            int charCode = machineNo.charAt(i);
            carMachine += charCode;
            data[i] = charCode;
        }
        String ymHex = Integer.toHexString(Integer.parseInt(ym));
        while (ymHex.length() < 6) {
            ymHex = "0" + ymHex;
        }
        for (int i = 0; i < ymBytes.length - 1; i++) {
            ymBytes[i + 1] = (byte) Integer.parseInt(ymHex.substring(i * 2, i * 2 + 2), 16);
        }
        return new byte[]{0x51, 0x14, (byte) 0x80, 0x10, 0x12,
                (byte) data[0],
                (byte) data[1],
                (byte) data[2],
                (byte) data[3],
                (byte) data[4],
                (byte) data[5],
                (byte) data[6],
                (byte) data[7],
                ymBytes[1],
                ymBytes[2],
                ymBytes[3],
                (byte) 0xFF,
                0x00, 0x00, 0x00};
    }


    /**
     * 获取取车指令
     */
    public static @CheckResult
    byte[] getTakeCarBytes(@NonNull String orderNo,@NonNull String code) {
        // Integer.valueOf throws NumberFormatException for non-decimal text or values outside the
        // int range.
        int order = Integer.valueOf(orderNo);
        int codeValue = Integer.valueOf(code);
        byte[] orderBytes = intToBytes2(order);
        byte[] codeBytes = intToBytes2(codeValue);
        // The 16-byte frame is the header 0x51 0x50 0x47, four zeros, the four order bytes, the
        // code's lower three bytes and two zeros. For example, code "123456" is 0x0001E240 and
        // gives 0x01, 0xE2, 0x40.
        return new byte[]{0x51, 0x50, 0x47, 0, 0, 0, 0, orderBytes[0], orderBytes[1], orderBytes[2], orderBytes[3], codeBytes[1], codeBytes[2], codeBytes[3], 0, 0};
    }


    /**
     * 获取还车指令
     */
    public static @CheckResult
    byte[] getReturnCarBytes(@NonNull String orderNo,@NonNull String code) {
        int order = Integer.valueOf(orderNo);
        int codeValue = Integer.valueOf(code);
        byte[] orderBytes = intToBytes2(order);
        byte[] codeBytes = intToBytes2(codeValue);
        // Only the third byte differs from the take frame: 0x48 instead of 0x47.
        return new byte[]{0x51, 0x50, 0x48, 0, 0, 0, 0, orderBytes[0], orderBytes[1], orderBytes[2], orderBytes[3], codeBytes[1], codeBytes[2], codeBytes[3], 0, 0};
    }

    // 大端序
    private static byte[] intToBytes2(int v) {
        // Writes the most significant byte first. For example, 0x12345678 gives 12 34 56 78, and
        // -1 gives four 0xFF bytes.
        byte[] src = new byte[4];
        src[0] = (byte) ((v >> 24) & 0xFF);
        src[1] = (byte) ((v >> 16) & 0xFF);
        src[2] = (byte) ((v >> 8) & 0xFF);
        src[3] = (byte) (v & 0xFF);
        return src;
    }
}
