/*
 * Groups a datetime string with a list of NetClockDetail; getDetail returns the stored list itself
 * and setDetail keeps the caller's list, so edits on either side are shared.
 */
package com.alnevex.groundwork.model;

import java.util.List;

public class NetClockBean {

    private String datetime;
    private List<NetClockDetail> detail;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public List<NetClockDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<NetClockDetail> detail) {
        this.detail = detail;
    }

}
