/*
 * The common reply fields plus the record list; the list is null rather than empty when the reply
 * omits it, so check before use.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.NetClockBean;

import java.util.List;

/**
 * 网点签到记录; the rows are in list.
 */
public class NetClockRecordResponse extends BaseModel {

    private List<NetClockBean> list;

    public List<NetClockBean> getList() {
        return list;
    }
}
