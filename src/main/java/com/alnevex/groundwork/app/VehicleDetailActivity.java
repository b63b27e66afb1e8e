/*
 * Shows one vehicle passed in through the launching Intent: it asks the presenter for its details
 * and issue list, then fills the views when the presenter calls back through bindDetailData,
 * bindIssue and netClockInSuc. The user can open the check, clean, scan-charge, map and record
 * screens from here, send a remote operation, or clock in at the vehicle's outlet. Whether the
 * user is inside that outlet is kept in isInNet. Both showClockLayout and geo-status events from
 * EventBus write it, and both compare the first entry of MyApplication.currentNetInfo with the
 * vehicle's outlet id. A Handler refreshes an on-screen clock once a second from initData until
 * onDestroy.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.fence.GeoFenceClient;
import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.OpeartionRecordResultRVAdapter;
import com.alnevex.groundwork.app.adpter.VehicleIssueResultRVAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.app.base.MessageEvent;
import com.alnevex.groundwork.model.IssueBean;
import com.alnevex.groundwork.model.NetArea;
import com.alnevex.groundwork.model.OrderBean;
import com.alnevex.groundwork.model.VehicleBean;
import com.alnevex.groundwork.model.VehicleStateBean;
import com.alnevex.groundwork.presenter.NetVehicleDetailPresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.NetVehicleDetailView;
import com.alnevex.groundwork.widget.MyScrollview;
import com.alnevex.groundwork.widget.MyTitleBar;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleDetailActivity extends BaseActivity<NetVehicleDetailView, NetVehicleDetailPresenter> implements NetVehicleDetailView {

    @BindView(R.id.myScrollView)
    MyScrollview myScrollView;
    @BindView(R.id.prlTopShow)
    RelativeLayout prlTopShow;
    /**
     * Loaded by initAnimation and played on imgLoading when the refresh row is tapped.
     */
    Animation animation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
    }

    @BindView(R.id.clickInBtn)
    LinearLayout clickInBtn;

    @BindView(R.id.imgLoading)
    ImageView imgLoading;
    @BindView(R.id.llCLockIn)
    LinearLayout llCLockIn;
    @BindView(R.id.imgNotInNet)
    ImageView imgNotInNet;
    @BindView(R.id.currentTimeInText)
    TextView currentTimeInText;
    @BindView(R.id.netAddrText)
    TextView netAddrText;
    /**
     * Replaced with the current time on every tick of mHandler.
     */
    Date curDate;
    @BindView(R.id.txtNetName)
    TextView txtNetName;
    @BindView(R.id.listViewPro)
    RecyclerView listViewPro;
    @BindView(R.id.listViewRecord)
    RecyclerView listViewRecord;
    /**
     * Starts as the Intent extra and is replaced by the fuller bean that bindDetailData receives,
     * so later clicks use the latest data.
     */
    VehicleBean vehicleBean;
    @BindView(R.id.checkTxt)
    TextView checkTxt;
    @BindView(R.id.vehicleCleanTxt)
    TextView vehicleCleanTxt;
    /**
     * Holds the last non-null issue list; a null result from the presenter leaves the previous
     * list and adapter contents unchanged.
     */
    List<IssueBean> mIssueBeanList;
    VehicleIssueResultRVAdapter vehicleIssueResultRVAdapter;
    OpeartionRecordResultRVAdapter opeartionRecordResultRVAdapter;
    SimpleDateFormat formatter;
    @BindView(R.id.txtModel)
    TextView txtModel;
    @BindView(R.id.txtCarNo)
    TextView txtCarNo;
    @BindView(R.id.txtChargingState)
    TextView txtChargingState;
    @BindView(R.id.txtUseState)
    TextView txtUseState;
    @BindView(R.id.txtVIN)
    TextView txtVIN;
    @BindView(R.id.txtPowerType)
    TextView txtPowerType;
    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;

    @BindView(R.id.llToSign)
    LinearLayout llToSign;

    @BindView(R.id.ll_scan_location)
    LinearLayout ll_scan_location;
    // 订单处理
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.txtOrderNo)
    TextView txtOrderNo;
    @BindView(R.id.txtStartTime)
    TextView txtStartTime;
    @BindView(R.id.txtGetCarNetName)
    TextView txtGetCarNetName;
    @BindView(R.id.txtOrderState)
    TextView txtOrderState;
    @BindView(R.id.txtSmallPower)
    TextView txtSmallPower;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        myTitleBar.setTitleText("车辆详情");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    finish();
                                                                }
                                                            }
        );
        // The title bar starts with this background; the scroll listeners below switch it once the
        // content moves.
        myTitleBar.setLayoutBackground("#00363b3f");

        // Each list needs its own layout manager before it can lay out rows; both lists are
        // vertical linear lists.
        listViewPro.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        vehicleIssueResultRVAdapter = new VehicleIssueResultRVAdapter(this);
        listViewPro.setAdapter(vehicleIssueResultRVAdapter);

        listViewRecord.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        opeartionRecordResultRVAdapter = new OpeartionRecordResultRVAdapter(getApplicationContext());
        listViewRecord.setAdapter(opeartionRecordResultRVAdapter);
        // Must run before any tap on the refresh row, since that case hands this animation to
        // imgLoading.
        initAnimation();

        // View.setOnScrollChangeListener is only available from API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Alpha grows with the scroll distance: at scrollY 250 it is 0.5, and at 500
                    // it reaches 1. Back at 0 the bar is fully opaque again, but with the other
                    // background.
                    float alpha = scrollY / 500.0f;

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
            // Below API 23 the custom scroll view's own callback supplies the same offsets, and
            // the alpha rule is the same as above.
            myScrollView.setOnScrollChanged(new MyScrollview.OnScrollChanged() {
                @Override
                public void onScroll(int x, int y, int oldX, int oldY) {
                    float alpha = y / 500.0f;
                    if (y == 0) {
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
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        }
        // Must exist before the first tick, because handleMessage formats the time with it.
        formatter = new SimpleDateFormat("HH:mm:ss");
        // 每秒刷新当前时间
        mHandler.sendEmptyMessageDelayed(1, 1000);

        vehicleBean = (VehicleBean) getIntent().getSerializableExtra("VehicleBean");
        // A missing or non-VehicleBean extra shows an error toast and closes the screen. Each
        // later step checks for null, so none of them runs.
        if (vehicleBean == null) {
            ToastUtil.showShort(getApplicationContext(), "数据异常，请联系管理员");
            finish();
            // Runs the back button's listener, which also calls finish.
            myTitleBar.getLeftLinearLayout().performClick();
        }

        if (vehicleBean != null && vehicleBean.getCsc_id() != null) {
            loadDetail(vehicleBean.getCsc_id());// 获取车辆详情
        }

        // The sign-in row shows only for vehicles in net operation. It stays hidden when the net
        // the user clocked into has the same id as the vehicle's outlet; for example, outlet "12"
        // and clock net id 12 give "12".equals("12"). It shows when no net is clocked or the ids
        // differ, and it hides when the outlet is null.
        if (vehicleBean != null && vehicleBean.isNetInOperate()) {
            if (MyApplication.clockNetInfo != null) {
                if (vehicleBean != null && vehicleBean.getCsc_outlets() != null) {
                    if (vehicleBean.getCsc_outlets().equals("" + MyApplication.clockNetInfo.getId())) {
                        llToSign.setVisibility(View.GONE);
                    } else {
                        llToSign.setVisibility(View.VISIBLE);
                        llToSign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                } else {
                    llToSign.setVisibility(View.GONE);
                    llToSign.setOnClickListener(null);
                }
            } else {
                llToSign.setVisibility(View.VISIBLE);
                llToSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {
            llToSign.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the detail and the issue list together. The second argument to getIssueList is 0
     * when isGoodsCheck is true and 2 otherwise.
     */
    void loadDetail(String vid) {
        presenter.getVehicleDetail(vid);
        if (vehicleBean.isGoodsCheck())
            presenter.getIssueList(vid, 0);
        else
            presenter.getIssueList(vid, 2);
    }

    /**
     * Asks for the issue list again each time the screen comes to the front, so it reflects work
     * done in screens opened from here. The 0/2 choice is the same as in loadDetail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (vehicleBean != null) {
            if (vehicleBean.isGoodsCheck())
                presenter.getIssueList(vehicleBean.getCsc_id(), 0);
            else
                presenter.getIssueList(vehicleBean.getCsc_id(), 2);
        }
    }

    /**
     * Volatile because onMessageEvent writes it on an EventBus background thread while the UI
     * thread reads it.
     */
    volatile boolean isInNet = false;
    /**
     * With GONE this only hides the clock-in panel and removes its listener. Otherwise it shows
     * the panel and checks the current net against the vehicle's outlet. When they match, it shows
     * the outlet name and the clock-in button. When they don't, it shows the not-in-network
     * warning and hides the button.
     */
    void showClockLayout(int visibility) {
        llCLockIn.setVisibility(visibility);
        if (visibility == View.GONE) {
            llCLockIn.setOnClickListener(null);
        } else {
            llCLockIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // This branch can only set the flag to true; a false value comes from onMessageEvent.
            if (MyApplication.currentNetInfo != null && MyApplication.currentNetInfo.size() > 0 && vehicleBean != null && vehicleBean.getCsc_outlets() != null) {
                if (vehicleBean.getCsc_outlets().equals("" + MyApplication.currentNetInfo.get(0).getId())) {
                    isInNet = true;
                }
            }

            if (isInNet) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_map_location);
                // Compound drawables are drawn only with bounds set, so each is sized to its
                // minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                netAddrText.setCompoundDrawables(drawable, null, null, null);
                netAddrText.setText(vehicleBean.getOutlet_name());
                clickInBtn.setVisibility(View.VISIBLE);
                imgNotInNet.setVisibility(View.GONE);

            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_waring);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                netAddrText.setCompoundDrawables(drawable, null, null, null);
                netAddrText.setText("未检测到你处于网点内");
                clickInBtn.setVisibility(View.GONE);
                imgNotInNet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected NetVehicleDetailPresenter creatPresenter() {
        return new NetVehicleDetailPresenter();
    }

    /**
     * opeartionLL has no case in the switch, so its clicks do nothing.
     */
    @OnClick({R.id.checkTxt, R.id.vehicleCleanTxt, R.id.btnCloseDialog, R.id.clickInBtn, R.id.llRefreash, R.id.btnToSign,R.id.honkingTxt, R.id.sanChargeTxt, R.id.opeartionLL})
    void onClick(View v) {
        // The checkTxt case passes the operation records from the last non-empty detail result;
        // before that arrives the extra is null.
        switch (v.getId()) {
            case R.id.checkTxt:
                startActivity(new Intent(getApplicationContext(), VehicleCheckActivity.class)
                        .putExtra("VehicleBean", vehicleBean)
                        .putExtra("onlineOperationRed", (Serializable)onlineOperationRed));
                break;
            case R.id.vehicleCleanTxt:
                // 车辆清洗
                startActivity(new Intent(getApplicationContext(), VehicleCleanActivity.class)
                        .putExtra("VehicleBean", vehicleBean));
                break;
            case R.id.clickInBtn:
                // Clocks in with the last known position and the vehicle's outlet id as an int.
                // MyApplication.aMapLocation must already hold a location, and Csc_outlets must be
                // a numeric string.
                presenter.netClock("1", MyApplication.aMapLocation.getLongitude(), MyApplication.aMapLocation.getLatitude(), Integer.parseInt(vehicleBean.getCsc_outlets()));
                break;
            case R.id.llRefreash:
                imgLoading.setAnimation(animation);
                imgLoading.startAnimation(animation);
                // Shows the panel and checks the network status again, so a newer isInNet value
                // from a geo event shows up.
                showClockLayout(View.VISIBLE);
                break;
            case R.id.btnCloseDialog:
                showClockLayout(View.GONE);
                break;
            case R.id.btnToSign:
                showClockLayout(View.VISIBLE);
                break;
            case R.id.honkingTxt:
                // 车辆远程鸣笛
                if(vehicleBean != null)
                    presenter.remoteOperation(vehicleBean.getCsc_id(), "17");
                break;
            case R.id.sanChargeTxt:
                startActivity(new Intent(getApplicationContext(), VehicleScanChargeActivity.class)
                        .putExtra("VehicleBean", vehicleBean));
                break;
        }
    }

    void initAnimation() {
        animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        animation.setInterpolator(new LinearInterpolator());
    }
    /**
     * Set only by bindDetailData from a non-empty list.
     */
    List<VehicleStateBean> onlineOperationRed;
    GeoFenceClient mGeoFenceClient;

    /**
     * ASYNC delivery runs on a background thread, so only the flag is written here and no views
     * are touched. An empty outlet list or a vehicle not yet known leaves the flag as it is.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(MessageEvent messageEvent) {
        // For example, net id 7 against outlet "7" sets the flag true, and outlet "8" sets it
        // false.
        if(messageEvent.what == MessageEvent.GEO_STATUS_CHANGE){
            if(MyApplication.currentNetInfo != null && MyApplication.currentNetInfo.size() > 0 && vehicleBean != null){
                if(("" + MyApplication.currentNetInfo.get(0).getId()).equals(vehicleBean.getCsc_outlets())){
                    isInNet = true;
                }else{
                    isInNet = false;
                }
            }
        }
    }


    @Override
    public void bindDetailData(VehicleBean vehicleBean, List<VehicleStateBean> onlineOperationRed, OrderBean orderBean) {
        if(vehicleBean != null){
            this.vehicleBean = vehicleBean;
            // These values are kept in fields and rebuilt on every call. Because battery is read
            // again from the bean each time, its "%" suffix is never added twice.
            charging = vehicleBean.getCss_charging();
            battery = vehicleBean.getCss_ev_battery();
            oil = vehicleBean.getOil();

            txtModel.setText("型号：" + vehicleBean.getModel_name());
            txtCarNo.setText("车牌：" + vehicleBean.getCsc_car_no());
            txtVIN.setText("车架：" + vehicleBean.getCsc_vin());

            if (charging == null || charging.equals(""))
                charging = "未知";

            String powerTypeStr;
            String chargingStr;
            // Fuel cars show the oil level; for example, oil "45" gives "45%". Other cars turn
            // charging "0" or "1" into text and append the battery. For example, charging "1" with
            // battery "80" gives "充电中80%", and any other charging value, including null or empty,
            // becomes "未知".
            if (vehicleBean.getPowerType() == 1) { // 1是油车,其他为电车
                powerTypeStr = "油量";
                chargingStr = oil + "%";
                prlTopShow.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.bg_vehicledetail_benben_top));
            } else {
                prlTopShow.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.bg_vehicledetail_top));
                powerTypeStr = "电量";
                if (charging.equals("0"))
                    charging = "未充电";
                else if (charging.equals("1"))
                    charging = "充电中";
                else
                    charging = "未知";


                // An empty battery adds nothing, so only the charging text shows.
                if (battery != null && !battery.equals(""))
                    battery = battery + "%";
                else
                    battery = "";

                chargingStr = charging + battery;
            }

            txtPowerType.setText(powerTypeStr);
            txtChargingState.setText(chargingStr);


            txtUseState.setText(vehicleBean.getCsc_status_text());

            txtNetName.setText(vehicleBean.getOutlet_name());

            // 电压显示，不大于10时显示0V
            if(vehicleBean.getCss_power() > 10)
                txtSmallPower.setText(division(vehicleBean.getCss_power(), 100) + "V");
            else
                txtSmallPower.setText("0V");


            // 管控图标变色
            if(vehicleBean.isGoodsCheck()){
                Drawable drawable = getResources().getDrawable(R.mipmap.btn_vehicle_check);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                checkTxt.setCompoundDrawables(null,drawable,null,null);
            }else{
                Drawable drawable = getResources().getDrawable(R.mipmap.btn_vehicle_check_disalbe);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                checkTxt.setCompoundDrawables(null,drawable,null,null);
            }

            if(vehicleBean.isCarClean()){
                Drawable drawable = getResources().getDrawable(R.mipmap.btn_clean);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vehicleCleanTxt.setCompoundDrawables(null,drawable,null,null);
            }else{
                Drawable drawable = getResources().getDrawable(R.mipmap.btn_clean_disalbe);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vehicleCleanTxt.setCompoundDrawables(null,drawable,null,null);
            }

            ll_scan_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only non-null, non-empty coordinate strings are parsed and sent to the map
                    // screen. The address is passed as an empty string.
                    if (vehicleBean.getCsc_latitude() != null && vehicleBean.getCsc_longitude() != null && !vehicleBean.getCsc_longitude().equals("") && !vehicleBean.getCsc_latitude().equals("")) {
                        Double latitude = Double.parseDouble(vehicleBean.getCsc_latitude());
                        Double longtitude = Double.parseDouble(vehicleBean.getCsc_longitude());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), MapShowActivity.class);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longtitude", longtitude);
                        intent.putExtra("locationAddr", "");
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(getApplicationContext(),"位置暂时无法定位");
                    }
                }
            });
        }

        if(orderBean != null){
            // Order type 0 means no order: the order detail block is hidden and only the status
            // text is set. Any other type shows the block and fills the number, start time and
            // pick-up place.
            if(orderBean.getOrdtype() == 0){
                //暂时没有订单
                txtOrderState.setText("当前无订单");
                llOrder.setVisibility(View.GONE);
            } else {
                llOrder.setVisibility(View.VISIBLE);
                //有订单
                txtOrderNo.setText("" + orderBean.getOrder_id());
                txtStartTime.setText("" + orderBean.getCso_start_time());
                txtGetCarNetName.setText(orderBean.getPlaceName());
            }
        }

        // Null or empty records leave the stored list, the adapter data and the click listener as
        // they were.
        if(onlineOperationRed != null && onlineOperationRed.size() > 0){
            this.onlineOperationRed = onlineOperationRed;
            opeartionRecordResultRVAdapter.setData(onlineOperationRed);
            opeartionRecordResultRVAdapter.setItemClicklistener(new OpeartionRecordResultRVAdapter.OnItemCLickcListener() {
                @Override
                public void onClick(int position) {
                    // Opens the record at the tapped row, read back from the adapter.
                    startActivity(new Intent(getApplicationContext(), RecordDetailActivity.class).putExtra("VehicleStateBean", opeartionRecordResultRVAdapter.getItemByPosition(position)));
                }
            });
        }
    }


    /**
     * Divides as float and formats with the "0.00" pattern: division(1234, 100) gives "12.34", and
     * division(5, 100) gives "0.05". A zero rhs makes the float division infinite rather than
     * throwing.
     */
    public static String division(int lhs, int rhs) {

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format((float) lhs / rhs);// format 返回的是字符串

    }

    @Override
    public void bindIssue(List<IssueBean> mIssueBeanList) {
        if (mIssueBeanList == null)
            return;

        this.mIssueBeanList = mIssueBeanList;
        vehicleIssueResultRVAdapter.setData(this.mIssueBeanList);
    }

    @Override
    public void netClockInSuc() {
        ToastUtil.showShort(getApplicationContext(),"打卡成功");
        showClockLayout(View.GONE);
        llToSign.setVisibility(View.GONE);
        if(MyApplication.netAreaList != null){
            List<NetArea> netAreaList = MyApplication.netAreaList;
            for(int i = 0; i < netAreaList.size(); i ++){
                // Every net in every area is checked without stopping early, so if ids repeat, the
                // last match is the one kept.
                for(int t= 0; t < netAreaList.get(i).getNetList().size(); t ++){
                    if(netAreaList.get(i).getNetList().get(t).getId() == Integer.parseInt(vehicleBean.getCsc_outlets())){
                        MyApplication.clockNetInfo = netAreaList.get(i).getNetList().get(t);
                    }
                }
            }
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    // 充电状态, 0:未充电; 1:充电中
    String charging = "";
    String battery = "";
    String oil = "";

    /**
     * Each tick writes the time as HH:mm:ss and then posts the next tick one second later. The
     * chain starts in initData and runs until onDestroy clears the queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            curDate = null;
            curDate = new Date(System.currentTimeMillis());
            currentTimeInText.setText(formatter.format(curDate));
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the handler stops reposting once the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 注销订阅者
        EventBus.getDefault().unregister(this);
    }
}
