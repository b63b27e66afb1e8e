/*
 * Backs a charging-pile check screen with two asynchronous calls: logout through UserDao and a
 * problem report through NetDao, both sent with the token from MyApplication. Each call shows
 * loading on the view first and hides it in every callback where the view is still present. The
 * DAOs are set in onViewAttached, so attachView must come first.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.NetDao;
import com.alnevex.groundwork.app.dao.UserDao;
import com.alnevex.groundwork.model.reponse.ElectricPlieCheckResponse;
import com.alnevex.groundwork.model.reponse.VehicleResponse;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.ElectricPileCheckView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElectricPlieCheckPresenter extends BasePresenter<ElectricPileCheckView> {

    private NetDao netDao;
    private UserDao userDao;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        userDao = ManagerFactory.getFactory().getManager(UserDao.class);
        netDao = ManagerFactory.getFactory().getManager(NetDao.class);
    }

    /**
     * Whatever the server answers, the only visible effect is that loading is hidden; nothing else
     * reaches the view on success or failure.
     */
    public void logout() {
        getView().showLoading();
        userDao.logout(MyApplication.token).enqueue(new Callback<VehicleResponse>() {
            @Override
            public void onResponse(Call<VehicleResponse> call, Response<VehicleResponse> response) {
                if (response != null && response.body() != null) {
                    response.body().isSuccess();
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<VehicleResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * surface is forwarded as given. submitSuc fires only when state is true.
     */
    public void submitReport(String powerPileNo, String surface, String problem, String remark) {
        // Calls getView without a null check, so the view must be attached when this method runs.
        getView().showLoading();
        netDao.problemReport(MyApplication.token, powerPileNo, surface, problem, remark).enqueue(new Callback<ElectricPlieCheckResponse>() {
            @Override
            public void onResponse(Call<ElectricPlieCheckResponse> call, Response<ElectricPlieCheckResponse> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isState() && getView() != null) {
                        getView().submitSuc();
                    }
                    // The server message is toasted for any body, so a rejected report still shows
                    // the server's text next to the missing submitSuc.
                    if (getView() != null) {
                        ToastUtil.showShort(getView().getContext().getApplicationContext(), response.body().getMessage());
                    }
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<ElectricPlieCheckResponse> call, Throwable t) {
                // A network failure only hides loading, with no message to the user.
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }
}
