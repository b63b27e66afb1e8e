/*
 * Carries a list of IssueDetailBean items as the data of a BaseModel response, which
 * IssueDetailPresenter hands to its view when state is true.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.IssueDetailBean;

import java.util.List;

public class IssueDetailListResponse extends BaseModel {
    private List<IssueDetailBean> data;

    public List<IssueDetailBean> getData() {
        return data;
    }

    public void setData(List<IssueDetailBean> data) {
        this.data = data;
    }
}
