/*
 * Drives a vehicle inspection screen through the vehicle DAO: remote commands, taking a car online
 * or offline, loading the return check, listing registered issues and submitting the check result.
 * Each method sends the session token with its arguments and reports back to the attached view.
 * Every failure callback shows the network error if a view remains. The DAO is fetched in
 * onViewAttached, so all calls require an attached view first. returnCheck is the only method that
 * shows and hides the loading indicator.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.VehicleDao;
import com.alnevex.groundwork.model.CheckSubmitResopnse;
import com.alnevex.groundwork.model.reponse.RegisterIssueResponse;
import com.alnevex.groundwork.model.reponse.ReturnCheckLoadResponse;
import com.alnevex.groundwork.model.reponse.UpDownResponse;
import com.alnevex.groundwork.model.reponse.VehicleDetailResponse;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.VehicleCheckView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleCheckPresenter extends BasePresenter<VehicleCheckView> {

  private VehicleDao vehicleDao;

  @Override protected void onViewAttached() {
    super.onViewAttached();
    vehicleDao = ManagerFactory.getFactory().getManager(VehicleDao.class);
  }

  public void remoteOperation(String vehicleId,String type){
    // Any body is treated as a result: the server message is shown whatever the state or success
    // flags say.
    vehicleDao.remoteOperation(MyApplication.token,vehicleId,type).enqueue(new Callback<VehicleDetailResponse>() {
      @Override public void onResponse(Call<VehicleDetailResponse> call,
          Response<VehicleDetailResponse> response) {
          if (response != null && response.body() != null && getView() != null){
            getView().showMsg(response.body().getMessage());

          }
      }

      @Override public void onFailure(Call<VehicleDetailResponse> call, Throwable t) {
        if (getView() != null){
          getView().showNetError();
        }
      }
    });
  }

  public void upDownOpeartion(String carNo, int operate, String remark) {
    vehicleDao.toOnlineOrOffline(MyApplication.token, carNo, operate, remark)
        .enqueue(new Callback<UpDownResponse>() {
          @Override public void onResponse(Call<UpDownResponse> call,
              Response<UpDownResponse> response) {
            // Success needs a body with a true state and an attached view; opeartionSuc runs
            // first, then the message is shown.
            if (response != null
                && response.body() != null
                && response.body().isState()
                && getView() != null) {
              getView().opeartionSuc();
              getView().showMsg(response.body().getMessage());

            }
            else {
              // This branch is also reached when state is false or the view is gone; with a false
              // state and an attached view, the server message is still shown.
              if (getView() != null && response.body() != null) {
                getView().showMsg(response.body().getMessage());
              }
            }
          }

          @Override public void onFailure(Call<UpDownResponse> call, Throwable t) {
            if (getView() != null) {
              getView().showNetError();
            }
          }
        });
  }


  public void returnCheck(String vehicleId, String carNo){
    // There is no null check here, so a view must be attached; hideLoading below runs on every
    // reply path.
    getView().showLoading();
    vehicleDao.returnCheck(MyApplication.token,vehicleId,carNo).enqueue(new Callback<ReturnCheckLoadResponse>() {
      @Override public void onResponse(Call<ReturnCheckLoadResponse> call,
          Response<ReturnCheckLoadResponse> response) {
          if(response != null && response.body() != null && response.body().isState()){
            // Only a non-null check object is loaded, so a true state with no check leaves the
            // view as it was.
            if (response.body().getData().getCheck() != null && getView() != null){
              getView().loadCheck(response.body().getData().getCheck());
            }
          }
          if (getView() != null){
            getView().hideLoading();
          }
      }

      @Override public void onFailure(Call<ReturnCheckLoadResponse> call, Throwable t) {
        if (getView() != null){
          getView().showNetError();
          getView().hideLoading();
        }
      }
    });
  }


  public void getIssueList(String vehicleId, int checkProcess) {
    // Requests page 1 with a page size of 1000, so up to 1000 issues for the given check process
    // arrive in one call.
    vehicleDao.getIssueListV2(MyApplication.token, vehicleId, checkProcess,1,1000)
        .enqueue(new Callback<RegisterIssueResponse>() {
          @Override public void onResponse(Call<RegisterIssueResponse> call,
              Response<RegisterIssueResponse> response) {
            if (response != null && response.body() != null) {
              if (response != null && response.body() != null) {
                // A false state shows the server message instead of binding the issue data.
                if (response.body().isState()) {
                  if (getView() != null) {
                    getView().bindIssue(response.body().getData());
                  }
                }
                else {
                  if (getView() != null) {
                    getView().showMsg(response.body().getMessage());
                  }
                }
              }
            }
          }

          @Override public void onFailure(Call<RegisterIssueResponse> call, Throwable t) {
            if (getView() != null) {
              getView().showNetError();
            }
          }
        });
  }


  /**
   * issuesData is forwarded as given. The server message is toasted whether the state is true or
   * false.
   */
  public void submitCheckResult(String vehicleId, String checkItems,String issuesData){
    vehicleDao.submitCheckNewResult(MyApplication.token,vehicleId,checkItems,issuesData).enqueue(new Callback<CheckSubmitResopnse>() {
      @Override public void onResponse(Call<CheckSubmitResopnse> call,
          Response<CheckSubmitResopnse> response) {
          if (response != null && response.body() != null){
            // opeartionSuc fires only on a true state, and it runs before the toast.
            if (response.body().isState() && getView() != null){
              getView().opeartionSuc();
            }
            // The context is checked as well, because the toast needs the application context
            // taken from it.
            if(getView() != null && getView().getContext() != null){
              ToastUtil.showShort(getView().getContext().getApplicationContext(),
                  response.body().getMessage());
            }
          }
      }

      @Override public void onFailure(Call<CheckSubmitResopnse> call, Throwable t) {
          if (getView() != null){
            getView().showNetError();
          }
      }
    });
  }

}
