/*
 * Fills IssueDetailActivity's title bar, list, refresh container and empty-state image fields from
 * its layout, and clears them again on unbind. No click handlers are attached, so unbind has only
 * fields to null.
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

public class IssueDetailActivity_ViewBinding implements Unbinder {
  private IssueDetailActivity target;

  @UiThread
  public IssueDetailActivity_ViewBinding(IssueDetailActivity target) {
    // Looks the views up under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueDetailActivity_ViewBinding(IssueDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of the wrong type, and the quoted text names the
    // field in that error.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.mXRefreashView = Utils.findRequiredViewAsType(source, R.id.viewXRefreashView, "field 'mXRefreashView'", XRefreshView.class);
    target.imageNodata = Utils.findRequiredViewAsType(source, R.id.imageNodata, "field 'imageNodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleBar = null;
    target.listView = null;
    target.mXRefreashView = null;
    target.imageNodata = null;
  }
}
