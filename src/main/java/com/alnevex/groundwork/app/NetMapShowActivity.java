/*
 * Shows a map screen for clocking in at a net and clocking out of it. It draws each net's area as
 * a polygon, tracks the device with continuous AMap location updates, and lets the user clock in
 * at a net they stand in or clock out of the current one. Each fix goes to onLocationChanged,
 * which stores it in MyApplication.aMapLocation, clears the map and redraws the marker, the net
 * polygons and the clock panel. Clock requests go to the presenter, whose netClockSuc reply
 * updates MyApplication.clockNetInfo, shows a result dialog and refreshes the panel. Shared state
 * lives in the static MyApplication fields netAreaList, currentNetInfo, clockNetInfo and
 * aMapLocation, and a handler redraws the current time once a second.
 */
package com.alnevex.groundwork.app;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolygonOptions;
import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.NetErrorRVAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.app.base.MessageEvent;
import com.alnevex.groundwork.model.NetArea;
import com.alnevex.groundwork.model.NetInfo;
import com.alnevex.groundwork.model.reponse.NetClockResponse;
import com.alnevex.groundwork.presenter.MapShowPresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.MapShowView;
import com.alnevex.groundwork.widget.MyTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view the presenter reports back to through netClockSuc, and as the listener that
 * locatedLocation registers for location fixes.
 */
public class NetMapShowActivity extends BaseActivity<MapShowView, MapShowPresenter> implements MapShowView, AMapLocationListener {

    /**
     * Holds the time of the latest tick and is replaced by the handler each second.
     */
    Date curDate;
    @BindView(R.id.map)
    MapView mMapView;
    private UiSettings mUiSettings;//地图插件的 UI 设置类
    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.netAddrText)
    TextView netAddrText;
    @BindView(R.id.netClockInInfoText)
    TextView netClockInInfoText;
    Double latitude;
    Double longtitude;
    /**
     * Created once by initMap and then reused: each call moves its position and adds a new marker
     * built from it.
     */
    MarkerOptions markerOption;
    @BindView(R.id.downFliplayout)
    FrameLayout downFliplayout;
    @BindView(R.id.clickInBtn)
    LinearLayout clickInBtn;
    @BindView(R.id.clickOutBtn)
    LinearLayout clickOutBtn;
    @BindView(R.id.currentTimeInText)
    TextView currentTimeInText;
    @BindView(R.id.currentTimeOutText)
    TextView currentTimeOutText;
    @BindView(R.id.netNameExitText)
    TextView netNameExitText;
    @BindView(R.id.llRefreash)
    LinearLayout llRefreash;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;
    @BindView(R.id.llClockOut)
    LinearLayout llClockOut;
    @BindView(R.id.llCLockIn)
    LinearLayout llCLockIn;


    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Set once in onCreate from mMapView; every camera, marker and polygon call goes through it.
     */
    AMap aMap = null;
    /**
     * Set in initView before the first tick is posted, because the handler formats every tick with
     * it, e.g. 09:05:07.
     */
    SimpleDateFormat formatter;
    String currentTime = "";

    GeoFenceClient mGeoFenceClient;
    //动画
    Animation animation;

    String clockNetId = "0";
    /**
     * 地理围栏的广播
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    /**
     * A clock that reposts itself: each message writes the time into both panels and posts the
     * next message 1000 ms later. Once started it keeps ticking until onDestroy removes the
     * pending messages. The message's contents are never read.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            curDate = null;
            curDate = new Date(System.currentTimeMillis());//获取当前时间
            currentTime = formatter.format(curDate);
            currentTimeInText.setText(currentTime);
            currentTimeOutText.setText(currentTime);
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Wires the title bar so that back finishes and the right button opens SignInActivity. It then
     * starts the clock loop with its first tick one second out, starts location updates, and sets
     * the panel from the current shared state.
     */
    @Override
    protected void initView() {
        myTitleBar.setTitleText("网点打卡");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.setRightText("", R.mipmap.btn_map_clock);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myTitleBar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SignInActivity.class));
            }
        });
        formatter = new SimpleDateFormat("HH:mm:ss");
        mHandler.sendEmptyMessageDelayed(1, 1000);
        locatedLocation();
        initClockLayoutInfo();
    }

    @Override
    protected MapShowPresenter creatPresenter() {
        return new MapShowPresenter();
    }

    @Override
    protected void initData() {
        initAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_map_show);
        // The map view must receive onCreate with the saved state before getMap is called; the
        // null check keeps the first map instance.
        mMapView.onCreate(savedInstanceState);//创建地图
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        // Draws the net areas at once so they show before the first fix; every fix clears the map
        // and draws them again.
        initNetArea();
    }

    /**
     * Builds one translucent polygon per net from its location list. Coordinates are strings
     * parsed with Double.parseDouble, so a non-numeric value throws. A null net list skips only
     * that area, and a null net or a null location list only that net.
     */
    private void initNetArea() {
        if (MyApplication.netAreaList != null) {
            List<NetArea> netAreaList = MyApplication.netAreaList;
            for (int areaIndex = 0; areaIndex < netAreaList.size(); areaIndex++) {
                if (netAreaList.get(areaIndex).getNetList() == null) {
                    continue;
                }
                for (int netIndex = 0; netIndex < netAreaList.get(areaIndex).getNetList().size(); netIndex++) {
                    // A fresh options object per net makes each net its own polygon. The outline
                    // and fill share the colour 0,120,215, with alpha 50 for the outline and 90
                    // for the fill.
                    PolygonOptions polygonOptions = new PolygonOptions();
                    polygonOptions.strokeWidth(5)
                            .strokeColor(Color.argb(50, 0, 120, 215))
                            .fillColor(Color.argb(90, 0, 120, 215));
                    if (netAreaList.get(areaIndex).getNetList().get(netIndex) == null ||
                            netAreaList.get(areaIndex).getNetList().get(netIndex).getLocationList() == null) {
                        continue;
                    }
                    // Points are added in list order, so the list must trace the outline; for
                    // example, four corners in order make a quadrilateral. LatLng takes the
                    // latitude first.
                    for (int locationIndex = 0; locationIndex < netAreaList.get(areaIndex).getNetList().get(netIndex).getLocationList().size(); locationIndex++) {
                        polygonOptions.add(new LatLng(Double.parseDouble(netAreaList.get(areaIndex).getNetList().get(netIndex).getLocationList().get(locationIndex).getLatitude()),
                                Double.parseDouble(netAreaList.get(areaIndex).getNetList().get(netIndex).getLocationList().get(locationIndex).getLongtitude())));
                    }
                    aMap.addPolygon(polygonOptions);
                }
            }
        }
    }

    /**
     * Picks the panel from shared state. If a net is clocked in, the clock-out panel shows with
     * that net's name. Otherwise the clock-in panel lists the nets the user is in, joined by " / "
     * (names A and B give "A / B"), or shows the not-in-net text when the list is null or empty.
     */
    void initClockLayoutInfo() {
        if (MyApplication.clockNetInfo != null) {
            netNameExitText.setText(MyApplication.clockNetInfo.getNetName());
            llClockOut.setVisibility(View.VISIBLE);
            llCLockIn.setVisibility(View.GONE);
        } else {
            llClockOut.setVisibility(View.GONE);
            llCLockIn.setVisibility(View.VISIBLE);
            if (MyApplication.currentNetInfo != null && MyApplication.currentNetInfo.size() > 0) {
                String netAddr = "";
                for (int i = 0; i < MyApplication.currentNetInfo.size(); i++) {
                    if (i == 0) {
                        netAddr = MyApplication.currentNetInfo.get(i).getNetName();
                    } else {
                        netAddr += " / " + MyApplication.currentNetInfo.get(i).getNetName();
                    }
                }
                if (MyApplication.currentNetInfo.size() > 1) {
                    netAddr += "";
                }
                netAddrText.setText(netAddr);
            } else {
                netAddrText.setText("未进入网点");
            }
        }
    }

    /**
     * Bound to three views by the view binding. Clocking in needs at least one current net: with
     * one net it sends that net's id at once, and with more it lets the user pick in a dialog.
     * Clocking out sends only when both a fix and a clocked-in net exist. Refresh restarts
     * location and starts the loading animation.
     */
    @OnClick({R.id.clickInBtn, R.id.clickOutBtn, R.id.llRefreash})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.clickInBtn://打卡进
                if (MyApplication.currentNetInfo == null || MyApplication.currentNetInfo.size() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请在网点内打卡");
                    return;
                }
                if (MyApplication.currentNetInfo.size() > 1) {
                    showDialog();
                } else {
                    // Index 0 is stored so that netClockSuc picks the same net from currentNetInfo
                    // when the reply arrives.
                    selectNetIndex = 0;
                    // The presenter takes longitude before latitude, the reverse of LatLng.
                    presenter.netClock(MyApplication.aMapLocation.getLongitude(), MyApplication.aMapLocation.getLatitude(),
                            MyApplication.currentNetInfo.get(selectNetIndex).getId());
                }
                break;
            case R.id.clickOutBtn://退出
                if (MyApplication.aMapLocation != null && MyApplication.clockNetInfo != null) {
                    presenter.netClockOut(MyApplication.aMapLocation.getLongitude(), MyApplication.aMapLocation.getLatitude(), MyApplication.clockNetInfo.getId());
                }
                break;
            case R.id.llRefreash:
                locatedLocation();
                imgLoading.setAnimation(animation);//开始动画
                imgLoading.startAnimation(animation);
                break;
        }
    }

    /**
     * Index into currentNetInfo of the net last sent for clocking in; netClockSuc reads it when
     * the reply comes.
     */
    int selectNetIndex = 0;

    //动画
    void initAnimation() {
        // Loaded from initData; the linear interpolator keeps the rotation at a steady rate.
        animation = AnimationUtils.loadAnimation(this,
                R.anim.img_animation);
        //设置线性插值器
        animation.setInterpolator(new LinearInterpolator());
    }

    /**
     * 选择签到网点
     */
    void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Builds one item per current net in list order, so the tapped position doubles as the
        // index into currentNetInfo. With fewer than two nets it returns without showing a dialog.
        final CharSequence[] items = new CharSequence[MyApplication.currentNetInfo.size()];
        for (int i = 0; i < MyApplication.currentNetInfo.size(); i++) {
            items[i] = MyApplication.currentNetInfo.get(i).getNetName();
        }
        if (items.length <= 1) {
            return;
        }
        builder.setTitle("打卡网点选择")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped position is stored before sending so that netClockSuc maps
                        // the reply to this net.
                        selectNetIndex = which;
                        presenter.netClock(MyApplication.aMapLocation.getLongitude(), MyApplication.aMapLocation.getLatitude(),
                                MyApplication.currentNetInfo.get(selectNetIndex).getId());
                    }
                });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client, releases the map, and drops pending ticks so
        // the clock handler stops reposting.
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The map view must receive each lifecycle call of its host activity, so resume, pause and
     * save are forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Turns off the zoom buttons, moves the camera to the point at zoom 17 with a 30 degree tilt
     * and 0 bearing, then adds the location marker there. It does not remove older markers itself;
     * onLocationChanged clears the map before calling it.
     */
    void initMap(LatLng latLng) {
        mUiSettings.setZoomControlsEnabled(false);
        //地图移动
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 30, 0)));
        if (markerOption == null) {
            markerOption = new MarkerOptions();
        }
        //标注的位置设置
        markerOption.position(latLng);
        markerOption.draggable(true);
        markerOption.period(0);
        //标注的图标设置
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.mipmap.ic_location)));
        aMap.addMarker(markerOption);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null fix changes nothing. Any other fix replaces the shared location and wipes every
        // overlay, so the marker, the polygons and then the panel are drawn again in that order.
        if (amapLocation != null) {
            MyApplication.aMapLocation = amapLocation;
            LatLng latLng = new LatLng(MyApplication.aMapLocation.getLatitude(), MyApplication.aMapLocation.getLongitude());
            aMap.clear();
            aMap.invalidate();
            initMap(latLng);
            initNetArea();
            initClockLayoutInfo();
        }
    }

    /**
     * Asks for permission, creates the client and options only once, and starts continuous
     * high-accuracy updates every 3000 ms. It also runs after a granted permission result, so
     * updates restart once the user allows them.
     */
    public void locatedLocation() {
        requestLocationPermission();
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
        }
        if (mLocationOption == null) {
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        // With the cache off, each update comes from a fresh fix rather than a stored one.
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Event 1 recenters the map on the last stored fix, on the main thread, which alone may touch
     * the map. Events arrive only between onStart and onStop, while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Unlike onLocationChanged, this path does not clear the map before initMap adds a marker.
        if (event.what == MessageEvent.LOCATION_CHANGE) {
            if (MyApplication.aMapLocation != null) {
                initMap(new LatLng(MyApplication.aMapLocation.getLatitude(), MyApplication.aMapLocation.getLongitude()));
            }
        }
    }


    /**
     * With pos 0, a non-empty car list is shown in a list dialog and clockNetInfo is left as it
     * is. Otherwise clockNetInfo is cleared and the clock-out dialog is shown. With any other pos,
     * the net at selectNetIndex becomes the clocked-in net. The panel is refreshed in every case.
     */
    @Override
    public void netClockSuc(String clockTime, int pos, List<NetClockResponse.DataBean.CarlistInfosBean> carlistInfosBeanList) {
        if (pos == 0) {
            if (carlistInfosBeanList != null && carlistInfosBeanList.size() > 0) {
                //弹出异常vin
                showInfoDialog(carlistInfosBeanList);
            } else {
                MyApplication.clockNetInfo = null;
                netClockInOutInfo(clockTime);
            }
        } else {
            // Falls back to the first net if the list has shrunk since the request; for example,
            // index 2 with two nets left takes net 0.
            if (MyApplication.currentNetInfo.size() > selectNetIndex) {
                MyApplication.clockNetInfo = MyApplication.currentNetInfo.get(selectNetIndex);
            }else if(MyApplication.currentNetInfo.size() > 0){
                MyApplication.clockNetInfo = MyApplication.currentNetInfo.get(0);
            }
            netClockInOutInfo(clockTime);
        }
        initClockLayoutInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant restarts location; a refusal must not ask again at once.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locatedLocation();
        }
    }

    /**
     * Request code 1 is passed with the request. onRequestPermissionsResult checks only the result.
     */
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;

    /**
     * Asks only for coarse location, and only while it is not granted. The request is
     * asynchronous, so locatedLocation still starts the client and then starts it again once
     * permission is granted.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the returned car list in an untitled dialog with a transparent background, as wide as
     * the display; its button only dismisses. The no-title feature is requested before the content
     * view is set, as the window requires.
     */
    void showInfoDialog(List<NetClockResponse.DataBean.CarlistInfosBean> carlistInfosBeanList) {
        //读取自定义对话框布局
        LayoutInflater inflater = LayoutInflater.from(NetMapShowActivity.this);
        View dialogView;
        dialogView = inflater.inflate(R.layout.view_info_list_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = outMetrics.widthPixels;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(dialogView);
        RecyclerView rv = dialogView.findViewById(R.id.listview);
        NetErrorRVAdapter netErrorRVAdapter = new NetErrorRVAdapter(this);
        netErrorRVAdapter.setData(carlistInfosBeanList);
        rv.setAdapter(netErrorRVAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        Button btnPositive = dialogView.findViewById(R.id.button_true);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 网点打卡 退出 弹框
     *
     * @param clockTime
     */
    private void netClockInOutInfo(String clockTime) {
        //读取自定义对话框布局
        LayoutInflater inflater = LayoutInflater.from(NetMapShowActivity.this);
        View dialogView;
        // The layout follows clockNetInfo as netClockSuc has just set it: a net means clock-in
        // info and null means clock-out info. Both layouts must contain sureBtn and tvClockTime.
        if (MyApplication.clockNetInfo != null) {
            dialogView = inflater.inflate(R.layout.view_net_clock_in_info_dialog, null);
        } else {
            dialogView = inflater.inflate(R.layout.view_net_clock_out_info_dialog, null);
        }
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Widens the dialog to the full pixel width of the default display.
        params.width = outMetrics.widthPixels;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(dialogView);
        Button btnPositive = dialogView.findViewById(R.id.sureBtn);
        TextView content = dialogView.findViewById(R.id.tvClockTime);
        content.setText(clockTime);
        btnPositive.setText("确定");
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Status 1 shows the clock-out panel and any other value shows the clock-in panel; these are
     * the same two states that initClockLayoutInfo picks from clockNetInfo.
     */
    void switchStatus(int status) {
        if (1 == status) {
            llClockOut.setVisibility(View.VISIBLE);
            llCLockIn.setVisibility(View.GONE);
        } else {
            llClockOut.setVisibility(View.GONE);
            llCLockIn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the activity itself as the view's Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
