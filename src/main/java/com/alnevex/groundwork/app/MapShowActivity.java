/*
 * Shows one point on a 2D map with a marker, and its address as text, all taken from the launching
 * intent's "latitude", "longtitude" and "locationAddr" extras. A zero coordinate shows a toast and
 * closes the screen. The map view's lifecycle is forwarded from the activity's own callbacks, and
 * the title bar's left area closes the screen. No presenter is used.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.presenter.BasePresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.widget.MyTitleBar;

public class MapShowActivity extends BaseActivity {
    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.mLocationAddr)
    TextView mLocationAddr;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    Double latitude ;
    Double longtitude;
    String locationAddr;
    LatLng mLatLng;
    AMap aMap = null;

    @Override
    protected BasePresenter creatPresenter() {
        // No presenter: this screen only displays intent data.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_show);
        // The map view must get onCreate with the saved state before getMap is used; the other
        // lifecycle methods below forward in the same way.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // Missing extras default to 0, so they fall into the check below.
        latitude =getIntent().getDoubleExtra("latitude",0);
        longtitude =getIntent().getDoubleExtra("longtitude",0);
        locationAddr=getIntent().getStringExtra("locationAddr");
        mLocationAddr.setText(locationAddr);
        // A coordinate of exactly 0 counts as missing. finish() only schedules closing, so the map
        // below is still set up with those values.
        if (latitude ==0 || longtitude == 0){
            ToastUtil.showShort(getApplicationContext(),"未获取到地理位置");
            finish();
        }
        mLatLng =new LatLng(latitude, longtitude);

        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        }
        mUiSettings.setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
        //调整缩放
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 17, 30, 0)));

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(mLatLng);
        // The marker can be dragged, but its new position is not read back anywhere.
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location)));

        aMap.addMarker(markerOption);
    }

    @Override
    protected void initView() {
        myTitleBar.setTitleText(getResources().getString(R.string.title_car_location));
        myTitleBar.setLeftText("",R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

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

    @Override
    public Context getContext() {
        // Returns the application context, unlike the other screens here, which return the
        // activity.
        return getApplicationContext();
    }
}
