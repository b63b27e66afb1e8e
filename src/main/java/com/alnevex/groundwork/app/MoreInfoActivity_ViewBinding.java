/*
 * Binds the more-info screen's title bar, four text views and the fingerprint switch into a
 * MoreInfoActivity. It routes clicks on the logout button and on the version row to the activity's
 * onCLick. The one-argument constructor searches the window's decor view. Each lookup throws if
 * the id is missing or the view has the wrong type. unbind clears every field and both listeners,
 * and it throws if called twice.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

public class MoreInfoActivity_ViewBinding implements Unbinder {
  private MoreInfoActivity target;

  /**
   * Held so unbind can detach the logout button's listener.
   */
  private View view2131296304;

  /**
   * Held so unbind can detach the version row's listener.
   */
  private View view2131296574;

  @UiThread
  public MoreInfoActivity_ViewBinding(MoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreInfoActivity_ViewBinding(final MoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.txtOutlets = Utils.findRequiredViewAsType(source, R.id.txtOutlets, "field 'txtOutlets'", TextView.class);
    target.switchFiger = Utils.findRequiredViewAsType(source, R.id.switchFiger, "field 'switchFiger'", Switch.class);
    // Both clickable views call the same onCLick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btnLogOut, "method 'onCLick'");
    view2131296304 = view;
    // Debouncing drops clicks that arrive before the main thread's next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVersion, "method 'onCLick'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoActivity target = this.target;
    // target is nulled first, so a second call fails here instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleBar = null;
    target.txtUserName = null;
    target.txtMobile = null;
    target.txtVersion = null;
    target.txtOutlets = null;
    target.switchFiger = null;

    // Removing the listeners drops the anonymous classes' hold on the old activity.
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
  }
}
