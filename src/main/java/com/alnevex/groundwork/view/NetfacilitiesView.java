/*
 * Adds to BaseView a single method signalling that a submit succeeded.
 */
package com.alnevex.groundwork.view;

public interface NetfacilitiesView extends BaseView {
    void submitSuc();
}
