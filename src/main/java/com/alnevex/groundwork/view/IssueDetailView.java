/*
 * Adds to BaseView a submit-success signal and a binder for IssueDetailBean lists.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.IssueDetailBean;

import java.util.List;

public interface IssueDetailView extends BaseView {
   void submitSuc();
   void bindData(List<IssueDetailBean> detailList);
}
