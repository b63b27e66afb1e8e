/*
 * Adds to BaseView one success method for the retsettle operation.
 */
package com.alnevex.groundwork.view;

public interface OrderOperateView extends BaseView {
    void retsettleSuc();
}
