/*
 * Backs a vehicle cleaning and charging screen: remote commands, starting a scan-to-charge,
 * checking and stopping a charge order, uploading photos and submitting the cleaning record.
 * onViewAttached fetches both the vehicle DAO and the user DAO; the user DAO is used only for the
 * image upload. uploadImg and submitClean are separate calls: the first hands the upload result to
 * bindImage, and the second takes the images as a prepared string. Every request sends the session
 * token and touches the view only if one is still attached.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.UserDao;
import com.alnevex.groundwork.app.dao.VehicleDao;
import com.alnevex.groundwork.model.reponse.ImageResponse;
import com.alnevex.groundwork.model.reponse.ScanChangeBody;
import com.alnevex.groundwork.model.reponse.ScanChangeResponse;
import com.alnevex.groundwork.model.reponse.UpDownResponse;
import com.alnevex.groundwork.model.reponse.VehicleBody;
import com.alnevex.groundwork.model.reponse.VehicleDetailResponse;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.VehicleCleanView;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleCleanPresenter extends BasePresenter<VehicleCleanView> {

  private VehicleDao vehicleDao;

  @Override protected void onViewAttached() {
    super.onViewAttached();
    vehicleDao = ManagerFactory.getFactory().getManager(VehicleDao.class);
    // userDao is declared further down but is set here alongside the vehicle DAO; uploadImg
    // depends on it.
    userDao = ManagerFactory.getFactory().getManager(UserDao.class);
  }

  public void remoteOperation(String vehicleId,String type){
    vehicleDao.remoteOperation(MyApplication.token,vehicleId,type).enqueue(new Callback<VehicleDetailResponse>() {
      @Override public void onResponse(Call<VehicleDetailResponse> call,
          Response<VehicleDetailResponse> response) {
          // Unlike the check screen's remoteOperation, this version requires isSuccess before any
          // message is shown.
          if (response != null && response.body() != null && response.body().isSuccess()){
            if (getView() != null){
              getView().showMsg(response.body().getMessage());
              // Only an empty type adds the long toast after the message; a null type or any other
              // value shows just the message.
              if (type != null && type.equals("")){
                ToastUtil.showLong(getView().getContext(),"使用完车辆，请关闭车辆！");
              }

            }
          }
      }

      @Override public void onFailure(Call<VehicleDetailResponse> call, Throwable t) {
        if (getView() != null){
          getView().showNetError();
        }
      }
    });
  }

  public void scanCharge(String cardNo,String terminalId,String uri){
    vehicleDao.scanCodeCharge(MyApplication.token,cardNo,terminalId,uri).enqueue(new Callback<UpDownResponse>() {
      @Override public void onResponse(Call<UpDownResponse> call,
          Response<UpDownResponse> response) {
          if (response != null && response.body() != null){
            if (getView() != null) {
              // On a false state the message is built from the body. If data is present, code 309
              // gets a fixed suffix and any other code gets the data appended after a comma; if
              // there is no data, the bare message is shown.
              if (!response.body().isState()){
                if (response.body().getData() != null){
                  if (response.body().getCode() == 309){
                    getView().showMsg(response.body().getMessage()+",请联系管理员");
                  }
                  else{

                    getView().showMsg(response.body().getMessage()+","+response.body().getData());
                  }
                }
                else {

                  getView().showMsg(response.body().getMessage());
                }
              }else {
                if (response.body().getData() != null){
                  // The data's toString text is parsed by Gson into a ScanChangeBody, so that text
                  // must be JSON matching that class; a true state with null data shows nothing.
                  getView().subSuc(new Gson().fromJson(response.body().getData().toString(),ScanChangeBody.class));
                }
              }

            }
          }
      }

      @Override public void onFailure(Call<UpDownResponse> call, Throwable t) {
          if (getView() != null){
            getView().showNetError();
          }
      }
    });
  }

  public void validScanCodeCharge(String cscoBillNo){
    vehicleDao.validScanCodeCharge(MyApplication.token,cscoBillNo).enqueue(new Callback<ScanChangeResponse>() {
      @Override public void onResponse(Call<ScanChangeResponse> call,
          Response<ScanChangeResponse> response) {
        if (response != null && response.body() != null){
            // When data is null nothing is shown, not even the message; otherwise checkSuc runs
            // before the message.
            if (getView() != null && response.body().getData() != null){
              if (getView() != null) {
                getView().checkSuc(response.body().getData());
                getView().showMsg(response.body().getMessage());
              }
        }
        }
      }

      @Override public void onFailure(Call<ScanChangeResponse> call, Throwable t) {
        if (getView() != null){
          getView().showNetError();
        }
      }
    });
  }


  public void stopCharge(String orderNo) {
      vehicleDao.stopCharge(MyApplication.token,orderNo).enqueue(new Callback<ScanChangeResponse>() {
          @Override public void onResponse(Call<ScanChangeResponse> call,
              Response<ScanChangeResponse> response) {
            if (response != null && response.body() != null){
              // The message is shown only when the reply carries data, but the data itself is not
              // used.
              if (getView() != null && response.body().getData() != null){
                if (getView() != null) {
                  getView().showMsg(response.body().getMessage());
                }
              }
            }
          }

          @Override public void onFailure(Call<ScanChangeResponse> call, Throwable t) {
            if (getView() != null){
              getView().showNetError();
            }
          }
        });
    }

  /**
   * This field is package-private, is set in onViewAttached, and is used only by uploadImg.
   */
  UserDao userDao;


  public void uploadImg(List<String> filepaths) {
    if (getView() != null) {
      getView().showLoading();
    }
    // The token is sent twice: as an Authorization form field inside the multipart body and as the
    // first argument of uploadImgs.
    final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("Authorization", MyApplication.token);

    // Each path becomes one part named files that carries the file's own name; an empty list still
    // sends the Authorization part alone.
    for (int i = 0; i < filepaths.size(); i++) {
      File file = new File(filepaths.get(i));
      RequestBody requestBody =
          RequestBody.create(MediaType.parse("multipart/form-data"), file);
      builder.addFormDataPart("files", file.getName(), requestBody);
    }
    // Only the list of parts leaves this method; the built body itself is discarded.
    List<MultipartBody.Part> parts = builder.build().parts();
    userDao.uploadImgs(MyApplication.token, parts).enqueue(new Callback<ImageResponse>() {
      @Override public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
        if (response != null && response.body() != null && getView() != null) {

          // getValue is passed straight to bindImage without any state check, so any non-null body
          // reaches the view.
          getView().bindImage(response.body().getValue());
        }
        if (getView() != null) {
          getView().hideLoading();
        }
      }

      @Override public void onFailure(Call<ImageResponse> call, Throwable t) {

        if (getView() != null) {
          getView().hideLoading();
          getView().showNetError();
        }
      }
    });
    return;
  }



  public void submitClean(int carId,String images){
    // There is no null check here, so a view must be attached; hideLoading below runs on every
    // reply.
    getView().showLoading();
    vehicleDao.submitClean(MyApplication.token,carId,images).enqueue(new Callback<VehicleBody>() {
      @Override public void onResponse(Call<VehicleBody> call, Response<VehicleBody> response) {
          // Only a true state triggers subSuc and the toast; a false state just hides loading
          // without showing a message.
          if (response != null && response.body() != null && response.body().isState()){
            if (getView() != null){
              getView().subSuc();
              // Prefixing with an empty string turns a null message into the text "null" instead
              // of passing null to the toast.
              ToastUtil.showShort(getView().getContext().getApplicationContext(),
                  ""+response.body().getMessage());

            }
          }
        if (getView() != null) {
          getView().hideLoading();
        }
      }

      @Override public void onFailure(Call<VehicleBody> call, Throwable t) {
        // A failed call only hides loading and shows no network error, unlike uploadImg.
        if (getView() != null) {
          getView().hideLoading();
        }
      }
    });
  }
  
}
