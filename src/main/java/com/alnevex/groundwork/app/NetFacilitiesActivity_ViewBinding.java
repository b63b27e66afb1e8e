/*
 * Binds the facilities screen's title bar, text field and outlet-name label into a
 * NetFacilitiesActivity, and routes the confirm button's clicks to its onClick. The one-argument
 * constructor searches the window's decor view. Each lookup throws if the id is missing or the
 * view has the wrong type. unbind nulls the three fields and detaches the button listener, and it
 * throws if called twice.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

public class NetFacilitiesActivity_ViewBinding implements Unbinder {
  private NetFacilitiesActivity target;

  /**
   * Kept so unbind can remove the confirm button's listener.
   */
  private View view2131296625;

  @UiThread
  public NetFacilitiesActivity_ViewBinding(NetFacilitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetFacilitiesActivity_ViewBinding(final NetFacilitiesActivity target, View source) {
    this.target = target;

    View view;
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.txtNetName = Utils.findRequiredViewAsType(source, R.id.txtNetName, "field 'txtNetName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'onClick'");
    view2131296625 = view;
    // Debouncing drops clicks that arrive before the main thread's next frame, so one tap submits
    // once.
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
    NetFacilitiesActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleBar = null;
    target.editText = null;
    target.txtNetName = null;

    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
