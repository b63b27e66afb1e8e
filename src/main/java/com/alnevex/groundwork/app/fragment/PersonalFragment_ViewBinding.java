/*
 * Connects PersonalFragment to its layout. The constructor looks up each view by id, writes it
 * into the fragment's fields, and gives five clickable views a listener that forwards to the
 * fragment's onClick. Those clickable views are also kept in this object's own fields so unbind
 * can detach their listeners and clear every reference. unbind works only once, because the first
 * call clears target.
 */
package com.alnevex.groundwork.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.jeek.calendar.widget.calendar.week.WeekCalendarView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  private PersonalFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. Three of them
   * have no field on the fragment, so only these fields hold them.
   */
  private View view2131296289;

  private View view2131296519;

  private View view2131296521;

  private View view2131296343;

  private View view2131296345;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id or wrong view type raises an exception instead of
    // leaving the field null.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
    target.downFliplayout = Utils.findRequiredViewAsType(source, R.id.downFliplayout, "field 'downFliplayout'", FrameLayout.class);
    target.selectDataText = Utils.findRequiredViewAsType(source, R.id.selectDataText, "field 'selectDataText'", TextView.class);
    target.wcvCalendar = Utils.findRequiredViewAsType(source, R.id.wcvCalendar, "field 'wcvCalendar'", WeekCalendarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    // The local view is reused for every clickable lookup. Here it is both stored in the fragment
    // field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.clickInLayout, "field 'clickInLayout' and method 'onClick'");
    target.clickInLayout = Utils.castView(view, R.id.clickInLayout, "field 'clickInLayout'", LinearLayout.class);
    view2131296343 = view;
    // The library's debouncing listener wraps the forward to target.onClick, so rapid repeated
    // taps are filtered before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickOutLayout, "field 'clickOutLayout' and method 'onClick'");
    target.clickOutLayout = Utils.castView(view, R.id.clickOutLayout, "field 'clickOutLayout'", LinearLayout.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.currentTimeOutText = Utils.findRequiredViewAsType(source, R.id.currentTimeOutText, "field 'currentTimeOutText'", TextView.class);
    target.currentTimeInText = Utils.findRequiredViewAsType(source, R.id.currentTimeInText, "field 'currentTimeInText'", TextView.class);
    // attendanceStatisticsText, modifyPasswordText and moreText only get a click listener; the
    // fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.attendanceStatisticsText, "method 'onClick'");
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPasswordText, "method 'onClick'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreText, "method 'onClick'");
    view2131296521 = view;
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
    PersonalFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later call is rejected.
    this.target = null;

    // Nulling the fragment's fields leaves it holding no views after unbind.
    target.myTitleBar = null;
    target.downFliplayout = null;
    target.selectDataText = null;
    target.wcvCalendar = null;
    target.listView = null;
    target.clickInLayout = null;
    target.clickOutLayout = null;
    target.currentTimeOutText = null;
    target.currentTimeInText = null;

    // Listeners are removed in the order they were attached, and each view reference is dropped
    // after its listener is cleared.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
