/*
 * Backs an issue detail screen with three VehicleDao calls: a paged issue list, a check result
 * submission and handling of one part issue, each sent with the token from MyApplication. Only the
 * list call reports errors to the view; the two write calls notify the view solely on success.
 * None of them shows a loading state.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.VehicleDao;
import com.alnevex.groundwork.model.CheckSubmitResopnse;
import com.alnevex.groundwork.model.reponse.BaseResponse;
import com.alnevex.groundwork.model.reponse.IssueDetailListResponse;
import com.alnevex.groundwork.view.IssueDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssueDetailPresenter extends BasePresenter<IssueDetailView> {

    private VehicleDao vehicleDao;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        vehicleDao = ManagerFactory.getFactory().getManager(VehicleDao.class);
    }

    /**
     * Requests the given page with a fixed page size of 10; page is passed unchanged, so its
     * numbering is whatever the DAO expects.
     */
    public void getIssueList(int newParts, String carId, int page) {
        vehicleDao.getIssueDetailList(MyApplication.token, newParts, carId, page, 10).enqueue(new Callback<IssueDetailListResponse>() {
            @Override
            public void onResponse(Call<IssueDetailListResponse> call, Response<IssueDetailListResponse> response) {
                if (response != null && response.body() != null && getView() != null) {
                    if (response.body().isState()) {
                        getView().bindData(response.body().getData());
                    } else {
                        // A false state shows the server message, while a network failure below
                        // shows an empty one.
                        getView().showMsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<IssueDetailListResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().showMsg("");
                }
            }
        });
    }

    /**
     * Both write calls end in the same submitSuc, so the view cannot tell which one succeeded; a
     * false state or a failure produces no callback at all.
     */
    public void submitCheckResult(String cscsrId, String cscsrResult, String cscsrRemark) {
        vehicleDao.submitCheckNewResult(MyApplication.token, cscsrId, cscsrResult, cscsrRemark).enqueue(new Callback<CheckSubmitResopnse>() {
            @Override
            public void onResponse(Call<CheckSubmitResopnse> call, Response<CheckSubmitResopnse> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isState() && getView() != null) {
                        getView().submitSuc();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckSubmitResopnse> call, Throwable t) {
            }
        });
    }

    //详情中对部位问题进行处理
    public void dealWithIssuePart(int cscsiId) {
        // Sends only the issue id cscsiId, and reports the outcome the same way as
        // submitCheckResult.
        vehicleDao.dealWithIssuePart(MyApplication.token, cscsiId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isState() && getView() != null) {
                        getView().submitSuc();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }
}
