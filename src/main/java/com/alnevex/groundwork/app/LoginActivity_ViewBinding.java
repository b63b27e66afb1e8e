/*
 * Connects LoginActivity's view fields to the views with matching ids and routes clicks on the
 * send-code view to the activity's onClick. The constructor fills each field from source, and
 * ButterKnife's Utils fails when a required view is missing or has the wrong type. unbind reverses
 * this by clearing every field and the click listener, and it can run only once.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View sendCodeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'userNameEt'", EditText.class);
    target.etCodeEdit = Utils.findRequiredViewAsType(source, R.id.etCodeEdit, "field 'etCodeEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'passwordEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'mLoading'", AVLoadingIndicatorView.class);
    View view = Utils.findRequiredView(source, R.id.sendCodeTv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = Utils.castView(view, R.id.sendCodeTv, "field 'sendCodeTv'", TextView.class);
    // Kept so unbind can detach the listener after the sendCodeTv field has been cleared.
    sendCodeView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", RelativeLayout.class);
    target.rlCodeLayout = Utils.findRequiredViewAsType(source, R.id.rlCodeLayout, "field 'rlCodeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEt = null;
    target.etCodeEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
    target.mLoading = null;
    target.sendCodeTv = null;
    target.passwordLayout = null;
    target.rlCodeLayout = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
