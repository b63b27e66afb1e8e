/*
 * Wires a VehicleDetailActivity to its inflated layout in the Butter Knife style. The constructor
 * looks up each view by resource id under a root view, casts it, and stores it in the activity's
 * fields. Nine views also get debouncing click listeners, which all forward to the activity's
 * single onClick method. The binding keeps its own references to those nine views so that unbind
 * can later detach their listeners. Construct the binding after the layout exists, and call unbind
 * at most once, normally when the activity's views are being torn down.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyScrollview;
import com.alnevex.groundwork.widget.MyTitleBar;

public class VehicleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It becomes null after unbind, and unbind uses that null to
   * detect a second call.
   */
  private VehicleDetailActivity target;

  /**
   * These nine fields hold the only references to the click-bound views. They exist so unbind can
   * remove the listeners. Five of these views are never stored on the activity at all.
   */
  private View clickInBtnView;
  private View checkTxtView;
  private View vehicleCleanTxtView;
  private View honkingTxtView;
  private View sanChargeTxtView;
  private View opeartionLLView;
  private View btnToSignView;
  private View btnCloseDialogView;
  private View llRefreashView;

  @UiThread
  public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target) {
    // Uses the window's decor view as the root for every lookup. The activity must already have
    // set its content view; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleDetailActivity_ViewBinding(final VehicleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under the root or the view has the wrong
    // type. The quoted description names the field in the exception message, so keep it in step
    // when renaming a field.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.listViewPro = Utils.findRequiredViewAsType(source, R.id.listViewPro, "field 'listViewPro'", RecyclerView.class);
    target.listViewRecord = Utils.findRequiredViewAsType(source, R.id.listViewRecord, "field 'listViewRecord'", RecyclerView.class);
    target.txtModel = Utils.findRequiredViewAsType(source, R.id.txtModel, "field 'txtModel'", TextView.class);
    target.txtCarNo = Utils.findRequiredViewAsType(source, R.id.txtCarNo, "field 'txtCarNo'", TextView.class);
    target.txtChargingState = Utils.findRequiredViewAsType(source, R.id.txtChargingState, "field 'txtChargingState'", TextView.class);
    target.txtUseState = Utils.findRequiredViewAsType(source, R.id.txtUseState, "field 'txtUseState'", TextView.class);
    target.txtNetName = Utils.findRequiredViewAsType(source, R.id.txtNetName, "field 'txtNetName'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txtOrderNo, "field 'txtOrderNo'", TextView.class);
    target.txtGetCarNetName = Utils.findRequiredViewAsType(source, R.id.txtGetCarNetName, "field 'txtGetCarNetName'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txtOrderState, "field 'txtOrderState'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    target.llToSign = Utils.findRequiredViewAsType(source, R.id.llToSign, "field 'llToSign'", LinearLayout.class);
    target.llCLockIn = Utils.findRequiredViewAsType(source, R.id.llCLockIn, "field 'llCLockIn'", LinearLayout.class);
    target.imgNotInNet = Utils.findRequiredViewAsType(source, R.id.imgNotInNet, "field 'imgNotInNet'", ImageView.class);
    target.netAddrText = Utils.findRequiredViewAsType(source, R.id.netAddrText, "field 'netAddrText'", TextView.class);
    // Views that are both stored and clickable are found first and cast second. The same View
    // instance can then be stored on the activity, kept in clickInBtnView, and given the listener.
    view = Utils.findRequiredView(source, R.id.clickInBtn, "field 'clickInBtn' and method 'onClick'");
    target.clickInBtn = Utils.castView(view, R.id.clickInBtn, "field 'clickInBtn'", LinearLayout.class);
    clickInBtnView = view;
    // A debouncing listener drops a click that arrives before an earlier click has finished
    // dispatching. For example, a double tap on this button produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so the activity's onClick has to tell the
        // buttons apart, for example by view id.
        target.onClick(p0);
      }
    });
    target.currentTimeInText = Utils.findRequiredViewAsType(source, R.id.currentTimeInText, "field 'currentTimeInText'", TextView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.txtSmallPower = Utils.findRequiredViewAsType(source, R.id.txtSmallPower, "field 'txtSmallPower'", TextView.class);
    // Same find, cast and listen pattern as clickInBtn. Here the stored field is typed as
    // TextView.
    view = Utils.findRequiredView(source, R.id.checkTxt, "field 'checkTxt' and method 'onClick'");
    target.checkTxt = Utils.castView(view, R.id.checkTxt, "field 'checkTxt'", TextView.class);
    checkTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicleCleanTxt, "field 'vehicleCleanTxt' and method 'onClick'");
    target.vehicleCleanTxt = Utils.castView(view, R.id.vehicleCleanTxt, "field 'vehicleCleanTxt'", TextView.class);
    vehicleCleanTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtVIN = Utils.findRequiredViewAsType(source, R.id.txtVIN, "field 'txtVIN'", TextView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollview.class);
    target.txtPowerType = Utils.findRequiredViewAsType(source, R.id.txtPowerType, "field 'txtPowerType'", TextView.class);
    target.ll_scan_location = Utils.findRequiredViewAsType(source, R.id.ll_scan_location, "field 'll_scan_location'", LinearLayout.class);
    target.prlTopShow = Utils.findRequiredViewAsType(source, R.id.prlTopShow, "field 'prlTopShow'", RelativeLayout.class);
    // From here on, views are bound only for clicks. Their descriptions name just the method, and
    // no field on the activity receives them.
    view = Utils.findRequiredView(source, R.id.honkingTxt, "method 'onClick'");
    honkingTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sanChargeTxt, "method 'onClick'");
    sanChargeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.opeartionLL, "method 'onClick'");
    opeartionLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToSign, "method 'onClick'");
    btnToSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseDialog, "method 'onClick'");
    btnCloseDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last click binding. Its view, like the other eight, must also be released in
    // unbind, or its listener would keep a reference to the activity.
    view = Utils.findRequiredView(source, R.id.llRefreash, "method 'onClick'");
    llRefreashView = view;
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
    // Reads target into a local before clearing the field, so the rest of the method still reaches
    // the activity while the binding itself already counts as unbound.
    VehicleDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing. Callers must track that they have
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the old view hierarchy be collected. Any activity
    // code that touches these fields after unbind gets a NullPointerException.
    target.myTitleBar = null;
    target.listViewPro = null;
    target.listViewRecord = null;
    target.txtModel = null;
    target.txtCarNo = null;
    target.txtChargingState = null;
    target.txtUseState = null;
    target.txtNetName = null;
    target.txtOrderNo = null;
    target.txtGetCarNetName = null;
    target.txtStartTime = null;
    target.txtOrderState = null;
    target.llOrder = null;
    target.llToSign = null;
    target.llCLockIn = null;
    target.imgNotInNet = null;
    target.netAddrText = null;
    target.clickInBtn = null;
    target.currentTimeInText = null;
    target.imgLoading = null;
    target.txtSmallPower = null;
    target.checkTxt = null;
    target.vehicleCleanTxt = null;
    target.txtVIN = null;
    target.myScrollView = null;
    target.txtPowerType = null;
    target.ll_scan_location = null;
    target.prlTopShow = null;

    // Each anonymous listener captures the activity, so removing the listeners breaks that
    // reference from the views. After this point, taps on these views no longer call onClick.
    clickInBtnView.setOnClickListener(null);
    clickInBtnView = null;
    checkTxtView.setOnClickListener(null);
    checkTxtView = null;
    vehicleCleanTxtView.setOnClickListener(null);
    vehicleCleanTxtView = null;
    honkingTxtView.setOnClickListener(null);
    honkingTxtView = null;
    sanChargeTxtView.setOnClickListener(null);
    sanChargeTxtView = null;
    opeartionLLView.setOnClickListener(null);
    opeartionLLView = null;
    btnToSignView.setOnClickListener(null);
    btnToSignView = null;
    btnCloseDialogView.setOnClickListener(null);
    btnCloseDialogView = null;
    llRefreashView.setOnClickListener(null);
    llRefreashView = null;
  }
}
