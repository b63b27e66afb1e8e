/*
 * Handles clocking in and out at an outlet from the map screen. Both methods show a loader and
 * send the token, coordinates and outlet id through NetDao. Success is reported to the view's
 * netClockSuc with a mode flag: 1 for clock-in with no car list, 0 for clock-out with the returned
 * car list. A rejected reply is toasted with the server message. NetDao is obtained in
 * onViewAttached, so the view must be attached first.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.NetDao;
import com.alnevex.groundwork.model.reponse.NetClockResponse;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.MapShowView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapShowPresenter extends BasePresenter<MapShowView> {

    private NetDao netDao;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        netDao = ManagerFactory.getFactory().getManager(NetDao.class);
    }

    public void netClock(double longitude, double latitude, int netid) {
        if(getView() != null){
            getView().showLoading();
        }
        // The type argument is fixed to "1" here, whereas NetVehicleDetailPresenter.netClock takes
        // it as a parameter.
        netDao.netClockIn(MyApplication.token, longitude, latitude, "1", netid).enqueue(new Callback<NetClockResponse>() {
            @Override
            public void onResponse(Call<NetClockResponse> call, Response<NetClockResponse> response) {
                if(response!=null&&response.body()!=null){
                    if(getView()!=null){
                        if(response.body().isState()){
                            // Clock-in success reads only the clock-in time, and the car list
                            // argument is null.
                            getView().netClockSuc(response.body().getData().getClockinTime(), 1,null);
                        }else{
                            ToastUtil.showShort(getView().getContext().getApplicationContext(),response.body().getMessage());
                        }
                    }
                }
                if(getView()!= null){
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<NetClockResponse> call, Throwable t) {
                // A transport failure only hides the loader and shows no message.
                if(getView() != null){
                    getView().hideLoading();
                }
            }
        });
    }

    public void netClockOut(double longitude, double latitude, int netid) {
        if(getView() != null){
            // The custom loading text tells the user that the outlet's vehicles are being checked
            // while the clock-out request runs.
            getView().showLoading("网点车辆状态检查中，请稍等");
        }
        netDao.netClockOut(MyApplication.token, longitude, latitude, netid).enqueue(new Callback<NetClockResponse>() {
            @Override
            public void onResponse(Call<NetClockResponse> call, Response<NetClockResponse> response) {
                if(response!=null&&response.body()!=null){
                    if(getView()!=null){
                        // Unlike clock-in, clock-out also requires non-null data before it reads
                        // the clock-out time and car list. Otherwise the server message is
                        // toasted.
                        if(response.body().isState()&&response.body().getData()!= null) {
                            getView().netClockSuc(response.body().getData().getClockOutTime(), 0, response.body().getData().getCarlistInfos());
                        }else
                            ToastUtil.showShort(getView().getContext().getApplicationContext(),response.body().getMessage());
                    }
                }
                if(getView()!= null){
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<NetClockResponse> call, Throwable t) {
                if(getView() != null){
                    getView().hideLoading();
                }
            }
        });
    }
}
