/*
 * Connects RecordDetailActivity's six text and title fields to their views by id, and clears them
 * in unbind. There are no click handlers, so unbind only nulls fields. A second unbind throws.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

public class RecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and that null marks the bindings as already cleared.
     */
    private RecordDetailActivity target;

    @UiThread
    public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
        // Binds against the activity's decor view, so lookups cover the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has the wrong type, so layout mismatches fail
        // at bind time.
        target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
        target.txtNo = Utils.findRequiredViewAsType(source, R.id.txtNo, "field 'txtNo'", TextView.class);
        target.txtOpeartion = Utils.findRequiredViewAsType(source, R.id.txtOpeartion, "field 'txtOpeartion'", TextView.class);
        target.txtOpeartioner = Utils.findRequiredViewAsType(source, R.id.txtOpeartioner, "field 'txtOpeartioner'", TextView.class);
        target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txtRemark, "field 'txtRemark'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordDetailActivity target = this.target;
        // Calling unbind twice throws instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleBar = null;
        target.txtNo = null;
        target.txtOpeartion = null;
        target.txtOpeartioner = null;
        target.txtRemark = null;
        target.txtTime = null;
    }
}
