/*
 * Adds to BaseView binders for one UserInfo and for a list of WorkRecordDetail entries.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.UserInfo;
import com.alnevex.groundwork.model.WorkRecordDetail;

import java.util.List;

public interface PersonalView extends BaseView {

    void bindUserinfo(UserInfo data);
    void bindWorkMark(List<WorkRecordDetail> dataBeanList);

}
