/*
 * Drives a screen for reporting a vehicle problem: it uploads photos, loads body part data in
 * three shapes and submits the report, each through an asynchronous Retrofit call with the token
 * from MyApplication. Results go back to the attached AbnormalProblemView, and each callback that
 * touches the view first checks getView for null, since the view may be gone when the network
 * answers. The DAOs are only set in onViewAttached, so attachView must run before any request
 * method.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.UserDao;
import com.alnevex.groundwork.app.dao.VehicleDao;
import com.alnevex.groundwork.model.reponse.ImageResponse;
import com.alnevex.groundwork.model.reponse.VehicleBody;
import com.alnevex.groundwork.model.reponse.VehicleBodyResponse;
import com.alnevex.groundwork.model.reponse.VehicleBodyStatusResponse;
import com.alnevex.groundwork.utils.LogHelper;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.AbnormalProblemView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AbnormalProblemPresenter extends BasePresenter<AbnormalProblemView> {

    private UserDao userDao;
    private VehicleDao vehicleDao;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        userDao = ManagerFactory.getFactory().getManager(UserDao.class);
        vehicleDao = ManagerFactory.getFactory().getManager(VehicleDao.class);
    }

    /**
     * Sends every path in imgs as a files part of one multipart form after a token part; with an
     * empty list only the token part is built. Loading is shown first and hidden on each exit: the
     * empty-token return, the response and the failure.
     */
    public void uploadImg(List<String> imgs) {
        getView().showLoading();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", MyApplication.token);
        for (int i = 0; i < imgs.size(); i++) {
            File file = new File(imgs.get(i));
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), imageBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        // An empty token ends the call here with a login-timeout toast, so no request is sent.
        if (MyApplication.token.equals("")) {
            ToastUtil.showShort(getView().getContext().getApplicationContext(), "登录超时，请重新登录");
            getView().hideLoading();
            return;
        }
        // The token goes both into the form above and as a separate argument. On a body the view
        // gets getValue and a toast of the server message, where + "" turns a null message into
        // the text null instead of passing null.
        userDao.uploadImgs(MyApplication.token, parts).enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response != null && response.body() != null) {
                    if (getView() != null) {
                        getView().bindImage(response.body().getValue());
                        ToastUtil.showShort(getView().getContext().getApplicationContext(),
                                response.body().getMessage() + "");
                    }
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                if (getView() != null) {
                    // A failure reports through showMsg with an empty string, leaving any wording
                    // to the view.
                    getView().showMsg("");
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Fetches body data for parentId with no loading state; a failure or empty body leaves the
     * view as it was.
     */
    public void getVehicleBody(int parentId) {
        vehicleDao.getVehicleBody(MyApplication.token, parentId).enqueue(new Callback<VehicleBody>() {
            @Override
            public void onResponse(Call<VehicleBody> call, Response<VehicleBody> response) {
                if (response != null && response.body() != null && getView() != null) {
                    getView().bindBody(response.body());
                }
            }

            @Override
            public void onFailure(Call<VehicleBody> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the whole part tree as VehicleBodyResponse; a failure is only logged, with + "" so a
     * null message still logs.
     */
    public void getVehicleBodyNew() {
        vehicleDao.getVehicleBodyNewV2(MyApplication.token).enqueue(new Callback<VehicleBodyResponse>() {
            @Override
            public void onResponse(Call<VehicleBodyResponse> call, Response<VehicleBodyResponse> response) {
                if (response != null && response.body() != null && getView() != null) {
                    getView().bindBodyNew(response.body());
                }
            }

            @Override
            public void onFailure(Call<VehicleBodyResponse> call, Throwable t) {
                LogHelper.i(t.getLocalizedMessage() + "");
            }
        });
    }

    /**
     * Fetches status entries for typeId; as in getVehicleBody, a failure or empty body is ignored.
     */
    public void getVehicleBodyStatus(int typeId) {
        vehicleDao.getVehicleBodyStatus(MyApplication.token, typeId).enqueue(new Callback<VehicleBodyStatusResponse>() {
            @Override
            public void onResponse(Call<VehicleBodyStatusResponse> call, Response<VehicleBodyStatusResponse> response) {
                if (response != null && response.body() != null && getView() != null) {
                    getView().bindBodyStatus(response.body());
                }
            }

            @Override
            public void onFailure(Call<VehicleBodyStatusResponse> call, Throwable t) {

            }
        });
    }


    /**
     * carId and part are both forwarded as given. subSuc fires only when state is true.
     */
    public void submitAbnormalProblem(int carId, String part, String images, String remark) {
        // Unlike the callbacks, this line calls getView without a null check, so the view must be
        // attached when the method runs; uploadImg has the same requirement.
        getView().showLoading();
        vehicleDao.submitAbnormalProblemV2(MyApplication.token, carId, part, images, remark).enqueue(new Callback<VehicleBody>() {
            @Override
            public void onResponse(Call<VehicleBody> call, Response<VehicleBody> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isState() && getView() != null) {
                        getView().subSuc();
                    }

                }
                // Hiding runs whether state was true or false, so a rejected report only clears
                // the loading state with no message; a failure does the same below.
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Call<VehicleBody> call, Throwable t) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }
}
