/*
 * The common reply fields plus a ScanChangeBody in data, which is null when absent.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

/**
 * 充电校验/结束的回复
 */
public class ScanChangeResponse extends BaseModel {

    private ScanChangeBody data;

    public ScanChangeBody getData() {
        return data;
    }
}
