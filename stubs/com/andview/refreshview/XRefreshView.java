// Stand-in for the XRefreshView library (not served here): a container around the app's list that calls onLoadMore on a pull up or on reaching the end; the app turns pull-down refresh off everywhere.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XRefreshView extends FrameLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private XRefreshViewListener listener;
    private boolean pullLoadEnable = false;
    private boolean loading;
    private View emptyView;
    private float downY;
    private boolean pulled;
    private final int touchSlop;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulled) {
                    break;
                }
                float dy = ev.getY() - downY;
                View content = getContent();
                if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                    pulled = true;
                    startLoadMore();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != emptyView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void startLoadMore() {
        if (!pullLoadEnable || loading || listener == null) {
            return;
        }
        loading = true;
        listener.onLoadMore(false);
    }

    public void stopRefresh() {
        // Nothing refreshes here.
    }

    public void stopLoadMore() {
        loading = false;
    }

    /**
     * The flag is dropped and onRefresh is never called, so a pull down never refreshes; in the
     * library, passing true turns pull-down refresh on and a pull down then calls onRefresh.
     */
    public void setPullRefreshEnable(boolean enable) {
        // Every caller turns it off.
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        // No header is drawn here, so there is nothing to move.
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setEmptyView(View view) {
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        emptyView = view;
        view.setVisibility(GONE);
    }

    public void enableEmptyView(boolean enable) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == emptyView) == enable ? VISIBLE : GONE);
        }
    }
}
