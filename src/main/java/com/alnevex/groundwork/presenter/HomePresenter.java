/*
 * Loads clock information for the home screen through NetDao with the token from MyApplication and
 * reports the outcome to HomeView.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.NetDao;
import com.alnevex.groundwork.model.reponse.ClockInfoResponse;
import com.alnevex.groundwork.view.HomeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends BasePresenter<HomeView> {

    private NetDao netDao;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        netDao = ManagerFactory.getFactory().getManager(NetDao.class);
    }

    /**
     * Routes to one of three view calls: getInfoSuc with the data when state is true, getFaile
     * when it is false, and showMsg with an empty string on a network failure. A null body or a
     * detached view leads to no call at all.
     */
    public void netClockInfo() {
        netDao.netClockInfo(MyApplication.token).enqueue(new Callback<ClockInfoResponse>() {
            @Override
            public void onResponse(Call<ClockInfoResponse> call, Response<ClockInfoResponse> response) {
                if (response != null && response.body() != null && getView() != null) {
                    if (response.body().isState()) {
                        getView().getInfoSuc(response.body().getData());
                    } else {
                        getView().getFaile();
                    }
                }
            }

            @Override
            public void onFailure(Call<ClockInfoResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().showMsg("");
                }
            }
        });
    }

}
