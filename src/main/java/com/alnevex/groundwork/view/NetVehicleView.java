/*
 * Adds to BaseView methods receiving a NetArea list and a VehicleBean list.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.NetArea;
import com.alnevex.groundwork.model.VehicleBean;

import java.util.List;

public interface NetVehicleView extends BaseView {
    void saveNet(List<NetArea> netAreas);
    void bindList(List<VehicleBean> vehicleBeans);
}
