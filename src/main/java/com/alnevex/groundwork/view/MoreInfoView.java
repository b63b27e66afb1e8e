/*
 * Adds to BaseView one method signalling a successful logout.
 */
package com.alnevex.groundwork.view;

public interface MoreInfoView extends BaseView {

    void logoutSuc();

}
