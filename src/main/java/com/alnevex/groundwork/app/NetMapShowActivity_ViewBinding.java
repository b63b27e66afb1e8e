/*
 * Connects NetMapShowActivity's annotated fields to views under a root view, and sends clicks on
 * the two clock buttons and the refresh row to its onClick. Every lookup is required, so a missing
 * id or a wrong view type fails at bind time with the field's name in the message. unbind clears
 * every field and listener and may run only once.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

/**
 * Keeps the target and the three clickable views so that unbind can detach their listeners.
 */
public class NetMapShowActivity_ViewBinding implements Unbinder {
  private NetMapShowActivity target;

  private View clickInBtnView;
  private View clickOutBtnView;
  private View llRefreashView;

  @UiThread
  public NetMapShowActivity_ViewBinding(NetMapShowActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetMapShowActivity_ViewBinding(final NetMapShowActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.netAddrText = Utils.findRequiredViewAsType(source, R.id.netAddrText, "field 'netAddrText'", TextView.class);
    target.netClockInInfoText = Utils.findRequiredViewAsType(source, R.id.netClockInInfoText, "field 'netClockInInfoText'", TextView.class);
    target.downFliplayout = Utils.findRequiredViewAsType(source, R.id.downFliplayout, "field 'downFliplayout'", FrameLayout.class);
    // Looking the view up first and casting it separately keeps a plain View to attach the
    // listener to. The debouncing listener drops further clicks until the reset it posts to the
    // main thread has run.
    view = Utils.findRequiredView(source, R.id.clickInBtn, "field 'clickInBtn' and method 'onClick'");
    target.clickInBtn = Utils.castView(view, R.id.clickInBtn, "field 'clickInBtn'", LinearLayout.class);
    clickInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickOutBtn, "field 'clickOutBtn' and method 'onClick'");
    target.clickOutBtn = Utils.castView(view, R.id.clickOutBtn, "field 'clickOutBtn'", LinearLayout.class);
    clickOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.currentTimeInText = Utils.findRequiredViewAsType(source, R.id.currentTimeInText, "field 'currentTimeInText'", TextView.class);
    target.currentTimeOutText = Utils.findRequiredViewAsType(source, R.id.currentTimeOutText, "field 'currentTimeOutText'", TextView.class);
    target.netNameExitText = Utils.findRequiredViewAsType(source, R.id.netNameExitText, "field 'netNameExitText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRefreash, "field 'llRefreash' and method 'onClick'");
    target.llRefreash = Utils.castView(view, R.id.llRefreash, "field 'llRefreash'", LinearLayout.class);
    llRefreashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.llClockOut = Utils.findRequiredViewAsType(source, R.id.llClockOut, "field 'llClockOut'", LinearLayout.class);
    target.llCLockIn = Utils.findRequiredViewAsType(source, R.id.llCLockIn, "field 'llCLockIn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetMapShowActivity target = this.target;
    // The target is nulled first, so a second call finds it null and throws; after that every
    // bound field is cleared and the three click listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.myTitleBar = null;
    target.netAddrText = null;
    target.netClockInInfoText = null;
    target.downFliplayout = null;
    target.clickInBtn = null;
    target.clickOutBtn = null;
    target.currentTimeInText = null;
    target.currentTimeOutText = null;
    target.netNameExitText = null;
    target.llRefreash = null;
    target.imgLoading = null;
    target.llClockOut = null;
    target.llCLockIn = null;

    clickInBtnView.setOnClickListener(null);
    clickInBtnView = null;
    clickOutBtnView.setOnClickListener(null);
    clickOutBtnView = null;
    llRefreashView.setOnClickListener(null);
    llRefreashView = null;
  }
}
