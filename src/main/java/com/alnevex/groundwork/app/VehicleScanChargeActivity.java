/*
 * Shows the details of one vehicle and lets the user start charging it, either by typing a
 * terminal id or by scanning a QR code, and also open, lock or start the vehicle. Charging
 * requests go through the presenter's scanCharge. A status of 1 in the reply starts a 30-second
 * countdown on mHandler while validScanCodeCharge confirms the charge. When checkSuc confirms, the
 * countdown is cancelled. A failed reply or a countdown that runs out leads to stopCharge with the
 * saved bill number. Door and engine commands use Bluetooth bytes when the inherited Bluetooth
 * state can operate, and remote presenter calls otherwise.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.VehicleBean;
import com.alnevex.groundwork.model.reponse.ScanChangeBody;
import com.alnevex.groundwork.presenter.VehicleCleanPresenter;
import com.alnevex.groundwork.utils.InputCheckUtil;
import com.alnevex.groundwork.utils.NetworkUtils;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.utils.TransferCommandUtil;
import com.alnevex.groundwork.view.VehicleCleanView;
import com.alnevex.groundwork.widget.IphoneStyleDialog;
import com.alnevex.groundwork.widget.MyTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @ Describe: 扫码充电
 **/

public class VehicleScanChargeActivity extends BaseActivity<VehicleCleanView, VehicleCleanPresenter> implements VehicleCleanView {


    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.txtCarModel)
    TextView txtCarModel;
    @BindView(R.id.txtCarNo)
    TextView txtCarNo;
    @BindView(R.id.etTerminalId)
    EditText etTerminalId;
    @BindView(R.id.txtVIN)
    TextView txtVIN;
    @BindView(R.id.prlTopShow)
    RelativeLayout prlTopShow;

    /**
     * Read from the Serializable extra "VehicleBean"; every display, command and request below
     * takes its values from it.
     */
    VehicleBean mVehicleBean;
    String content;
    /**
     * Private and never reassigned, so the scan path in onActivityResult always sends an empty
     * terminal id and relies on the scanned uri instead.
     */
    private String terminalId = "";
    private String uri = "";
    /**
     * Bill number from the latest scanCharge reply; the handler passes it to stopCharge when the
     * countdown ends or the charge is not confirmed.
     */
    private String cscoBillNo;


    private boolean instantUseCurrentActivityHasShowBadNetWork = false;//当前页面生命周期内，已经显示过了车端网络差提示

    /**
     * Mirrors the last result of isOrderValid.
     */
    private boolean mIsOrderValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_scan_charge);
    }

    @Override
    protected void initView() {
        // The checkbox has no field binding here, so it is looked up by id into the inherited
        // field.
        cbOperateBle = (CheckBox) findViewById(R.id.cbOperateBle);
        myTitleBar.setTitleText("扫码充电");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myTitleBar.setLayoutBackground("#00FFFFFF");
    }

    @Override
    protected void initData() {

        if(getIntent() == null || getIntent().getExtras() == null){
            finish();
        }
        mVehicleBean = (VehicleBean) getIntent().getSerializableExtra("VehicleBean");
        if(mVehicleBean == null){
            ToastUtil.showShort(getApplicationContext(), "参数异常，请联系管理员");
            finish();
            return;
        }
        // A power type of 1 picks the alternate header image; any other value keeps the default
        // one.
        if(mVehicleBean.getPowerType() == 1){
            //更换背景
            prlTopShow.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.bg_vehicledetail_benben_top));

        }else{
            prlTopShow.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.bg_vehicledetail_top));

        }
        txtCarModel.setText("型号：" + mVehicleBean.getModel_name());
        txtCarNo.setText("车牌：" + mVehicleBean.getCsc_car_no());
        txtVIN.setText("车架：" + mVehicleBean.getCsc_vin());

        // Copies the vehicle's Bluetooth address, name and key into the inherited fields that
        // initBle uses to connect.
        mStrMacAddr = mVehicleBean.getBltMacAddr();
        mBltName = mVehicleBean.getBltName();
        mBltKey = mVehicleBean.getBltKey();

        // Only ids of 7 to 15 characters are used, reduced to "T" plus their last seven
        // characters. For example, "123456789012" gives substring(5) = "6789012", so carMachine
        // becomes "T6789012". Any other length leaves carMachine unchanged.
        if(mVehicleBean != null && mVehicleBean.getCarMachineNo()!= null && !mVehicleBean.getCarMachineNo().equals("")
                && mVehicleBean.getCarMachineNo().length() >= 7 && mVehicleBean.getCarMachineNo().length() <= 15) {
            carMachine = mVehicleBean.getCarMachineNo();
            carMachine = "T" + carMachine.substring(carMachine.length() - 7);

        }
        // Six-digit year-and-month of today, paired with carMachine to build the lock and open
        // command bytes.
        dataYM = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date());


        if(!NetworkUtils.isConnectedByState(this)){
            //无车端网络，默认选中蓝牙
            carBoxNetWordBad();
        }

        //**--------------蓝牙处理部分----------------------*/
        if(isOrderValid() && isBleSupported()){
            cbOperateBle.setEnabled(true);
            cbOperateBle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        //车辆使用中不开蓝牙，点击处会提示
                        if(TextUtils.isEmpty(mVehicleBean.getCsc_status()) || mVehicleBean.getCsc_status().equals("2")) {
                            buttonView.setChecked(false);
                            return;
                        }
                        cbOperateBle.setText("蓝牙(开)");

                        IphoneStyleDialog dialog = new IphoneStyleDialog();
                        dialog.common_dialog(VehicleScanChargeActivity.this, "提示", "在手机或车辆网络无法连接的情况下，可以通过手机蓝牙连接车辆蓝牙，来对车辆进行操作。蓝牙范围大概在10米之内。");
                        dialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
                            @Override
                            public void onItemButton_true() {

                                //判断是否能操作蓝牙
                                if(!isBleCanBeOperating()){
                                    initBle();
                                }
                            }

                            @Override
                            public void onItemButton_true(String item) {

                            }

                            @Override
                            public void onItemButton_false() {

                            }
                        });

                    }else{
                        cbOperateBle.setText("蓝牙(关)");
                        if (mRxBluetooth != null && mRxBluetooth.isConnected()) {
                            ToastUtil.showShort(getApplicationContext(), "蓝牙连接已断开");
                        }
                        // Clears the auth flag and the cache before resetBle, so a later
                        // connection does not start from this one's state.
                        mIsBleAuthResponded = false;
                        resetCache();

                        resetBle();
                    }

                }
            });
        }

        //当前页面有EditText,需要设置部分规则
        InputCheckUtil.setEditTextInputSpeChat(etTerminalId);
    }


    /**
     * 车端网络差，默认选中蓝牙
     */
    public void carBoxNetWordBad() {
        //车辆有效，蓝牙支持，每个页面生命周期只提示一次
        if (isOrderValid() && isBleSupported() && !instantUseCurrentActivityHasShowBadNetWork) {
            instantUseCurrentActivityHasShowBadNetWork = true;
            IphoneStyleDialog dialog = new IphoneStyleDialog();
            dialog.common_dialog(VehicleScanChargeActivity.this, "提示", "在手机或车辆网络无法连接的情况下，可以通过手机蓝牙连接车辆蓝牙，来对车辆进行操作。蓝牙范围大概在10米之内。");
            dialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
                @Override
                public void onItemButton_true() {
                    cbOperateBle.setChecked(true);
                }

                @Override
                public void onItemButton_true(String item) {

                }

                @Override
                public void onItemButton_false() {

                }
            });
        }
    }

    @Override
    protected VehicleCleanPresenter creatPresenter() {
        return new VehicleCleanPresenter();
    }

    /**
     * Each door command prefers Bluetooth when it can operate. Otherwise it sends remoteOperation
     * with "0" to open, "1" to lock or "2" to start, using the vehicle's csc id.
     */
    @OnClick({R.id.scanImage, R.id.btnSubmit, R.id.enableTxt, R.id.honkingTxt, R.id.checkTxt, R.id.cbOperateBle})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.etTerminalId:
            case R.id.scanImage:
                requestPermission();
                break;
            case R.id.btnSubmit:
                // Both conditions reject only an empty field; whitespace-only text still passes.
                if(etTerminalId.getText().toString().equals("")
                        ||etTerminalId.getText().length()==0 ){
                    ToastUtil.showShort(getApplicationContext(), "请输入有效终端号");
                    return;
                }
                // The manual path sends an empty uri; the reply arrives in subSuc.
                presenter.scanCharge(mVehicleBean.getCsc_car_no(), etTerminalId.getText().toString(), "");

                break;
            case R.id.enableTxt:
                // 启动
                ToastUtil.showShort(getApplicationContext(),"启动");
                if (mVehicleBean == null || mVehicleBean.getCsc_id() == null) {
                    ToastUtil.showShort(getApplicationContext(), "参数异常");
                    return;
                }
                presenter.remoteOperation(mVehicleBean.getCsc_id(), "2");
                break;
            case R.id.honkingTxt:
                //锁门
                ToastUtil.showShort(getApplicationContext(),"锁门");
                if (isBleCanBeOperating()) {
                    // The operation type is stored in mBleType along with the write, so the
                    // Bluetooth reply can be matched to lock or open.
                    mBleType = BLE_OPERATION_TYPE_LOCK;
                    writeCommand(TransferCommandUtil.getCloseBytes(carMachine, dataYM), mBleType);
                } else {
                    if (mVehicleBean == null || mVehicleBean.getCsc_id() == null) {
                        ToastUtil.showShort(getApplicationContext(), "参数异常");
                        return;
                    }
                    presenter.remoteOperation(mVehicleBean.getCsc_id(), "1");
                }
                break;
            case R.id.checkTxt:
                //开门
                ToastUtil.showShort(getApplicationContext(),"开门");
                if (isBleCanBeOperating()) {
                    mBleType = BLE_OPERATION_TYPE_OPEN;
                    writeCommand(TransferCommandUtil.getOpenBytes(carMachine, dataYM), mBleType);
                } else {
                    if (mVehicleBean == null || mVehicleBean.getCsc_id() == null) {
                        ToastUtil.showShort(getApplicationContext(), "参数异常");
                        return;
                    }
                    presenter.remoteOperation(mVehicleBean.getCsc_id(), "0");
                }
                break;
            case R.id.cbOperateBle:

                //是否可以点击
                if(TextUtils.isEmpty(mVehicleBean.getCsc_status()) || mVehicleBean.getCsc_status().equals("2")) {
                    ToastUtil.showShort(getApplicationContext(), "当前车辆使用中，暂不能操作");
                }else{
                    //车辆不在使用中，蓝牙支持，可以勾选开启车端绑定
                    if (isOrderValid() && isBleSupported()) {
                        cbOperateBle.setEnabled(true);
                        cbOperateBle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                    cbOperateBle.setText("蓝牙(开)");
                                    if (!isBleCanBeOperating()) {
                                        initBle();
                                    }

                                }else{
                                    cbOperateBle.setText("蓝牙(关)");
                                    if (mRxBluetooth != null && mRxBluetooth.isConnected()) {
                                        ToastUtil.showLong(getApplicationContext(), "蓝牙连接已断开");
                                    }
                                    mIsBleAuthResponded = false;
                                    resetCache();

                                    resetBle();
                                }

                            }
                        });

                    }else{
                        //无蓝牙条件权限等
                        cbOperateBle.setEnabled(false);
                    }
                }
                break;
            default:
                break;
        }
    }



    /**
     * 当前查询的车辆有效
     */
    @Override
    protected boolean isOrderValid() {
        if (mVehicleBean == null) {
            mIsOrderValid = false;
            return false;
        } else {
            mIsOrderValid = true;
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 1 with extras; the request code is not checked.
        if (data != null && data.getExtras() != null && resultCode == 1) {
            content = data.getExtras().getString("searchContent");
            uri = content;
            if(mVehicleBean != null){
                // Every "?" is removed from the scanned text, so "abc?x=1" is sent as "abcx=1".
                presenter.scanCharge(mVehicleBean.getCsc_car_no(), terminalId, uri.replace("?",""));
            }
        }
    }

    /**
     * Message codes for a countdown tick and for ending the charge; the countdown starts at
     * LAST_TIME seconds.
     */
    private static final int REQ_START = 0x01;
    private static final int REQ_END = 0x02;
    private final int LAST_TIME = 30;
    private int lastTime = LAST_TIME;
    @Override
    public void subSuc(ScanChangeBody scanChangeBody) {
        if(scanChangeBody !=null){
            cscoBillNo = scanChangeBody.getCscoBillNo();
            if(scanChangeBody.getStatus() ==1){
                mHandler.sendEmptyMessageDelayed(REQ_START, 1000);
                showLoadingNoCancle("充电状态查询中");
                presenter.validScanCodeCharge(scanChangeBody.getCscoBillNo());
            }else{
                mHandler.sendEmptyMessageDelayed(REQ_END, 1000);
            }

        }
    }

    @Override
    public void bindImage(List<String> paths) {

    }

    @Override
    public void uploadImgs(List<String> items) {

    }

    @Override
    public void checkSuc(ScanChangeBody scanChangeBody) {
        if(scanChangeBody != null){
            if(scanChangeBody.getStatus()==1){
                initChangeTimer();

            }else{
                mHandler.sendEmptyMessageDelayed(REQ_END, 1000);
            }
        }
    }

    @Override
    public void subSuc() {


    }
    @Override
    public void showNetError() {

    }

    /**
     * Each REQ_START tick shows the remaining seconds and then decrements them. The first tick
     * shows 30 and leaves 29, so it reschedules. The tick that shows 1 leaves 0, which fails the
     * range check and schedules REQ_END one second later. That makes about 31 seconds from start
     * to stopCharge.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REQ_START) {
                showLoadingNoCancle("充电状态查询中:" + lastTime + "s");
                lastTime--;
                if (lastTime > 0 && lastTime <= LAST_TIME) {
                    mHandler.sendEmptyMessageDelayed(REQ_START, 1000);
                } else {
                    mHandler.sendEmptyMessageDelayed(REQ_END, 1000);
                }
            } else {
                // Any message other than REQ_START ends the charge: the timer is reset first and
                // then stopCharge is sent with the saved bill number.
                initChangeTimer();
                presenter.stopCharge(cscoBillNo);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Hides the loading view, restores the full 30 seconds and removes every pending message,
     * including a scheduled REQ_END, so a confirmed charge is not stopped afterwards.
     */
    void initChangeTimer() {
        hideLoading();
        lastTime = LAST_TIME;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the scanner for request code 1 only when the camera was granted.
        if(requestCode==1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // The scanner's result comes back through onActivityResult.
            startActivityForResult(new Intent(getApplicationContext(), ScanQrcodeActivity.class),1);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks, so no loading view or stopCharge call follows once the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
