/*
 * Carries a list of IssueBean items from the model package as the data of a BaseModel response.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.IssueBean;

import java.util.List;

public class RegisterIssueResponse extends BaseModel {
    private List<IssueBean> data;

    public List<IssueBean> getData() {
        return data;
    }

    public void setData(List<IssueBean> data) {
        this.data = data;
    }
}
