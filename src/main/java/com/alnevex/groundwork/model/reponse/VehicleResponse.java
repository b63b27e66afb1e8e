/*
 * Carries a list of VehicleBean items as the data of a BaseModel response;
 * ElectricPlieCheckPresenter also uses it as the logout response type.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.VehicleBean;

import java.util.List;

public class VehicleResponse extends BaseModel {

    private List<VehicleBean> data;

    public List<VehicleBean> getData() {
        return data;
    }

    public void setData(List<VehicleBean> data) {
        this.data = data;
    }
}
