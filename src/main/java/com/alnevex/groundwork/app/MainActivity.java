/*
 * Runs the app's main two-tab screen, tracks the device's location and turns outlet data into
 * geofences. Outlet areas arrive through saveNet, which initData calls with the stored copy.
 * saveNet stores the areas as JSON, sums their car counts into an extra "all" entry at the front
 * of MyApplication.netAreaList, rebuilds the fence client and adds one 250 m circle per outlet.
 * Once fence creation succeeds, a broadcast receiver keeps MyApplication.currentNetInfo in step
 * with enter and exit events and posts an EventBus event. Location fixes are stored in
 * MyApplication.aMapLocation, posted on EventBus and uploaded through the presenter; onDestroy
 * removes the fences, the receiver and the location client.
 */
package com.alnevex.groundwork.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.app.base.MessageEvent;
import com.alnevex.groundwork.app.fragment.HomeFragment;
import com.alnevex.groundwork.app.fragment.PersonalFragment;
import com.alnevex.groundwork.model.NetArea;
import com.alnevex.groundwork.model.NetInfo;
import com.alnevex.groundwork.presenter.MainPresenter;
import com.alnevex.groundwork.utils.StorageHelper;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.MainView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity<MainView,MainPresenter> implements MainView ,AMapLocationListener{
    @BindView(android.R.id.tabhost)
    public FragmentTabHost mTabHost;
    /**
     * These three arrays are parallel by index: entry i gives the fragment, icon and label of tab
     * i. initView loops over fragmentArray.length, so the other two must have at least as many
     * entries.
     */
    private Class fragmentArray[] = { HomeFragment.class,PersonalFragment.class};
    private int mImgArray[] = {R.drawable.tab_home_btn_selector, R.drawable.tab_personal_btn_selector};
    private String mTextArray[] = {"工作", "我的"};
    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult only forwards to
     * super, so neither code is checked anywhere.
     */
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE=1;
    private static final int WRITE_FINE_LOCATION_REQUEST_CODE=2;
    private LayoutInflater layoutInflater;
    public AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * The same action string is used for the fence PendingIntent and for the receiver's
     * IntentFilter, so both must stay equal for fence broadcasts to arrive.
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    /**
     * 设置退出时间
     */
    private long exitTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
    /**
     * 初始化界面控件
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    @Override
    protected void initView() {

        layoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab; fragments of the tabs are placed in the
        // fl_mainpage_container view.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_mainpage_container);

        int count = fragmentArray.length;
        //通过循环将所有的 Fragment 添加到 TabHost中
        for (int i = 0; i < count; i++) {
            //设置 tab上的文字和图片
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i]).setIndicator(getTabItemView(i));
            //将 Fragment 加入到 TabHost中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            //防止 TabHost留下空白区域
            mTabHost.getTabWidget().setDividerDrawable(null);
        }
        // 设置默认 tab的索引
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(mTabChangeListener);
        // The permission request is asynchronous; location starts on the next line without waiting
        // for the user's answer.
        requestLocationPermission();
        initLocation();
    }
    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Reads the JSON that saveNet stores under "sys_outlets_data", with "" when nothing was
        // stored yet.
        String savedList = (String)StorageHelper.getInstance(getApplicationContext()).getKeyVal("sys_outlets_data","");
        List<NetArea> localNetList = new Gson().fromJson(savedList,new TypeToken<List<NetArea>>(){}.getType());
        // Gson returns null for empty input, so on a first run the cached pass is skipped and only
        // the fetch below supplies areas.
        if (savedList != null && localNetList != null) {
            saveNet(localNetList);
        }
        // Cached areas are applied first so fences exist at once; fresher data can then go through
        // saveNet again.
        presenter.getOutlets();
    }

    void initLocation() {
        locatedLocation();
    }

    @Override
    protected MainPresenter creatPresenter() {
        return new MainPresenter();
    }

    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.view_tab_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        imageView.setImageResource(mImgArray[index]);
        textView.setText(mTextArray[index] + "");
        return view;
    }
    /**
     * tab更改事件
     */
    private TabHost.OnTabChangeListener mTabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {

        }
    };

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {

    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close the screen. Example: exitTime 0, press at 10000 ms
        // gives a difference of 10000, so a toast shows and exitTime becomes 10000; a press at
        // 11500 (difference 1500) calls super, while a press at 12500 would restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShort(getApplicationContext(),"再点一次，退出");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void saveNet(List<NetArea> netAreaList) {
        // A null list leaves storage, globals and fences as they were.
        if (netAreaList == null){
            return;
        }
        // Serialised before the "all" entry is added below, so the stored copy holds only the
        // given areas.
        String jsonStr = new Gson().toJson(netAreaList);
        //保存网点数据
        StorageHelper.getInstance(getApplicationContext()).saveValue("sys_outlets_data",jsonStr);
        //拼接网点
        String outletsHasName = "";
        //初始化汇总数据
        int allTotal =0;
        int offLineTotal = 0;
        int useCarTotal = 0;
        int feeCarTotal = 0;
        for (int index = 0;index<netAreaList.size();index++){
            if (netAreaList.get(index).getNetList() == null){
                continue;
            }
            // Totals come from each area's own counters, not from its outlets; areas skipped above
            // add nothing.
            allTotal = allTotal+netAreaList.get(index).getAllCar();
            feeCarTotal = feeCarTotal+netAreaList.get(index).getFeeCar();
            offLineTotal=offLineTotal+netAreaList.get(index).getOfflineCar();
            useCarTotal=useCarTotal+netAreaList.get(index).getUseCar();

            for (int i=0;i<netAreaList.get(index).getNetList().size();i++){
                // Only the first outlet written goes without a leading comma. For example,
                // areas [["x","y"],["z"]] give "x,y,z", and so do [[],["x","y"],["z"]].
                if (outletsHasName.length() == 0){
                    outletsHasName = netAreaList.get(index).getNetList().get(i).getNetName();
                }else{
                    outletsHasName = outletsHasName+","+netAreaList.get(index).getNetList().get(i).getNetName();
                }
            }
        }
        // Shared global: every outlet name joined by commas, as worked in the comment below.
        MyApplication.outletsStr = outletsHasName;
        // Same list object as the parameter, so the insert at index 0 below also shows in the
        // caller's list.
        MyApplication.netAreaList=netAreaList;
        //添加全部
        NetArea netAreaAll = new NetArea();
        NetInfo netInfoAll = new NetInfo();
        // Synthetic "all" entry with id 0 carrying the summed counts; inserting it at index 0 puts
        // it first for readers of the global list.
        netInfoAll.setId(0);
        netInfoAll.setNetName("全部");
        netInfoAll.setAllCar(allTotal);
        netInfoAll.setOfflineCar(offLineTotal);
        netInfoAll.setFeeCar(feeCarTotal);
        netInfoAll.setUseCar(useCarTotal);
        List<NetInfo> netInfoListA = new ArrayList<NetInfo>();
        netInfoListA.add(netInfoAll);
        netAreaAll.setNetList(netInfoListA);
        netAreaAll.setArea("全部");
        MyApplication.netAreaList.add(0,netAreaAll);
        // Fences from cached data give way to those from fresh data.
        if (mGeoFenceClient != null){
            mGeoFenceClient.removeGeoFence();
        }
        //初始化地理围栏客户端
        mGeoFenceClient = new GeoFenceClient(getApplicationContext());
        mGeoFenceClient.setActivateAction(3);
        // initNetArea reads MyApplication.netAreaList, which now includes the "all" entry.
        initNetArea();

    }

    /**
     * Replaced on each saveNet call; onDestroy removes the fences of whichever client is current.
     */
    GeoFenceClient mGeoFenceClient;
    /**
     * 加载网点
     */
    private void initNetArea(){
        List<DPoint> pointList = new ArrayList<DPoint>();
        if (MyApplication.netAreaList != null){
            for (int j=0;j<MyApplication.netAreaList.size();j++){
                if (MyApplication.netAreaList.get(j).getNetList() == null){
                    continue;
                }
                for (int i=0;i<MyApplication.netAreaList.get(j).getNetList().size();i++){
                    // Only outlets with a non-null location list get a fence, and its centre is
                    // the outlet's own latitude and longitude.
                    if (MyApplication.netAreaList.get(j).getNetList().get(i).getLocationList() == null){
                        continue;
                    }
                    pointList.clear();
                    DPoint point = new DPoint();
                    point.setLatitude(MyApplication.netAreaList.get(j).getNetList().get(i).getLatitude());
                    point.setLongitude(MyApplication.netAreaList.get(j).getNetList().get(i).getLongtitude());
                    // Radius 250 m; the custom id is the outlet id as text, which the receiver
                    // turns back into a number with Integer.parseInt to find the outlet.
                    mGeoFenceClient.addGeoFence(point,250.0F, MyApplication.netAreaList.get(j).getNetList().get(i).getId()+"");
                }
            }
        }
        mGeoFenceClient.setGeoFenceListener(fenceListenter);
    }
    // 创建一个地理围栏的回调监听
    GeoFenceListener fenceListenter = new GeoFenceListener() {
        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String s) {
            // 0 means creation succeeded; only then is the broadcast PendingIntent created and the
            // receiver registered, once for the activity, however many fences report.
            if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                // 围栏创建成功后注册接收围栏事件的广播
                mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
                // createPendingIntent above still runs on each success; only registration is
                // guarded.
                if (geoFenceReceiverRegistered) {
                    return;
                }
                IntentFilter filter = new IntentFilter();
                // Connectivity broadcasts also reach onReceive, which ignores any action other
                // than the fence one.
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                filter.addAction(GEOFENCE_BROADCAST_ACTION);
                registerReceiver(mGeoFenceReceiver, filter);
                geoFenceReceiverRegistered = true;
            }
        }
    };
    /**
     * Set once the receiver is registered; onDestroy checks it because unregisterReceiver throws
     * for a receiver that was never registered.
     */
    boolean geoFenceReceiverRegistered;
    // 实现一个用于接收地理围栏消息的广播接收者类，用于接收地理围栏触发行为时的回调
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                int status = bundle.getInt("event");
                String customId = bundle.getString("customId");
                String fenceId = bundle.getString("fenceid");
                GeoFence fence = bundle.getParcelable("fence");
                // On exit, every entry with the fence's id is removed; i-- rechecks the slot the
                // next element shifts into. Example: ids [5,5,7] with customId "5" give [5,7],
                // then [7], then the loop ends.
                if (GeoFence.STATUS_OUT == status && MyApplication.currentNetInfo != null){
                    for (int i = 0; i < MyApplication.currentNetInfo.size(); i++) {
                        if (customId.equals(MyApplication.currentNetInfo.get(i).getId()+"")){
                            MyApplication.currentNetInfo.remove(i--);
                        }
                    }
                }
                if (GeoFence.STATUS_IN == status){
                    // On entry, an outlet already current returns early, so it is never listed
                    // twice and no event is posted for it.
                    if (MyApplication.currentNetInfo != null  && MyApplication.currentNetInfo.size()>0){
                        for (int i = 0; i < MyApplication.currentNetInfo.size(); i++) {
                            if (MyApplication.currentNetInfo.get(i).getId() == Integer.parseInt(customId) ){
                                return;
                            }
                        }
                    }
                    if (MyApplication.netAreaList != null){
                        List<NetArea>  netAreaList =MyApplication.netAreaList;
                        for (int j=0;j<netAreaList.size();j++){
                            if (netAreaList.get(j).getNetList() == null){
                                continue;
                            }
                            // Adds every outlet in any area whose id matches; the list is created
                            // on first use.
                            for (int i=0;i<netAreaList.get(j).getNetList().size();i++){
                                if (netAreaList.get(j).getNetList().get(i).getId() == Integer.parseInt(customId) ){
                                    if (MyApplication.currentNetInfo == null){
                                        MyApplication.currentNetInfo=new ArrayList<NetInfo>();
                                    }
                                    MyApplication.currentNetInfo.add(netAreaList.get(j).getNetList().get(i));
                                }
                            }
                        }
                    }
                }
                // Posted for every fence broadcast except the early return above.
                EventBus.getDefault().post(new MessageEvent("网点状态改变", MessageEvent.GEO_STATUS_CHANGE));
            }
        }
    };
    /**
     * 开启定位
     */
    public void locatedLocation() {
        // The client and options are kept and reused, so calling this again reconfigures the same
        // client instead of making a second one.
        if (mlocationClient == null){
            mlocationClient = new AMapLocationClient(this);
        }
        if (mLocationOption == null){
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5*60*1000);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //不使用定位缓存
        mLocationOption.setLocationCacheEnable(false);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Coarse and fine are asked for in one request, since a second request made while the first is
     * pending is refused. The results are not checked here.
     */
    private void requestLocationPermission() {
        //判断是否已经赋予权限
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION},WRITE_COARSE_LOCATION_REQUEST_CODE);
        } else if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            // Reached only when coarse is already granted, so fine is asked for alone.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},WRITE_FINE_LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // Stored before posting so subscribers of LOCATION_CHANGE can read the newest fix from
            // MyApplication.
            MyApplication.aMapLocation=aMapLocation;
            EventBus.getDefault().post(new MessageEvent("位置发生改变",MessageEvent.LOCATION_CHANGE));
            presenter.uploadLocation(aMapLocation.getLatitude(),aMapLocation.getLongitude(),aMapLocation.getAddress());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so events reach this activity only while it is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown releases fences, then the receiver, then the location client; the receiver is
        // unregistered only if it was registered.
        if (mGeoFenceClient != null){
            mGeoFenceClient.removeGeoFence();
        }
        if (geoFenceReceiverRegistered){
            unregisterReceiver(mGeoFenceReceiver);
        }
        if (mlocationClient != null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards the result; location was already started whether or not access is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
