package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.reponse.NetClockResponse;

import java.util.List;

public interface MapShowView extends BaseView {
    /**
     * Delivers a driver id, a live status and car entries of NetClockResponse's nested bean type.
     */
    void netClockSuc(String driverId, int liveStatus, List<NetClockResponse.DataBean.CarlistInfosBean> carBeans);
}
