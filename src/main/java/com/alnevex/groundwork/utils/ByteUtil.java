package com.alnevex.groundwork.utils;

/**
 * 字节拼接工具类
 *
 */

public class ByteUtil {

    /**
     * 将两个[byte]数据转换成一个[short]
     *
     * @param high 高8位
     * @param low  低8位
     * @return 拼接好的[short]
     */
    public static short byteToShort(byte high, byte low) {
        // 将高8位再转换成short
        short shortHigh = (short) (high & 0xFF);
        // Masking with 0xFF stops a negative byte from sign-extending. For example, high 0x12 and
        // low 0xAB give 0x12AB, and any high byte from 0x80 up gives a negative short.
        shortHigh = (short) (shortHigh << 8);
        // 将低8位转换成short
        short shortLow = (short) (low & 0xFF);
        return (short) (shortHigh | shortLow);
    }
}
