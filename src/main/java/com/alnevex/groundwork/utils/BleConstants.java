/*
 * Holds the status codes used in Bluetooth communication, grouped into nested holder classes by
 * operation: pickup, connection, horn, door close, door open, authentication and order checks.
 * Pickup, connection and horn codes are 16-bit shorts, while the door, authentication and order
 * codes are single bytes. Success is zero in the pickup, connection, close and open groups. The
 * horn group instead reports success as 0xff00 and failure as 0x0000, and authentication uses 0x01
 * for success and 0x00 for failure.
 */
package com.alnevex.groundwork.utils;

// 定义一些静态变量，蓝牙通信中需要
public class BleConstants {
    // 接车返回码属性
    public static final class TakeCode {
        /**
         * The (short) cast keeps these codes at 16 bits. For the horn constant, (short) 0xff00
         * wraps to -256, so a received code must be compared as a short, not against the int
         * literal 0xff00.
         */
        public static final short TAKE_CODE_SUCCESS = (short) 0x0000;   //接车成功
    }
    // 蓝牙连接返回码属性
    public static final class ReturnCode {
        // 蓝牙连接成功
        public static final short RETURN_CODE_SUCCESS = (short) 0x0000;
    }
    // 鸣笛返回码属性
    public static final class WhistleCode {
        // 鸣笛成功
        public static final short WHISTLE_CODE_SUCCESS = (short) 0xff00;
        // 鸣笛失败
        public static final short WHISTLE_CODE_FAILURE = (short) 0x0000;
    }
    // 关门属性
    public static final class CloseCode {
        // 关门成功
        public static final byte CLOSE_CODE_SUCCESS = (byte) 0x00;
        // 无任何信息
        public static final byte CLOSE_CODE_FAILURE_FOR_NOTHING = (byte) 0x01;
        // 主驾驶未关门
        public static final byte CLOSE_CODE_FAILURE_FOR_PRIMARY_DOOR_NOT_CLOSED = (byte) 0x02;
        // 副驾驶未关门
        public static final byte CLOSE_CODE_FAILURE_FOR_RIGHT1_DOOR_NOT_CLOSED = (byte) 0x03;
        // 左后位置未关门
        public static final byte CLOSE_CODE_FAILURE_FOR_LEFT2_DOOR_NOT_CLOSED = (byte) 0x04;
        // 右后位置未关门
        public static final byte CLOSE_CODE_FAILURE_FOR_RIGHT2_DOOR_NOT_CLOSED = (byte) 0x05;
    }

    // 开门属性
    public static final class OpenCode {
        // 开门成功
        public static final byte OPEN_CODE_SUCCESS = (byte) 0x00;
        // 未知原因开锁失败
        public static final byte OPEN_CODE_FAILURE_FOR_NOTHING = (byte) 0x01;
        // 车辆在行驶状态
        public static final byte OPEN_CODE_FAILURE_FOR_DRIVING = (byte) 0x02;
    }

    // 蓝牙认证变量
    public static final class AuthCode {
        // 认证失败
        public static final byte AUTH_CODE_FAILURE = (byte) 0x00;
        // 认证成功
        public static final byte AUTH_CODE_SUCCESS = (byte) 0x01;
        // 认证被拒绝
        public static final byte AUTH_CODE_REFUSED = (byte) 0x02;
        // 认证超时
        public static final byte AUTH_CODE_TIME_OUT = (byte) 0x03;
    }

    // 订单验证属性
    public static final class OrderCode {
        // 订单号验证失败
        public static final byte CODE_FAILURE_FOR_ORDER_NUM = (byte) 0x0A;
        // 验证码验证失败
        public static final byte CODE_FAILURE_FOR_VERIFYING_CODE = (byte) 0x0B;
        // 验证权限失败
        public static final byte CODE_FAILURE_FOR_PERMISSION = (byte) 0x0C;
    }
}
