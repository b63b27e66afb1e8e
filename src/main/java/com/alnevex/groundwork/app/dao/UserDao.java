package com.alnevex.groundwork.app.dao;

import com.alnevex.groundwork.model.reponse.ImageResponse;
import com.alnevex.groundwork.model.reponse.ModifyPassResponse;
import com.alnevex.groundwork.model.reponse.PersonalInfoResponse;
import com.alnevex.groundwork.model.reponse.VehicleResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Account endpoints. getPersonalInfo and logout send their arguments as query parameters on a POST
 * with an empty body; modifyPassWord sends its as form fields in the body. uploadImgs uses an
 * absolute URL, which replaces the base URL's host, and sends each list element as its own
 * multipart part.
 */
public interface UserDao {
    @POST("/yw/app/user.ashx")
    Call<PersonalInfoResponse> getPersonalInfo(@Query("sessionToken") String token);

    @FormUrlEncoded
    @POST("/yw/app/modify_password.ashx")
    Call<ModifyPassResponse> modifyPassWord(@Field("sessionToken") String token, @Field("confirmpass") String comfirmpass,
                                            @Field("newpass") String newpass, @Field("oldpass") String oldpass);
    @POST("/yw/app/loginOut.ashx")
    Call<VehicleResponse> logout(@Query("sessionToken") String token);

    /**
     * 上传图片
     */
    @Multipart
    @POST("http://fileserver.example/upload/pic")
    Call<ImageResponse> uploadImgs(@Header("Authorization") String auth, @Part List<MultipartBody.Part> imgs);
}
