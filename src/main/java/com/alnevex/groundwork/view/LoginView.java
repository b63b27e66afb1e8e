/*
 * Adds to BaseView login success with LoginInfo, plus send success and failure.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.LoginInfo;

public interface LoginView extends BaseView {
    void loginSuc(LoginInfo info);
    void sendSuc(String msg);
    void sendFaile();

}
