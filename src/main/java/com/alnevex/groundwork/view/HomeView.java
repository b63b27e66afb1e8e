/*
 * Adds to BaseView a success method taking a ClockInfoBean and a failure method.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.ClockInfoBean;

/**
 * fileName：HomeView
 * 主页View
 */


public interface HomeView extends BaseView {

    void getInfoSuc(ClockInfoBean bean);

    void getFaile();

}
