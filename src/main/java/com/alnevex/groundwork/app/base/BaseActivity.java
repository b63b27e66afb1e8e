/*
 * Base screen that binds views with ButterKnife, attaches a presenter and provides loading
 * dialogs, toasts, forced logout and a camera-permission-gated QR scan launch. It also runs a
 * Bluetooth LE flow for subclasses: initBle checks support and location permission, scans for the
 * device named mBltName, connects, authenticates with a token built from the advertised random
 * value, and then writeCommand sends open, lock or whistle commands. Replies arrive in
 * onCharacteristicChanged and are dispatched on mBleType. mHandler reports a timeout 20 seconds
 * after a request if no reply has arrived. onPause tears down the connection and clears the cached
 * random value, so each resume starts a fresh scan.
 */
package com.alnevex.groundwork.app.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.LoginActivity;
import com.alnevex.groundwork.app.ScanQrcodeActivity;
import com.alnevex.groundwork.presenter.BasePresenter;
import com.alnevex.groundwork.utils.ACache;
import com.alnevex.groundwork.utils.LogHelper;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.utils.TransferCommandUtil;
import com.alnevex.groundwork.utils.VerifyUtil;
import com.alnevex.groundwork.view.BaseView;
import com.alnevex.groundwork.widget.IphoneStyleDialog;
import com.github.ble.blelibrary.RxBleGattCallback;
import com.github.ble.blelibrary.RxBluetooth;
import com.github.ble.blelibrary.conn.RxBleCharaCallback;
import com.github.ble.blelibrary.conn.RxBleConnector;
import com.github.ble.blelibrary.exception.RxBleException;
import com.github.ble.blelibrary.exception.handler.RxDefaultBleExceptionHandler;
import com.github.ble.blelibrary.scan.RxPeriodScanCallback;
import com.github.ble.blelibrary.utils.DataDecodeUtil;
import com.github.ble.blelibrary.utils.HexUtil;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;
import java.util.Timer;

/**
 * 抽象Activity基类
 * 实现ButterKnife的绑定
 * 实现initData()和initView()方法的抽取
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends FragmentActivity implements BaseView {

    /**
     * Set only by the layout-resource overload of setContentView; onDestroy detaches it and sets
     * it back to null.
     */
    protected P presenter;

    MaterialDialog mLoadingDialog;

    /**
     * Eight upper-case hex digits taken from the matched device's scan record in onLeScan;
     * writeToAuth refuses to authenticate while it is empty.
     */
    private String mStrRandom;

    /**
     * Taken from mRxBluetooth in writeToAuth, or in writeCommand if still null; both the auth
     * write and the command writes go through it.
     */
    protected RxBleConnector mConnector;

    private Context mContext;
    /**
     * These codes serve both as the values of mBleType and as the Message.what codes that mHandler
     * uses for timeouts, so each operation has its own pending timeout.
     */
    public static final int BLE_OPERATION_TYPE_AUTH = 1;
    public static final int BLE_OPERATION_TYPE_GET = 2;
    public static final int BLE_OPERATION_TYPE_OPEN = 3;
    public static final int BLE_OPERATION_TYPE_LOCK = 4;
    public static final int BLE_OPERATION_TYPE_WHISTLE = 5;
    public static final int BLE_OPERATION_TYPE_RETURN = 6;

    private ProgressDialog mProgressDialog;

    protected Validator validator;

    private MaterialDialog mMaterialLoadingDialog;

    private MaterialDialog.Builder mMaterialBuild;

    protected CheckBox cbOperateBle;

    /**
     * The MAC address, key and name are read but never assigned in this class; mBltName picks the
     * device during scanning, and the MAC address and key feed the auth command.
     */
    protected String mStrMacAddr;

    protected String mBltKey;

    protected String mBltName;

    /**
     * True between starting and stopping a scan, so onStop only stops a scan that is actually
     * running.
     */
    private boolean mScanning;

    protected String carMachine;

    protected String dataYM;

    protected String token;

    protected int page = 1;
    protected int rows = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * The order matters: views are bound before the presenter is created and attached, and
     * initView and initData run last so subclasses can use bound views and the presenter. mContext
     * is set here, so showLoading must not be called before setContentView.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // 绑定ButterKnife到当前的BaseActivity
        ButterKnife.bind(this);
        mContext = this;
        // 初始化Presenter
        presenter = creatPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        if (getPresenter() != null) {
            getPresenter().registerLifeCycle();
        }
        initView();
        initData();
    }

    /**
     * Unlike the layout-resource overload, this overload and the next one do not create or attach
     * a presenter, so getPresenter returns whatever was already set.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // 绑定ButterKnife到当前的BaseActivity
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // 绑定ButterKnife到当前的BaseActivity
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    public P getPresenter() {
        return presenter;
    }

    // 初始化数据
    protected abstract void initData();

    // 初始化视图
    protected abstract void initView();

    // 创建presenter
    protected abstract P creatPresenter();


    /**
     * The presenter's lifecycle registration is removed before detachView, and the reference is
     * then cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null)
            mTimer.cancel();
        if (getPresenter() != null) {
            getPresenter().unRegisterLifeCycle();
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void showLoading() {
        // The spinner dialog is created once, lazily, from mContext and then reused; each call
        // only replaces the message and shows it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    public void showLoading(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg + "...");
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * The dialog cannot be dismissed by the user, and show is skipped if it is already visible.
     * This overload keeps whatever message was set before.
     */
    public void showLoadingNoCancle() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    public void showLoadingNoCancle(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg + "...");
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showNetError() {
        ToastUtil.showShort(getApplicationContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getApplicationContext(), msg);
    }


    /**
     * Clears the global token and starts the login screen with NEW_TASK and CLEAR_TASK, so every
     * activity in the task is removed from the back stack.
     */
    public void forceExit() {
        finish();
        MyApplication.token = null;
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static final int PERMISSIONS_FINE_LOCATION_REQUEST_CODE = 1;

    public static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;

    /**
     * Before API 23, permissions are granted at install time, so the scanner starts directly.
     * Otherwise it starts only if the camera permission is already held, or else the permission is
     * requested with request code 1.
     */
    protected void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getApplicationContext(), ScanQrcodeActivity.class);
                startActivityForResult(intent, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), ScanQrcodeActivity.class);
            startActivityForResult(intent, 1);
        }
    }


    /**
     * Static, so one Bluetooth helper is shared by every screen derived from this class; resetBle
     * sets it to null, and initBle or scanDevicesPeriod create a new one.
     */
    public static RxBluetooth mRxBluetooth;
    private static final int REQUEST_ENABLE_BT = 1;

    /**
     * Fifteen seconds per scan period before onScanTimeout runs.
     */
    private static int TIME_OUT_SCAN = 15 * 1000;

    BluetoothDevice mDevice;

    RxDefaultBleExceptionHandler mRxBleExceptionHandler;

    Timer mTimer;

    List<BluetoothGattService> mGattServices;

    public String UUID_COMMAND_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";

    public String UUID_COMMAND_CHARA = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";

    public String UUID_COMMAND_NOTIFICATION_CHARA = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";

    public String UUID_AUTH_CHARA = "0000beef-1212-efde-1523-785fef13d123";

    /**
     * Each response flag is set when a reply arrives and checked by mHandler when the 20-second
     * timeout fires. writeCommand resets the open, lock and whistle flags before each command.
     */
    protected boolean mIsBleAuthResponded = false;

    protected boolean mIsBleAuthorized = false;

    boolean mIsBleOpenResponded = false;

    boolean mIsBleLockResponded = false;

    boolean mIsBleWhistleResponded = false;

    /**
     * Only read in this class, to choose which verification to run on a command notification. Its
     * initial value 0 matches no operation.
     */
    protected int mBleType = 0;

    protected boolean mIsBleSupported = false;

    private boolean mIsActivityOnResume = false;

    /**
     * Twenty seconds, used by sendOperatingTimeOutMsg for every operation type.
     */
    private static final long BLE_OPERATING_TIME_OUT_MILLS = 20 * 1000;

    /**
     * 按照一定的时间间隔，返回扫描到指定的蓝牙设备，通过onLeScan指定设备
     */
    protected RxPeriodScanCallback mRxPeriodScanCallback = new RxPeriodScanCallback(TIME_OUT_SCAN) {

        // Runs when a scan period ends. If no device was found and the screen is still resumed, a
        // dialog offers to scan again; declining unchecks the Bluetooth checkbox.
        @Override
        public void onScanTimeout() {
            mLoadingDialog.dismiss();
            //超时未连上设备，关闭蓝牙扫描
            if (mRxBluetooth != null)
                scanDevicesPeriod(false);

            if (mDevice == null) {
                if (mIsActivityOnResume == false) {
                    return;
                }
                IphoneStyleDialog dialog = new IphoneStyleDialog();
                dialog.common_dialog(getContext(), "提示", "长安出行需要获取您的位置信息，以确保车辆蓝牙设备可以被正常发现。");
                dialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
                    @Override
                    public void onItemButton_true() {
                        scanDevicesPeriod(true);
                    }

                    @Override
                    public void onItemButton_true(String inputText) {

                    }

                    @Override
                    public void onItemButton_false() {
                        cbOperateBle.setChecked(false);
                    }
                });
            }

        }

        // Devices with a null or empty name are ignored. Only the device whose name equals
        // mBltName is handled.
        @Override
        public void onLeScan(BluetoothDevice device, int newRssi, byte[] scanRecord) {
            if (device == null || TextUtils.isEmpty(device.getName()))
                return;

            if (device.getName().equals(mBltName)) {
                // The random value is read from each advertisement of the target device, because
                // it can change between advertisements.
                mStrRandom = getRandomString(scanRecord);
                String cacheRandom = ACache.get(getApplicationContext()).getAsString("ble_random");

                LogHelper.e("缓存的随机数:" + mStrRandom);
                // The device is connected only when the advertised value differs from the cached
                // one. For example, cache empty and advertised 1A2B3C4D leads to a connection, and
                // that value is then cached; later advertisements of the same value are ignored,
                // while a new value such as 5E6F7081 triggers a fresh connection.
                if (TextUtils.isEmpty(cacheRandom) || !cacheRandom.equals(mStrRandom)) {
                    scanDevicesPeriod(false);
                    mLoadingDialog.dismiss();
                    mDevice = device;
                    LogHelper.e("随机数：" + mStrRandom);
                    mRxBluetooth.connect(device, false, mRxBleGattCallback);
                }

                // Caching happens after the comparison, so the comparison always sees the previous
                // value. onPause removes the cache key.
                if (!TextUtils.isEmpty(mStrRandom))
                    ACache.get(getApplicationContext()).put("ble_random", mStrRandom);

            }

        }
    };

    /**
     * 蓝牙连接及特征变化回调
     */
    private RxBleGattCallback mRxBleGattCallback = new RxBleGattCallback() {


        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status) {
            LogHelper.e("蓝牙连接成功");
            ToastUtil.showShort(getApplicationContext(), "蓝牙连接成功，请等待认证...");
        }

        // Services are read 200 ms later on the main-thread handler. The auth characteristic is
        // taken by position: the first characteristic of the fourth service, and only if it
        // supports writes.
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 延时后再发送认证
                mHandler.postDelayed(() -> {
                    mGattServices = gatt.getServices();

                    // The size checks keep get(3) and get(0) in range. With fewer than four
                    // services, or an empty characteristic list, authentication is simply not
                    // started.
                    if (mGattServices != null && mGattServices.size() >= 4 && mGattServices.get(3).getCharacteristics().size() >= 1) {
                        BluetoothGattCharacteristic gattCharacteristic = gatt.getServices().get(3).getCharacteristics().get(0);
                        LogHelper.e("发送认证的特征:" + gattCharacteristic.getUuid());
                        if (gattCharacteristic != null && (gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            writeToAuth(gattCharacteristic);
                        }
                    }
                }, 200L);

            } else {
                Log.d("ServicesDiscover", "onServicesDiscovered received: " + status);
            }
        }

        // The toast, checkbox reset and dialog dismissal are posted to the UI thread, since this
        // callback may run elsewhere.
        @Override
        public void onConnectFailure(RxBleException exception) {
            mTimer.cancel();
            runOnUiThread(() -> {
                ToastUtil.showShort(getApplicationContext(), "蓝牙连接已断开");
                cbOperateBle.setChecked(false);
                mLoadingDialog.dismiss();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        // Replies are routed by characteristic UUID. An auth reply sets the auth flags. A reply on
        // the command notification characteristic is verified according to mBleType, and a toast
        // is shown only when verification succeeds.
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            mLoadingDialog.dismiss();

            LogHelper.e("接收到的反馈特征:--->" + characteristic.getUuid());
            LogHelper.e("接收到的反馈数据:--->" + DataDecodeUtil.decodeByteToHexString(characteristic.getValue()));

            // mIsBleAuthorized holds whatever verifyAuth returns. isBleCanBeOperating later
            // requires it together with a live connection.
            if (characteristic.getUuid().toString().equals(UUID_AUTH_CHARA)) {
                mIsBleAuthResponded = true;
                mIsBleAuthorized = VerifyUtil.verifyAuth((Activity) getContext(), characteristic);
                LogHelper.e("mIsBleAuthorized------->" + mIsBleAuthorized);
                if (mIsBleAuthorized) {
                    LogHelper.e(mDevice.getName() + "蓝牙认证成功！");
                }
            } else if (characteristic.getUuid().toString().equals(UUID_COMMAND_NOTIFICATION_CHARA)) {
                // Only the current mBleType's branch applies, because the constants are distinct.
                // For example, after writeCommand with type 4, only verifyClose runs and only the
                // lock flag is set.
                LogHelper.e("数据类型--》" + mBleType);

                if (mBleType == BLE_OPERATION_TYPE_GET) {
                    VerifyUtil.verifyTakeCar((Activity) getContext(), characteristic);
                }
                if (mBleType == BLE_OPERATION_TYPE_OPEN) {
                    mIsBleOpenResponded = true;
                    boolean isSucces = VerifyUtil.verifyOpen((Activity) getContext(), characteristic);
                    if (isSucces) {
                        ToastUtil.showShort(getApplicationContext(), "开门成功");
                    }
                }

                if (mBleType == BLE_OPERATION_TYPE_WHISTLE) {
                    mIsBleWhistleResponded = true;
                    boolean isSucces = VerifyUtil.verifyWhistle((Activity) getContext(), characteristic);
                    if (isSucces) {
                        ToastUtil.showShort(getApplicationContext(), "鸣笛成功");
                    }
                }

                if (mBleType == BLE_OPERATION_TYPE_LOCK) {
                    mIsBleLockResponded = true;
                    boolean isSucces = VerifyUtil.verifyClose((Activity) getContext(), characteristic);
                    if (isSucces) {
                        ToastUtil.showShort(getApplicationContext(), "锁车成功");
                    }
                }

                // Closes the command progress dialog whatever the result; the scan dialog was
                // already dismissed at the top.
                closeLoadingDialog();
            }

        }
    };


    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * timeout checks and posted writes run there. A timeout message only shows a toast, and only
     * when its operation's response flag is still false.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BLE_OPERATION_TYPE_AUTH:
                    if (!mIsBleAuthResponded) {
                        bleOperatingTimeOut("蓝牙认证操作超时");
                    }
                    break;
                case BLE_OPERATION_TYPE_OPEN:
                    if (!mIsBleOpenResponded) {

                        bleOperatingTimeOut("蓝牙开门操作超时");
                    }
                    break;
                case BLE_OPERATION_TYPE_LOCK:
                    if (!mIsBleLockResponded) {

                        bleOperatingTimeOut("蓝牙锁车操作超时");
                    }
                    break;

                case BLE_OPERATION_TYPE_WHISTLE:
                    if (!mIsBleWhistleResponded) {

                        bleOperatingTimeOut("蓝牙鸣笛操作超时");
                    }
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Checks run in order: order validity, BLE support, creation of the shared helper, adapter
     * presence, then location permission. Scanning starts here only when the permission is already
     * granted.
     */
    public void initBle() {

        LogHelper.e("是否支持蓝牙:" + isBleSupported() + "," + mIsBleSupported);

        /**
         * 检查订单状态是否可用，蓝牙是否支持，如果订单不可用将不会进入初始化和扫描连接流程
         */
        if (!isOrderValid() || !isBleSupported()) {
            return;
        }

        // The helper is reused if another screen already created it and resetBle has not cleared
        // it.
        if (mRxBluetooth == null) {
            mRxBluetooth = new RxBluetooth(this);
        }

        if (mRxBluetooth.getBluetoothAdapter() == null) {
            ToastUtil.showShort(getApplicationContext(), "蓝牙不可用您的手机不支持蓝牙操作,请在网络良好的环境进行操作！");
            return;
        }


        // If the user denied the permission before, an explanation dialog comes first; otherwise
        // the permission is requested directly. In both cases this method returns without
        // scanning.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionDialog();

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSIONS_FINE_LOCATION_REQUEST_CODE);
            }
        } else {
            scanBleDevices();
        }
    }


    /**
     * A fresh Timer replaces any previous one, which is cancelled first. The exception handler is
     * recreated for this activity.
     */
    private void scanBleDevices() {
        if (mTimer != null)
            mTimer.cancel();
        mTimer = new Timer();
        // If Bluetooth is off, this only asks to enable it with request code 1 and does not scan.
        mRxBleExceptionHandler = new RxDefaultBleExceptionHandler(this);

        //先扫描，扫描到预定的设备，然后进行连接
        if (!mRxBluetooth.isEnabledBluetooth()) {
            mRxBluetooth.enableBluetooth(this, REQUEST_ENABLE_BT);
        } else {
            scanDevicesPeriod(true);
        }
    }

    /**
     * 周期性扫描
     */
    private void scanDevicesPeriod(boolean enable) {
        // Starting a scan shows a new non-cancellable progress dialog held in mLoadingDialog,
        // which the scan and auth callbacks later dismiss.
        LogHelper.e("scanDevicesPeriod------>" + enable);

        if (mRxBluetooth == null)
            mRxBluetooth = new RxBluetooth(this);

        if (enable) {
            mLoadingDialog = new MaterialDialog.Builder(this)
                    .content("正在扫描蓝牙...")
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false).show();
            mScanning = true;
            mRxBluetooth.startLeScan(mRxPeriodScanCallback);
        } else {
            mScanning = false;
            mRxBluetooth.stopScan(mRxPeriodScanCallback);
        }
    }

    /**
     * 判断是否支持蓝牙
     */
    protected boolean isBleSupported() {
        // Requires API 18 or higher and the FEATURE_BLUETOOTH_LE system feature. It also stores
        // the result in mIsBleSupported as a side effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mIsBleSupported = false;
            return false;
        }

        final PackageManager packageManager = getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            mIsBleSupported = false;
            return false;
        } else {
            mIsBleSupported = true;
            return true;
        }
    }

    /**
     * 针对订单不可用的状态进行判断
     */
    protected boolean isOrderValid() {

        // Default hook that always allows Bluetooth; subclasses override it to block the flow, for
        // example for an unusable order.
        return true;
    }


    /**
     * Confirming re-requests fine location with the same request code used in initBle. Cancelling
     * does nothing.
     */
    private void showPermissionDialog() {
        IphoneStyleDialog dialog = new IphoneStyleDialog();
        dialog.common_dialog(this, "提示", "长安出行需要获取您的位置信息，以确保车辆蓝牙设备可以被正常发现。");
        dialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true() {

                ActivityCompat.requestPermissions(((Activity) getContext()),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSIONS_FINE_LOCATION_REQUEST_CODE);
            }

            @Override
            public void onItemButton_true(String inputText) {

            }

            @Override
            public void onItemButton_false() {

            }
        });

    }


    /**
     * Hex-encodes the scan record and returns characters 14 to 21 in upper case: 8 hex digits,
     * which are bytes 7 to 10 of the record.
     */
    private String getRandomString(byte[] scanRecord) {
        // The substring needs at least 22 hex characters. A record shorter than 11 bytes throws
        // StringIndexOutOfBoundsException.
        return HexUtil.encodeHexStr(scanRecord).substring(14, 22).toUpperCase();
    }

    /**
     * Timeout handling only informs the user; the connection and flags are left as they are.
     */
    private void bleOperatingTimeOut(String msg) {
        ToastUtil.showShort(getApplicationContext(), msg);
    }

    /**
     * The auth bytes come from the MAC address, the advertised random value and the key. The auth
     * timeout is armed before the write is scheduled.
     */
    final void writeToAuth(BluetoothGattCharacteristic charac) {

        if (TextUtils.isEmpty(mStrRandom)) {
            mLoadingDialog.dismiss();
            ToastUtil.showLong(getApplicationContext(), "蓝牙认证失败，随机数为空!");
            return;
        }
        // If getAuthBytes returns null, nothing is sent and no timeout is armed.
        byte[] command = TransferCommandUtil.getAuthBytes(mStrMacAddr, mStrRandom, mBltKey);

        if (command != null) {
            showMsg("正在认证...");
            mConnector = mRxBluetooth.getRxBleConnector();
            sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_AUTH);
            // 延时写入认证数据
            Runnable writeRunnable = () -> {
                mConnector.writeCharacteristic(charac, command, new RxBleCharaCallback() {
                    @Override
                    public void onSuccess(final BluetoothGattCharacteristic characteristic) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(final RxBleException exception) {
                        mLoadingDialog.dismiss();
                        mRxBleExceptionHandler.handleException(exception);
                    }
                });
            };

            // Both runnables use the same 200 ms delay. Handler keeps equal-time messages in
            // posting order, so the write is sent before notifications are enabled on the same
            // characteristic.
            mHandler.postDelayed(writeRunnable, 200L);

            Runnable notifyRunnable = () -> {
                mConnector.setCharacteristicNotification(mConnector.getBluetoothGatt(), charac, true);
            };
            mHandler.postDelayed(notifyRunnable, 200L);
        }
    }

    /**
     * 写命令（开门、锁车、鸣笛）
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void writeCommand(byte[] command, int bleType) {
        // Returns without sending when there is no GATT connection, or when fewer than three
        // services are known, because the notification characteristic is the first one of the
        // third service.
        if (mConnector == null)
            mConnector = mRxBluetooth.getRxBleConnector();

        if (mConnector.getBluetoothGatt() == null)
            return;

        if (mGattServices == null || mGattServices.size() < 3) {
            return;

        }

        if (mGattServices.get(2).getCharacteristics().size() == 0 || mGattServices.get(2).getCharacteristics().get(0) == null) {
            return;
        }

        // Each known type shows a progress dialog, clears its response flag and re-arms its
        // timeout. Any other type still sends the command, but without a dialog or timeout.
        switch (bleType) {
            case BLE_OPERATION_TYPE_OPEN:
                showLoadingDialog("正在开门...");
                mIsBleOpenResponded = false;
                sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_OPEN);
                break;
            case BLE_OPERATION_TYPE_LOCK:
                showLoadingDialog("正在锁车...");
                mIsBleLockResponded = false;
                sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_LOCK);
                break;
            case BLE_OPERATION_TYPE_WHISTLE:
                showLoadingDialog("正在鸣笛...");
                mIsBleWhistleResponded = false;
                sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_WHISTLE);
                break;
            default:
                break;
        }

        /**
         * 打开notification特征通知，设置后蓝牙从机可以往这特征推送数据
         */
        mConnector.setCharacteristicNotification(mConnector.getBluetoothGatt(), mGattServices.get(2).getCharacteristics().get(0), true);

        // Notifications are enabled right away, but the write goes to the command characteristic
        // by UUID 500 ms later. On failure, the dialog is closed and the exception is passed to
        // the handler.
        Runnable writeRunnable = () -> {
            mConnector
                    .withUUIDString(UUID_COMMAND_SERVICE, UUID_COMMAND_CHARA, null)
                    .writeCharacteristic(command, new RxBleCharaCallback() {
                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic) {
                            LogHelper.e("写命令成功");
                        }

                        @Override
                        public void onFailure(RxBleException exception) {
                            LogHelper.e("写命令失败:" + exception.toString());
                            closeLoadingDialog();
                            mRxBleExceptionHandler.handleException(exception);
                        }
                    });
        };
        mHandler.postDelayed(writeRunnable, 500L);

    }


    /**
     * Removing pending messages with the same code first ensures that repeating an operation
     * restarts its 20-second timeout instead of adding a second one.
     */
    private void sendOperatingTimeOutMsg(int what) {
        mHandler.removeMessages(what);
        mHandler.sendEmptyMessageDelayed(what, BLE_OPERATING_TIME_OUT_MILLS);
    }

    /**
     * The builder is created once and reused, but each call builds and shows a new dialog with the
     * new message. An exception thrown by show is printed and swallowed, and no dialog appears.
     */
    private void showLoadingDialog(String message) {
        if (mMaterialBuild == null) {
            mMaterialBuild = new MaterialDialog.Builder(this);
            mMaterialBuild.progress(true, 0).cancelable(true).progressIndeterminateStyle(false);
        }
        mMaterialBuild.content(message);
        mMaterialLoadingDialog = mMaterialBuild.build();
        try {
            mMaterialLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only the command dialog from showLoadingDialog, not the scan dialog in
     * mLoadingDialog.
     */
    final void closeLoadingDialog() {
        if (mMaterialLoadingDialog != null && mMaterialLoadingDialog.isShowing()) {
            mMaterialLoadingDialog.dismiss();
        }
    }

    /**
     * Stops an active scan when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mScanning) {
            //Activity不可见时，关闭蓝牙扫描
            scanDevicesPeriod(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityOnResume = true;
    }

    /**
     * Leaving the screen unchecks the Bluetooth checkbox, clears the cached random value and
     * closes the shared GATT connection, so the next visit must scan and authenticate again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityOnResume = false;
        if (cbOperateBle != null) {
            cbOperateBle.setChecked(false);
        }
        resetCache();
        resetBle();
    }


    /**
     * Removes callbacks and closes GATT before clearing the static helper, which affects every
     * screen that shares it.
     */
    protected void resetBle() {
        if (mRxBluetooth != null) {
            mRxBluetooth.removeAllGattCallback();
            mRxBluetooth.closeBluetoothGatt();
        }
        mRxBluetooth = null;
    }

    /**
     * Removing the key lets onLeScan treat the next advertised random value as new and connect.
     */
    protected void resetCache() {
        ACache.get(this).remove("ble_random");
    }

    /**
     * All three are required: the shared helper exists, is connected and authorised, and the
     * checkbox is checked. cbOperateBle must be assigned before this is called.
     */
    protected boolean isBleCanBeOperating() {
        return bleIsConnectedAndAuthorized() && cbOperateBle.isChecked();
    }

    private boolean bleIsConnectedAndAuthorized() {
        if (mRxBluetooth != null && mRxBluetooth.isConnected() && mIsBleAuthorized) {
            return true;
        }

        if (mRxBluetooth != null) {
            LogHelper.e("蓝牙是否连接且授权mCbBle:" + mRxBluetooth.isConnected());
            LogHelper.e("蓝牙是否可用mIsBleAuthorized:" + mIsBleAuthorized);
        }

        return false;
    }


    /**
     * Empty hook for subclasses.
     */
    protected void loginOut() {

    }

}
