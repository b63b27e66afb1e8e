/*
 * Runs a camera QR scanner that starts previewing and decoding on every resume. It returns the
 * first decoded text to the caller under "searchContent" with result code 1, then closes. A
 * title-bar toggle switches the flashlight, and isOpenLight keeps the toggle, the torch and the
 * "开灯"/"关灯" label in step. A camera open failure closes the screen without setting a result.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.presenter.BasePresenter;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanQrcodeActivity extends BaseActivity implements QRCodeView.Delegate{

    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;
    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.viewLoading)
    AVLoadingIndicatorView mLoading;
    /**
     * Mirrors the torch state, and it is reset in onStop because stopping the camera turns the
     * light off.
     */
    boolean isOpenLight=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);

    }

    @Override
    protected void initView() {
        myTitleBar.setTitleText("扫一扫");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanQrcodeActivity.this.finish();
            }
        });

        // Starts at "开灯" to match isOpenLight being false.
        myTitleBar.setRightText("开灯");
        myTitleBar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the flag, the torch and the label together, so the label always
                // names the next action.
                if(isOpenLight){
                    isOpenLight=false;
                    mQRCodeView.closeFlashlight();
                    myTitleBar.setRightText("开灯");
                }else{
                    isOpenLight=true;
                    mQRCodeView.openFlashlight();
                    myTitleBar.setRightText("关灯");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Intent intent=new Intent();
        intent.putExtra("searchContent",result+"");
        // The result code is 1, not RESULT_OK (-1), so the caller has to check for 1.
        setResult(1,intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // No setResult call is made here, so the caller receives RESULT_CANCELED and no data.
        finish();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees the camera whenever the screen is hidden; onResume starts it again. The light
        // goes off with the camera, so the toggle starts over at "开灯".
        mQRCodeView.stopCamera();
        isOpenLight=false;
        myTitleBar.setRightText("开灯");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the camera again on destroy as well as in onStop.
        mQRCodeView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delegate is set on every resume, before the camera starts, so decode callbacks reach
        // this activity.
        mQRCodeView.setDelegate(this);
        mQRCodeView.startCamera();
        // startSpot begins decoding frames, and a successful decode arrives in
        // onScanQRCodeSuccess.
        mQRCodeView.startSpot();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to the superclass; no permission result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected BasePresenter creatPresenter() {
        return null;
    }

    @Override
    public Context getContext() {
        return ScanQrcodeActivity.this;
    }
}
