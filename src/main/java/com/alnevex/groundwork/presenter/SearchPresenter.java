package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.VehicleDao;
import com.alnevex.groundwork.model.reponse.VehicleResponse;
import com.alnevex.groundwork.view.SearchView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for vehicle search. The DAO is looked up when the view attaches.
 */
public class SearchPresenter extends BasePresenter<SearchView> {

  private VehicleDao vehicleDao;

  @Override protected void onViewAttached() {
    super.onViewAttached();
    vehicleDao = ManagerFactory.getFactory().getManager(VehicleDao.class);
  }

  /**
   * Requests one page of vehicles filtered by plate, name and VIN. The second argument is always
   * 0. Loading is hidden on every outcome that still has a view.
   */
  public void getVehicleList(String vidlicensePlate, String vehicleName,
      String VIN,int pageIndex,int status){
    if (getView() != null) {
      getView().showLoading();
    }
    // page size is fixed at 10
    vehicleDao.getVehicleList(MyApplication.token,0,VIN,vidlicensePlate,vehicleName,pageIndex,10,status).enqueue(new Callback<VehicleResponse>() {
      @Override public void onResponse(Call<VehicleResponse> call,
          Response<VehicleResponse> response) {
        if (response != null && response.body() != null&& getView() != null){
          // Data is bound without checking state, so an unsuccessful query still passes whatever
          // getData returns.
          getView().bindList(response.body().getData());
        }
        if (getView() != null) {
          getView().hideLoading();
        }
      }

      @Override public void onFailure(Call<VehicleResponse> call, Throwable t) {
        if (getView() != null) {
          getView().hideLoading();
        }
      }
    });
  }
}
