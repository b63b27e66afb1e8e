/*
 * Binds the password-change screen's title bar and three password fields into a
 * ModifyPasswordActivity and routes submit-button clicks to its onClick. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks each view up by
 * id, and the lookup throws if a view is missing or has the wrong type. unbind nulls those fields
 * and detaches the click listener, and it may run only once per binding.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Kept only so unbind can find the submit button again and remove its listener.
   */
  private View view2131296305;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.txtOldPass = Utils.findRequiredViewAsType(source, R.id.txtOldPass, "field 'txtOldPass'", EditText.class);
    target.txtNewPass = Utils.findRequiredViewAsType(source, R.id.txtNewPass, "field 'txtNewPass'", EditText.class);
    target.txtComfirmPass = Utils.findRequiredViewAsType(source, R.id.txtComfirmPass, "field 'txtComfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view2131296305 = view;
    // The debouncing listener drops clicks that arrive before the main thread's next frame, so a
    // fast double tap calls onClick once.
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
    ModifyPasswordActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of quietly clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleBar = null;
    target.txtOldPass = null;
    target.txtNewPass = null;
    target.txtComfirmPass = null;

    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
