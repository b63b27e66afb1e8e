/*
 * Connects OrderOpearteActivity's annotated fields to views found by id in the given root. It also
 * routes clicks on tvBackNet and cheakOverBtn to the activity's OnClick. unbind reverses all of
 * this and can run only once.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

public class OrderOpearteActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and a second unbind uses that to throw.
     */
    private OrderOpearteActivity target;

    /**
     * Both clickable views are kept here so unbind can remove the listeners set on them.
     */
    private View view2131296661;
    private View view2131296333;

    @UiThread
    public OrderOpearteActivity_ViewBinding(OrderOpearteActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderOpearteActivity_ViewBinding(final OrderOpearteActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type, so a
        // layout change shows up as soon as binding runs.
        target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
        target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tvTakeTime, "field 'tvTakeTime'", TextView.class);
        target.tvTakeAddr = Utils.findRequiredViewAsType(source, R.id.tvTakeAddr, "field 'tvTakeAddr'", TextView.class);
        target.txtCarModel = Utils.findRequiredViewAsType(source, R.id.txtCarModel, "field 'txtCarModel'", TextView.class);
        target.txtCarNo = Utils.findRequiredViewAsType(source, R.id.txtCarNo, "field 'txtCarNo'", TextView.class);
        // tvBackNet is both a bound field and a click target, so it is found once, cast for the
        // field, and kept for its listener.
        view = Utils.findRequiredView(source, R.id.tvBackNet, "field 'tvBackNet' and method 'OnClick'");
        target.tvBackNet = Utils.castView(view, R.id.tvBackNet, "field 'tvBackNet'", TextView.class);
        view2131296661 = view;
        // The debouncing listener ignores rapid repeat taps, which keeps one tap from opening two
        // dialogs or sending two settle requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // cheakOverBtn only needs a click handler, so no field is assigned for it.
        view = Utils.findRequiredView(source, R.id.cheakOverBtn, "method 'OnClick'");
        view2131296333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderOpearteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleBar = null;
        target.tvTakeTime = null;
        target.tvTakeAddr = null;
        target.txtCarModel = null;
        target.txtCarNo = null;
        target.tvBackNet = null;

        // Clearing the listeners drops their references to the activity.
        view2131296661.setOnClickListener(null);
        view2131296661 = null;
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
    }
}
