/*
 * Shows the user's personal page: a title bar with the user's name, a clock ticking on the
 * clock-in and clock-out buttons, a week calendar, and a list of work records for one day.
 * initView puts today's date in the header and attaches the list adapter. initData then starts the
 * clock, hooks the calendar, and asks the presenter for the user info and today's records. The
 * PersonalView callbacks bindUserinfo and bindWorkMark take the results. bindWorkMark also sets
 * workType, which the shared onClick handler sends with the current location and the first nearby
 * site from MyApplication when a clock button is tapped.
 */
package com.alnevex.groundwork.app.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.ModifyPasswordActivity;
import com.alnevex.groundwork.app.MoreInfoActivity;
import com.alnevex.groundwork.app.adpter.SignInChildRVAdapter;
import com.alnevex.groundwork.app.base.BaseFragment;
import com.alnevex.groundwork.model.UserInfo;
import com.alnevex.groundwork.model.WorkRecordDetail;
import com.alnevex.groundwork.presenter.PersonalPresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.PersonalView;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.week.WeekCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 个人中心
 */

public class PersonalFragment extends BaseFragment<PersonalView, PersonalPresenter> implements PersonalView {

    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;

    @BindView(R.id.downFliplayout)
    FrameLayout downFliplayout;

    @BindView(R.id.selectDataText)
    TextView selectDataText;

    @BindView(R.id.wcvCalendar)
    WeekCalendarView wcvCalendar;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.clickInLayout)
    LinearLayout clickInLayout;

    @BindView(R.id.clickOutLayout)
    LinearLayout clickOutLayout;

    @BindView(R.id.currentTimeOutText)
    TextView currentTimeOutText;

    @BindView(R.id.currentTimeInText)
    TextView currentTimeInText;

    /**
     * Today's date as yyyy-MM-dd, set in initView and read only by the first record request in
     * initData.
     */
    private String selectDateStr = "";

    /**
     * Shared date formatter used by initView and the calendar callback, so header text and request
     * dates have the same zero-padded shape.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    String currentTime = "";

    Date curDate;

    /**
     * Time-of-day formatter; it stays null until initData creates it, and handleMessage depends on
     * it being set first.
     */
    SimpleDateFormat formatter;

    /**
     * Null until bindUserinfo runs; the moreText click checks for that before opening the detail
     * screen.
     */
    UserInfo mUserInfo;

    SignInChildRVAdapter signInChildRVAdapter;


    /**
     * One-second clock: each message writes the current HH:mm:ss into both button labels and posts
     * the next message, so the loop keeps running until onDestroy clears the queue.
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

    @Override
    protected void initView() {
        // Placeholder title; bindUserinfo later replaces it with the user's real name after the
        // same leading spaces.
        myTitleBar.setLeftText("    星河地勤");
        myTitleBar.setLeftTextSize(19);
        Date date = new Date(System.currentTimeMillis());
        selectDataText.setText(simpleDateFormat.format(date));
        selectDateStr = simpleDateFormat.format(date);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        signInChildRVAdapter = new SignInChildRVAdapter(getActivity().getApplicationContext());
        listView.setAdapter(signInChildRVAdapter);

    }

    @Override
    protected void initData() {
        formatter = new SimpleDateFormat("HH:mm:ss");
        // The first tick is posted only after formatter is created on the line above.
        mHandler.sendEmptyMessageDelayed(1, 1000);
        wcvCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                // The month is shifted up by one before building the string. For month 4 and day 7
                // this gives "...-5-7", and parsing then reformatting turns it into "...-05-07",
                // the same shape as selectDataText.
                String dateStr = year + "-" + (month + 1) + "-" + day;

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = format.parse(dateStr);
                } catch (ParseException e) {
                    System.out.println(e.getMessage());
                }

                // Reloads the record list for the tapped day.
                presenter.getWorkMark(simpleDateFormat.format(date));
                String selectedDateStr = simpleDateFormat.format(date);
                // The clock area shows only when the tapped day equals the header date, which
                // initView set to today and nothing here changes later.
                if (selectDataText.getText().toString().equals(selectedDateStr)) {
                    downFliplayout.setVisibility(View.VISIBLE);
                } else {
                    downFliplayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageChange(int year, int month, int day) {

            }
        });

        // Both requests start after the listener is attached, so the view callbacks can update an
        // already prepared screen.
        presenter.getPersonalInfo();
        presenter.getWorkMark(selectDateStr);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_personal;
    }


    @Override
    protected PersonalPresenter creatPresenter() {
        return new PersonalPresenter();
    }

    /**
     * One handler serves all five clickable views, and the two clock buttons share a single
     * branch.
     */
    @OnClick({R.id.clickInLayout, R.id.clickOutLayout, R.id.moreText, R.id.modifyPasswordText, R.id.attendanceStatisticsText})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreText:
                if (mUserInfo == null) {
                    ToastUtil.showShort(getActivity().getApplicationContext(), "暂无更多信息");
                    return;
                }
                startActivity(new Intent(getActivity().getApplicationContext(), MoreInfoActivity.class).putExtra("mUserInfo", mUserInfo));
                break;

            case R.id.attendanceStatisticsText:
                ToastUtil.showShort(getActivity().getApplicationContext(), "功能建设中，敬请期待");
                break;

            case R.id.clickOutLayout:
            case R.id.clickInLayout:

                // Returns without a message while there is no location fix yet.
                if (MyApplication.aMapLocation == null) {
                    //定位还未结束
                    return;
                }

                // Needs at least one nearby site; only the first entry's id is sent.
                if (MyApplication.currentNetInfo == null || MyApplication.currentNetInfo.size() == 0) {
                    ToastUtil.showShort(getActivity(), "请在网点内进行上下班打卡签退");
                    return;
                }
                // workType is "1" or "2", whichever the last bindWorkMark chose.
                presenter.updateWorkRecord(MyApplication.aMapLocation.getLongitude(),
                        MyApplication.aMapLocation.getLatitude(), workType, MyApplication.aMapLocation.getAddress(), MyApplication.currentNetInfo.get(0).getId());

                break;
            case R.id.modifyPasswordText:
                startActivity(new Intent(getActivity().getApplicationContext(), ModifyPasswordActivity.class).putExtra("type", 1));
                break;
        }
    }

    @Override
    public void bindUserinfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        myTitleBar.setLeftText("    " + mUserInfo.getSu_real_name());
    }

    /**
     * "1" means clock in and "2" means clock out. It defaults to clock in until records arrive.
     */
    private String workType = "1";

    @Override
    public void bindWorkMark(List<WorkRecordDetail> list) {
        // The adapter gets the list before the null check below.
        signInChildRVAdapter.setData(list);
        if (list != null && list.size() > 0) {
            // Only the last record decides the next action. For record types [1, 2, 1] the last
            // one is 1, so workType becomes "2" and only the clock-out button shows. A null or
            // empty list falls back to clock in.
            if (list.get(list.size() - 1).getType() == 1) {
                //最后一次打卡记录类型为上班，则显示下班打卡
                workType = "2";
                clickInLayout.setVisibility(View.GONE);
                clickOutLayout.setVisibility(View.VISIBLE);
            } else {
                workType = "1";
                clickInLayout.setVisibility(View.VISIBLE);
                clickOutLayout.setVisibility(View.GONE);
            }
        } else {
            workType = "1";
            clickInLayout.setVisibility(View.VISIBLE);
            clickOutLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the clock loop stops writing to views after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
