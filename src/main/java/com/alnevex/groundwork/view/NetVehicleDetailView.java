/*
 * Adds to BaseView a clock-in success signal, a binder that takes a VehicleBean, its
 * VehicleStateBean list and an OrderBean together, and a binder for IssueBean lists.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.IssueBean;
import com.alnevex.groundwork.model.OrderBean;
import com.alnevex.groundwork.model.VehicleBean;
import com.alnevex.groundwork.model.VehicleStateBean;

import java.util.List;

public interface NetVehicleDetailView extends BaseView {
    void netClockInSuc();
    void bindDetailData(VehicleBean vehicleBean,List<VehicleStateBean> stateBeans,OrderBean orderBean);
    void bindIssue(List<IssueBean> issueBeans);
}
