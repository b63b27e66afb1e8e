/*
 * ButterKnife binding for HomeFragment. The constructor copies each view found by id in source
 * into the fragment's fields and fails if a view is missing or of the wrong type. It also makes
 * taps on llEmptyVehicle and llOfflineVehicle call the fragment's onClick. unbind reverses all of
 * this and may run only once.
 */
package com.alnevex.groundwork.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View llEmptyVehicleView;
  private View llOfflineVehicleView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    target.netNameText = Utils.findRequiredViewAsType(source, R.id.netNameText, "field 'netNameText'", TextView.class);
    target.enterNetText = Utils.findRequiredViewAsType(source, R.id.enterNetText, "field 'enterNetText'", TextView.class);
    target.tvOffLineNo = Utils.findRequiredViewAsType(source, R.id.tvOffLineNo, "field 'tvOffLineNo'", TextView.class);
    target.tvIdelNo = Utils.findRequiredViewAsType(source, R.id.tvIdelNo, "field 'tvIdelNo'", TextView.class);
    target.currentNetDuration = Utils.findRequiredViewAsType(source, R.id.currentNetDuration, "field 'currentNetDuration'", TextView.class);
    target.tvNoticeInfo = Utils.findRequiredViewAsType(source, R.id.tvNoticeInfo, "field 'tvNoticeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEmptyVehicle, "method 'onClick'");
    llEmptyVehicleView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click has been
    // handled, so a quick double tap does not open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOfflineVehicle, "method 'onClick'");
    llOfflineVehicleView = view;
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
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.netNameText = null;
    target.enterNetText = null;
    target.tvOffLineNo = null;
    target.tvIdelNo = null;
    target.currentNetDuration = null;
    target.tvNoticeInfo = null;

    // Removing the listeners stops these views, which may outlive the binding, from holding the
    // fragment through the anonymous listeners.
    llEmptyVehicleView.setOnClickListener(null);
    llEmptyVehicleView = null;
    llOfflineVehicleView.setOnClickListener(null);
    llOfflineVehicleView = null;
  }
}
