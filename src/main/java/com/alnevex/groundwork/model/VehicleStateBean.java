/*
 * One online or offline record of a car: id, the operation, who did it, when, and a remark. It is
 * Serializable, so it can be put into an Intent.
 */
package com.alnevex.groundwork.model;

import java.io.Serializable;

/**
 * 车辆上下线记录
 */
public class VehicleStateBean implements Serializable {

    private int id;
    private String oper;
    private String oper_user;
    private String oper_time;
    private String remark;

    public int getId() {
        return id;
    }

    public String getOper() {
        return oper;
    }

    public String getOper_user() {
        return oper_user;
    }

    public String getOper_time() {
        return oper_time;
    }

    public String getRemark() {
        return remark;
    }
}
