/*
 * Connects ScanQrcodeActivity's scanner view, title bar and loading indicator to their views by
 * id, and clears the fields on unbind. It attaches no listeners, because the activity sets its
 * own.
 */
package com.alnevex.groundwork.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanQrcodeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    private ScanQrcodeActivity target;

    @UiThread
    public ScanQrcodeActivity_ViewBinding(ScanQrcodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQrcodeActivity_ViewBinding(ScanQrcodeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view type differs, so a
        // mismatched layout fails during binding.
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
        target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.viewMytitleBar, "field 'myTitleBar'", MyTitleBar.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'mLoading'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQrcodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means any later unbind hits the check above.
        this.target = null;

        target.mQRCodeView = null;
        target.myTitleBar = null;
        target.mLoading = null;
    }
}
