/*
 * Base screen contract: show a message or network error, show or hide loading, and supply a
 * Context.
 */
package com.alnevex.groundwork.view;

import android.content.Context;

/**
 * fileName：BaseView
 * 父View
 */


public interface BaseView {

    void showMsg(String msg);
    void showNetError();
    void showLoading();
    void showLoading(String msg);
    void hideLoading();
    Context getContext();

}
