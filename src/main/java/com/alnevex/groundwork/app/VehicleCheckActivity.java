/*
 * Shows a vehicle's safety-check screen: a header with plate, model and VIN, a list of check items
 * each marked normal or broken with radio buttons, and a list of recorded issues. The vehicle
 * arrives as a serialized "VehicleBean" extra. initData fills the header, derives the values used
 * to build Bluetooth commands, and asks the presenter for check items and issues, which come back
 * through loadCheck and bindIssue. Door open and lock go over Bluetooth when isBleCanBeOperating
 * reports a usable link, and through the presenter's remote operation otherwise. Online/offline
 * changes and the final check submission always go through the presenter, and when the network is
 * down at load the user is offered Bluetooth once per screen instance.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.VehicleIssueResultRVAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.CheckBean;
import com.alnevex.groundwork.model.CheckBeanBack;
import com.alnevex.groundwork.model.IssueBean;
import com.alnevex.groundwork.model.VehicleBean;
import com.alnevex.groundwork.model.VehicleStateBean;
import com.alnevex.groundwork.presenter.VehicleCheckPresenter;
import com.alnevex.groundwork.utils.LogHelper;
import com.alnevex.groundwork.utils.NetworkUtils;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.utils.TransferCommandUtil;
import com.alnevex.groundwork.view.VehicleCheckView;
import com.alnevex.groundwork.widget.IphoneStyleDialog;
import com.alnevex.groundwork.widget.MyScrollview;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the VehicleCheckView for VehicleCheckPresenter; the presenter comes from
 * creatPresenter and calls back into loadCheck, bindIssue and opeartionSuc.
 */
public class VehicleCheckActivity extends BaseActivity<VehicleCheckView, VehicleCheckPresenter> implements VehicleCheckView {

    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.myScrollView)
    MyScrollview myScrollView;
    @BindView(R.id.prlTopShow)
    RelativeLayout prlTopShow;
    @BindView(R.id.ll_check_layout)
    LinearLayout ll_check_layout;
    /**
     * Read from the "VehicleBean" extra; initData closes the screen when it is absent, and most
     * handlers read its csc_id, plate or status.
     */
    VehicleBean mVehicleBean;
    /**
     * Check items from the presenter; an entry's status is 0 until its radio group is set, and
     * uploadCheckResult refuses to submit while any status is 0.
     */
    List<CheckBean> mCheckList;

    @BindView(R.id.txtCarNo)
    TextView txtCarNo;
    @BindView(R.id.txtCarModel)
    TextView txtCarModel;
    @BindView(R.id.txtVIN)
    TextView txtVIN;
    @BindView(R.id.listViewPro)
    RecyclerView listViewPro;
    List<IssueBean> mIssueBeanList;//问题列表
    VehicleIssueResultRVAdapter vehicleIssueResultRVAdapter;
    /**
     * Holds the online or offline remark dialog; a new instance replaces it on each click.
     */
    IphoneStyleDialog mIphoneStyleDialog;
    /**
     * Status history from the "onlineOperationRed" extra; only its first entry is read, to warn
     * before bringing an offline vehicle back online.
     */
    List<VehicleStateBean> onlineOperationRed;
    //网络不通时的蓝牙提示弹窗是否已显示过，每个页面实例只提示一次
    private boolean instantUseCurrentActivityHasShowBadNetWork = false;
    /**
     * Set to true whenever isOrderValid runs.
     */
    private boolean mIsOrderValid = false;//订单是否有效


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_check);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        // The Bluetooth toggle gets a checked-change listener in initData and a replacement one on
        // its first click in onClick.
        cbOperateBle = (CheckBox) findViewById(R.id.cbOperateBle);
        myTitleBar.setTitleText("安全检查");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title bar starts transparent so the header background shows through until the user
        // scrolls.
        myTitleBar.setLayoutBackground("#00FFFFFF");
        listViewPro.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        vehicleIssueResultRVAdapter = new VehicleIssueResultRVAdapter(getApplicationContext());
        listViewPro.setAdapter(vehicleIssueResultRVAdapter);

        //滑动渐变
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    float scrollHeight = 500f;
                    float alpha = 0;
                    // Opacity grows with scroll distance over 500 px, so scrollY 250 gives alpha
                    // 0.5.
                    alpha = scrollY / scrollHeight;
                    // At the very top the bar is fully opaque but its background is transparent,
                    // so it still looks clear.
                    if (scrollY == 0) {
                        myTitleBar.setAlpha(1);
                        myTitleBar.setLayoutBackground("#00FFFFFF");
                    } else {
                        myTitleBar.setAlpha(alpha);
                        myTitleBar.setLayoutBackground("#363b3f");
                    }
                }
            });
        } else {
            myScrollView.setOnScrollChanged(new MyScrollview.OnScrollChanged() {
                @Override
                public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    float scrollHeight = 500f;
                    float alpha = 0;
                    // Same fade calculation as the API 23 branch.
                    alpha = scrollY / scrollHeight;
                    if (scrollY == 0) {
                        myTitleBar.setAlpha(1);
                        myTitleBar.setLayoutBackground("#00FFFFFF");
                    } else {
                        myTitleBar.setAlpha(alpha);
                        myTitleBar.setLayoutBackground("#363b3f");
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        if (null == getIntent() || null == getIntent().getExtras()) {
            finish();

        }
        mVehicleBean = (VehicleBean) getIntent().getSerializableExtra("VehicleBean");
        // The list may be null; the online handler checks for that before reading it.
        onlineOperationRed = (List<VehicleStateBean>) getIntent().getSerializableExtra("onlineOperationRed");
        if (null == mVehicleBean) {
            ToastUtil.showShort(getApplicationContext(), "参数异常，请联系管理员");
            finish();
            return;
        }
        if (null != mVehicleBean) {
            txtCarModel.setText("型号：" + mVehicleBean.getModel_name());
            txtCarNo.setText("车牌：" + mVehicleBean.getCsc_car_no());
            txtVIN.setText("车架：" + mVehicleBean.getCsc_vin());
        }
        // The Bluetooth address, name and key are taken from the vehicle into inherited fields.
        mStrMacAddr = mVehicleBean.getBltMacAddr();
        mBltName = mVehicleBean.getBltName();
        mBltKey = mVehicleBean.getBltKey();
        // carMachine is set only when the machine number is 7 to 15 characters long: it becomes
        // "T" plus the last seven characters, so "123456789012" gives "T6789012". Otherwise it
        // keeps its previous value, and it feeds the open and lock command builders.
        if (null != mVehicleBean && !(null == mVehicleBean.getCarMachineNo() || mVehicleBean.getCarMachineNo().equals("")) && (mVehicleBean.getCarMachineNo().length() >= 7 && mVehicleBean.getCarMachineNo().length() <= 15)) {
            carMachine = mVehicleBean.getCarMachineNo();
            carMachine = "T" + carMachine.substring(carMachine.length() - 7);
        }
        //当前年月
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        dataYM = simpleDateFormat.format(curDate);
        //按动力类型设置背景
        if (mVehicleBean.getPowerType() == 1) {
            prlTopShow.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.bg_vehicledetail_benben_top));
        } else {
            prlTopShow.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.bg_vehicledetail_top));
        }
        //点击监听
        vehicleIssueResultRVAdapter.setItemClicklistener(new VehicleIssueResultRVAdapter.OnItemCLickcListener() {
            @Override
            public void onClick(int position) {
                // position indexes the list last set by bindIssue, so clicks before the first
                // result do nothing.
                if (null != mIssueBeanList) {
                    VehicleCheckActivity.this.startActivity(new Intent(getApplicationContext(), IssueDetailActivity.class).putExtra("newParts", mIssueBeanList.get(position).getNew_parts()).putExtra("carId", mVehicleBean.getCsc_id()).putExtra("typeTitle", mIssueBeanList.get(position).getTypeTitle()));
                }
            }
        });

        //请求检查项列表
        if (null != mVehicleBean) {
            // The check items come back through loadCheck.
            presenter.returnCheck(mVehicleBean.getCsc_id(), mVehicleBean.getCsc_car_no());
        }
        //根据isGoodsCheck获取问题列表
        if (mVehicleBean.isGoodsCheck()) {
            presenter.getIssueList(mVehicleBean.getCsc_id(), 0);
        } else {
            presenter.getIssueList(mVehicleBean.getCsc_id(), 2);
        }
        //网络不通时提示使用蓝牙
        if (!NetworkUtils.isConnectedByState(this)) {
            carBoxNetWordBad();
        }
        //蓝牙开关
        if (isOrderValid() && isBleSupported()) {
            cbOperateBle.setEnabled(true);
            cbOperateBle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        //车辆使用中不开蓝牙，点击处会提示
                        if (TextUtils.isEmpty(mVehicleBean.getCsc_status()) || mVehicleBean.getCsc_status().equals("2")) {
                            buttonView.setChecked(false);
                            return;
                        }
                        cbOperateBle.setText("蓝牙(开)");
                        IphoneStyleDialog iphoneStyleDialog = new IphoneStyleDialog();
                        //弹框
                        iphoneStyleDialog.common_dialog(VehicleCheckActivity.this, "提示", "在手机或车辆网络无法连接的情况下，可以通过手机蓝牙连接车辆蓝牙，来对车辆进行操作。蓝牙范围大概在10米之内。");
                        iphoneStyleDialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
                            @Override
                            public void onItemButton_true() {
                                // A connection is started only when no usable link exists yet.
                                if (!isBleCanBeOperating())
                                    initBle();
                            }

                            @Override
                            public void onItemButton_false() {

                            }

                            @Override
                            public void onItemButton_true(String content) {

                            }
                        });
                    } else {
                        cbOperateBle.setText("蓝牙(关)");
                        //释放BLE
                        if (null != mRxBluetooth && mRxBluetooth.isConnected()) {
                            ToastUtil.showShort(getApplicationContext(), "蓝牙连接已断开");
                        }
                        // The auth flag and cached state are cleared before resetBle releases the
                        // link.
                        mIsBleAuthResponded = false;
                        resetCache();
                        resetBle();
                    }
                }
            });
        }

    }

    /**
     * 车辆网络不通时，弹框提示用户使用蓝牙操作。
     * 每个页面实例只提示一次。
     */
    public void carBoxNetWordBad() {
        // The flag limits the prompt to at most one appearance per activity instance, even if this
        // is called again.
        if (isOrderValid() && isBleSupported() && instantUseCurrentActivityHasShowBadNetWork == false) {
            instantUseCurrentActivityHasShowBadNetWork = true;
            IphoneStyleDialog iphoneStyleDialog = new IphoneStyleDialog();
            //弹框
            iphoneStyleDialog.common_dialog(VehicleCheckActivity.this, "提示", "在手机或车辆网络无法连接的情况下，可以通过手机蓝牙连接车辆蓝牙，来对车辆进行操作。蓝牙范围大概在10米之内。");

            iphoneStyleDialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
                @Override
                public void onItemButton_true() {
                    // Checking the box runs whichever checked-change listener is installed at that
                    // moment, which then decides whether to start Bluetooth.
                    cbOperateBle.setChecked(true);
                }

                @Override
                public void onItemButton_false() {

                }

                @Override
                public void onItemButton_true(String content) {

                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh when initData closed the screen because the vehicle was missing.
        if (mVehicleBean == null) return;
        if (mVehicleBean.isGoodsCheck()) {
            presenter.getIssueList(mVehicleBean.getCsc_id(), 0);
        } else {
            presenter.getIssueList(mVehicleBean.getCsc_id(), 2);
        }
    }

    @Override
    protected VehicleCheckPresenter creatPresenter() {
        return new VehicleCheckPresenter();
    }

    @OnClick({R.id.cheakOverBtn, R.id.checkTxt, R.id.honkingTxt, R.id.newIssusBtn, R.id.sanChargeTxt, R.id.vehicleCleanTxt, R.id.cbOperateBle})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cheakOverBtn:
                uploadCheckResult();
                break;
            case R.id.cbOperateBle:
                // By the time this runs, the click has already toggled the box.
                if (TextUtils.isEmpty(mVehicleBean.getCsc_status()) || mVehicleBean.getCsc_status().equals("2")) {
                    ToastUtil.showShort(getApplicationContext(), "当前车辆使用中，暂不能操作");
                    return;
                }
                //蓝牙开关
                if (isOrderValid() && isBleSupported()) {
                    cbOperateBle.setEnabled(true);
                    cbOperateBle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                cbOperateBle.setText("蓝牙(开)");
                                if (!isBleCanBeOperating())
                                    initBle();
                            } else {
                                cbOperateBle.setText("蓝牙(关)");
                                //释放BLE
                                if (null != mRxBluetooth && mRxBluetooth.isConnected()) {
                                    ToastUtil.showLong(getApplicationContext(), "蓝牙连接已断开");
                                }
                                mIsBleAuthResponded = false;
                                resetCache();
                                resetBle();
                            }
                        }
                    });
                } else {
                    // Without Bluetooth support the toggle is disabled.
                    cbOperateBle.setEnabled(false);
                }
                break;
            case R.id.checkTxt://开门
                ToastUtil.showShort(getApplicationContext(), "开门");
                // The Bluetooth path writes a command built from carMachine and dataYM; otherwise
                // the presenter sends remote code "0" to open.
                if (isBleCanBeOperating()) {
                    mBleType = BLE_OPERATION_TYPE_OPEN;
                    writeCommand(TransferCommandUtil.getOpenBytes(carMachine, dataYM), mBleType);
                } else {
                    presenter.remoteOperation(mVehicleBean.getCsc_id(), "0");
                }
                break;
            case R.id.honkingTxt://锁门
                ToastUtil.showShort(getApplicationContext(), "锁门");
                if (isBleCanBeOperating()) {
                    mBleType = BLE_OPERATION_TYPE_LOCK;
                    writeCommand(TransferCommandUtil.getCloseBytes(carMachine, dataYM), mBleType);
                } else {
                    // Remote code "1" locks.
                    presenter.remoteOperation(mVehicleBean.getCsc_id(), "1");
                }
                break;
            case R.id.vehicleCleanTxt://上线
                String onLineRemark = null;
                // When the latest record is an offline action, its time and remark appear in the
                // dialog as a warning; otherwise the dialog opens with no preset text.
                if (null != onlineOperationRed && !onlineOperationRed.isEmpty() && onlineOperationRed.get(0).getOper().equals("下线"))
                    onLineRemark = onlineOperationRed.get(0).getOper_time() + "\n" + onlineOperationRed.get(0).getRemark() + "\n" + "请核实后谨慎操作！";
                mIphoneStyleDialog = new IphoneStyleDialog();
                mIphoneStyleDialog.inputDialog(this, "上线备注", onLineRemark, "请输入上线原因");

                mIphoneStyleDialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
                    @Override
                    public void onItemButton_true() {

                    }

                    @Override
                    public void onItemButton_false() {

                    }

                    @Override
                    public void onItemButton_true(String content) {
                        if (null != mVehicleBean)
                            presenter.upDownOpeartion(mVehicleBean.getCsc_car_no(), 1, content);
                    }
                });
                break;
            case R.id.sanChargeTxt://下线
                mIphoneStyleDialog = new IphoneStyleDialog();
                mIphoneStyleDialog.inputDialog(this, "下线备注", null, "请输入下线原因");

                mIphoneStyleDialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
                    @Override
                    public void onItemButton_true() {

                    }

                    @Override
                    public void onItemButton_false() {

                    }

                    @Override
                    public void onItemButton_true(String content) {
                        if (null != mVehicleBean) {
                            presenter.upDownOpeartion(mVehicleBean.getCsc_car_no(), 3, content);
                        }
                    }
                });
                break;
            case R.id.newIssusBtn:
                // Passes the same vehicle to the issue-reporting screen; new issues appear through
                // the onResume refresh.
                startActivity(new Intent(getApplicationContext(), AbnormalProblemActivity.class).putExtra("VehicleBean", mVehicleBean));
                break;
        }

    }

    /**
     * 所有检查项核实后一次性上传结果
     */
    void uploadCheckResult() {
        // Stays null until loadCheck receives a non-null list.
        if (null == mCheckList) {
            ToastUtil.showShort(getApplicationContext(), "暂无物品检查");
            return;
        }
        // Stops at the first unverified item and names it, so nothing is sent until every status
        // is 1 or 2.
        for (int i = 0; i < mCheckList.size(); i++) {
            if (mCheckList.get(i).getStatus() == 0) {
                ToastUtil.showShort(getApplicationContext(), mCheckList.get(i).getSp_name() + " 未核实！");
                return;
            }
        }
        List<CheckBeanBack> checkBeanBackList = new ArrayList<>();
        for (int i = 0; i < mCheckList.size(); i++) {
            CheckBeanBack checkBeanBack = new CheckBeanBack();
            checkBeanBack.setSp_id(mCheckList.get(i).getSp_id());
            checkBeanBack.setSp_name(mCheckList.get(i).getSp_name());
            // The status is sent as a string, so 2 becomes "2".
            checkBeanBack.setStatus("" + mCheckList.get(i).getStatus());
            checkBeanBackList.add(checkBeanBack);
        }
        LogHelper.w("RetrofitLog：" + new Gson().toJson(checkBeanBackList));
        // The third argument is always an empty JSON array, "[]".
        presenter.submitCheckResult(mVehicleBean.getCsc_id(), new Gson().toJson(checkBeanBackList), new Gson().toJson(new ArrayList<>()));
    }

    @Override
    protected boolean isOrderValid() {//恒真
        // Always true, so Bluetooth availability depends only on isBleSupported.
        mIsOrderValid = true;
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void opeartionSuc() {
        // Any successful presenter operation closes the screen.
        finish();
    }

    /**
     * 加载检查项目列表
     */
    @Override
    public void loadCheck(List<CheckBean> mCheckList) {
        if (null == mCheckList) return;
        if (null == this.mCheckList)
            this.mCheckList = new ArrayList<>();
        this.mCheckList = mCheckList;
        for (int i = 0; i < this.mCheckList.size(); i++) {
            // One row per item is appended to ll_check_layout, and each radio group's tag holds
            // its item index so the listener knows which item to update.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_vehicle_check_item, null);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvContent.setText(this.mCheckList.get(i).getSp_name());
            final RadioGroup mRadioGroup = view.findViewById(R.id.rgChcek);
            // Every item starts unverified, whatever status came from the presenter.
            this.mCheckList.get(i).setStatus(0);
            mRadioGroup.setTag(i);
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Any other checked id leaves the status unchanged.
                    switch (checkedId) {
                        case R.id.okRB:
                            //正常为1，不正常为2，未选为0
                            VehicleCheckActivity.this.mCheckList.get((int) group.getTag()).setStatus(1);
                            break;
                        case R.id.brokenRB:
                            VehicleCheckActivity.this.mCheckList.get((int) group.getTag()).setStatus(2);
                            break;
                    }
                }
            });
            ll_check_layout.addView(view);
        }
    }

    /**
     * 加载问题列表
     */
    @Override
    public void bindIssue(List<IssueBean> mIssueBeanList) {
        if (null == mIssueBeanList)
            return;
        // The list is kept for the item click handler, which indexes it by position.
        this.mIssueBeanList = mIssueBeanList;
        vehicleIssueResultRVAdapter.setData(this.mIssueBeanList);
    }
}
