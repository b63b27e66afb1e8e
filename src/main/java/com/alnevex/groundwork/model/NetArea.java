/*
 * An area as read from a reply: its name, its car totals and the outlets inside it;
 * MyApplication.netAreaList holds a list of these.
 */
package com.alnevex.groundwork.model;

import java.util.List;

/**
 * 区域: its outlets and their car counts.
 */
public class NetArea {

    private String area;
    private int allCar;
    private int offlineCar;
    private int feeCar;
    private int useCar;
    /**
     * Each outlet carries its own counts; nothing here sums them, so the area totals stay as sent.
     */
    private List<NetInfo> netList;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAllCar() {
        return allCar;
    }

    public int getOfflineCar() {
        return offlineCar;
    }

    public int getFeeCar() {
        return feeCar;
    }

    public int getUseCar() {
        return useCar;
    }

    public List<NetInfo> getNetList() {
        return netList;
    }

    public void setNetList(List<NetInfo> netList) {
        this.netList = netList;
    }
}
