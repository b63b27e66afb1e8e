/*
 * Declares the vehicle endpoints as a Retrofit interface. They cover listing and inspecting cars,
 * sending remote commands and moving a car online or offline. They also cover return and body
 * checks with part-problem reports, cleaning, issue lists, taking an order, and starting,
 * validating and stopping a charge. Most methods POST with every argument as a query parameter;
 * the three charging calls are form-encoded and put their @Field values in the request body
 * instead. getVehicleList's path has no leading slash, so Retrofit resolves it relative to the
 * base URL's path, while the paths starting with "/" resolve from the host root. The String and
 * int constants hold the codes that remoteOperation and toOnlineOrOffline take.
 */
package com.alnevex.groundwork.app.dao;

import com.alnevex.groundwork.model.CheckSubmitResopnse;
import com.alnevex.groundwork.model.OpeateModel;
import com.alnevex.groundwork.model.reponse.BaseResponse;
import com.alnevex.groundwork.model.reponse.IssueDetailListResponse;
import com.alnevex.groundwork.model.reponse.RegisterIssueResponse;
import com.alnevex.groundwork.model.reponse.ReturnCheckLoadResponse;
import com.alnevex.groundwork.model.reponse.ScanChangeResponse;
import com.alnevex.groundwork.model.reponse.UpDownResponse;
import com.alnevex.groundwork.model.reponse.VehicleBody;
import com.alnevex.groundwork.model.reponse.VehicleBodyResponse;
import com.alnevex.groundwork.model.reponse.VehicleBodyStatusResponse;
import com.alnevex.groundwork.model.reponse.VehicleDetailResponse;
import com.alnevex.groundwork.model.reponse.VehicleResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VehicleDao {
    /**
     * 车辆列表
     *
     * @param bizStatus 1：空闲中 2.运营中 3.已离线
     * @param carnumber 车牌号
     */
    @POST("yw/app/car_manage.ashx")
    Call<VehicleResponse> getVehicleList(@Query("sessionToken") String token, @Query("areaId") int aareid,
                                         @Query("bizStatus") String bizStatus, @Query("carnumber") String carnumber, @Query("online") String online,
                                         @Query("pageNum") int pageNum, @Query("pageSize") int pangesize, @Query("placeId") int placeid);

    /**
     * 车辆详情
     * @param token
     * @param carid
     */
    @POST("/yw/app/car_detail.ashx")
    Call<VehicleDetailResponse> getVehicleDetail(@Query("sessionToken") String token, @Query("carid") String carid);


    /**
     * 远程操作
     * @param token
     * @param cscid  车辆cscid
     * @param type    操作模式: 鸣笛 17 启动 2 开 0 锁 1
     */
    @POST("/yw/app/send_remote.ashx")
    Call<VehicleDetailResponse> remoteOperation(@Query("sessionToken") String token, @Query("csc_id") String cscid, @Query("type") String type);

    /**
     *
     * @param token
     * @param type 1 为上移 3为下移
     * @param carid
     */
    @POST("/yw/app/toOnlineOrOffline")
    Call<UpDownResponse> toOnlineOrOffline(@Query("sessionToken") String token, @Query("carno") String carid, @Query("status") int type, @Query("offlineRemark") String offlineRemark);


    /**
     *
     * @param token
     * @param carid 车辆ID
     * @param carno 车牌号
     */
    @POST("/yw/app/return_check.ashx")
    Call<ReturnCheckLoadResponse> returnCheck(@Query("sessionToken") String token, @Query("carid") String carid, @Query("carno") String carno);

    /**
     *
     * @param token
     * @param carid 车辆ID
     * @param type 图片类型
     * @param images 图片路径
     */
    @POST("/yw/app/part_problem_sub.ashx")
    Call<VehicleBody> submitAbnormalProblem(@Query("sessionToken") String token, @Query("carid") int carid,@Query("part") String parts,
                                            @Query("type") int type, @Query("images") String images, @Query("remark") String remark);

    /**
     *
     * @param token
     * @param carid 车辆ID
     * @param images 图片路径
     */
    @POST("/yw/app/part_problem_sub_v2.ashx")
    Call<VehicleBody> submitAbnormalProblemV2(@Query("sessionToken") String token, @Query("carid") int carid, @Query("part") String parts,
                                                   @Query("images") String images, @Query("remark") String remark);


    /**
     *
     * @param token
     * @param part 车身部位 1左前 2 左后 3 右前 4 右后 7 前面 8后面 9 左侧面 10 右侧面
     * @return 获取车身部位详情，包括问题清单
     */
    @POST("/yw/app/part_problem_list.ashx")
    Call<VehicleBodyStatusResponse> getVehicleBodyStatus(@Query("sessionToken") String token, @Query("part") int part);


    /**
     * 获取车身部位
     */
    @POST("/yw/app/car_parts.ashx")
    Call<VehicleBody> getVehicleBody(@Query("sessionToken") String token, @Query("parent_id") int parent_id);

    /**
     * 获取车身部位
     */
    @POST("/yw/app/car_parts_new.ashx")
    Call<VehicleBodyResponse> getVehicleBodyNew(@Query("sessionToken") String token);

    /**
     * 获取车身部位
     */
    @POST("/yw/app/car_parts_new_v2.ashx")
    Call<VehicleBodyResponse> getVehicleBodyNewV2(@Query("sessionToken") String token);

    /**
     * 上传车辆检查结果
     *
     * @param token
     * @param carid
     * @param rets   问题 逗号隔开
     */
    @POST("/yw/app/rercheck_sub.ashx")
    Call<CheckSubmitResopnse> submitCheckResult(@Query("sessionToken") String token, @Query("carid") String carid,
                                                                    @Query("rets") String rets,@Query("issues_data") String issues_data);


    /**
     * 上传车辆检查结果
     * @param token
     * @param carid
     * @param rets   问题 逗号隔开
     */
    @POST("/yw/app/rercheck_sub_new")
    Call<CheckSubmitResopnse>  submitCheckNewResult(@Query("sessionToken") String token, @Query("carid") String carid,
                                        @Query("rets") String rets, @Query("issues_data") String issues_data);


    /**
     * 提交车辆清洁
     *
     * @param token
     * @param carid
     * @param image 清洁效果图
     */
    @POST("/yw/app/save_clean_check")
    Call<VehicleBody> submitClean(@Query("sessionToken") String token, @Query("carid") int carid, @Query("image") String image);


    /**
     * 获得需要处理维修的问题
     *
     * @param newParts ：0:未分配问题，1：已分配问题，2已处理（包含待二次检查，已修复，已报废问题），4查询除了未分配的问题
     * @param carId
     */
    @POST("/yw/app/problem_detail_v2.ashx")
    Call<IssueDetailListResponse> getIssueDetailList(@Query("sessionToken") String token, @Query("newParts") int newParts, @Query("carId") String carId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 问题处理
     *
     * @param token
     * @param issueId
     */
    @POST("/yw/app/dealWithIssuePart")
    Call<BaseResponse> dealWithIssuePart(@Query("sessionToken") String token, @Query("issueId") int issueId);

    /**
     * 登记问题列表
     *
     * @param carId
     * @param type
     */
    @POST("/yw/app/register_issue_list.ashx")
    Call<RegisterIssueResponse> getIssueList(@Query("sessionToken") String token, @Query("carId") String carId, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 登记问题列表v2
     *
     * @param carId
     * @param type
     */
    @POST("/yw/app/register_issue_list_v2.ashx")
    Call<RegisterIssueResponse> getIssueListV2(@Query("sessionToken") String token, @Query("carId") String carId, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    // 远程控制操作类型：0开 1锁 2启动 17鸣笛
    String REMOTE_OPEN = "0";
    /**
     * Interface fields are implicitly public static final. These codes are Strings because
     * remoteOperation takes its type as a String, so passing REMOTE_CLOSE sends type=1 unchanged.
     */
    String REMOTE_CLOSE = "1";
    /**
     * The value is what the server receives, so it must follow the server's numbering rather than
     * the order in which the constants are listed.
     */
    String REMOTE_START = "2";
    /**
     * The honk code is 17, not 3, so the remote codes cannot be derived from an index or ordinal;
     * callers should pass the constant itself.
     */
    String REMOTE_HONKING = "17";
    // 车辆上下移：1上移 3下移
    int OPERATION_UP = 1;
    /**
     * These are ints because toOnlineOrOffline takes status as an int: moving up sends status=1
     * and OPERATION_DOWN sends status=3. The codes skip 2, so they cannot be produced by turning a
     * boolean into 0 or 1.
     */
    int OPERATION_DOWN = 3;

    /**
     * 领单
     *
     * @param fromRetnetid
     */
    @POST("/yw/app/retsettle")
    Call<OpeateModel> retsettle(@Query("sessionToken") String token, @Query("retaddr") String fromRetnetid);

    /**
     * 扫码换电没电充电
     */
    @ FormUrlEncoded
    @POST("/yw/app/scanCodeCharge.ashx")
    Call<UpDownResponse> scanCodeCharge(@Field("sessionToken") String token, @Field("cardNo") String cardNo, @Field("terminalId") String terminalId, @Field("uri") String uri);

    /**
     * 结束充电
     */
    @ FormUrlEncoded
    @POST("/yw/app/stopCharge.ashx")
    Call<ScanChangeResponse> stopCharge(@Field("sessionToken") String token, @Field("cscoBillNo") String cscoBillNo);

    /**
     * 校验充电
     */
    @ FormUrlEncoded
    @POST("/yw/app/validScanCodeCharge.ashx")
    Call<ScanChangeResponse> validScanCodeCharge(@Field("sessionToken") String token, @Field("cscoBillNo") String cscoBillNo);
}
