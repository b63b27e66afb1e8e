/*
 * Checks the value a device sends back after each command and turns its status bytes into a
 * user-facing message. Each verify method reads the characteristic's value and requires an exact
 * length: 4 for authentication, 9 for open, close and whistle, 11 for take and return. It maps the
 * status to text, shows a toast and returns true only when the text equals its success message.
 * Open toasts even for a wrong-length value; the others toast only when the length matches. The
 * latest message of each kind lives in static fields shared by all callers, and showToast uses two
 * more static fields to hold back quick repeats.
 */
package com.alnevex.groundwork.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;


/**
 * 执行蓝牙指令的结果数据校验工具
 */
public class VerifyUtil {
    private static final String TAG = "VerifyUtil";

    /**
     * Each field holds the last text its verify method produced. The boolean result comes from
     * comparing this text with the success string, so changing a message also means changing the
     * matching equals check.
     */
    private static String authMsg, openMsg, closeMsg, whistleMsg, takeMsg, returnMsg;
    /**
     * Time and text of the last showToast run, read and written only inside the UI-thread
     * Runnable.
     */
    private static long lastTime;
    private static String lastMsg = "";



    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyAuth(@NonNull Activity activity, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        // Starts as the failure text, so a null or wrong-length value returns false without a
        // toast.
        authMsg = "蓝牙认证失败，未知错误";
        if (data != null && data.length == 4) {
            // The status byte is sign-extended into the short, so a byte of 0xFF compares as -1. A
            // status matching no constant keeps the failure text.
            short res = data[3];
            if (res == BleConstants.AuthCode.AUTH_CODE_SUCCESS) {
                authMsg = "蓝牙认证成功";
            } else if (res == BleConstants.AuthCode.AUTH_CODE_FAILURE) {
                authMsg = "蓝牙认证失败，未知错误";
            } else if (res == BleConstants.AuthCode.AUTH_CODE_REFUSED) {
                authMsg = "蓝牙认证失败，远端设备拒绝了您的认证请求";
            } else if(res==BleConstants.AuthCode.AUTH_CODE_TIME_OUT){
                authMsg = "蓝牙认证失败，请求超时";
            }
            showToast(activity, authMsg);
        }
        if (authMsg.equals("蓝牙认证成功")) {//验证成功
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyOpen(@NonNull Activity activity, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        openMsg = "开门失败，未知原因";
        // The status is read from data[6]. Unlike the other methods, the toast below runs even
        // when this length check fails.
        if (data != null && data.length == 9) {
            short res = data[6];
            Log.d(TAG, "open res--->" + res);
            if (res == BleConstants.OpenCode.OPEN_CODE_SUCCESS) {//开门成功
                openMsg = "开门成功";
            } else if (res == BleConstants.OpenCode.OPEN_CODE_FAILURE_FOR_NOTHING) {
                openMsg = "开门失败，未知原因";
            } else if (res == BleConstants.OpenCode.OPEN_CODE_FAILURE_FOR_DRIVING) {
                openMsg = "开门失败，汽车正在行驶中";
            } else if (res == BleConstants.OrderCode.CODE_FAILURE_FOR_ORDER_NUM) {
                openMsg = "开门失败，订单号错误";
            } else if (res == BleConstants.OrderCode.CODE_FAILURE_FOR_VERIFYING_CODE) {
                openMsg = "开门失败，验证码错误";
            } else if (res == BleConstants.OrderCode.CODE_FAILURE_FOR_PERMISSION) {
                openMsg = "开门失败，无操作权限";
            }else{
                openMsg = "开门失败，未知原因";
            }
        }
        showToast(activity, openMsg);
        if (openMsg.equals("开门成功")) {//开门成功
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyClose(@NonNull Activity activity, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        closeMsg = "关门失败，未知原因";
        // Same 9-byte, data[6] layout as open, with one message for each door reported as not
        // closed.
        if (data != null && data.length == 9) {
            short res = data[6];
            Log.d(TAG, "close res--->" + res);
            if (res == BleConstants.CloseCode.CLOSE_CODE_SUCCESS) {//关门成功
                closeMsg = "关门成功";
            } else if (res == BleConstants.CloseCode.CLOSE_CODE_FAILURE_FOR_NOTHING) {
                closeMsg = "关门失败，未知原因";
            } else if (res == BleConstants.CloseCode.CLOSE_CODE_FAILURE_FOR_PRIMARY_DOOR_NOT_CLOSED) {
                closeMsg = "关门失败，主驾驶的门未关";
            } else if (res == BleConstants.CloseCode.CLOSE_CODE_FAILURE_FOR_RIGHT1_DOOR_NOT_CLOSED) {
                closeMsg = "关门失败，右1门未关";
            } else if (res == BleConstants.CloseCode.CLOSE_CODE_FAILURE_FOR_RIGHT2_DOOR_NOT_CLOSED){
                closeMsg = "关门失败，右2门未关";
            } else if (res == BleConstants.CloseCode.CLOSE_CODE_FAILURE_FOR_LEFT2_DOOR_NOT_CLOSED){
                closeMsg = "关门失败，左2门未关";
            } else if (res == BleConstants.OrderCode.CODE_FAILURE_FOR_ORDER_NUM){
                closeMsg = "关门失败，订单号错误";
            } else if (res == BleConstants.OrderCode.CODE_FAILURE_FOR_VERIFYING_CODE){
                closeMsg = "关门失败，验证码错误";
            } else if (res == BleConstants.OrderCode.CODE_FAILURE_FOR_PERMISSION){
                closeMsg = "关门失败，无操作权限";
            } else {
                closeMsg = "关门失败，未知原因";
            }
            showToast(activity, closeMsg);
        }
        if (closeMsg.equals("关门成功")) {//关门成功
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyWhistle(@NonNull Activity activity, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        whistleMsg = "鸣笛失败";
        if (data != null && data.length == 9) {
            // The status spans data[5] and data[6]. WHISTLE_CODE_SUCCESS holds 0xFF00 as a signed
            // short (-256), the same form res takes; the int 65280 would never match.
            short res = ByteUtil.byteToShort(data[5], data[6]);
            if (res == BleConstants.WhistleCode.WHISTLE_CODE_SUCCESS) {//鸣笛成功
                whistleMsg = "鸣笛成功";
            } else if (res == BleConstants.OrderCode.CODE_FAILURE_FOR_ORDER_NUM) {
                whistleMsg = "鸣笛失败，订单号错误";
            } else if (res == BleConstants.OrderCode.CODE_FAILURE_FOR_VERIFYING_CODE) {
                whistleMsg = "鸣笛失败，验证码错误";
            } else if (res == BleConstants.OrderCode.CODE_FAILURE_FOR_PERMISSION) {
                whistleMsg = "鸣笛失败，无操作权限";
            } else {
                whistleMsg = "鸣笛失败";
            }
            showToast(activity, whistleMsg);
        }
        if (whistleMsg.equals("鸣笛成功")) {//鸣笛成功
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public synchronized static boolean verifyTakeCar(@NonNull Activity activity, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        takeMsg = "取车失败，未知原因";
        Log.e("JP","take------->"+data.length);
        // The 11-byte answer combines data[7] and data[8] into the success status, while data[8]
        // alone carries the failure bit flags read below.
        if (data != null && data.length == 11) {
            short res1 = data[8];
            short res = ByteUtil.byteToShort(data[7], data[8]);
            Log.e("JP","res---->" + res);
            if (res == BleConstants.TakeCode.TAKE_CODE_SUCCESS) {//取车成功
                takeMsg = "取车成功";
            }
            // res1 is data[8] sign-extended. toBinaryString drops leading zeros for a positive
            // value and gives 32 digits for a negative one, but in both cases the last character
            // is bit 0.
            char[] r1 = Integer.toBinaryString(res1).toCharArray();
            char[] r2 = Integer.toBinaryString(data[7]).toCharArray();
            Log.e("JP","res---->" + "1");
            // 取最低的置位位作为错误码
            int code = 100;
            // Scanning from the rightmost digit makes code the index of the lowest set bit, and
            // higher bits are ignored. For example, data[8] = 0x06 gives "110": i = 2 is '0' and i
            // = 1 is '1', so code = 2 - 1 = 1.
            for(int i = r1.length-1; i >= 0; i--){
                if(r1[i] == '1'){
                    code = r1.length-1 - i;
                    break;
                }
            }
            Log.e("JP","res---->" + "2");
            Log.d(TAG, "take code--->" + code);
            // Any set bit replaces the text derived from res, even the success text, so any
            // nonzero data[8] makes the method return false. Bits 6 and 7 fall to the default
            // message.
            switch (code) {
                case 0:
                    takeMsg = "取车失败，订单时间未到";
                    break;
                case 1:
                    takeMsg = "取车失败，订单号不对";
                    break;
                case 2:
                    takeMsg = "取车失败，不能重复取车";
                    break;
                case 3:
                    takeMsg = "取车失败，订单号不能为空";
                    break;
                case 4:
                    takeMsg = "取车失败，该订单已结束";
                    break;
                case 5:
                    takeMsg = "取车失败,验证码错误";
                    break;
                case 100:
                    // 没有置位位，保留上面按 res 得出的结果
                    break;
                default:
                    takeMsg = "取车失败，未知原因";
                    break;
            }
            showToast(activity, takeMsg);
        }
        if (takeMsg.equals("取车成功")) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyReturnCar(@NonNull Activity activity, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        returnMsg = "还车失败，未知原因";
        // Uses the same 11-byte layout and lowest-set-bit decoding as verifyTakeCar, with
        // return-specific failure texts for each bit.
        if (data != null && data.length == 11) {
            short res1 = data[8];
            short res = ByteUtil.byteToShort(data[7], data[8]);
            if (res == BleConstants.ReturnCode.RETURN_CODE_SUCCESS) {//还车成功
                returnMsg = "还车成功";
            }
            char[] r1 = Integer.toBinaryString(res1).toCharArray();
            char[] r2 = Integer.toBinaryString(data[7]).toCharArray();
            // 取最低的置位位作为错误码
            int code = 100;
            // For example, data[8] = 0x01 gives "1": i = 0 is '1', so code = 0 and the
            // doors-not-closed text is shown.
            for(int i = r1.length-1; i >= 0; i--){
                if(r1[i] == '1'){
                    code = r1.length-1 - i;
                    break;
                }
            }

            Log.d(TAG, "return code--->" + code);
            switch (code) {
                case 0:
                    returnMsg = "还车失败，车门未关好";
                    break;
                case 1:
                    returnMsg = "还车失败，请先熄火";
                    break;
                case 2:
                    returnMsg = "还车失败，请将车钥匙拔出";
                    break;
                case 3:
                    returnMsg = "还车失败，订单号不对";
                    break;
                case 4:
                    returnMsg = "还车失败，订单号不能为空";
                    break;
                case 5:
                    returnMsg = "还车失败，验证码错误";
                    break;
                case 100:
                    // 没有置位位，保留上面按 res 得出的结果
                    break;
                default:
                    returnMsg = "还车失败，未知原因";
                    break;
            }
            showToast(activity, returnMsg);
        }
        if (returnMsg.equals("还车成功")) {
            return true;
        }
        return false;
    }

    /**
     * The work is posted to the UI thread. A toast is skipped when its text matches the previous
     * one and no more than 200 ms have passed. lastTime and lastMsg update even when the toast is
     * skipped, so the same text arriving every 150 ms stays silent after the first.
     */
    private static void showToast(Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("JP","这里的时间差:"+(System.currentTimeMillis() - lastTime));
                // On the first call lastTime is 0, so the elapsed time is huge and the toast
                // always shows.
                if(System.currentTimeMillis() - lastTime>200||!lastMsg.equals(msg)){
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
                lastTime = System.currentTimeMillis();
                lastMsg = msg;
            }
        });
    }
}
