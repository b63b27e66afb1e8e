/*
 * Assigns the adapter's mListView from the RecyclerView with id listView inside a source view,
 * failing if it is missing or of another type; unbind clears that field again.
 */
package com.alnevex.groundwork.app.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;

public class HomeMenuRVAdapter_ViewBinding implements Unbinder {
  private HomeMenuRVAdapter target;

  @UiThread
  public HomeMenuRVAdapter_ViewBinding(HomeMenuRVAdapter target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuRVAdapter target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
