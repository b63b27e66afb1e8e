/*
 * The item form sent back after checking, with setters for all three fields; its status is a
 * String, unlike CheckBean's int, so the value must be converted when copied.
 */
package com.alnevex.groundwork.model;

/**
 * 检查结果, sent as JSON in rets.
 */
public class CheckBeanBack {

    private int sp_id;
    private String sp_name;
    private String status;

    public int getSp_id() {
        return sp_id;
    }

    public void setSp_id(int sp_id) {
        this.sp_id = sp_id;
    }

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
