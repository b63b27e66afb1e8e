/*
 * One car as read from replies, used for both list rows and the detail screen. It holds identity,
 * model and power type, status code and text, outlet, position, charge and fuel readings, flags
 * for pending checks and cleaning, and the Bluetooth name, address and key. It is Serializable, so
 * a whole car can be put into an Intent, and its fields are read-only here, filled only by
 * deserialization.
 */
package com.alnevex.groundwork.model;

import java.io.Serializable;

/**
 * 车辆: list row and detail car, with the Bluetooth fields.
 */
public class VehicleBean implements Serializable {

    private String csc_id;
    private String csc_car_no;
    private String csc_vin;
    private String model_name;
    private int powerType;
    private String csc_status;
    private String csc_status_text;
    private String csc_outlets;
    private String outlet_name;
    /**
     * Position is kept as strings, not numbers, so it needs parsing before it is placed on a map.
     */
    private String csc_latitude;
    private String csc_longitude;
    private String css_charging;
    private String css_ev_battery;
    private int css_power;
    private String oil;
    /**
     * These three flags default to false when the reply omits them.
     */
    private boolean netInOperate;
    private boolean goodsCheck;
    private boolean carClean;
    private String last_clean_time;
    private String carMachineNo;
    private String bltName;
    private String bltMacAddr;
    /**
     * The Bluetooth fields are null when the reply omits them, so check them before connecting.
     */
    private String bltKey;

    public String getCsc_id() {
        return csc_id;
    }

    public String getCsc_car_no() {
        return csc_car_no;
    }

    public String getCsc_vin() {
        return csc_vin;
    }

    public String getModel_name() {
        return model_name;
    }

    public int getPowerType() {
        return powerType;
    }

    public String getCsc_status() {
        return csc_status;
    }

    public String getCsc_status_text() {
        return csc_status_text;
    }

    public String getCsc_outlets() {
        return csc_outlets;
    }

    public String getOutlet_name() {
        return outlet_name;
    }

    public String getCsc_latitude() {
        return csc_latitude;
    }

    public String getCsc_longitude() {
        return csc_longitude;
    }

    public String getCss_charging() {
        return css_charging;
    }

    public String getCss_ev_battery() {
        return css_ev_battery;
    }

    public int getCss_power() {
        return css_power;
    }

    public String getOil() {
        return oil;
    }

    public boolean isNetInOperate() {
        return netInOperate;
    }

    public boolean isGoodsCheck() {
        return goodsCheck;
    }

    public boolean isCarClean() {
        return carClean;
    }

    public String getLast_clean_time() {
        return last_clean_time;
    }

    public String getCarMachineNo() {
        return carMachineNo;
    }

    public String getBltName() {
        return bltName;
    }

    public String getBltMacAddr() {
        return bltMacAddr;
    }

    public String getBltKey() {
        return bltKey;
    }
}
