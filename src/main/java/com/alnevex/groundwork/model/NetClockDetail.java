/*
 * Holds one item of NetClockBean's detail list: an info string and a net name, both null until
 * set.
 */
package com.alnevex.groundwork.model;

public class NetClockDetail {

    private String info;
    private String netName;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }
}
