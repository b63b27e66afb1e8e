/*
 * Presents the settle action for an order screen: retsettle sends the session token and the given
 * retNetId through the vehicle DAO and reports the outcome to the attached view. The DAO is
 * fetched from the manager factory when a view attaches, so retsettle must only be called after
 * that. Each callback checks that a view is still attached before touching it, because the reply
 * may arrive after the screen has gone.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.VehicleDao;
import com.alnevex.groundwork.model.OpeateModel;
import com.alnevex.groundwork.view.OrderOperateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderOpreatePresenter extends BasePresenter<OrderOperateView> {

  private VehicleDao vehicleDao;

  @Override protected void onViewAttached() {
    super.onViewAttached();
    // The DAO is resolved here rather than in a constructor, so every request method depends on
    // onViewAttached having run first; before that the field is null.
    vehicleDao = ManagerFactory.getFactory().getManager(VehicleDao.class);
  }

  public void retsettle(String retNetId) {
    // There is no view check here, so a view must be attached when this is called; every callback
    // path below hides the indicator again.
    getView().showLoading();
       vehicleDao.retsettle(MyApplication.token,retNetId).enqueue(new Callback<OpeateModel>() {
           @Override public void onResponse(Call<OpeateModel> call, Response<OpeateModel> response) {
               if (response != null && response.body() != null && response.body().isSuccess()) {
                   if (getView() != null){
                       // A successful body can still carry a false state: retsettleSuc only fires
                       // when state is true, but the server message is shown in both cases.
                       if (response.body().isState()){
                           getView().retsettleSuc();
                       }
                       getView().showMsg(response.body().getMessage());
                   }

               }
               // This runs whether or not the body was usable, so the spinner clears even on an
               // unsuccessful reply.
               if (getView() != null) {
                   getView().hideLoading();
               }
           }

           @Override public void onFailure(Call<OpeateModel> call, Throwable t) {
               if (getView() != null) {
                   getView().showNetError();
                   getView().hideLoading();
               }
           }
       });
  }

}
