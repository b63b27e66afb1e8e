/*
 * Pages through clock records: getSignRecord asks the NetDao for one page of ten using the session
 * token and passes the list to the view. The DAO is looked up when a view attaches, so requests
 * must come after attachment. The loading indicator is shown before the call and hidden on every
 * reply or failure that still finds a view.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.NetDao;
import com.alnevex.groundwork.model.reponse.NetClockRecordResponse;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.SignInView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInPresenter extends BasePresenter<SignInView> {

  private NetDao netDao;

  @Override protected void onViewAttached() {
    super.onViewAttached();
    netDao = ManagerFactory.getFactory().getManager(NetDao.class);
  }


  public void getSignRecord(int pageIndex){
    if (getView() != null) {
      getView().showLoading();
    }
    // The page size is fixed at 10, and pageIndex is passed through unchanged, so the caller
    // decides where paging starts.
    netDao.netClockRecord(MyApplication.token,pageIndex,10).enqueue(new Callback<NetClockRecordResponse>() {
      @Override public void onResponse(Call<NetClockRecordResponse> call,
          Response<NetClockRecordResponse> response) {
          if (response != null && response.body() != null&& getView() != null){
            if (response.body().isState()){
              getView().bindData(response.body().getList());
            }else {
              // A false state is reported as a toast through the application context instead of
              // through the view's own message method.
              ToastUtil.showShort(getView().getContext().getApplicationContext(),
                  response.body().getMessage());
            }

          }
        if (getView() != null) {
          getView().hideLoading();
        }
      }

      @Override public void onFailure(Call<NetClockRecordResponse> call, Throwable t) {
        if (getView() != null) {
          // A failure only hides the loading indicator; no message is shown.
          getView().hideLoading();
        }
      }
    });
  }
}
