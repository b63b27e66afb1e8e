/*
 * The common reply fields plus a list of problem types, each an id and a name; the list is null
 * when the reply omits it.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

import java.util.List;

/**
 * 部位问题类型
 */
public class VehicleBodyStatusResponse extends BaseModel {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int spId;
        private String spName;

        public int getSpId() {
            return spId;
        }

        public String getSpName() {
            return spName;
        }
    }
}
