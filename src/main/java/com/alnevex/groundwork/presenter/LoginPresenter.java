/*
 * Drives the login screen. Each public method shows a loading indicator on the attached LoginView,
 * sends an asynchronous Retrofit request through the shared ApiManager instance, and in its
 * callback turns the reply into view calls such as loginSuc, sendSuc, sendFaile, showMsg and
 * showNetError. Every callback path that ends with a view present calls hideLoading. Password
 * login also writes the returned data into the static MyApplication.token, which the other
 * presenters send with their requests.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.config.ApiManager;
import com.alnevex.groundwork.model.LoginInfo;
import com.alnevex.groundwork.model.VarifyCodeInfo;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.LoginView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 登录（验证码）
     *
     * @param mobile     手机号码
     * @param verifyCode 验证码
     */
    public void loginByVarifyCode(final String mobile, final String verifyCode) {
        // Call this only while a view is attached, since getView() is used directly here. The
        // callbacks below re-check getView() because the reply arrives later.
        getView().showLoading();
        ApiManager.getInstance().loginByVerifyCode(mobile, verifyCode).enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                // Retrofit gives a null body for non-2xx HTTP statuses, so such a reply skips
                // straight to hiding the loader with no message.
                if (response != null && response.body() != null) {
                    // loginSuc fires only when the server's state flag is true. The server message
                    // is then shown in both outcomes.
                    if (response.body().isState() && getView() != null) {
                        getView().loginSuc(response.body());
                    }
                    if (getView() != null) {
                        getView().showMsg(response.body().getMessage());
                    }
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                if (getView() != null) {
                    getView().showNetError();
                    getView().hideLoading();
                }
            }
        });
    }


    /**
     * 发送验证码
     *
     * @param mobile 手机号码
     */
    public void sendVarifyCode(final String mobile) {
        getView().showLoading();
        ApiManager.getInstance().sendVerifyCode(mobile).enqueue(new Callback<VarifyCodeInfo>() {
            @Override
            public void onResponse(Call<VarifyCodeInfo> call, Response<VarifyCodeInfo> response) {
                if (response != null && response.body() != null) {
                    // Success needs both the state flag and a data object. A successful reply
                    // whose code is null falls to sendFaile in the inner else-if branch.
                    if (response.body().isState() && response.body().getData()!=null) {
                        if(getView()!= null && response.body().getData().getVerifyCode()!=null){
                            // The returned code value itself is handed to the view.
                            getView().sendSuc(response.body().getData().getVerifyCode());
                        }else if (getView() != null) {
                            getView().sendFaile();
                        }
                    }else{
                        if (getView() != null) {
                            getView().showMsg(response.body().getMessage());
                            getView().sendFaile();
                        }
                    }
                }else{
                    // A null body is treated as a network problem: a short toast is shown, then
                    // sendFaile lets the view reset its send control.
                    if (getView() != null) {
                        ToastUtil.showShort(getView().getContext().getApplicationContext(), "请检查网络");
                    }
                    if(null != getView()){
                        getView().sendFaile();
                    }
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<VarifyCodeInfo> call, Throwable t) {
                // On transport failure the view gets showNetError, hideLoading, sendFaile and a
                // toast, in that order.
                if (getView() != null) {
                    getView().showNetError();
                    getView().hideLoading();
                    getView().sendFaile();
                    ToastUtil.showShort(getView().getContext().getApplicationContext(), "请检查网络");
                }
            }
        });

    }

    /**
     * 登录（账号密码）
     *
     * @param username 用户名
     * @param password 密码
     */
    public void login(String username, String password) {
        getView().showLoading();
        ApiManager.getInstance().login(username, password).enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isState()) {
                        // On success the body's data, converted with toString, becomes the global
                        // token that later requests in the other presenters send.
                        // Verification-code login above does not set it.
                        MyApplication.token = response.body().getData().toString();
                        if (getView() != null) {
                            getView().loginSuc(response.body());
                        }
                    }
                    // The server message is toasted for both success and failure, and only when
                    // the view still has a Context.
                    if(getView()!=null&&getView().getContext() != null){
                        ToastUtil.showShort(getView().getContext().getApplicationContext(),response.body().getMessage());
                    }
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                if (getView() != null) {
                    getView().showNetError();
                    getView().hideLoading();
                }
            }
        });
    }
}
