/*
 * A check item read from a reply whose status the screen can change before sending; its id and
 * name are read-only here.
 */
package com.alnevex.groundwork.model;

/**
 * 检查项; status 0 unchecked, 1 ok, 2 broken.
 */
public class CheckBean {

    private int sp_id;
    private String sp_name;
    private int status;

    public int getSp_id() {
        return sp_id;
    }

    public String getSp_name() {
        return sp_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
