/*
 * The common reply fields plus a ClockInfoBean in data, which is null when the reply lacks it.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.ClockInfoBean;

/**
 * 主页网点状态
 */
public class ClockInfoResponse extends BaseModel {

    private ClockInfoBean data;

    public ClockInfoBean getData() {
        return data;
    }
}
