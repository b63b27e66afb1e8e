/*
 * Home screen showing a three-entry menu, the idle and offline vehicle counts, the outlet clock-in
 * state, the time since clocking in, and a notice for a pending order. Each onResume asks
 * HomePresenter for the clock status, which answers through getInfoSuc or getFaile. On success the
 * screen fills the counts, keeps the clock-in time in selectData, fills the app-wide
 * MyApplication.clockNetInfo while it is empty, and starts a Handler loop that redraws the hh:mm
 * duration each second. On failure it clears the counts, stops the loop and empties clockNetInfo;
 * onDestroy removes any pending loop message.
 */
package com.alnevex.groundwork.app.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.ElectricPileCheckActivity;
import com.alnevex.groundwork.app.NetFacilitiesActivity;
import com.alnevex.groundwork.app.NetMapShowActivity;
import com.alnevex.groundwork.app.NetVehicleActivity;
import com.alnevex.groundwork.app.OrderOpearteActivity;
import com.alnevex.groundwork.app.adpter.HomeMenuRVAdapter;
import com.alnevex.groundwork.app.base.BaseFragment;
import com.alnevex.groundwork.model.ClockInfoBean;
import com.alnevex.groundwork.model.NetInfo;
import com.alnevex.groundwork.presenter.HomePresenter;
import com.alnevex.groundwork.utils.CustomLinearLayoutManager;
import com.alnevex.groundwork.view.HomeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView {
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.netNameText)
    TextView netNameText;
    @BindView(R.id.enterNetText)
    TextView enterNetText;
    @BindView(R.id.tvOffLineNo)
    TextView tvOffLineNo;
    @BindView(R.id.tvIdelNo)
    TextView tvIdelNo;
    @BindView(R.id.currentNetDuration)
    TextView currentNetDuration;
    @BindView(R.id.tvNoticeInfo)
    TextView tvNoticeInfo;

    /**
     * menuTitle, menuPic and menuAct are parallel: entry i shows title i and icon i and opens
     * activity i. Adding a menu item means extending all three arrays together.
     */
    private String[] menuTitle = new String[]{"网点车辆","电桩检查","网点设施"};
    private Integer[] menuPic = new Integer[]{R.mipmap.btn_home_2_vehicle,R.mipmap.btn_home_2_electricpile,R.mipmap.btn_home_2_facilities};
    private Class[] menuAct = new Class[]{NetVehicleActivity.class,ElectricPileCheckActivity.class,NetFacilitiesActivity.class};
    HomeMenuRVAdapter mHomeRecycleViewAdapter;
    /**
     * A Handler built with no Looper uses the Looper of the creating thread, so the TextView
     * updates run there. Each message redraws the duration and posts the next what=1 message one
     * second later. Once started, the chain keeps itself alive until getFaile or onDestroy removes
     * it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            caculateDuration();
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    protected void initView() {
        CustomLinearLayoutManager linear = new CustomLinearLayoutManager(getActivity(), 2);
        linear.setScrollEnabled(false);
        mListView.setLayoutManager(linear);
        mHomeRecycleViewAdapter = new HomeMenuRVAdapter(getActivity().getApplicationContext(),menuTitle,menuPic);
        mListView.setAdapter(mHomeRecycleViewAdapter);
        mHomeRecycleViewAdapter.setItemClicklistener(new HomeMenuRVAdapter.OnItemCLickcListener() {
            @Override
            public void onClick(int position) {
                // A click on a position past the end of menuAct, for example when the adapter
                // shows more titles than there are activities, does nothing.
                if (menuAct.length <= position ){
                    return;
                }
                startActivity(new Intent(getActivity().getApplicationContext(), menuAct[position]));
            }
        });
    }
    @Override
    protected void initData() {
       tvIdelNo.setText("-- --");
       tvOffLineNo.setText("-- --");

       netNameText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               startActivity(new Intent(getActivity(), NetMapShowActivity.class));
           }
       });

        enterNetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NetMapShowActivity.class));
            }
        });
    }

    @OnClick({R.id.llEmptyVehicle, R.id.llOfflineVehicle})
    void onClick(View view){
        switch (view.getId()){
            case R.id.llEmptyVehicle:
                // These shortcuts only work once an outlet is known. They pass bizStatus 1 for
                // idle cars or 3 for offline ones, the codes documented on
                // VehicleDao.getVehicleList.
                if(MyApplication.clockNetInfo != null)
                    startActivity(new Intent(getActivity().getApplicationContext(), NetVehicleActivity.class).putExtra("bizStatus","1"));
                break;
            case R.id.llOfflineVehicle:
                if(MyApplication.clockNetInfo != null)
                    startActivity(new Intent(getActivity().getApplicationContext(), NetVehicleActivity.class).putExtra("bizStatus","3"));
                break;
            case R.id.tvNoticeInfo:
                startActivity(new Intent(getActivity().getApplicationContext(), OrderOpearteActivity.class));
                break;
            default:break;
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter creatPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.netClockInfo();
    }

    @Override
    public void getInfoSuc(final ClockInfoBean clockInfo) {
        // Concatenating with "" hands setText a String. A numeric count is therefore displayed as
        // text instead of being taken as a string resource id by the setText(int) overload.
        tvOffLineNo.setText(""+clockInfo.getOfflineVehicles());
        tvIdelNo.setText(""+clockInfo.getIdleVehicles());
        selectData = clockInfo.getClockinTime();
        // clockNetInfo is filled only while it is null, so a later response naming another outlet
        // does not replace it. A response with no netId names no outlet and leaves it null, so the
        // labels below show "未打卡". netId must parse as a decimal int, or parseInt throws
        // NumberFormatException.
        if(MyApplication.clockNetInfo == null && clockInfo.getNetId() != null){
            MyApplication.clockNetInfo = new NetInfo();
            MyApplication.clockNetInfo.setId(Integer.parseInt(clockInfo.getNetId()));
            MyApplication.clockNetInfo.setNetName(clockInfo.getNetName());
        }
        caculateDuration();
        // hasMessages(1) stops the repeated responses, one per resume, from starting another
        // self-reposting chain. Each extra chain would add another redraw every second.
        if(!mHandler.hasMessages(1)) mHandler.sendEmptyMessageDelayed(1, 1000);
        if(MyApplication.clockNetInfo != null)
          netNameText.setText("已打卡");
        else
            netNameText.setText("未打卡");
        if(MyApplication.clockNetInfo != null)
            enterNetText.setText("退出网点");
        else
            enterNetText.setText("进入网点");
        // When there is an order, the notice is shown and a tap opens OrderOpearteActivity with
        // the order as the OrderDetailBean extra. Otherwise the notice is hidden and its listener
        // removed, so a stale order cannot be opened.
        if(clockInfo != null && clockInfo.getOrder() != null){ //有订单
            tvNoticeInfo.setVisibility(View.VISIBLE);
            tvNoticeInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity().getApplicationContext(), OrderOpearteActivity.class).putExtra("OrderDetailBean",clockInfo.getOrder()));
                }
            });
        }else{
            tvNoticeInfo.setVisibility(View.GONE);
            tvNoticeInfo.setOnClickListener(null);
        }
    }

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String selectData = null;
    Date date = null;
    /**
     * A null clock-in time, or one that does not parse as yyyy-MM-dd HH:mm:ss in the default time
     * zone, returns early and leaves the shown duration unchanged.
     */
    void caculateDuration(){
        if(selectData == null){
            return;
        }
        try {
            date = simpleDateFormat.parse(selectData);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
            return;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // Hours and leftover minutes are both truncated. For example, a diff of 3,723,000 ms gives
        // hours 1 and mins (3,723,000 - 3,600,000) / 60,000 = 2, and single digits get a leading
        // zero, so the display reads 01:02. Hours never wrap at 24.
        long hours=diff/(1000*60*60);
        long mins=(diff-hours*(1000*60*60))/(1000*60);

        String hourss = hours+"",minss = mins+"";
        if(hours < 10)
            hourss = "0"+hours;
        if(mins < 10)
            minss = "0"+mins;

        currentNetDuration.setText(hourss+":"+minss);
    }

    @Override
    public void getFaile() {
        tvIdelNo.setText("-- --");
        tvOffLineNo.setText("-- --");
        currentNetDuration.setText("-- --");
        mHandler.removeMessages(1);
        // Emptying the shared clockNetInfo disables the two vehicle shortcuts. It also lets the
        // next successful response refill it, since getInfoSuc only fills it while it is null.
        MyApplication.clockNetInfo = null;
        if(MyApplication.clockNetInfo != null)
            netNameText.setText("已打卡");
        else
            netNameText.setText("未打卡");
        if(MyApplication.clockNetInfo != null)
            enterNetText.setText("退出网点");
        else
            enterNetText.setText("进入网点");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, ending the self-reposting loop
        // so it stops touching this fragment's views after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

}
