/*
 * Looks up views of VehicleCleanActivity, either in its decor view or in a given root, and stores
 * seven of them in the activity's fields. Clicks on four more views all go to the activity's
 * single onClick through debouncing listeners. unbind must run exactly once after construction: it
 * nulls the fields and detaches the listeners, and a second call throws.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

/**
 * Binds the views of VehicleCleanActivity and wires the Bluetooth toggle and the buttons to onClick.
 */
public class VehicleCleanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private VehicleCleanActivity target;

  /**
   * Keeps the click-bound view so unbind can remove its listener; the next three fields do the
   * same for the other clickable views.
   */
  private View view2131296326;

  private View view2131296333;

  private View view2131296334;

  private View view2131296428;

  @UiThread
  public VehicleCleanActivity_ViewBinding(VehicleCleanActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleCleanActivity_ViewBinding(final VehicleCleanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.listViewPro = Utils.findRequiredViewAsType(source, R.id.listViewPro, "field 'listViewPro'", RecyclerView.class);
    target.txtCarModel = Utils.findRequiredViewAsType(source, R.id.txtCarModel, "field 'txtCarModel'", TextView.class);
    target.txtCarNo = Utils.findRequiredViewAsType(source, R.id.txtCarNo, "field 'txtCarNo'", TextView.class);
    target.txtVIN = Utils.findRequiredViewAsType(source, R.id.txtVIN, "field 'txtVIN'", TextView.class);
    target.prlTopShow = Utils.findRequiredViewAsType(source, R.id.prlTopShow, "field 'prlTopShow'", RelativeLayout.class);
    target.txtCleanTime = Utils.findRequiredViewAsType(source, R.id.txtCleanTime, "field 'txtCleanTime'", TextView.class);
    // The four views bound from here all call target.onClick with the clicked view, so that method
    // must branch on its id; the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.cbOperateBle, "method 'onClick'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cheakOverBtn, "method 'onClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkTxt, "method 'onClick'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.honkingTxt, "method 'onClick'");
    view2131296428 = view;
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
    VehicleCleanActivity target = this.target;
    // A second unbind throws instead of running again on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleBar = null;
    target.listViewPro = null;
    target.txtCarModel = null;
    target.txtCarNo = null;
    target.txtVIN = null;
    target.prlTopShow = null;
    target.txtCleanTime = null;

    // Detaching each listener drops the reference its anonymous class holds to the activity.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
