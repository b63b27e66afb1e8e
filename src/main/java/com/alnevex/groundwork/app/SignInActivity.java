/*
 * Shows the user's sign-in records as a paged list. initData asks the presenter for the current
 * page, and pulling up to load more increments page and asks again. Each response comes back
 * through bindData, which replaces or appends the adapter contents. The page field is shared by
 * these three methods, and bindData moves it back when a later page comes back empty. The title
 * bar's left button closes the screen.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.SignInNetRVAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.NetClockBean;
import com.alnevex.groundwork.presenter.SignInPresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.SignInView;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class SignInActivity extends BaseActivity<SignInView, SignInPresenter> implements SignInView, XRefreshView.XRefreshViewListener {
    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.viewLoading)
    AVLoadingIndicatorView mLoading;
    @BindView(R.id.viewXRefreashView)
    XRefreshView mXRefreashView;
    @BindView(R.id.imageNodata)
    ImageView imageNodata;
    @BindView(R.id.imageNoNet)
    ImageView imageNoNet;
    SignInNetRVAdapter signInRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
    }

    @Override
    protected void initView() {
        myTitleBar.setTitleText("签到记录");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        signInRVAdapter = new SignInNetRVAdapter(getApplicationContext());
        listView.setAdapter(signInRVAdapter);
        // Only pull-up loading is on. Pull-down refresh is off, so the first page is fetched once,
        // from initData.
        mXRefreashView.setPullLoadEnable(true);
        mXRefreashView.setPullRefreshEnable(false);
        mXRefreashView.setMoveHeadWhenDisablePullRefresh(false);

        mXRefreashView.setXRefreshViewListener(this);
        mXRefreashView.setEmptyView(imageNodata);
        // The empty view is registered but disabled, so imageNodata is not shown automatically.
        mXRefreashView.enableEmptyView(false);
    }

    @Override
    protected void initData() {
        // Requests whatever page holds when initialisation runs, and bindData handles the reply.
        presenter.getSignRecord(page);
    }

    @Override
    protected SignInPresenter creatPresenter() {
        return new SignInPresenter();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity.
        return getApplicationContext();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // page is advanced before the request. If the new page comes back empty, bindData steps it
        // back so the next pull asks for the same page again.
        page++;
        presenter.getSignRecord(page);
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    @Override
    public void bindData(List<NetClockBean> list) {
        // Ends the load-more indicator started by the pull.
        mXRefreashView.stopRefresh();
        mXRefreashView.stopLoadMore();
        if (list == null || list.size() == 0) {
            // On an empty first page only a toast is shown, and the adapter is left as it was.
            if (page == 1) {
                ToastUtil.showShort(getApplicationContext(), "没有查到相关数据");
            } else {
                page--;
                ToastUtil.showShort(getApplicationContext(), "没有更多数据");
            }
        } else {
            // Page 1 replaces the adapter data; later pages are appended.
            if (page == 1) {
                signInRVAdapter.setData(list);
            } else {
                signInRVAdapter.addData(list);
            }

        }

    }

    /**
     * 加载失败或者异常
     */
    @Override
    public void loadFaile() {

    }

    @Override
    public void showNetError() {

    }
}
