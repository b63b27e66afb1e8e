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
   * Requests one page of vehicles filtered by plate, online state, business status and outlet. The
   * second argument is always 0. Loading is hidden on every outcome that still has a view.
   */
  public void getVehicleList(String licencePlate, String online,
      String bizStatus,int pageIndex,int placeId){
    if (getView() != null) {
      getView().showLoading();
    }
    // page size is fixed at 10
    vehicleDao.getVehicleList(MyApplication.token,0,bizStatus,licencePlate,online,pageIndex,10,placeId).enqueue(new Callback<VehicleResponse>() {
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
