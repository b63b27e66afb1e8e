/*
 * Nests the detail under data, so a caller reads getData().getCar(), getOnline() and getOrder().
 * Each level is null when the reply leaves it out, so check each one before chaining.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.OrderBean;
import com.alnevex.groundwork.model.VehicleBean;
import com.alnevex.groundwork.model.VehicleStateBean;

import java.util.List;

/**
 * 车辆详情: car, its operation records and its order.
 */
public class VehicleDetailResponse extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VehicleBean car;
        /**
         * The VehicleStateBean records, in the order the reply lists them.
         */
        private List<VehicleStateBean> online;
        private OrderBean order;

        public VehicleBean getCar() {
            return car;
        }

        public List<VehicleStateBean> getOnline() {
            return online;
        }

        public OrderBean getOrder() {
            return order;
        }
    }
}
