package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

import java.util.List;

/**
 * 车身部位 list; also the reply of the submit calls.
 */
public class VehicleBody extends BaseModel {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String cscp_name;

        public String getCscp_name() {
            return cscp_name;
        }
    }
}
