/*
 * Connects NetVehicleActivity to its layout. The two-argument constructor looks up each required
 * view by id, assigns nine fields on the activity and attaches click listeners to five views, all
 * forwarding to the activity's onClick. The one-argument constructor uses the window's decor view
 * as the root for these lookups. unbind reverses the work. It may run only once, because it clears
 * target and a second call throws IllegalStateException.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.jayfang.dropdownmenu.DropDownMenu;

public class NetVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the bindings as already released.
   */
  private NetVehicleActivity target;

  /**
   * Each View field keeps a view that received a listener, so unbind can remove that listener
   * again.
   */
  private View view2131296526;

  private View view2131296441;

  private View view2131296431;

  private View view2131296399;

  private View view2131296446;

  @UiThread
  public NetVehicleActivity_ViewBinding(NetVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetVehicleActivity_ViewBinding(final NetVehicleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the string
    // names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.mXRefreashView = Utils.findRequiredViewAsType(source, R.id.viewXRefreashView, "field 'mXRefreashView'", XRefreshView.class);
    target.imageNodata = Utils.findRequiredViewAsType(source, R.id.imageNodata, "field 'imageNodata'", ImageView.class);
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.main_right_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_right_drawer_layout, "field 'main_right_drawer_layout'", RelativeLayout.class);
    target.expenadaleListView = Utils.findRequiredViewAsType(source, R.id.expenadaleListView, "field 'expenadaleListView'", ExpandableListView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    // netCheckTextBtn is both a field and a click source, so it is found once, cast for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.netCheckTextBtn, "field 'netCheckTextBtn' and method 'onClick'");
    target.netCheckTextBtn = Utils.castView(view, R.id.netCheckTextBtn, "field 'netCheckTextBtn'", TextView.class);
    view2131296526 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageScanCode, "method 'onClick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eTextSearchContent, "method 'onClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_refreash_btn, "method 'onClick'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call trips the guard above.
    this.target = null;

    target.listView = null;
    target.mXRefreashView = null;
    target.imageNodata = null;
    target.myTitleBar = null;
    target.drawerLayout = null;
    target.main_right_drawer_layout = null;
    target.expenadaleListView = null;
    target.mDropDownMenu = null;
    target.netCheckTextBtn = null;

    // Listeners are detached from the kept views so those views no longer reach the activity.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
