/*
 * Binds SearchVehicleActivity's fields and click handlers to views in its layout through Butter
 * Knife. The constructor looks up each view by id and throws an exception naming the field if one
 * is missing. It then attaches debounced click listeners to the cancel text and the clear icon,
 * and both forward to the activity's onClick. unbind reverses all of this and can run only once.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.alnevex.groundwork.R;

public class SearchVehicleActivity_ViewBinding implements Unbinder {
    private SearchVehicleActivity target;
    /**
     * Kept so unbind can detach the cancel text's listener.
     */
    private View view2131296324;
    /**
     * Kept so unbind can detach the clear icon's listener.
     */
    private View view2131296387;

    @UiThread
    public SearchVehicleActivity_ViewBinding(SearchVehicleActivity target) {
        // With no explicit root, views are searched in the window's decor view, so the activity's
        // content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchVehicleActivity_ViewBinding(final SearchVehicleActivity target, View source) {
        this.target = target;
        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.listViewResult = Utils.findRequiredViewAsType(source, R.id.listViewResult, "field 'listViewResult'", RecyclerView.class);
        target.mXRefreashView = Utils.findRequiredViewAsType(source, R.id.viewXRefreashView, "field 'mXRefreashView'", XRefreshView.class);
        target.imageNodata = Utils.findRequiredViewAsType(source, R.id.imageNodata, "field 'imageNodata'", ImageView.class);
        target.eTextSearchContent = Utils.findRequiredViewAsType(source, R.id.eTextSearchContent, "field 'eTextSearchContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancleText, "method 'onClick'");
        view2131296324 = view;
        // The debouncing listener ignores further clicks until the main thread runs again, so a
        // quick double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.delImg, "method 'onClick'");
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchVehicleActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.listViewResult = null;
        target.mXRefreashView = null;
        target.imageNodata = null;
        target.eTextSearchContent = null;

        // Listeners are removed so the views stop referring to the activity through them.
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
    }
}
