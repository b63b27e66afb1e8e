/*
 * Links ElectricPileCheckActivity's annotated fields and its onClick to the inflated layout, then
 * unlinks them. The constructor fills five view fields and gives the confirm and scan buttons
 * debounced listeners that forward to onClick. unbind nulls those fields and removes both
 * listeners. The two button fields are kept only so that unbind can reach them.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

public class ElectricPileCheckActivity_ViewBinding implements Unbinder {
  private ElectricPileCheckActivity target;

  private View view2131296625;

  private View view2131296582;

  @UiThread
  public ElectricPileCheckActivity_ViewBinding(ElectricPileCheckActivity target) {
    // Uses the decor view as the lookup root, which requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricPileCheckActivity_ViewBinding(final ElectricPileCheckActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or is of another type, and names the field in the message.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.mFaceRadioGroup = Utils.findRequiredViewAsType(source, R.id.faceRadioGroup, "field 'mFaceRadioGroup'", RadioGroup.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.ternimalId = Utils.findRequiredViewAsType(source, R.id.ternimalId, "field 'ternimalId'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'onClick'");
    view2131296625 = view;
    // Clicks that land before the main thread re-enables debounced clicks are dropped.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricPileCheckActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleBar = null;
    target.mFaceRadioGroup = null;
    target.group = null;
    target.ternimalId = null;
    target.etRemark = null;

    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
