/*
 * Connects AbnormalProblemActivity's view fields and click handling to its layout, and undoes that
 * link on unbind. The constructor looks up five views by id into the activity's fields and
 * attaches debounced click listeners to three more views, all of which forward to the activity's
 * single onClick. unbind clears every field and listener the constructor set. Binding must follow
 * layout inflation, and unbind may run only once per binding.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

public class AbnormalProblemActivity_ViewBinding implements Unbinder {
  private AbnormalProblemActivity target;

  private View view2131296720;

  private View view2131296721;

  private View view2131296333;

  @UiThread
  public AbnormalProblemActivity_ViewBinding(AbnormalProblemActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalProblemActivity_ViewBinding(final AbnormalProblemActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has a different type; the
    // quoted text names the field in that error.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.bodyOptionText = Utils.findRequiredViewAsType(source, R.id.bodyOptionText, "field 'bodyOptionText'", TextView.class);
    target.bodyOptionStatusText = Utils.findRequiredViewAsType(source, R.id.bodyOptionStatusText, "field 'bodyOptionStatusText'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vehicleBodyLL, "method 'onClick'");
    view2131296720 = view;
    // Debounced listeners ignore a second click that arrives before the main thread re-enables
    // clicks after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so the activity's one handler receives
        // whichever of the three views was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicleBodyStatusLL, "method 'onClick'");
    view2131296721 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalProblemActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleBar = null;
    target.listView = null;
    target.bodyOptionText = null;
    target.bodyOptionStatusText = null;
    target.etRemark = null;

    // Listeners are removed as well, since each one holds the activity through target.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
