/*
 * Butter Knife view binding for VehicleScanChargeActivity. The constructor looks up six views by
 * id into the activity's fields. It also attaches click listeners that forward to the activity's
 * onClick for the six clickable ids. Each clickable view is kept in a field so that unbind can
 * detach its listener. unbind then clears the activity's fields and refuses a second call.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

public class VehicleScanChargeActivity_ViewBinding implements Unbinder {
  private VehicleScanChargeActivity target;

  /**
   * Each clickable view is held only so that unbind can remove its listener later.
   */
  private View view2131296428;

  private View view2131296334;

  private View view2131296402;

  private View view2131296582;

  private View view2131296305;

  private View view2131296326;

  @UiThread
  public VehicleScanChargeActivity_ViewBinding(VehicleScanChargeActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleScanChargeActivity_ViewBinding(final VehicleScanChargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the layout lacks the id or
    // the view has another type.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.txtCarModel = Utils.findRequiredViewAsType(source, R.id.txtCarModel, "field 'txtCarModel'", TextView.class);
    target.txtCarNo = Utils.findRequiredViewAsType(source, R.id.txtCarNo, "field 'txtCarNo'", TextView.class);
    target.etTerminalId = Utils.findRequiredViewAsType(source, R.id.etTerminalId, "field 'etTerminalId'", EditText.class);
    target.txtVIN = Utils.findRequiredViewAsType(source, R.id.txtVIN, "field 'txtVIN'", TextView.class);
    target.prlTopShow = Utils.findRequiredViewAsType(source, R.id.prlTopShow, "field 'prlTopShow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.honkingTxt, "method 'onClick'");
    view2131296428 = view;
    // Rapid repeat clicks are suppressed before reaching onClick, so one tap cannot send two
    // requests.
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
    view = Utils.findRequiredView(source, R.id.enableTxt, "method 'onClick'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanImage, "method 'onClick'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets a click listener here as well, alongside the checked-change listener the
    // activity registers itself.
    view = Utils.findRequiredView(source, R.id.cbOperateBle, "method 'onClick'");
    view2131296326 = view;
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
    VehicleScanChargeActivity target = this.target;
    // A second unbind call throws instead of failing silently on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleBar = null;
    target.txtCarModel = null;
    target.txtCarNo = null;
    target.etTerminalId = null;
    target.txtVIN = null;
    target.prlTopShow = null;

    // Detaching each listener drops the views' references to the activity, so it can be freed
    // after unbinding.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
