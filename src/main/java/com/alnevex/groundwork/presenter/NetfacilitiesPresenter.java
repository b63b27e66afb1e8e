/*
 * Submits a remark about an outlet's facilities through NetDao with the current token. On a
 * positive reply the view's submitSuc runs and a fixed success toast is shown; otherwise the
 * server message is toasted. The loader is shown before the request and hidden afterwards when the
 * view is present. NetDao comes from onViewAttached, so the view must be attached first.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.NetDao;
import com.alnevex.groundwork.model.reponse.BaseResponse;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.NetfacilitiesView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetfacilitiesPresenter extends BasePresenter<NetfacilitiesView> {

    private NetDao netDao;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        netDao = ManagerFactory.getFactory().getManager(NetDao.class);
    }

    public void sumbitFacilitisInfo(int netId, String remark){
        getView().showLoading();
        netDao.sumbitFacilitisInfo(MyApplication.token, netId, remark).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The view check is part of the outer condition so that both toasts can use the
                // view's Context.
                if(response!=null&&response.body()!=null&&getView()!=null) {
                    if(response.body().isState()){
                        getView().submitSuc();
                        ToastUtil.showShort(getView().getContext().getApplicationContext(), "提交成功");
                    }else{
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of passing null to the toast.
                        ToastUtil.showShort(getView().getContext().getApplicationContext(), ""+response.body().getMessage());
                    }
                }
                if(getView() != null){
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure only hides the loader and shows no toast.
                if(getView() != null){
                    getView().hideLoading();
                }
            }
        });
    }
}
