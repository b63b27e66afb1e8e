/*
 * Loads the list of outlets and reports the device location for the main screen. The NetDao is
 * fetched from ManagerFactory when the view attaches, so both request methods need onViewAttached
 * to have run first. Both send MyApplication.token. Outlet data goes to the view's saveNet, and
 * every ending of the outlet request hides the loader when a view is present.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.NetDao;
import com.alnevex.groundwork.model.reponse.ManageNetResponse;
import com.alnevex.groundwork.model.reponse.UpDownResponse;
import com.alnevex.groundwork.view.MainView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Assigned in onViewAttached and null until then.
     */
    private NetDao netDao;


    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        netDao = ManagerFactory.getFactory().getManager(NetDao.class);
    }


    /**
     * 查询网点
     */
    public void getOutlets() {
        netDao.getOutlets(MyApplication.token).enqueue(new Callback<ManageNetResponse>() {
            @Override
            public void onResponse(Call<ManageNetResponse> call, Response<ManageNetResponse> response) {
                if (response != null && response.body() != null) {
                    // Only non-null data is passed to saveNet. An empty or rejected reply just
                    // ends the loading.
                    if(response.body().getData() !=null && getView() != null) {
                        getView().saveNet(response.body().getData());
                    }
                }
                if(getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<ManageNetResponse> call, Throwable t) {
                if(getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    public void uploadLocation(double latitude, double longitude, String location) {
        // A successful reply is not read. Only a failure touches the view, and only to hide the
        // loader.
        netDao.uploadLocation(MyApplication.token, latitude, longitude, location).enqueue(new Callback<UpDownResponse>() {
            @Override
            public void onResponse(Call<UpDownResponse> call, Response<UpDownResponse> response) {

            }

            @Override
            public void onFailure(Call<UpDownResponse> call, Throwable t) {
                if(getView() != null){
                    getView().hideLoading();
                }
            }

        });
    }
}
