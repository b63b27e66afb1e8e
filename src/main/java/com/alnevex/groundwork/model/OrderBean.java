/*
 * Compact order summary with an int id and type, a place name and a start time kept as a String;
 * the accessors store and return values unchanged.
 */
package com.alnevex.groundwork.model;

public class OrderBean {

    /**
     * order_id and ordtype read 0 when never set.
     */
    private int order_id;
    private int ordtype;
    private String placeName;
    private String cso_start_time;


    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrdtype() {
        return ordtype;
    }

    public void setOrdtype(int ordtype) {
        this.ordtype = ordtype;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }


    public String getCso_start_time() {
        return cso_start_time;
    }

    public void setCso_start_time(String cso_start_time) {
        this.cso_start_time = cso_start_time;
    }


}
