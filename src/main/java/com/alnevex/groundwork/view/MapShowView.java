package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.reponse.NetClockResponse;

import java.util.List;

public interface MapShowView extends BaseView {
    /**
     * Delivers the clock time, the clock type (1 in, 0 out) and car entries of NetClockResponse's
     * nested bean type.
     */
    void netClockSuc(String clockTime, int clockType, List<NetClockResponse.DataBean.CarlistInfosBean> carBeans);
}
