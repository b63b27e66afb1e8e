/*
 * Backs the vehicle detail screen: it loads a vehicle's details, lists its registered issues,
 * sends remote commands and clocks in at an outlet. VehicleDao and NetDao are both fetched in
 * onViewAttached, so every method needs the view attached first, and each request sends
 * MyApplication.token. Results reach NetVehicleDetailView through bindDetailData, bindIssue,
 * netClockInSuc, showMsg or toasts. Only getVehicleDetail and netClock drive the loader. The issue
 * and remote-operation calls run without one.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.NetDao;
import com.alnevex.groundwork.app.dao.VehicleDao;
import com.alnevex.groundwork.model.reponse.NetClockResponse;
import com.alnevex.groundwork.model.reponse.RegisterIssueResponse;
import com.alnevex.groundwork.model.reponse.VehicleDetailResponse;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.NetVehicleDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetVehicleDetailPresenter extends BasePresenter<NetVehicleDetailView> {

    private VehicleDao vehicleDao;
    private NetDao netDao;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        vehicleDao = ManagerFactory.getFactory().getManager(VehicleDao.class);
        netDao = ManagerFactory.getFactory().getManager(NetDao.class);
    }

    public void getVehicleDetail(String vehicleId) {
        getView().showLoading();
        vehicleDao.getVehicleDetail(MyApplication.token, vehicleId).enqueue(new Callback<VehicleDetailResponse>() {
            @Override
            public void onResponse(Call<VehicleDetailResponse> call, Response<VehicleDetailResponse> response) {
                // Binding the details needs three checks in order: isSuccess, non-null data, then
                // isState. A false isSuccess or null data is silent apart from hiding the loader,
                // while a false isState shows the server message.
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    if (null != response.body().getData()) {
                        if (response.body().isState()) {
                            if (getView() != null) {
                                // The car, online state and order parts of the data are passed to
                                // the view as separate arguments.
                                getView().bindDetailData(response.body().getData().getCar(), response.body().getData().getOnline(), response.body().getData().getOrder());
                            }
                        } else {
                            if (getView() != null) {
                                getView().showMsg(response.body().getMessage());
                            }
                        }
                    }
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<VehicleDetailResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().showNetError();
                    getView().hideLoading();
                }
            }
        });
    }

    public void getIssueList(String carCode, int type) {
        // Asks for page 1 with 1000 items, so the whole issue list comes back in one request, up
        // to 1000 entries.
        vehicleDao.getIssueListV2(MyApplication.token, carCode, type, 1, 1000).enqueue(new Callback<RegisterIssueResponse>() {
            @Override
            public void onResponse(Call<RegisterIssueResponse> call, Response<RegisterIssueResponse> response) {
                if (response != null && response.body() != null) {
                    if (null != response.body().getData()) {
                        // As with the details, null data is silent, and only a false state flag
                        // shows the message.
                        if (response.body().isState()) {
                            if (getView() != null) {
                                getView().bindIssue(response.body().getData());
                            }
                        } else {
                            if (getView() != null) {
                                getView().showMsg(response.body().getMessage());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterIssueResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().showNetError();
                }
            }
        });
    }

    // 远程操作车辆
    public void remoteOperation(String carCode, String operation) {
        // The server message is shown whatever the outcome, because isState is not checked. It is
        // the only feedback the user gets for the command.
        vehicleDao.remoteOperation(MyApplication.token, carCode, operation).enqueue(new Callback<VehicleDetailResponse>() {
            @Override
            public void onResponse(Call<VehicleDetailResponse> call, Response<VehicleDetailResponse> response) {
                if (null != response && null != response.body()) {
                    if (null != getView()) {
                        getView().showMsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleDetailResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().showNetError();
                }
            }
        });
    }

    /**
     * The type value is passed to netClockIn as given, whereas MapShowPresenter always sends "1".
     */
    public void netClock(String type, double longitude, double latitude, int netId) {
        getView().showLoading();
        netDao.netClockIn(MyApplication.token, longitude, latitude, type, netId).enqueue(new Callback<NetClockResponse>() {
            @Override
            public void onResponse(Call<NetClockResponse> call, Response<NetClockResponse> response) {
                if (response != null && response.body() != null) {
                    // If the state is true but the view is gone, control falls into the else
                    // branch, which checks the view again and so does nothing.
                    if (response.body().isState() && getView() != null) {
                        getView().netClockInSuc();
                    } else {
                        if (getView() != null)
                            ToastUtil.showShort(getView().getContext().getApplicationContext(), response.body().getMessage());
                    }
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<NetClockResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }
}
