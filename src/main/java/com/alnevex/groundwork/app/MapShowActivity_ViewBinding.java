/*
 * Binds MapShowActivity's map, title bar and address fields by their ids from a root view, failing
 * if a view is missing or has the wrong type. unbind nulls those fields and may run only once.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;

public class MapShowActivity_ViewBinding implements Unbinder {
  private MapShowActivity target;

  @UiThread
  public MapShowActivity_ViewBinding(MapShowActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapShowActivity_ViewBinding(MapShowActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.mLocationAddr = Utils.findRequiredViewAsType(source, R.id.mLocationAddr, "field 'mLocationAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapShowActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.myTitleBar = null;
    target.mLocationAddr = null;
  }
}
