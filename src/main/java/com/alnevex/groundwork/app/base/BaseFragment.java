/*
 * Base fragment that inflates the layout a subclass picks, binds its views, then creates and
 * attaches a presenter before running the subclass setup hooks. onCreateView stores the root view
 * and the hosting activity as context. onViewCreated then binds, builds the presenter through
 * creatPresenter, attaches this fragment as its view, calls registerLifeCycle, and runs initView
 * followed by initData. Toast and progress-dialog feedback share a single lazily created dialog,
 * which onDestroyView dismisses.
 */
package com.alnevex.groundwork.app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.presenter.BasePresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.BaseView;

public abstract class BaseFragment<V extends BaseView,P extends BasePresenter<V>> extends Fragment implements BaseView {

    protected P presenter;
    protected View mRootView;
    private Context mContext;
    /**
     * Paging defaults for subclasses, with page counting from 1; this class itself never reads
     * them.
     */
    protected int page = 1;
    protected int rows = 10;
    protected String token;
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.bind(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, mRootView);
        presenter = creatPresenter();
        if (presenter != null) {
            // The cast is unchecked, so a subclass must implement V itself for the presenter's
            // calls on its view to work.
            presenter.attachView((V) this);
        }
        if (getPresenter() != null) {
            getPresenter().registerLifeCycle();
        }
        // Views are set up before initData runs, so loading code can fill them directly.
        initView();
        initData();
    }

    public P getPresenter() {
        return presenter;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract P creatPresenter();

    public abstract int getContentViewId();

    /**
     * Callers run this before touching getActivity() and get an unchecked exception once the
     * fragment is detached.
     */
    public void checkActivityAttached() {
        if (getActivity() == null) {
            throw new ActivityNotAttachedException();
        }
    }

    @Override
    public void showNetError() {
        // The application context lets the toast outlive the activity.
        ToastUtil.showShort(getActivity().getApplicationContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void showMsg(String msg) {
        if (getActivity() != null) {
            ToastUtil.showShort(getActivity().getApplicationContext(), msg);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once and then reused, so later calls only change its message and
        // show it again.
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(mContext);
            this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        this.mProgressDialog.setMessage("加载中...");
        this.mProgressDialog.setCancelable(true);
        this.mProgressDialog.show();
    }

    @Override
    public void showLoading(String msg) {
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(mContext);
            this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // A suffix is added, so "Saving" is shown as "Saving...".
        this.mProgressDialog.setMessage(msg + "...");
        this.mProgressDialog.setCancelable(true);
        this.mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling this before any showLoading, or several times in a row, does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) this.mProgressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing would keep the activity's window after the view is gone.
        hideLoading();
    }

    public static class ActivityNotAttachedException extends RuntimeException {

        public ActivityNotAttachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }

    }

}
