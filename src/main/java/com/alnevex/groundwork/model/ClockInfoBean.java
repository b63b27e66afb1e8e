/*
 * Mutable holder for a clock-in record: two vehicle counts, a clock-in time kept as a String, a
 * net id and name, and a nested OrderDetailBean; the accessors only read or write fields, with no
 * checks.
 */
package com.alnevex.groundwork.model;

public class ClockInfoBean {

    /**
     * Both counts default to 0, so an unset count reads the same as zero.
     */
    private int idleVehicles;
    private int offlineVehicles;
    private String clockinTime;
    private String netId;
    private String netName;
    /**
     * Null until set; callers must check it before reading order details.
     */
    private OrderDetailBean order;

    public int getIdleVehicles() {
        return idleVehicles;
    }

    public void setIdleVehicles(int idleVehicles) {
        this.idleVehicles = idleVehicles;
    }

    public int getOfflineVehicles() {
        return offlineVehicles;
    }

    public void setOfflineVehicles(int offlineVehicles) {
        this.offlineVehicles = offlineVehicles;
    }

    public String getClockinTime() {
        return clockinTime;
    }

    public void setClockinTime(String clockinTime) {
        this.clockinTime = clockinTime;
    }

    public String getNetId() {
        return netId;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public OrderDetailBean getOrder() {
        return order;
    }

    public void setOrder(OrderDetailBean order) {
        this.order = order;
    }

}
