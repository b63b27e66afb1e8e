/*
 * Declares the outlet endpoints as a Retrofit interface. They cover signing in to and out of an
 * outlet, paging through sign-in records, and loading outlets and the home-page clock status. They
 * also cover work clock-ins and their records, facility remarks, charging-pile problem reports and
 * location uploads. Every method is a POST that carries all of its arguments as URL query
 * parameters with no body, and returns a Call that does nothing until it is executed or enqueued.
 * Each path begins with "/", so Retrofit resolves it from the host root of the base URL and drops
 * any path the base URL has.
 */
package com.alnevex.groundwork.app.dao;

import com.alnevex.groundwork.model.reponse.BaseResponse;
import com.alnevex.groundwork.model.reponse.ClockInfoResponse;
import com.alnevex.groundwork.model.reponse.ElectricPlieCheckResponse;
import com.alnevex.groundwork.model.reponse.ManageNetResponse;
import com.alnevex.groundwork.model.reponse.NetClockRecordResponse;
import com.alnevex.groundwork.model.reponse.NetClockResponse;
import com.alnevex.groundwork.model.reponse.UpDownResponse;
import com.alnevex.groundwork.model.reponse.WorkRecordResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit implements this interface at runtime. The query keys go out exactly as the annotation
 * strings spell them, so the clock calls send longtitude and latitude while uploadLocation sends
 * lat and lon. problemReport names its session argument token rather than sessionToken. Renaming a
 * Java parameter changes nothing on the wire; changing an annotation string changes the request.
 */
public interface NetDao {
    /**
     * 网点签到
     */
    @POST("/yw/app/netClockIn.ashx")
    Call<NetClockResponse> netClockIn(@Query("sessionToken") String sessionToken,@Query("longtitude") double longtitude,
                                      @Query("latitude") double latitude, @Query("type") String type,@Query("netId") int netId);

    /**
     * 网点签退
     */
    @POST("/yw/app/netClockOut.ashx")
    Call<NetClockResponse> netClockOut(@Query("sessionToken") String sessionToken,@Query("longtitude") double longtitude,
                                       @Query("latitude") double latitude,@Query("netId") int netId);

    /**
     * 网点签到记录
     */
    @POST("/yw/app/netClockRecord.ashx")
    Call<NetClockRecordResponse> netClockRecord(@Query("sessionToken") String sessionToken,@Query("page") int page,
                                                @Query("pageSize") int pageSize);

    /**
     * 获取网点数据
     */
    @POST("/yw/app/outlets_manage.ashx")
    Call<ManageNetResponse> getOutlets(@Query("sessionToken") String sessionToken);

    /**
     * 主页网点状态
     * 带token
     */
    @POST("/yw/app/cardRecord.ashx")
    Call<ClockInfoResponse>  netClockInfo(@Query("sessionToken") String sessionToken );

    /**
     * 网点打卡
     */
    @POST("/yw/app/workClockIn.ashx")
    Call<WorkRecordResponse>  updateWorkRecord(@Query("sessionToken") String sessionToken ,@Query("longtitude") double longtitude,@Query("latitude") double latitude,
                                               @Query("type") String type,@Query("addr") String addr ,@Query("netId") int netId);

    /**
     * @param sessionToken
     * @param date
     * @return 上班打卡信息
     */
    @POST("/yw/app/netWorkRecord.ashx")
    Call<WorkRecordResponse> getWorkMark(@Query("sessionToken") String sessionToken, @Query("date") String date);

    /**
     * @param sessionToken
     * @return 上传设施信息
     */
    @POST("/yw/app/outlet_facilities.ashx")
    Call<BaseResponse> sumbitFacilitisInfo(@Query("sessionToken") String sessionToken, @Query("id")  int id, @Query("remark")  String remark);

    /**
     * 提交电桩问题
     */
    @POST("/charge/problemReport")
    Call<ElectricPlieCheckResponse> problemReport(@Query("token") String token, @Query("powerPileNo")  String powerPileNo,
                                                  @Query("surface")  String surface, @Query("problem") String problem,
                                                  @Query("remark")String remark);


    /*
     *
     * 向WEB后台上传位置信息
     *
     */
    @POST("/member/position/add")
    Call<UpDownResponse> uploadLocation(@Query("sessionToken") String sessionToken, @Query("lat") double lat,
                                        @Query("lon") double lon, @Query("address") String address);

}
