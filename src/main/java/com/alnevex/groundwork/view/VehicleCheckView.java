/*
 * Adds to BaseView binders for CheckBean and IssueBean lists and a method signalling that an
 * operation succeeded.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.CheckBean;
import com.alnevex.groundwork.model.IssueBean;

import java.util.List;

public interface VehicleCheckView extends BaseView {
    void loadCheck(List<CheckBean> checkBeanList);
    void opeartionSuc();
    void bindIssue(List<IssueBean> issueBeans);
}
