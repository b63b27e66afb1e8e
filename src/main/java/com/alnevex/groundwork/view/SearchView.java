/*
 * Adds to BaseView one binder for a VehicleBean list.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.VehicleBean;

import java.util.List;

public interface SearchView extends BaseView {

    void bindList(List<VehicleBean> vehicleBeans);
}
