/*
 * Carries a list of NetArea entries as the data of a BaseModel response; the list is null unless
 * set.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.NetArea;

import java.util.List;

public class ManageNetResponse extends BaseModel {

    private List<NetArea> data;

    public List<NetArea> getData() {
        return data;
    }

    public void setData(List<NetArea> data) {
        this.data = data;
    }
}
