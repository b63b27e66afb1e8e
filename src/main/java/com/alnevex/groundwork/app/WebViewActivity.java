/*
 * Shows a remote web page in a WebView bound from the activity_webview layout, paired with an
 * ElectricPlieCheckPresenter through the BaseActivity view/presenter types. initView starts
 * loading the fixed address, then adjusts the WebView's settings. It also installs clients that
 * keep each followed link inside the same view and log load failures and completion. After a
 * successful submission the activity restarts itself. A granted permission request under code 1
 * opens the QR scanning screen for a result.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.presenter.ElectricPlieCheckPresenter;
import com.alnevex.groundwork.view.ElectricPileCheckView;

public class WebViewActivity extends BaseActivity<ElectricPileCheckView,ElectricPlieCheckPresenter> implements ElectricPileCheckView{

    private static final String URl = "http://203.0.113.7/";
    /**
     * Request code shared by the permission callback and the scanner launch, so the scanner's
     * result comes back under the same value 1.
     */
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 0x1;
    @BindView(R.id.webview)
    WebView mWebView;

    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mWebView.loadUrl(URl);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        //移除系统默认注入的JS接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        //去掉滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        WebSettings webSetting = mWebView.getSettings();

        // If enabling JavaScript throws, the trace is printed and setup carries on with the
        // remaining settings instead of leaving initView.
        try {
            webSetting.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //javascript可打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //远程页面不读本地文件，关闭文件访问
        webSetting.setAllowFileAccess(false);
        //自适应屏幕
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放
        webSetting.setSupportZoom(true);
        //启用内置缩放装置
        webSetting.setBuiltInZoomControls(true);
        //自适应屏幕
        webSetting.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportMultipleWindows(true);
        // Turns on page-side storage (app cache, DOM storage, the database store) and geolocation;
        // these are separate from the HTTP cache mode chosen below.
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDatabaseEnabled(true);
        //缓存大小不设上限
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //不使用缓存，只从网络获取数据
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置字体大小的百分比
        webSetting.setTextZoom(90);
        //设置 WebView 支持 访问 URL
        mWebView.setWebViewClient(new WebViewClient() {
            // Every link the page follows is loaded into this same WebView; returning true tells
            // the WebView the navigation was handled here, so no outside browser is opened.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Failures are only logged under a fixed tag; nothing is retried or shown to the user
            // here.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("打印日志", "网页加载失败");
            }
        });
        //设置 WebChromeClient 类
        mWebView.setWebChromeClient(new WebChromeClient() {
            //获取加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 and only the final value is logged, so intermediate
                // updates pass silently.
                if (newProgress == 100) {
                    Log.i("打印日志", "加载完成");
                }
            }
        });
    }
    /**
     * Supplies the presenter paired with this view; each call builds a new instance.
     */
    @Override
    protected ElectricPlieCheckPresenter creatPresenter() {
        return new ElectricPlieCheckPresenter();
    }

    /**
     * Returns the application context rather than the activity, so callers get a context not tied
     * to this screen's lifecycle.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * On a successful submit, starts a fresh instance of this activity and finishes the current
     * one, so the page is loaded again from the start.
     */
    @Override
    public void submitSuc() {
        startActivity(new Intent(getApplicationContext(), WebViewActivity.class));
        finish();
    }

    /**
     * Only forwards to the superclass; scanner results started under code 1 arrive here and get no
     * handling of their own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, fails the length check,
        // so the scanner opens only when code 1 comes back with its first permission granted; any
        // other code or a denial does nothing further.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getApplicationContext(), ScanQrcodeActivity.class), WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
    }
}
