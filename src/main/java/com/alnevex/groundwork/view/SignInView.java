/*
 * Adds to BaseView a load-failure method and a binder for NetClockBean lists.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.NetClockBean;

import java.util.List;

public interface SignInView extends BaseView {
    void loadFaile();
    void bindData(List<NetClockBean> netClockBeanList);

}
