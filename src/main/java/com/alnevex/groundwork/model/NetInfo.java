/*
 * An outlet as read from a reply: id and name, four car counts, a centre point and a list of
 * boundary points. The centre is two doubles, but each boundary point keeps its coordinates as
 * strings, which must be parsed before use.
 */
package com.alnevex.groundwork.model;

import java.util.List;

/**
 * 网点: id, name, car counts, centre and polygon.
 */
public class NetInfo {

    private int id;
    private String netName;
    private int allCar;
    private int offlineCar;
    private int feeCar;
    private int useCar;
    private double latitude;
    /**
     * Spelled longtitude, so the JSON key must use the same spelling for Gson to fill it, both
     * here and in LocationListBean.
     */
    private double longtitude;
    /**
     * Read-only and null when the reply omits it; Gson keeps the points in array order.
     */
    private List<LocationListBean> locationList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public int getAllCar() {
        return allCar;
    }

    public void setAllCar(int allCar) {
        this.allCar = allCar;
    }

    public int getOfflineCar() {
        return offlineCar;
    }

    public void setOfflineCar(int offlineCar) {
        this.offlineCar = offlineCar;
    }

    public int getFeeCar() {
        return feeCar;
    }

    public void setFeeCar(int feeCar) {
        this.feeCar = feeCar;
    }

    public int getUseCar() {
        return useCar;
    }

    public void setUseCar(int useCar) {
        this.useCar = useCar;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public List<LocationListBean> getLocationList() {
        return locationList;
    }

    public static class LocationListBean {
        private String latitude;
        private String longtitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongtitude() {
            return longtitude;
        }
    }
}
