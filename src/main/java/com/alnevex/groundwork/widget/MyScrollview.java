/*
 * Forwards each scroll position change, with the new and old x and y offsets, to one optional
 * listener after the ScrollView has handled it.
 */
package com.alnevex.groundwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling, for devices without View.setOnScrollChangeListener.
 */
public class MyScrollview extends ScrollView {

    private OnScrollChanged onScrollChanged;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops the reports.
     */
    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own state is current when the listener runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChanged != null) {
            onScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChanged {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
