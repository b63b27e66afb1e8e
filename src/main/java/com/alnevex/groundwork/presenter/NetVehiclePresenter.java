/*
 * Loads the paged vehicle list for an outlet and the list of outlets. Vehicle queries go through
 * VehicleDao with filters for plate, online status and business status. The outlet query goes
 * through NetDao. Both DAOs are set in onViewAttached, and both calls send MyApplication.token. A
 * successful list goes to bindList and outlets go to saveNet, and each request ends by hiding the
 * loader when the view is present.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.NetDao;
import com.alnevex.groundwork.app.dao.VehicleDao;
import com.alnevex.groundwork.model.reponse.ManageNetResponse;
import com.alnevex.groundwork.model.reponse.VehicleResponse;
import com.alnevex.groundwork.view.NetVehicleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetVehiclePresenter extends BasePresenter<NetVehicleView> {

    private VehicleDao vehicleDao;
    private NetDao netDao;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        vehicleDao = ManagerFactory.getFactory().getManager(VehicleDao.class);
        netDao = ManagerFactory.getFactory().getManager(NetDao.class);
    }

    public void getVehicleList(String licencePlate, String online, String bizStatus, int page, int placeId) {
        if (getView() != null) {
            getView().showLoading();
        }
        // After the token, the arguments are 0, bizStatus, licencePlate, online, page, a fixed
        // page size of 10, and placeId. This order differs from the order of this method's own
        // parameters.
        vehicleDao.getVehicleList(MyApplication.token, 0, bizStatus, licencePlate, online, page, 10, placeId)
                .enqueue(new Callback<VehicleResponse>() {
                    @Override
                    public void onResponse(Call<VehicleResponse> call, Response<VehicleResponse> response) {
                        // Only a reply with the state flag set is bound. A rejected or empty reply
                        // binds nothing and just hides the loader.
                        if (response != null && response.body() != null && response.body().isState()) {
                            if (getView() != null) {
                                getView().bindList(response.body().getData());
                            }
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
     * Unlike getVehicleList, this method shows no loader itself but still hides it when done, so
     * it can end a loader started by another call.
     */
    public void getOutlets() {
        netDao.getOutlets(MyApplication.token).enqueue(new Callback<ManageNetResponse>() {
            @Override
            public void onResponse(Call<ManageNetResponse> call, Response<ManageNetResponse> response) {
                if (response != null && response.body() != null) {
                    if (null != response.body().getData() && null != getView()) {
                        getView().saveNet(response.body().getData());
                    }
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<ManageNetResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

}
