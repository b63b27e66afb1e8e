/*
 * Loads and updates the data behind a personal page: the user profile comes through the UserDao,
 * and the work clock records come through the NetDao. Both DAOs are fetched when a view attaches.
 * Every request passes the session token from the application and hands results to the view only
 * if it is still attached. A reply whose state is false shows the server message instead, and a
 * failed call shows an empty message. getWorkMark and updateWorkRecord both feed bindWorkMark, so
 * the view renders the list the same way after a query or an update.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.NetDao;
import com.alnevex.groundwork.app.dao.UserDao;
import com.alnevex.groundwork.model.reponse.PersonalInfoResponse;
import com.alnevex.groundwork.model.reponse.WorkRecordResponse;
import com.alnevex.groundwork.view.PersonalView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalPresenter extends BasePresenter<PersonalView> {

  private UserDao userDao;
  private NetDao netDao;

  @Override protected void onViewAttached() {
    super.onViewAttached();
    userDao = ManagerFactory.getFactory().getManager(UserDao.class);
    netDao = ManagerFactory.getFactory().getManager(NetDao.class);
  }


  public void getPersonalInfo(){
    userDao.getPersonalInfo(MyApplication.token).enqueue(new Callback<PersonalInfoResponse>() {
      @Override public void onResponse(Call<PersonalInfoResponse> call,
          Response<PersonalInfoResponse> response) {
          if (response != null&& response.body() != null&& getView() != null){
            // This checks only the state flag, not isSuccess, unlike updateWorkRecord below.
            if (response.body().isState() == true){
              getView().bindUserinfo(response.body().getData());
            }else {
              getView().showMsg(response.body().getMessage());
            }
          }
      }

      @Override public void onFailure(Call<PersonalInfoResponse> call, Throwable t) {
        if (getView() != null){
          // On failure an empty string is passed to showMsg rather than calling showNetError.
          getView().showMsg("");
        }
      }
    });
  }

  public void getWorkMark(String date){
    // The date is padded with a midnight time, so a value shaped yyyy-MM-dd is sent as yyyy-MM-dd
    // 00:00:00; callers must pass a date with no time part of its own.
    netDao.getWorkMark(MyApplication.token,date+" 00:00:00").enqueue(new Callback<WorkRecordResponse>() {
      @Override public void onResponse(Call<WorkRecordResponse> call,
          Response<WorkRecordResponse> response) {
          if (response != null && response.body() != null&& getView() != null){
            if (response.body().isState()){
              getView().bindWorkMark(response.body().getList());
            }else {
              getView().showMsg(response.body().getMessage());
            }

          }

      }

      @Override public void onFailure(Call<WorkRecordResponse> call, Throwable t) {
        if (getView() != null){
          getView().showMsg("");
        }
      }
    });
  }


  /**
   * Sends a clock record with the coordinates, type, address text and netId as given. The list in
   * the reply is bound as the work marks, replacing what getWorkMark showed.
   */
  public void updateWorkRecord(double longitude,double latitude,String type,String addr,int netId){
    netDao.updateWorkRecord(MyApplication.token,longitude,latitude,type,addr,netId).enqueue(new Callback<WorkRecordResponse>() {
      @Override public void onResponse(Call<WorkRecordResponse> call,
          Response<WorkRecordResponse> response) {
        // This is stricter than the query because isSuccess must also be true; when it is false,
        // nothing at all is shown.
        if (response != null && response.body() != null && response.body().isSuccess() && getView() != null){
          if (response.body().isState()){
            getView().bindWorkMark(response.body().getList());
          }else {
            getView().showMsg(response.body().getMessage());
          }

        }
      }

      @Override public void onFailure(Call<WorkRecordResponse> call, Throwable t) {
        if (getView() != null){
          getView().showMsg("");
        }
      }
    });

  }
}
