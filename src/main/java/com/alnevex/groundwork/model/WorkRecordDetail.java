/*
 * A clock record read from a reply: type, time as text and address, all read-only here.
 */
package com.alnevex.groundwork.model;

/**
 * 打卡记录; type 1 上班, otherwise 下班.
 */
public class WorkRecordDetail {

    private int type;
    private String time;
    private String addr;

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getAddr() {
        return addr;
    }
}
