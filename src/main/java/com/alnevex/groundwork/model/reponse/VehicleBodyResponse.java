/*
 * Carries a list of VehicleBodyNew top-level parts, each with its nested children, as the data of
 * a BaseModel response.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

import java.util.List;

public class VehicleBodyResponse extends BaseModel {
    private List<VehicleBodyNew> data;

    public List<VehicleBodyNew> getData() {
        return data;
    }

    public void setData(List<VehicleBodyNew> data) {
        this.data = data;
    }
}
