/*
 * Declares three POST endpoints whose arguments all travel as URL query parameters, so they appear
 * in the request line that ApiManager's logger masks.
 */
package com.alnevex.groundwork.config;

import com.alnevex.groundwork.model.LoginInfo;
import com.alnevex.groundwork.model.VarifyCodeInfo;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiManagerService {
	@POST("yw/app/login_new")
	Call<LoginInfo> login(@Query(value = "mobile") String name, @Query("password") String password);

	/**
	 * Same response type as login; the verification code takes the place of the password query
	 * parameter.
	 */
	@POST("yw/app/loginByVerifyCode")
	Call<LoginInfo> loginByVerifyCode(@Query("mobile") String name, @Query("verifyCode") String verifyCode);


	/**
	 * sendVerifyCode
	 */
	@POST("yw/app/sendVerifyCode")
	Call<VarifyCodeInfo> sendVerifyCode(@Query(value = "mobile") String name);
}
