/*
 * Adds to BaseView one method signalling a successful modification.
 */
package com.alnevex.groundwork.view;

public interface ModifyPasswordView extends BaseView {

    void modifySuc();

}
