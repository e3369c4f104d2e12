/*
 * Declares the site server's endpoints for Retrofit, and SiteRetrofit builds the live
 * implementation under the base URL plus "/app/". Nearly every call posts an untyped body, which
 * the shared Retrofit's converter serializes. Each call returns an RxJava Observable that sends
 * the request only when subscribed. Replies arrive wrapped in SiteResult, and callers check its
 * success flag and description through ResultVerifier before reading data. queryCitiesCodeTree
 * alone uses HttpResult2.
 */
package com.dorrezo.project.cooperative.system.http.site

import com.dorrezo.project.cooperative.system.bean.SiteCameraTotalBean
import com.dorrezo.project.cooperative.system.bean.monitor.CityEntity
import com.dorrezo.project.cooperative.system.http.HttpResult2
import com.dorrezo.project.cooperative.system.model.MemberTypeCountModel
import com.dorrezo.project.cooperative.system.model.site.DeviceModel
import com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel
import com.dorrezo.project.cooperative.system.model.site.DeviceTakeModel
import com.dorrezo.project.cooperative.system.model.site.InviteModel
import com.dorrezo.project.cooperative.system.model.site.LaborerIndexModel
import com.dorrezo.project.cooperative.system.model.site.MeetingInfoModel
import com.dorrezo.project.cooperative.system.model.site.OverViewDetailModel
import com.dorrezo.project.cooperative.system.model.site.Participant
import com.dorrezo.project.cooperative.system.model.site.ParticipantHistory
import com.dorrezo.project.cooperative.system.model.site.RecordListModel
import com.dorrezo.project.cooperative.system.model.site.RecordModel
import com.dorrezo.project.cooperative.system.model.site.RosterInfoModel
import com.dorrezo.project.cooperative.system.model.site.RosterListModel
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel
import com.dorrezo.project.cooperative.system.model.site.VideoListModel
import com.dorrezo.project.cooperative.system.model.site.WorkTypeListModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * SiteRetrofit exposes this as a nullable siteService that stays null until initRetrofit gets a
 * usable URL, so callers must null-check it.
 */
interface SiteService {
    /**
     * Unlike the other list endpoints, this one types its data as a read-only List, so callers
     * cannot mutate the device models through this type.
     */
    @POST("deviceTipsAndData/selectProjectDevice")
    fun deviceList(@Body body: Any): Observable<SiteResult<List<DeviceModel>>>

    /**
     * Kotlin names and server paths differ here and on the next endpoint. Match server logs by the
     * paths sProjectDetailMen and sProjectDetailDevice.
     */
    @POST("deviceTipsAndData/sProjectDetailMen")
    fun deviceTaskRecord(@Body body: Any): Observable<SiteResult<MutableList<DeviceTakeModel>>>


    @POST("deviceTipsAndData/sProjectDetailDevice")
    fun factWeather(@Body body: Any): Observable<SiteResult<MutableList<DeviceSpeechModel>>>


    /**
     * The meeting endpoints from here to appResendMessage share the meeting/ prefix. List replies
     * put their items in data, and SiteResult also exposes pageNumber, pageSize, pages and total
     * for paging.
     */
    @POST("meeting/page")
    fun meetingParticipantHistory(@Body body: Any): Observable<SiteResult<MutableList<ParticipantHistory>>>


    @POST("meeting/mtpPage")
    fun mtpPage(@Body body: Any): Observable<SiteResult<MutableList<Participant>>>

    @POST("meeting/getDetail")
    fun getDetail(@Body body: Any): Observable<SiteResult<MeetingInfoModel>>

    /**
     * Delete, edit, save and resend replies are typed as Any, so callers act on isSuccess and
     * getErrorMsg rather than on the untyped data.
     */
    @POST("meeting/del")
    fun delete(@Body body: Any): Observable<SiteResult<Any>>

    @POST("meeting/edit")
    fun edit(@Body body: Any): Observable<SiteResult<Any>>

    @POST("meeting/save")
    fun add(@Body body: Any): Observable<SiteResult<Any>>

    @POST("meeting/invite")
    fun invite(@Body body: Any): Observable<SiteResult<InviteModel>>

    @POST("meeting/appResendMessage")
    fun appResendMessage(@Body body: Any): Observable<SiteResult<Any>>

    /**
     * This is the only GET in this interface and it sends no body; every other call posts one.
     */
    @GET("member/workTypeList")
    fun getWorkTypeList(): Observable<SiteResult<MutableList<WorkTypeListModel>>>

    @POST("member/pageRoster")
    fun getRosterList(@Body body: Any): Observable<SiteResult<MutableList<RosterListModel>>>

    @POST("member/memberTypeCount")
    fun memberTypeCount(@Body body: Any): Observable<SiteResult<MutableList<MemberTypeCountModel>>>

    @POST("member/attendanceList")
    fun getAttendanceList(@Body body: Any): Observable<SiteResult<MutableList<RecordModel>>>

    /**
     * The body parameter is named any here, unlike the others. Retrofit ignores parameter names,
     * so it is posted like every other body.
     */
    @POST("member/detail")
    fun memberDetail(@Body any: Any): Observable<SiteResult<OverViewDetailModel>>

    @POST("member/attendanceDetail")
    fun attendanceDetail(@Body body: Any): Observable<SiteResult<MutableList<RecordListModel>>>

    @POST("login/sso")
    fun siteLogin(@Body body: Any): Observable<SiteResult<SiteLoginModel>>

    @POST("member/index")
    fun laborerIndex(@Body body: Any): Observable<SiteResult<LaborerIndexModel>>


    // 视频列表
    @POST("camera/getList")
    fun getVideoList(@Body body: Any): Observable<SiteResult<MutableList<VideoListModel>>>

    // 获取视频url
    @POST("camera/getPlayUrl")
    fun getVideoUrl(@Body body: Any): Observable<SiteResult<Any>>

    // 视频控制
    @POST("camera/control")
    fun control(@Body body: Any): Observable<SiteResult<Any>>

    // 获取视频设备数量
    @POST("camera/getTotal")
    fun getTotal(@Body body: Any): Observable<SiteResult<SiteCameraTotalBean>>

    // 根据用户id判断是否现场人员
    @POST("meeting/isScene")
    fun isScene(@Body body: Any): Observable<SiteResult<Boolean>>

    // 花名册详情
    @POST("member/detailRoster")
    fun rosterDetails(@Body body: Any): Observable<SiteResult<RosterInfoModel>>

    //行政区域
    @Headers("Content-Type: application/json")
    @POST("Epidemic/queryCitiesCodeTree")
    fun queryCitiesCodeTree(@Body body: String): Observable<HttpResult2<MutableList<CityEntity>>>
}
