/*
 * Shows the vehicles of one outlet in a paged list and lets the user narrow it by vehicle status,
 * by a plate number returned from another screen, and by an outlet picked in a right-hand drawer.
 * Each filter change resets page to 1 and calls loadVehicleList. That call sends the shared fields
 * carnumber, online, bizStatus, page and placeId to the presenter. The presenter answers through
 * bindList, which either replaces or appends the adapter data. The refresh button asks the
 * presenter for outlets, and saveNet stores them, rebuilds the application-wide area list with a
 * leading all-outlets entry and refills the drawer. initData uses the adapters created in
 * initView, so initView has to run first.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.MyBaseExpandableListAdapter;
import com.alnevex.groundwork.app.adpter.VehicleRVAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.NetArea;
import com.alnevex.groundwork.model.NetInfo;
import com.alnevex.groundwork.model.VehicleBean;
import com.alnevex.groundwork.presenter.NetVehiclePresenter;
import com.alnevex.groundwork.utils.StorageHelper;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.NetVehicleView;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.google.gson.Gson;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点用车
 *
 */

public class NetVehicleActivity extends BaseActivity<NetVehicleView, NetVehiclePresenter> implements XRefreshView.XRefreshViewListener, NetVehicleView {

    @BindView(R.id.listView)
    RecyclerView listView;

    /**
     * Created in initView; on a click, the bean at the clicked position is handed to
     * VehicleDetailActivity.
     */
    VehicleRVAdapter mVehicleRVAdapter;

    @BindView(R.id.viewXRefreashView)
    XRefreshView mXRefreashView;

    @BindView(R.id.imageNodata)
    ImageView imageNodata;

    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;//头

    @BindView(R.id.main_drawer_layout)//侧滑
            DrawerLayout drawerLayout;

    @BindView(R.id.main_right_drawer_layout)//侧滑布局
            RelativeLayout main_right_drawer_layout;

    @BindView(R.id.expenadaleListView)//折叠布局
            ExpandableListView expenadaleListView;

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    MyBaseExpandableListAdapter myBaseExpandableListAdapter;


    private ActionBarDrawerToggle drawerbar;

    @BindView(R.id.netCheckTextBtn)
    TextView netCheckTextBtn;

    /**
     * Online filter sent with every list request: "0" for the first status entry and empty for
     * every other status entry.
     */
    String online = "0";

    /**
     * Status code sent with every request. "0" matches the first menu entry, and initData may
     * replace it with the "bizStatus" extra.
     */
    String bizStatus = "0";

    /**
     * Plate filter, empty until a search result arrives; it then stays set through later status or
     * outlet changes.
     */
    String carnumber = "";

    /**
     * Labels of the single status menu. Their indices are the itemPosition values handled in the
     * menu listener below.
     */
    final String arr1[] = new String[]{"全部", "下线", "空闲", "使用", "年审中", "维修中", "违章处理中"};
    final String arr2[] = new String[]{"状态", "上线", "下线",};
    final String headers[] = new String[]{"车辆状态", "车辆状态", "车辆状态"};

    /**
     * Outlet id for the request. It stays 0 unless the intent extra, the clocked-in outlet or a
     * drawer pick sets it.
     */
    int placeId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_vehicle);
    }

    @Override
    protected void initView() {
        myTitleBar.setTitleText("网点车辆");
        myTitleBar.setLeftText("", R.mipmap.ic_back);

        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        listView.setLayoutManager(new LinearLayoutManager(this));
        mVehicleRVAdapter = new VehicleRVAdapter(getApplicationContext());
        listView.setAdapter(mVehicleRVAdapter);

        // Only pull-up loading is on, so onLoadMore drives paging and the onRefresh callbacks are
        // left empty.
        mXRefreashView.setPullLoadEnable(true);
        mXRefreashView.setPullRefreshEnable(false);
        mXRefreashView.setMoveHeadWhenDisablePullRefresh(false);
        mXRefreashView.setXRefreshViewListener(this);

        // The no-data image is registered with the refresh view, but showing it is switched off.
        mXRefreashView.setEmptyView(imageNodata);
        mXRefreashView.enableEmptyView(false);


        // A transparent scrim leaves the list undimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);


        myBaseExpandableListAdapter = new MyBaseExpandableListAdapter(this);
        expenadaleListView.setAdapter(myBaseExpandableListAdapter);



        // One menu column, matching the single array passed to setmMenuItems below.
        mDropDownMenu.setmMenuCount(1);
        mDropDownMenu.setShowCheck(true);
        mDropDownMenu.setmMenuTitleTextSize(16);
        mDropDownMenu.setmMenuTitleTextColor(getApplicationContext().getResources().getColor(R.color.firstFontColor));
        mDropDownMenu.setmMenuListTextSize(16);
        mDropDownMenu.setmMenuListTextColor(Color.BLACK);
        mDropDownMenu.setmMenuBackColor(getApplicationContext().getResources().getColor(R.color.f8f8f8));
        mDropDownMenu.setmMenuPressedBackColor(Color.WHITE);
        mDropDownMenu.setmMenuPressedTitleTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
        mDropDownMenu.setmCheckIcon(R.drawable.ico_make);
        mDropDownMenu.setmUpArrow(R.mipmap.arrow_up);
        mDropDownMenu.setmDownArrow(R.mipmap.arrow_down);

        mDropDownMenu.setDefaultMenuTitle(headers);
        mDropDownMenu.setShowDivider(false);


        mDropDownMenu.setmMenuListBackColor(getResources().getColor(R.color.white));
        mDropDownMenu.setmMenuListSelectorRes(R.color.white);
        mDropDownMenu.setmArrowMarginTitle(20);

        mDropDownMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View itemView, int itemPosition, int itemId) {
                // Maps the index picked in arr1 to filter codes. For example, position 2 (空闲)
                // gives online "" and bizStatus "1", and position 0 restores both to "0". An index
                // outside 0..6 leaves both filters unchanged but still reloads.
                switch (itemPosition) {
                    case 0:
                        online = "0";
                        bizStatus = "0";
                        break;
                    case 1:
                        online = "";
                        bizStatus = "3";
                        break;
                    case 2:
                        online = "";
                        bizStatus = "1";
                        break;
                    case 3:
                        online = "";
                        bizStatus = "2";
                        break;
                    case 4:
                        online = "";
                        bizStatus = "4";
                        break;
                    case 5:
                        online = "";
                        bizStatus = "5";
                        break;
                    case 6:
                        online = "";
                        bizStatus = "6";
                        break;
                }
                // A new filter starts again from the first page, so bindList replaces the list
                // instead of appending to it.
                page = 1;
                loadVehicleList();

            }
        });

        List<String[]> listItems = new ArrayList<String[]>();
        listItems.add(arr1);
        mDropDownMenu.setmMenuItems(listItems);



        mVehicleRVAdapter.setItemClicklistener(new VehicleRVAdapter.OnItemCLickcListener() {
            @Override
            public void onClick(int position) {
                // The bean goes to the detail screen under the key "VehicleBean".
                startActivity(new Intent(getApplicationContext(),VehicleDetailActivity.class).putExtra("VehicleBean",mVehicleRVAdapter.getItemByPosition(position)));
            }
        });

        listView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {

        // Both checks guard against a launch without extras; a missing key keeps the field's
        // default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("placeId")) {
                placeId = getIntent().getExtras().getInt("placeId");
            }
            if (getIntent().getExtras().containsKey("bizStatus")) {
                bizStatus = getIntent().getExtras().getString("bizStatus");
            }
        }



        // The clocked-in outlet, when present, overrides any placeId extra and also sets the
        // button label.
        if(MyApplication.clockNetInfo != null){
            placeId =  MyApplication.clockNetInfo.getId();
            netCheckTextBtn.setText(MyApplication.clockNetInfo.getNetName());
        }

        loadVehicleList();

        // Locked closed, so the drawer cannot be swiped open; openRightLayout still opens and
        // closes it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //drawerLayout 加载DrawerListener
        drawerbar = new ActionBarDrawerToggle(this, drawerLayout, R.mipmap.ic_launcher, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        drawerLayout.setDrawerListener(drawerbar);

        // Fills the drawer from a list cached earlier in the application, if there is one;
        // otherwise the drawer stays empty until saveNet runs.
        if (MyApplication.netAreaList != null && MyApplication.netAreaList.size() > 0) {
            myBaseExpandableListAdapter.setData(MyApplication.netAreaList);
        }

        expenadaleListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Group and child positions index MyApplication.netAreaList directly, so the
                // adapter must show that same list, which every setData call in this class passes.
                netCheckTextBtn.setText("" + MyApplication.netAreaList.get(groupPosition).getNetList().get(childPosition).getNetName());
                // The drawer is toggled shut after the load is requested.
                placeId = MyApplication.netAreaList.get(groupPosition).getNetList().get(childPosition).getId();
                page = 1;
                loadVehicleList();
                openRightLayout();
                return true;
            }
        });
    }

    @Override
    protected NetVehiclePresenter creatPresenter() {
        return new NetVehiclePresenter();
    }


    /**
     * Single entry point for list requests; nothing is sent while presenter is null. Results
     * return through bindList.
     */
    void loadVehicleList() {
        if (presenter != null)
            presenter.getVehicleList(carnumber, online, bizStatus, page, placeId);
    }

    /**
     * Five views share this handler; ic_back toggles the drawer like netCheckTextBtn rather than
     * closing the screen.
     */
    @OnClick({R.id.imageScanCode, R.id.ic_back, R.id.netCheckTextBtn,R.id.eTextSearchContent,R.id.img_refreash_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_refreash_btn:
                // The loader cannot be cancelled by the user while the outlet request runs.
                showLoadingNoCancle("加载中，请稍等...");
                presenter.getOutlets();
                break;
            case R.id.imageScanCode://二维码
                // When camera permission is granted, onRequestPermissionsResult with request code
                // 1 opens the scanner.
                requestPermission();
                break;
            case R.id.ic_back://关闭
            case R.id.netCheckTextBtn:
                openRightLayout();
                break;
            case R.id.eTextSearchContent://查询
                // The search screen opens with request code 1; onActivityResult reads its answer
                // by result code, not by request code.
                startActivityForResult(new Intent(getApplicationContext(),SearchVehicleActivity.class),1);
                break;
        }
    }


    /**
     * Toggles the drawer: it closes it when open and opens it otherwise.
     */
    public void openRightLayout() {
        if (drawerLayout.isDrawerOpen(main_right_drawer_layout)) {
            drawerLayout.closeDrawer(main_right_drawer_layout);
        } else {
            drawerLayout.openDrawer(main_right_drawer_layout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry extras are read, and the switch tests the result code. Any
        // screen returning result code 1 with "searchContent" therefore sets the plate filter.
        if(data!= null && data.getExtras()!= null){
            switch (resultCode){
                case 1://查询结果
                    // Spaces are stripped, so "AB 123" is sent as "AB123".
                    carnumber = data.getExtras().getString("searchContent").replace(" ","");
                    page = 1;

                    loadVehicleList();
                    break;
            }
        }
    }


    @Override
    public void onRefresh() {

    }


    @Override
    public void onLoadMore(boolean isSilence) {
        // page advances before the request; bindList steps it back if that page comes back empty.
        page++;
        loadVehicleList();
    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    @Override
    public void bindList(List<VehicleBean> vehicleBeanList) {
        // Both indicators are stopped, whichever of them started the request.
        mXRefreashView.stopRefresh();
        mXRefreashView.stopLoadMore();
        // A null or empty result on page 1 clears the list. On a later page it undoes the
        // onLoadMore increment: if page 3 returns nothing, page goes back to 2, so the next pull
        // asks for page 3 again.
        if (vehicleBeanList == null || vehicleBeanList.size() == 0) {

            if (page == 1) {
                ToastUtil.showShort(getApplicationContext(), "没有查到相关数据");
                mVehicleRVAdapter.setData(vehicleBeanList);
            } else {
                page--;
                ToastUtil.showShort(getApplicationContext(), "没有更多数据");
            }

        } else {
            // Page 1 replaces the adapter contents; later pages are appended.
            if (page == 1) {
                mVehicleRVAdapter.setData(vehicleBeanList);
            } else {
                mVehicleRVAdapter.addData(vehicleBeanList);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         // Request code 1 opens the scanner with request code 1 once the camera is granted. Its
         // result comes back through onActivityResult.
         if(requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startActivityForResult(new Intent(getApplicationContext(), ScanQrcodeActivity.class),1);
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Null input is ignored. The JSON is written before the all-outlets entry is inserted, so
     * storage holds only the received areas.
     */
    @Override
    public void saveNet(List<NetArea> netAreaList) {
        if (netAreaList == null) {
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(netAreaList);
        StorageHelper.getInstance(getApplicationContext()).saveValue("sys_outlets_data", json);

        String nets = "";
        // Totals add up the area-level counts of each area whose net list is not null. An area
        // with a null list adds neither counts nor names.
        int allCar = 0,offlineCar = 0,feeCar = 0,useCar = 0;
        for (int i = 0; i < netAreaList.size(); i++) {//加全部
            if(netAreaList.get(i).getNetList() != null){
                allCar += netAreaList.get(i).getAllCar();
                feeCar +=  netAreaList.get(i).getFeeCar();
                offlineCar +=  netAreaList.get(i).getOfflineCar();
                useCar +=  netAreaList.get(i).getUseCar();
                for(int j = 0;j < netAreaList.get(i).getNetList().size();j++) {
                    if(nets.length() == 0){
                        nets = netAreaList.get(i).getNetList().get(j).getNetName();
                    }else{
                        // Names from all areas are joined with commas, for example "A,B,C" for
                        // areas [A,B] and [C], and for [], [A,B] and [C] as well.
                        nets += "," + netAreaList.get(i).getNetList().get(j).getNetName();
                    }
                }
            }
        }
        MyApplication.outletsStr = nets;
        MyApplication.netAreaList = netAreaList;
        // Builds the leading entry: area and outlet are both named 全部, with id 0, and carry the
        // totals. For example, areas with 5 and 7 cars give allCar 12.
        NetArea netArea = new NetArea();
        NetInfo netInfo = new NetInfo();
        netInfo.setId(0);
        netInfo.setNetName("全部");

        netInfo.setAllCar(allCar);
        netInfo.setOfflineCar(offlineCar);
        netInfo.setFeeCar(feeCar);
        netInfo.setUseCar(useCar);


        List<NetInfo> netInfoList = new ArrayList<NetInfo>();
        netInfoList.add(netInfo);
        netArea.setNetList(netInfoList);
        netArea.setArea("全部");

        // Inserted at index 0 of the same list object that was passed in, so the drawer's first
        // group selects placeId 0.
        MyApplication.netAreaList.add(0,netArea);
        if (MyApplication.netAreaList != null && MyApplication.netAreaList.size() > 0) {
            myBaseExpandableListAdapter.setData(MyApplication.netAreaList);
        }

    }
}
