/*
 * Lets the user look up vehicles by typed text, and keeps a short comma-joined history of past
 * searches in StorageHelper under "sys_record_result". Two RecyclerViews share the screen:
 * listView shows the history and listViewResult shows vehicles, and initRecord and loadVehicleList
 * switch which one is visible. A search sent from the keyboard is first saved by doRemember and
 * then passed to the presenter by loadVehicleList. The presenter's answer comes back through
 * bindList, which fills VehicleRVAdapter. Tapping a vehicle opens VehicleDetailActivity with the
 * tapped item passed as the "VehicleBean" extra.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.SearchRecordResultRVAdapter;
import com.alnevex.groundwork.app.adpter.VehicleRVAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.VehicleBean;
import com.alnevex.groundwork.presenter.SearchPresenter;
import com.alnevex.groundwork.utils.StorageHelper;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.SearchView;

import java.util.List;

/**
 * 搜索车辆
 */
public class SearchVehicleActivity extends BaseActivity<SearchView,SearchPresenter> implements SearchView,XRefreshView.XRefreshViewListener{

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.listViewResult)
    RecyclerView listViewResult;
    @BindView(R.id.viewXRefreashView)
    XRefreshView mXRefreashView;
    @BindView(R.id.imageNodata)
    ImageView imageNodata;
    @BindView(R.id.eTextSearchContent)
    EditText eTextSearchContent;

    /**
     * Adapter for the history list, filled from the split stored string in initRecord.
     */
    SearchRecordResultRVAdapter searchResultRVAdapter;
    VehicleRVAdapter mVehicleRVAdapter;
    /**
     * History array from the latest initRecord call, kept after it is handed to the adapter.
     */
    String[] recordResult;
    /**
     * Result of the latest storage write in doRemember, which is also its return value.
     */
    boolean success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_vehicle);
    }

    /**
     * The clear icon and the cancel text both route here. Clearing only empties the field and
     * leaves the visible list as it is.
     */
    @OnClick({R.id.delImg, R.id.cancleText})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.delImg:
                eTextSearchContent.setText("");
                break;

            case R.id.cancleText:
                finish();
                break;
        }

    }

    @Override
    protected void initView() {
        listView.setLayoutManager(new LinearLayoutManager(this));
        searchResultRVAdapter = new SearchRecordResultRVAdapter(getApplicationContext());
        listView.setAdapter(searchResultRVAdapter);
        //设置布局管理器
        listViewResult.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        mVehicleRVAdapter = new VehicleRVAdapter(getApplicationContext());
        listViewResult.setAdapter(mVehicleRVAdapter);
        // Pull-to-refresh and pull-to-load are both off, so results come only from explicit
        // searches and the listener callbacks below stay empty.
        mXRefreashView.setPullLoadEnable(false);
        mXRefreashView.setPullRefreshEnable(false);
        mXRefreashView.setMoveHeadWhenDisablePullRefresh(false);
        mXRefreashView.setXRefreshViewListener(this);
        mXRefreashView.setEmptyView(imageNodata);
        // The empty view is registered but left disabled, so the refresh view does not show
        // imageNodata.
        mXRefreashView.enableEmptyView(false);
        // Start with the history visible.
        initRecord();
        //软键盘搜索监听
        eTextSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accept either the keyboard's send action or a hardware Enter key.
                if (actionId==EditorInfo.IME_ACTION_SEND||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An Enter key delivers both a down and an up event. The down event is
                    // consumed here so the search runs once, on the up event.
                    if(event != null && event.getAction()!=KeyEvent.ACTION_UP){
                        return true;
                    }
                    String vin = v.getText().toString();
                    // Saved before loading, so this search is in the history even if the request
                    // later fails.
                    doRemember(vin);
                    listView.setVisibility(View.GONE);
                    listViewResult.setVisibility(View.VISIBLE);
                    loadVehicleList(vin);
                    return true ;
                }
                return false ;
            }
        });
        // Tapping the field switches back to the history and rereads it from storage, so a search
        // just remembered shows at the top.
        eTextSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRecord();
            }
        });
        //车辆列表条目点击
        mVehicleRVAdapter.setItemClicklistener(new VehicleRVAdapter.OnItemCLickcListener() {
            @Override
            public void onClick(int position) {
                // The item is looked up by adapter position at click time, so it comes from the
                // current result set.
                startActivity(new Intent(getApplicationContext(),VehicleDetailActivity.class)
                 .putExtra("VehicleBean",mVehicleRVAdapter.getItemByPosition(position)));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected SearchPresenter creatPresenter() {
        return new SearchPresenter();
    }

    /**
     * 记录显示
     */
    void initRecord() {
        listViewResult.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Entries are stored newest first, because doRemember prepends each new record.
        String val = (String) StorageHelper.getInstance(getApplicationContext()).getKeyVal("sys_record_result", "");
        if (val!=null){
            recordResult = val.split(",");
            searchResultRVAdapter.setData(recordResult);
        }
        // Reinstalled on every call. A history tap searches directly without calling doRemember,
        // so the entry keeps its place in the list.
        searchResultRVAdapter.setItemClicklistener(new SearchRecordResultRVAdapter.OnItemCLickcListener() {
            @Override
            public void onClick(int position) {
                loadVehicleList(searchResultRVAdapter.getItemByPosition(position));
            }
        });

    }

    /**
     * 记录历史记录
     *
     * @param record
     */
    boolean doRemember(String record) {
        // Only an empty string returns false, and storage is not touched in that case.
        if (record != null && record.length() == 0 && record.equals("")) {
            return false;
        }
        String val = (String) StorageHelper.getInstance(getApplicationContext()).getKeyVal("sys_record_result", "");
        if (val != null && val.length() > 0) {
            String[] items = val.split(",");
            StringBuilder recordbulider = new StringBuilder();
            // With more than seven stored entries, the oldest one (after the last comma) is cut
            // before the new record is prepended. For example, eight stored "a,...,h" becomes
            // "a,...,g" and then "x,a,...,g", which is eight again. Seven stored get no cut and
            // grow to eight. Repeated searches are not filtered out.
            if (items != null && items.length > 7) {
                val = val.substring(0, val.lastIndexOf(","));
            }
            recordbulider.append(record + "," + val);
            success = StorageHelper.getInstance(getApplicationContext()).saveValue("sys_record_result", recordbulider.toString());
        } else {
            // With no stored history, the record alone becomes the whole value.
            success = StorageHelper.getInstance(getApplicationContext()).saveValue("sys_record_result", record);
        }
        return success;
    }

    @Override
    public void bindList(List<VehicleBean> list) {
        // Stop any running refresh or load indicator before handling the list.
        mXRefreashView.stopRefresh();
        mXRefreashView.stopLoadMore();
        if (list == null || list.size() == 0) {
            // On an empty first page a toast is shown, and the empty or null list is still handed
            // to setData so the adapter sees the empty result.
            if (page == 1) {
                ToastUtil.showShort(getApplicationContext(), "没有查到相关数据");
                mVehicleRVAdapter.setData(list);
            } else {
                // On an empty later page, page is stepped back so the same page number is
                // requested next time.
                page--;
                ToastUtil.showShort(getApplicationContext(), "没有更多数据");
            }
        } else {
            // The first page goes through setData; later pages are appended with addData.
            if (page == 1) {
                mVehicleRVAdapter.setData(list);
            } else {
                mVehicleRVAdapter.addData(list);
            }
        }
    }

    @Override
    public void showNetError() {

    }

    /**
     * 加载数据
     * @param vin
     */
    void loadVehicleList(String vin) {
        // Switch to the results list before the request, so the answer lands in a visible list.
        listView.setVisibility(View.GONE);
        listViewResult.setVisibility(View.VISIBLE);
        // Uses the activity's current page. The result arrives later, in bindList.
        presenter.getVehicleList(vin,"0","0",page,0);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore(boolean isSilence) {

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

    /**
     * Returns the activity itself as the context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
