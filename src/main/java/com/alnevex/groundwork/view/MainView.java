/*
 * Adds to BaseView one method that receives a list of NetArea entries.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.NetArea;

import java.util.List;

/**
 * fileName：MainView
 * 首页View
 */


public interface MainView extends BaseView {

    void saveNet(List<NetArea> netAreas);

}
