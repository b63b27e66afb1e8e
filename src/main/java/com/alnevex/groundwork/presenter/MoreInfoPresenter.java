/*
 * Logs the user out through UserDao using MyApplication.token. It calls the view's logoutSuc only
 * when the server's state flag is true. The loader is shown before the request and hidden on every
 * path that ends with a view attached. A rejected or empty reply produces no message.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.UserDao;
import com.alnevex.groundwork.model.reponse.VehicleResponse;
import com.alnevex.groundwork.view.MoreInfoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreInfoPresenter extends BasePresenter<MoreInfoView> {
    /**
     * Assigned in onViewAttached, and logout needs it set.
     */
    private UserDao userDao;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        userDao = ManagerFactory.getFactory().getManager(UserDao.class);
    }

    public void logout(){
        if(getView() != null)
            getView().showLoading();
        userDao.logout(MyApplication.token).enqueue(new Callback<VehicleResponse>() {
            @Override
            public void onResponse(Call<VehicleResponse> call, Response<VehicleResponse> response) {
                if(response!=null&&response.body()!=null){
                    // This presenter leaves MyApplication.token unchanged. logoutSuc is the only
                    // signal the view gets that logout succeeded.
                    if(response.body().isState()){
                        if(getView()!= null){
                            getView().logoutSuc();
                        }
                    }
                }
                if(getView() != null)
                    getView().hideLoading();
            }

            @Override
            public void onFailure(Call<VehicleResponse> call, Throwable t) {
                if(getView() != null)
                    getView().hideLoading();
            }
        });
    }
}
