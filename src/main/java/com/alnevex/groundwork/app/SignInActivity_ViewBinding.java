/*
 * Binds SignInActivity's six fields to views of its layout through Butter Knife, throwing an
 * exception that names the field if any id is missing. No click listeners are attached here,
 * because the activity wires the title bar's back button itself. unbind clears every field and can
 * run only once, since a second call throws.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.wang.avi.AVLoadingIndicatorView;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;

        target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'mLoading'", AVLoadingIndicatorView.class);
        target.mXRefreashView = Utils.findRequiredViewAsType(source, R.id.viewXRefreashView, "field 'mXRefreashView'", XRefreshView.class);
        target.imageNodata = Utils.findRequiredViewAsType(source, R.id.imageNodata, "field 'imageNodata'", ImageView.class);
        target.imageNoNet = Utils.findRequiredViewAsType(source, R.id.imageNoNet, "field 'imageNoNet'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second call is caught by the check above.
        this.target = null;

        target.myTitleBar = null;
        target.listView = null;
        target.mLoading = null;
        target.mXRefreashView = null;
        target.imageNodata = null;
        target.imageNoNet = null;
    }
}
