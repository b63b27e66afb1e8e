/*
 * Connects a VehicleCheckActivity to its layout. The constructor looks up eight views into the
 * activity's fields and puts a click listener on seven more views, each passing the click to the
 * activity's one onClick method. Those seven views are kept in private fields so that unbind can
 * later clear the activity's fields, remove each listener and drop every reference. Construction
 * must happen on the UI thread once the layout exists. Unbind works once and throws on a second
 * call.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyScrollview;
import com.alnevex.groundwork.widget.MyTitleBar;

public class VehicleCheckActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private VehicleCheckActivity target;

  /**
   * This field and the six like it keep the clickable views so unbind can remove their listeners,
   * since the activity itself holds no field for these views.
   */
  private View view2131296428;

  private View view2131296334;

  private View view2131296722;

  private View view2131296581;

  private View view2131296531;

  private View view2131296333;

  private View view2131296326;

  @UiThread
  public VehicleCheckActivity_ViewBinding(VehicleCheckActivity target) {
    // Searches from the window's decor view, so the activity's whole layout is covered. It only
    // finds views after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleCheckActivity_ViewBinding(final VehicleCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout lacking any of these ids therefore cannot be bound.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.txtCarModel = Utils.findRequiredViewAsType(source, R.id.txtCarModel, "field 'txtCarModel'", TextView.class);
    target.txtCarNo = Utils.findRequiredViewAsType(source, R.id.txtCarNo, "field 'txtCarNo'", TextView.class);
    target.ll_check_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_layout, "field 'll_check_layout'", LinearLayout.class);
    target.listViewPro = Utils.findRequiredViewAsType(source, R.id.listViewPro, "field 'listViewPro'", RecyclerView.class);
    target.txtVIN = Utils.findRequiredViewAsType(source, R.id.txtVIN, "field 'txtVIN'", TextView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollview.class);
    target.prlTopShow = Utils.findRequiredViewAsType(source, R.id.prlTopShow, "field 'prlTopShow'", RelativeLayout.class);
    // The local view is reused for each clickable. Every listener sends the clicked view to
    // target.onClick, so the activity must tell the seven views apart itself.
    view = Utils.findRequiredView(source, R.id.honkingTxt, "method 'onClick'");
    view2131296428 = view;
    // DebouncingOnClickListener is meant to suppress quick repeated clicks, so a double tap should
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkTxt, "method 'onClick'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicleCleanTxt, "method 'onClick'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sanChargeTxt, "method 'onClick'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.newIssusBtn, "method 'onClick'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cheakOverBtn, "method 'onClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbOperateBle, "method 'onClick'");
    view2131296326 = view;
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
    VehicleCheckActivity target = this.target;
    // The check runs before anything is cleared, so a second unbind changes no state before
    // failing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the layout be collected and makes any later use fail
    // with a null reference.
    target.myTitleBar = null;
    target.txtCarModel = null;
    target.txtCarNo = null;
    target.ll_check_layout = null;
    target.listViewPro = null;
    target.txtVIN = null;
    target.myScrollView = null;
    target.prlTopShow = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold target and would otherwise keep the activity reachable through the views.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
