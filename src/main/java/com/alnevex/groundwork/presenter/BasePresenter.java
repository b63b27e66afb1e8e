/*
 * Base for the presenters: it holds the view through a WeakReference, runs the onViewAttached hook
 * on attach, and keeps a CompositeSubscription that registerLifeCycle and unRegisterLifeCycle pass
 * through RxHelper.
 */
package com.alnevex.groundwork.presenter;

import android.support.annotation.CallSuper;

import com.alnevex.groundwork.app.base.RxHelper;
import com.alnevex.groundwork.view.BaseView;

import java.lang.ref.WeakReference;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends BaseView> {

    //使用弱引用，防止app退出时，发生内存泄露。
    protected WeakReference<V> mvpView;
    /**
     * Subscriptions请求
     */
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void attachView(V mvpView) {
        this.mvpView = new WeakReference<>(mvpView);
        onViewAttached();
    }

    public void detachView() {
        mvpView = null;
    }

    /**
     * Tests only the reference, so it can be true while getView returns null once the view object
     * itself has been collected.
     */
    public boolean isViewAttached() {
        return mvpView != null;
    }

    public V getView() {
        return mvpView == null ? null : mvpView.get();
    }

    /**
     * 注册生命周期，初始化RxObservable
     */
    @CallSuper
    public void registerLifeCycle() {
        mSubscriptions = RxHelper.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    /**
     * 注销生命周期，清除Subscriptions
     */
    @CallSuper
    public void unRegisterLifeCycle() {
        RxHelper.unsubscribeIfNotNull(mSubscriptions);
    }

    /**
     * Empty hook called at the end of attachView; the subclasses fetch their DAOs here.
     */
    protected void onViewAttached() {
    }

}
