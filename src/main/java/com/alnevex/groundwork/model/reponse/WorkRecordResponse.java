package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.WorkRecordDetail;

import java.util.List;

/**
 * 打卡记录; the rows are in list.
 */
public class WorkRecordResponse extends BaseModel {

    private List<WorkRecordDetail> list;

    public List<WorkRecordDetail> getList() {
        return list;
    }
}
