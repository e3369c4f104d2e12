/*
 * Declares the Retrofit endpoints the app calls, one method per HTTP request, each returning an
 * RxJava 2 Observable of the decoded reply that callers subscribe to and compose. Most replies
 * arrive inside the HttpResult or HttpResult2 envelope, while some endpoints decode straight into
 * a bean that carries its own fields. Requests resolve against the client's base URL unless a
 * method takes an @Url argument, and some methods add a static url_name header (system, test, tq
 * or InformatizationUrl) that the HTTP client can act on. Parameters travel as query maps, form
 * fields, JSON bodies or multipart parts depending on the annotations, so one server path can
 * appear several times with different parameter styles or response types. The interface keeps no
 * state; a Retrofit instance generates its implementation.
 */
package com.dorrezo.project.cooperative.system.http;

import com.dorrezo.project.cooperative.system.bean.AddPersonFileRequest;
import com.dorrezo.project.cooperative.system.bean.ApplyLeaveRequest;
import com.dorrezo.project.cooperative.system.bean.AuditBean;
import com.dorrezo.project.cooperative.system.bean.AuditPersonArchRequest;
import com.dorrezo.project.cooperative.system.bean.CanLeaveBean;
import com.dorrezo.project.cooperative.system.bean.ChangeDetailBean;
import com.dorrezo.project.cooperative.system.bean.ChangeFileBean;
import com.dorrezo.project.cooperative.system.bean.ChangeManagerBean;
import com.dorrezo.project.cooperative.system.bean.ChangeMeasureBean;
import com.dorrezo.project.cooperative.system.bean.ChangeRequestBean;
import com.dorrezo.project.cooperative.system.bean.ChartBean;
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean;
import com.dorrezo.project.cooperative.system.bean.CodeBean;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupBean;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupListBean;
import com.dorrezo.project.cooperative.system.bean.ContractMeasurementBean;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.bean.DayBean;
import com.dorrezo.project.cooperative.system.bean.DealRecordBean;
import com.dorrezo.project.cooperative.system.bean.DownloadBean;
import com.dorrezo.project.cooperative.system.bean.EditRecordBean;
import com.dorrezo.project.cooperative.system.bean.EducationBean;
import com.dorrezo.project.cooperative.system.bean.EducationListBean;
import com.dorrezo.project.cooperative.system.bean.EntriesBean;
import com.dorrezo.project.cooperative.system.bean.ExchangeBean;
import com.dorrezo.project.cooperative.system.bean.ExchangeListBean;
import com.dorrezo.project.cooperative.system.bean.FaceCheckModel;
import com.dorrezo.project.cooperative.system.bean.FaceCheckResult;
import com.dorrezo.project.cooperative.system.bean.FileListBean;
import com.dorrezo.project.cooperative.system.bean.FollowProjectResultBean;
import com.dorrezo.project.cooperative.system.bean.IndexDealBean;
import com.dorrezo.project.cooperative.system.bean.IndexHiddenBean;
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean;
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean2;
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean;
import com.dorrezo.project.cooperative.system.bean.InventoryBean;
import com.dorrezo.project.cooperative.system.bean.InventoryDetailBean;
import com.dorrezo.project.cooperative.system.bean.JoinUnitBean;
import com.dorrezo.project.cooperative.system.bean.KaoQinHistoryBean;
import com.dorrezo.project.cooperative.system.bean.KaoqinBean;
import com.dorrezo.project.cooperative.system.bean.KaoqinStatusBean;
import com.dorrezo.project.cooperative.system.bean.LeaderWorkBean;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditBean;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditResultBean;
import com.dorrezo.project.cooperative.system.bean.LeaveBaseInfoBean;
import com.dorrezo.project.cooperative.system.bean.LeaveDayBean;
import com.dorrezo.project.cooperative.system.bean.LeaveDetailBean;
import com.dorrezo.project.cooperative.system.bean.LeaveRecordListBean;
import com.dorrezo.project.cooperative.system.bean.LeaveTypeBean;
import com.dorrezo.project.cooperative.system.bean.MaterialsBean;
import com.dorrezo.project.cooperative.system.bean.MeasureAuditBean;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.bean.MeasureRecordBean;
import com.dorrezo.project.cooperative.system.bean.MeasureSupportBean;
import com.dorrezo.project.cooperative.system.bean.MessageBean;
import com.dorrezo.project.cooperative.system.bean.MessageDetailBean;
import com.dorrezo.project.cooperative.system.bean.MessageModuleBean;
import com.dorrezo.project.cooperative.system.bean.MonthBean;
import com.dorrezo.project.cooperative.system.bean.MsgNumBean;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.NoticeBean;
import com.dorrezo.project.cooperative.system.bean.NumberBean;
import com.dorrezo.project.cooperative.system.bean.OutComeMenuBean;
import com.dorrezo.project.cooperative.system.bean.PayDetailBean;
import com.dorrezo.project.cooperative.system.bean.PostBean;
import com.dorrezo.project.cooperative.system.bean.PreJobEducationSummaryBean;
import com.dorrezo.project.cooperative.system.bean.ProjectNewestBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInDateBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInMonthBean;
import com.dorrezo.project.cooperative.system.bean.QualityBean;
import com.dorrezo.project.cooperative.system.bean.QualityMothBean;
import com.dorrezo.project.cooperative.system.bean.QualityOverviewProjectBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.ResultManagerBean;
import com.dorrezo.project.cooperative.system.bean.ResumptionBean;
import com.dorrezo.project.cooperative.system.bean.SystemTimeBean;
import com.dorrezo.project.cooperative.system.bean.TQBean;
import com.dorrezo.project.cooperative.system.bean.TenantBean;
import com.dorrezo.project.cooperative.system.bean.TokenBean;
import com.dorrezo.project.cooperative.system.bean.TokenReturnBean;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.bean.UserProjectTypeBean;
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean;
import com.dorrezo.project.cooperative.system.bean.bigdanger.DangerItemBean;
import com.dorrezo.project.cooperative.system.bean.certification.ApproveRequest;
import com.dorrezo.project.cooperative.system.bean.certification.CertificationInfoBean;
import com.dorrezo.project.cooperative.system.bean.certification.CertificationListBean;
import com.dorrezo.project.cooperative.system.bean.certification.CertificationRequest;
import com.dorrezo.project.cooperative.system.bean.changemanager.AuditFlowListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeAuditListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResult2Bean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.RevisedRecordsBean;
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.DrillListBean;
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.DrillRequest;
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialListBean;
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialRequest;
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.PageBean;
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.PlanListBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationDetailBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationListBean;
import com.dorrezo.project.cooperative.system.bean.databord.AccessTokenBean;
import com.dorrezo.project.cooperative.system.bean.databord.ContractManagementBean;
import com.dorrezo.project.cooperative.system.bean.databord.DataBordBean;
import com.dorrezo.project.cooperative.system.bean.databord.GetIdBean;
import com.dorrezo.project.cooperative.system.bean.databord.OneDataBordBean;
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.RYLZBordBean;
import com.dorrezo.project.cooperative.system.bean.debit.DebitAuditListBean;
import com.dorrezo.project.cooperative.system.bean.debit.DebitListBean;
import com.dorrezo.project.cooperative.system.bean.duty.CanDutyBean;
import com.dorrezo.project.cooperative.system.bean.duty.DutySignRecorderBean;
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeAddRequest;
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeInfoBean;
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeListBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.AddMainFuncDto;
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaCompanyBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaInfoBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaInfosBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.GISJInfoBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.HtInfoBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.JHInfoBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.JHJDInfBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.RYLZListBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.TokenUrlBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.XMLisBean;
import com.dorrezo.project.cooperative.system.bean.logs.AddLogsRequest;
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest;
import com.dorrezo.project.cooperative.system.bean.logs.LogsDetailBean;
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileBean;
import com.dorrezo.project.cooperative.system.bean.logs.LogsFillTypeBean;
import com.dorrezo.project.cooperative.system.bean.logs.LogsPageBean;
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateBean;
import com.dorrezo.project.cooperative.system.bean.logs.LogsType;
import com.dorrezo.project.cooperative.system.bean.logs.LogsViewRecordBean;
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean;
import com.dorrezo.project.cooperative.system.bean.meet.MeetAddFileRequest;
import com.dorrezo.project.cooperative.system.bean.meet.MeetAddMinutesRequest;
import com.dorrezo.project.cooperative.system.bean.meet.MeetInfoBean;
import com.dorrezo.project.cooperative.system.bean.meet.MeetListBean;
import com.dorrezo.project.cooperative.system.bean.meet.MeetPersonBean;
import com.dorrezo.project.cooperative.system.bean.meet.MeetUserBean;
import com.dorrezo.project.cooperative.system.bean.meet.MeetingAddRequest;
import com.dorrezo.project.cooperative.system.bean.mine.MineInfoBean;
import com.dorrezo.project.cooperative.system.bean.mine.MyQualificationBean;
import com.dorrezo.project.cooperative.system.bean.mine.QualificationInfoBean;
import com.dorrezo.project.cooperative.system.bean.mine.QualificationListBean;
import com.dorrezo.project.cooperative.system.bean.mine.feedback.AddFeedBackRequest;
import com.dorrezo.project.cooperative.system.bean.mine.feedback.FeedBackInfoBean;
import com.dorrezo.project.cooperative.system.bean.mine.feedback.FeedBackListBean;
import com.dorrezo.project.cooperative.system.bean.monitor.BatchEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.CheckHistoryListEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.CheckInfoEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.CheckListEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.FaceResult;
import com.dorrezo.project.cooperative.system.bean.monitor.FormEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.IdName;
import com.dorrezo.project.cooperative.system.bean.monitor.MaterialEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.PersonalEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.RequestInfoEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.RequestListEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.RoleUserInfoEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.SampleEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.SeePeopleEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.SelectItemEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.SendPeopleEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.TestInfoEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.TestResultInfoEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.TestResultListEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.TrialInfoEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.TrialListEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity;
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonAppearanceBean;
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonInfoBean;
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCheckBean;
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean;
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerListBean;
import com.dorrezo.project.cooperative.system.bean.plan.AddMilePostRequest;
import com.dorrezo.project.cooperative.system.bean.plan.AddProgressRequest;
import com.dorrezo.project.cooperative.system.bean.plan.AuditProgressRequest;
import com.dorrezo.project.cooperative.system.bean.plan.FilterBean;
import com.dorrezo.project.cooperative.system.bean.plan.MilePostPageBean;
import com.dorrezo.project.cooperative.system.bean.plan.PlanFilePageBean;
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditHistoryBean;
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditListBean;
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressDetailBean;
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressPageBean;
import com.dorrezo.project.cooperative.system.bean.pm.BigDangerousBean;
import com.dorrezo.project.cooperative.system.bean.pm.CgzlBean;
import com.dorrezo.project.cooperative.system.bean.pm.CheckEvaluationPageBean;
import com.dorrezo.project.cooperative.system.bean.pm.ContractChangeBean;
import com.dorrezo.project.cooperative.system.bean.pm.ContractPaymentBean;
import com.dorrezo.project.cooperative.system.bean.pm.DataManagePageBean;
import com.dorrezo.project.cooperative.system.bean.pm.InspectionTodayBean;
import com.dorrezo.project.cooperative.system.bean.pm.InspectionTotalBean;
import com.dorrezo.project.cooperative.system.bean.pm.KeyNoteBean;
import com.dorrezo.project.cooperative.system.bean.pm.MaterialManagement;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectAbsenceBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectDetailFunction;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectEduData;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectEngineeringLogBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectExchangeBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectInspectionBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectLeaveBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMaterialBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMeetingBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberItemBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberTopBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMilePostBean;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectReceiptBean;
import com.dorrezo.project.cooperative.system.bean.pm.QqcfBean;
import com.dorrezo.project.cooperative.system.bean.pm.RecipientVisaBean;
import com.dorrezo.project.cooperative.system.bean.pm.ReviewPriceBean;
import com.dorrezo.project.cooperative.system.bean.pm.RykqItemBean;
import com.dorrezo.project.cooperative.system.bean.pm.RykqMxDataBean;
import com.dorrezo.project.cooperative.system.bean.pm.TertiaryEduBean;
import com.dorrezo.project.cooperative.system.bean.pm.XmjdBean;
import com.dorrezo.project.cooperative.system.bean.pm.YjglBean;
import com.dorrezo.project.cooperative.system.bean.pm.YjylBean;
import com.dorrezo.project.cooperative.system.bean.pm.ZajsjdBean;
import com.dorrezo.project.cooperative.system.bean.pricing.AddPricingDataBean;
import com.dorrezo.project.cooperative.system.bean.pricing.PricingPageBean;
import com.dorrezo.project.cooperative.system.bean.pricing.PricingStatusBean;
import com.dorrezo.project.cooperative.system.bean.pricing.PricingTypeBean;
import com.dorrezo.project.cooperative.system.bean.pricing.PricingUrlBean;
import com.dorrezo.project.cooperative.system.bean.quality.PostTypeBean;
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityProjectType;
import com.dorrezo.project.cooperative.system.bean.quality.QualityProjectUserBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityTroubleTypeBean;
import com.dorrezo.project.cooperative.system.bean.risk.AddRiskPatrolRequest;
import com.dorrezo.project.cooperative.system.bean.risk.DutyPageBean;
import com.dorrezo.project.cooperative.system.bean.risk.HandleDutyRequest;
import com.dorrezo.project.cooperative.system.bean.risk.HandleRiskRequest;
import com.dorrezo.project.cooperative.system.bean.risk.RiskDocumentBean;
import com.dorrezo.project.cooperative.system.bean.risk.RiskPatrolPageBean;
import com.dorrezo.project.cooperative.system.bean.risk.RiskProjectPageBean;
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddPersonBean;
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddRequest;
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationInfoBean;
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationPersonListBean;
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationSaveListBean;
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean;
import com.dorrezo.project.cooperative.system.bean.safetyeducation.PersonArchivesInfoBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ApprovalDynamicsBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBidRespBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBuilderRespBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectContractRespBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectDangerRespBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectOverviewRespBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectProgressRespBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectQualityRespBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectSecurityRespBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsAddRequest;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaAuditListBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaListBean;
import com.dorrezo.project.cooperative.system.model.addition.AdditionDetails;
import com.dorrezo.project.cooperative.system.model.addition.AdditionWrapper;
import com.dorrezo.project.cooperative.system.model.disease.request.AddVirusReportData;
import com.dorrezo.project.cooperative.system.model.disease.request.AddVirusReportRequest;
import com.dorrezo.project.cooperative.system.model.disease.request.ProjectDetailRequest;
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail;
import com.dorrezo.project.cooperative.system.model.resumption.Absent;
import com.dorrezo.project.cooperative.system.model.resumption.Auditors;
import com.dorrezo.project.cooperative.system.model.resumption.MyExamine;
import com.dorrezo.project.cooperative.system.model.resumption.Participant;
import com.dorrezo.project.cooperative.system.model.resumption.PostDemandResultVo;
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionCheckPostResult;
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionResult;
import com.dorrezo.project.cooperative.system.model.resumption.Statistics;
import com.dorrezo.project.cooperative.system.model.resumption.StatisticsDatas;
import com.dorrezo.project.cooperative.system.model.resumption.UpdateRecordItem;
import com.dorrezo.project.cooperative.system.model.resumption.UploadFileResult;
import com.dorrezo.project.cooperative.system.ui.activity.dangerbig.HoverHeaderModel;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.CitiesRequest;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.FindEpidemicReportDto;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.ReportRequest;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.CitiesResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.EpidemicReportResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.FileUploadResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.ProjectResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.SaveEpidemicReportResponse;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.addition.ImageResult;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.addition.ProjectUserListModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AppService {
    /**
     * The same bean type is both the JSON request body and the element type of the returned list,
     * so one model serves as query and result.
     */
    @POST("api/appAddr/getByIdAndTenantId")
    Observable<HttpResult<List<TokenUrlBean>>> requestTokenURL(@Body TokenUrlBean tokenUrlBean);

    /**
     * Takes the same AddMainFuncDto body as addWorkbench but posts under the projectCenter path;
     * getMainWorkbenchByLeader and getAllWorkbenchByLeader read back from that same projectCenter
     * family.
     */
    @POST("api/app/projectCenter/workbench")
    Observable<HttpResult<Object>> addWorkbenchByLeader(@Body AddMainFuncDto dto);

    //新增工作台
    @POST("api/app/leaderKanban/customize/workbench")
    Observable<HttpResult<Object>> addWorkbench(@Body AddMainFuncDto dto);

    //获取工作台
    @GET("api/app/leaderKanban/customize/getWorkbench")
    Observable<HttpResult<List<MainFuncBean>>> getMainWorkbench();

    /**
     * projectCenter counterpart of getMainWorkbench with the same List<MainFuncBean> reply, so a
     * caller can switch paths without changing how it parses the result.
     */
    @GET("api/app/projectCenter/getWorkbench")
    Observable<HttpResult<List<MainFuncBean>>> getMainWorkbenchByLeader();

    /**
     * Returns every selectable function as a single AllFuncBean rather than a list;
     * getAllWorkbenchByLeader is the projectCenter twin.
     */
    @GET("api/app/leaderKanban/customize/selectedWorkbench")
    Observable<HttpResult<AllFuncBean>> getAllWorkbench();

    /**
     * projectCenter version of getAllWorkbench, decoded into the same AllFuncBean.
     */
    @GET("api/app/projectCenter/selectedWorkbench")
    Observable<HttpResult<AllFuncBean>> getAllWorkbenchByLeader();


    //领导桌面-管理人员在场数量
    @GET("api/leaderKanban/duties/projectCurrentDayAttendance")
    Observable<HttpResult<RYLZBordBean>> projectCurrentDayAttendance(@QueryMap Map<String, Object> params);

    //领导桌面-各单位考勤
    @GET("api/app/leaderKanban/duties/projectAttendanceLeaderBoard")
    Observable<HttpResult<Object>> getProjectAttendanceLeaderBoard(@QueryMap Map<String, Object> params);

    //领导桌面-考勤详情- 各单位考勤
    @GET("api/app/leaderKanban/singleProject/checkDetail")
    Observable<HttpResult<List<DaKaInfoBean>>> getCheckDetail(@QueryMap Map<String, Object> params);

    //领导桌面-考勤详情- 单位列表
    @GET("api/app/leaderKanban/singleProject/unitList")
    Observable<HttpResult<List<DaKaCompanyBean>>> getUnitList(@QueryMap Map<String, Object> params);

    //领导桌面-考勤详情- 单位列表-单个打卡项
    @GET("api/app/leaderKanban/duties/singleItemClockStatistics")
    Observable<HttpResult<DaKaInfosBean>> getSingleItemClockStatistics(@QueryMap Map<String, Object> params);

    //领导桌面-考勤详情- 人员信息
    @GET("api/app/leaderKanban/duties/singleProjectAttendanceLeaderBoard")
    Observable<HttpResult<List<RYLZListBean>>> getSingleProjectAttendanceLeaderBoard(@QueryMap Map<String, Object> params);

    //领导桌面 三级教育
    @GET("api/app/leaderKanban/education/educationCount")
    Observable<HttpResult<Object>> getEducationCount(@QueryMap Map<String, Object> params);

    /**
     * A POST with no parameters, so Retrofit sends an empty body; the last path segment is fixed
     * in the annotation and the reply payload is a plain string.
     */
    @POST("api/sysconfig/getConfig/1")
    Observable<HttpResult<String>> getEducationConfig();

    //获取当前角色 信息
    @GET("/api/app/getCurrentUserRoleInfo")
    Observable<HttpResult<String>> getCurrentUserRoleInfo(@QueryMap Map<String, Object> params);

    //跨平台  accessToken 字段（系统 token）
    @Headers("url_name:system")
    @POST("api/app/auth/getAccessToken")
    Observable<AccessTokenBean> getAccessToken(@Body Map<String, Map<String, String>> map);

    //是否拥有功能点权限

    @GET("/api/app/isGetFunction")
    Observable<HttpResult<Boolean>> isGetFunction();

    //三级教育技术交底

    @GET("api/app/leaderKanban/education/technicalCount")
    Observable<HttpResult<Object>> getTechnicalCount(@QueryMap Map<String, Object> params);

    //合同统计分析
    @Headers("url_name:system")
    @POST("api/app/project/statistic/contractManagement")
    Observable<ContractManagementBean> contractManagement(@Header("accessToken") String accessToken, @Body Map<String, Map<String, String>> map);

    /**
     * Shares the system url_name tag, the per-call accessToken header and the nested map body with
     * contractManagement; only the path and the unwrapped OneDataBordBean reply differ.
     */
    @Headers("url_name:system")
    @POST("api/app/project/statistic/progressOverview")
    Observable<OneDataBordBean> getProgressOverview(@Header("accessToken") String accessToken, @Body Map<String, Map<String, String>> map);

    /**
     * Posts a String-to-Integer map as the JSON body to panel/data/get under the test tag; many
     * methods below reuse that path, so the declared return type alone decides how the reply is
     * decoded.
     */
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<DataBordBean> getBordS(@Body Map<String, Integer> map);

    /**
     * Same integer-map body style and test tag as getBordS, but a different path, with the reply
     * decoded into GetIdBean without an envelope.
     */
    @Headers("url_name:test")
    @POST("project/relation/listTargetProjectBySource")
    Observable<GetIdBean> getTargetId(@Body Map<String, Integer> map);

    //创建人员信息
    @GET("api/app/meeting/getReleaseUsers")
    Observable<HttpResult<List<ClickMaxBean>>> getCreatePerson();

    //班组类型
    @GET("api/laborPersonnel/getTeam")
    Observable<HttpResult<List<EducationTeamBean>>> getBZType(@Query("projectId") String projectId);

    /**
     * Query parameters are appended in declaration order, e.g. pageNum 1, a name and pageSize 10
     * give pageNum=1&leaverName=...&pageSize=10; a null name drops leaverName while the two ints,
     * being primitives, are always sent.
     */
    @GET("api/compensatoryVacation/search")
    Observable<HttpResult<AdditionWrapper>> additionList(@Query("pageNum") int pageNum, @Query("leaverName") String name, @Query("pageSize") int pageSize);

    /**
     * The body is declared as Object, so the configured converter decides how the caller's value
     * is written as JSON; the reply payload is left untyped.
     */
    @POST("api/compensatoryVacation/insert")
    Observable<HttpResult<Object>> submitAddition(@Body Object data);

    /**
     * The record id travels as the id query parameter, not as a path segment.
     */
    @GET("api/compensatoryVacation/detail")
    Observable<HttpResult<AdditionDetails>> getAdditionDetails(@Query("id") String id);


    @Multipart
    @POST
    Observable<FileUploadResponse> fileUpload(@Url String url, @Part MultipartBody.Part filePart);

    @POST
    Observable<ProjectResponse> getProject(@Url String url, @Body ProjectDetailRequest body);

    // 查询市级行政区划
    @POST
    Observable<CitiesResponse> queryCitiesCodeTree(@Url String url, @Body CitiesRequest citiesRequest);

    /**
     * The caller supplies the endpoint; the body is a map of maps, i.e. a JSON object whose values
     * are objects of string pairs, and the reply uses the HttpResult2 envelope.
     */
    @POST
    Observable<HttpResult2<AddVirusReportData>> lastVirusRecord(@Url String url, @Body Map<String, Map<String, String>> map);

    // 提交疾病数据
    @POST
    Observable<HttpResult2<Object>> addVirusReport(@Url String url, @Body AddVirusReportRequest body);

    // 查询疾病上报数据
    @POST
    Observable<EpidemicReportResponse> findEpidemicReport(@Url String url, @Body FindEpidemicReportDto findEpidemicReportDto);

    // 传人员上报明细
    @POST
    Observable<SaveEpidemicReportResponse> saveEpidemicReport(@Url String url, @Body ReportRequest reportRequest);


    /**
     * One of several test-tagged calls to panel/data/get; only the string map contents and the
     * declared ProjectBidRespBean type distinguish it from its siblings.
     */
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<HttpResult2<ProjectBidRespBean>> getProjectBid(@Body Map<String, String> params);

    /**
     * Same path, tag and body style as getProjectBid; the converter decodes the HttpResult2
     * payload as ProjectContractRespBean.
     */
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<HttpResult2<ProjectContractRespBean>> getProjectContract(@Body Map<String, String> params);

    /**
     * A GET to whatever full or relative URL the caller passes, with nothing added by Retrofit;
     * the reply is decoded straight into WeatherResultBean.
     */
    @GET
    Observable<WeatherResultBean> getWeather(@Url String url);


    //跨平台  获取质量信息
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<HttpResult2<ProjectQualityRespBean>> getProjectQuality(@Body Map<String, String> params);

    //跨平台  获取安全信息
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<HttpResult2<ProjectSecurityRespBean>> getProjectSecurity(@Body Map<String, String> params);

    /**
     * Unlike the neighbouring panel/data/get calls this body map allows Object values, so numbers
     * or nested structures can be sent as JSON types rather than strings.
     */
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<HttpResult2<ProjectDangerRespBean>> getProjectDanger(@Body Map<String, Object> params);

    //获取当前打卡类型
    @GET("api/app/checkCurrentTime")
    Observable<HttpResult<Map<String, Object>>> checkCurrentTime(@Query("projectId") String projectId, @Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * Another test-tagged panel/data/get call, decoding FollowProjectResultBean from the
     * HttpResult2 envelope.
     */
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<HttpResult2<FollowProjectResultBean>> getFollowProject(@Body Map<String, String> params);


    //跨平台  获取项目概况数据
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<HttpResult2<ProjectOverviewRespBean>> getProjectOverview(@Body Map<String, String> params);

    //跨平台  获取项目进度信息
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<HttpResult2<ProjectProgressRespBean>> getProjectProgress(@Body Map<String, String> params);

    //跨平台  获取项目建造师
    @Headers("url_name:test")
    @POST("panel/data/get")
    Observable<HttpResult2<ProjectBuilderRespBean>> getProjectBuilder(@Body Map<String, String> params);


    /**
     * Posts the string map as the JSON body and decodes TenantBean directly, so callers read
     * TenantBean's own fields rather than an HttpResult envelope.
     */
    @POST("api/app/loginPrev")
    Observable<TenantBean> getTenant(@Body Map<String, String> params);

    /**
     * The fixed query string is part of the relative URL and Retrofit appends city after it, so
     * the request ends with the fixed parameters followed by &city=value; a null city drops that
     * parameter, and the tq tag goes out as a url_name header.
     */
    @GET("api?unescape=1&version=v91&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&ext=&cityid=")
    @Headers({"url_name:tq"})
    Observable<TQBean> getTQ(@Query("city") String city);


    //审核审批流程
    @POST("api/app/projectList/verify")
    Observable<HttpResult> verifyDocCheckList(@Body Map<String, Object> params);

    //审核请假流程
    @POST("/api/appLeave/audit")
    Observable<HttpResult<LeaveAuditResultBean>> auditApply(@QueryMap Map<String, Object> params);

    @POST("/api/appLeave/withdrawal")
    Observable<HttpResult<LeaveAuditResultBean>> withdrawalLeave(@QueryMap Map<String, Object> params);

    //获取检查数据
    @GET("api/app/listEvaluationDirectory")
    Observable<OutComeMenuBean> getCheckCatalog(@QueryMap Map<String, Object> params);

    //获取全部记录
    @GET("api/app/pagerEvaluationData")
    Observable<HttpResult<CheckEvaluationPageBean>> pagerEvaluationData(@QueryMap Map<String, String> params);


    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segment of the base URL, whereas slash-less paths such as api/app/listEvaluationDirectory
     * are appended to the base path; both styles are mixed throughout this interface.
     */
    @GET("/api/app/pagerResultsData")
    Observable<HttpResult<ResultManagerBean>> getResultListData(@QueryMap Map<String, Object> queryMap);

    /**
     * The Java parameter is named pushId but the query key sent is postId, the same key
     * getMessageDetail uses.
     */
    @GET("/api/app/postMessageView")
    Observable<HttpResult<ChangeResultBean>> doReadMessage(@Query("postId") String pushId);

    /**
     * A null projectId is omitted from the URL rather than sent as an empty value.
     */
    @GET("/api/app/projectCenter/getKeyNode")
    Observable<HttpResult<KeyNoteBean>> getProjectGjjdjc(@Query("projectId") String projectId);

    //    三级教育信息
    @GET("/api/app/projectCenter/tertiaryEducation")
    Observable<HttpResult<TertiaryEduBean>> getProjectSjjy(@Query("projectId") String projectId);

    //    材料管理信息
    @GET("/api/app/projectCenter/materialManagement")
    Observable<HttpResult<MaterialManagement>> getProjectClgl(@Query("projectId") String projectId);


    /**
     * Every map entry becomes a query parameter; Object values are turned into text with toString,
     * and a null key or value makes Retrofit fail while building the request.
     */
    @GET("/api/app/projectCenter/totalProjectCenterChangeRequest")
    Observable<HttpResult<List<ContractChangeBean>>> getProjectContractChange(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取接收回执列表
     */
    @GET("/api/app/projectCenter/totalProjectReceiptAndRelease")
    Observable<HttpResult<List<ProjectReceiptBean>>> getProjectReceipt(@Query("projectId") String projectId, @Query("type") String type);

    /**
     * Filter options for progress states, using the FilterBean type shared with the milepost and
     * progress-audit state lookups.
     */
    @GET("api/app/projectProgress/progressState")
    Observable<HttpResult<List<FilterBean>>> getProjectProgressState();

    /**
     * Paging and filter values are passed as a string-only query map, one query parameter per
     * entry.
     */
    @GET("api/app/projectProgress/progressPage")
    Observable<HttpResult<ProjectProgressPageBean>> getProjectProgressPage(@QueryMap Map<String, String> queryMap);

    /**
     * Meeting totals for one project are decoded as a single ProjectMeetingBean, not a list.
     */
    @GET("/api/app/projectCenter/totalProjectMeeting")
    Observable<HttpResult<ProjectMeetingBean>> getProjectMeeting(@Query("projectId") String projectId);

    /**
     * Edit records for metering items; Object-valued map entries become query text through
     * toString.
     */
    @GET("/api/app/searchMeteringSubsidiaryListRecord")
    Observable<HttpResult<EditRecordBean>> getUpdateRecord(@QueryMap Map<String, Object> queryMap);

    //    获取项目的合同信息
    @GET("/api/app/projectCenter/totalContractPayment")
    Observable<HttpResult<List<ContractPaymentBean>>> getProjectContractPayment(@QueryMap Map<String, Object> params);

    /**
     * A POST that carries its parameters in the query string with an empty body; the reply is
     * MyProjectBean directly, the same type recentOperateProject returns.
     */
    @POST("/api/projectsInspection/projects")
    Observable<MyProjectBean> myProjects(@QueryMap Map<String, String> params);

    //获取项目上最近操作的项目
    @GET("api/projects/lastOperateProject")
    Observable<HttpResult<LastOperateProjectBean>> lastOperateProject(@Query("companyUserId") String userId);

    //获取公司受参建项目

    @GET("/api/projects/listProjectParticipate")
    Observable<JoinUnitBean> listProjectParticipate(@QueryMap Map<String, String> params);

    //项目关联人员
    @GET("/api/projects/listProjectUserCommon")
    Observable<CooperationPersonnelBean> listProjectUser(@QueryMap Map<String, String> params);

    /**
     * Announcement list decoded as NoticeBean with no HttpResult envelope.
     */
    @GET("/api/projects/listProjectsAnnouncement")
    Observable<NoticeBean> listProjectsAnnouncement(@QueryMap Map<String, Object> params);

    /**
     * Message paging; the reply MessageBean is not wrapped.
     */
    @GET("/api/message/pageV2")
    Observable<MessageBean> messageList(@QueryMap Map<String, Object> params);

    /**
     * The whole relative path comes from the {path} placeholder, so one method can post a
     * TokenBean to any token endpoint the caller names.
     */
    @POST("{path}")
    Observable<HttpResult<TokenReturnBean>> requestToken(@Path("path") String path, @Body TokenBean tokenBean);


    /**
     * The catalogue tree decodes into OutComeMenuBean, the same model getCheckCatalog and
     * getOutComeMenu use, so one menu type parses all three.
     */
    @GET("api/fileManage/catalogueList")
    Observable<OutComeMenuBean> getDataCatalog(@QueryMap Map<String, Object> queryMap);

    /**
     * Data-management page; the query map accepts string values only.
     */
    @GET("api/fileManage/list")
    Observable<HttpResult<DataManagePageBean>> pageDataManage(@QueryMap Map<String, String> queryMap);


    /**
     * Sends the map as query parameters of a GET; getAuditLog reaches a different path with form
     * fields and yields the same List<AuditBean>.
     */
    @GET("/api/app/auditLog")
    Observable<HttpResult<List<AuditBean>>> getChangeAuditLog(@QueryMap Map<String, Object> params);

    /**
     * 登录
     * 方法一：通过Query
     */
    @POST("api/app/loginV3")
    Observable<UserInfo> Login(@QueryMap Map<String, String> params);

    /**
     * Tagged InformatizationUrl through a url_name header, like the other dateBoard and external
     * calls below; the tag is an ordinary request header.
     */
    @GET("api/dateBoard/projectScheduleApp")
    @Headers("url_name:InformatizationUrl")
    Observable<HttpResult<JHInfoBean>> getProjectScheduleApp(@QueryMap Map<String, Object> params);

    //概要接口

    @GET("api/dateBoard/leadershipKanban")
    @Headers("url_name:InformatizationUrl")
    Observable<HttpResult<XMLisBean>> getLeadershipKanban(@QueryMap Map<String, Object> params);

    /**
     * Same tag and query-map style as getLeadershipKanban, decoding JHJDInfBean.
     */
    @GET("api/dateBoard/leadershipdisplay")
    @Headers("url_name:InformatizationUrl")
    Observable<HttpResult<JHJDInfBean>> getLeadershipdisplay(@QueryMap Map<String, Object> params);

    //概要接截至上月底累计完成投资额
    @GET("api/external/getInvestmentTop5List")
    @Headers("url_name:InformatizationUrl")
    Observable<HttpResult<GISJInfoBean>> getInvestmentTop5List(@QueryMap Map<String, Object> params);

    /**
     * Contract information under the external path, carrying the InformatizationUrl tag.
     */
    @GET("api/external/projectContractInfos")
    @Headers("url_name:InformatizationUrl")
    Observable<HttpResult<HtInfoBean>> getProjectContractInfos(@QueryMap Map<String, Object> params);

    /**
     * 合同详情
     */
    @GET("api/external/bigContractDetails")
    @Headers("url_name:InformatizationUrl")
    Observable<HttpResult<Object>> getBigContractDetails(@QueryMap Map<String, Object> params);

    /**
     * Payment detail; map values must be strings.
     */
    @GET("/api/app/searchPayDetail")
    Observable<HttpResult<PayDetailBean>> getPayDetail(@QueryMap Map<String, String> params);

    /**
     * 查询合同下的计量列表
     */
    @GET("/api/app/seachContractMeteringList")
    Observable<HttpResult<ContractMeasurementBean>> getContractList(@QueryMap Map<String, String> params);


    /**
     * The reply payload is a list of MeasureBean, one per contract.
     */
    @GET("/api/app/seachAgtContractList")
    Observable<HttpResult<List<MeasureBean>>> getMeasureList(@QueryMap Map<String, String> params);

    /**
     * 获取计量首页的计量次数
     */
    @GET("/api/app/getMeteringPayUnfinishedNum")
    Observable<HttpResult<NumberBean>> getMeasureNumber(@QueryMap Map<String, String> params);

    /**
     * 通过计量单id查询明细
     */
    @GET("/api/app/findMeteringSubsidiaryList")
    Observable<HttpResult<InventoryDetailBean>> getMeterDetail(@QueryMap Map<String, Object> params);


    /**
     * 获取补充协议变更
     */
    @GET("/api/app/searchMeteringSupplementAgreementList")
    Observable<HttpResult<MeasureSupportBean>> getMeterSupplementAgreeList(@QueryMap Map<String, String> params);

    /**
     * 充协议变更判断是否需要更新计量
     */
    @GET("api/app/updateMeteringSupplementAgreementList")
    Observable<HttpResult<Boolean>> doUpdateSupplementAgreement(@QueryMap Map<String, Object> params);

    /**
     * Metering record lookup; Object-valued map entries become query text through toString.
     */
    @GET("/api/app/findMeteringSubsidiaryMeteringRecord")
    Observable<HttpResult<MeasureRecordBean>> getMeteringRecord(@QueryMap Map<String, Object> params);

    /**
     * 根据查询本期计量开始时间和计量结束时间清单
     */
    @FormUrlEncoded
    @POST("/api/app/searchMeteringSubsidiaryList")
    Observable<HttpResult<List<InventoryBean>>> getMeteringSubsidiary(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/api/app/updateMeteringSubsidiaryList")
    Observable<HttpResult<String>> doUpdateMetering(@FieldMap Map<String, Object> params);

    /**
     * Items not yet metered, read with a query map.
     */
    @GET("/api/app/findNoMeteringSubsidiaryList")
    Observable<HttpResult<MaterialsBean>> getNoMeteringSubsidiary(@QueryMap Map<String, Object> params);

    /**
     * A GET that drives an amount update purely through its query parameters; the reply payload is
     * a string.
     */
    @GET("/api/app/updateMeteringMoney")
    Observable<HttpResult<String>> doUpdateMoney(@QueryMap Map<String, Object> params);


    /**
     * 获取变更列表
     */
    @GET("/api/app/searchChangeRequestList")
    Observable<HttpResult<ChangeRequestBean>> getChangeList(@QueryMap Map<String, String> params);

    /**
     * 获取变更列表审核通过的变更金额
     */
    @GET("/api/app/updateChangeRequestAmount")
    Observable<HttpResult<ChangeResultBean>> doUpdateChangeMoney(@QueryMap Map<String, Object> params);

    /**
     * The static Content-Type header marks the converter-written map body as JSON; the reply
     * decodes into ChangeResult2Bean rather than the ChangeResultBean the other change calls
     * return.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/app/changeUpdate")
    Observable<HttpResult<ChangeResult2Bean>> doUpdateChangeProp(@Body Map<String, Object> params);

    /**
     * Change request detail keyed by a string-only query map.
     */
    @GET("/api/app/changeRequestDetail")
    Observable<HttpResult<ChangeDetailBean>> getChangeDetail(@QueryMap Map<String, String> params);


    /**
     * Change management summary using the same string-only map style as getChangeDetail.
     */
    @GET("/api/app/changeRequestManage")
    Observable<HttpResult<ChangeManagerBean>> getChangeManager(@QueryMap Map<String, String> params);


    /**
     * 获取计量列表
     */
    @GET("/api/app/searchMeteringChangeList")
    Observable<HttpResult<ChangeMeasureBean>> getChangeMeasureList(@QueryMap Map<String, String> params);

    /**
     * 审核流程
     */
    @GET("/api/app/searchAllNodes")
    Observable<HttpResult<MeasureAuditBean>> getMeasureAuditList(@QueryMap Map<String, Object> params);


    /**
     * 审核流程
     */
    @GET("/api/app/getHistory")
    Observable<HttpResult<AuditFlowListBean>> getAuditFlowV2(@QueryMap Map<String, Object> params);


    /**
     * 获取合同和补充协议列表
     */
    @GET("/api/app/pagerContract")
    Observable<HttpResult<ContractAndSupListBean>> getContractAndSupList(@QueryMap Map<String, String> params);


    /**
     * 获取合同或补充协议的详情
     */
    @GET("/api/app/contractDetail")
    Observable<HttpResult<ContractAndSupBean>> getContractAndSupDetail(@QueryMap Map<String, String> params);

    /**
     * 审核流程
     */
    @FormUrlEncoded
    @POST("/api/app/searchAuditLog")
    Observable<HttpResult<List<AuditBean>>> getAuditLog(@FieldMap Map<String, Object> params);


    /**
     * 变更审核流程
     */
    @GET("/api/app/auditFlow")
    Observable<HttpResult<ChangeAuditListBean>> getChangeAuditList(@QueryMap Map<String, Object> params);

    /**
     * 变更审核
     */
    @FormUrlEncoded
    @POST("/api/app/doAudit")
    Observable<HttpResult<String>> doMeasureAudit(@FieldMap Map<String, Object> params);

    /**
     * 变更审核
     */
    @FormUrlEncoded
    @POST("/api/app/audit")
    Observable<HttpResult<ChangeResultBean>> doAudit(@FieldMap Map<String, Object> params);

    /**
     * 变更审核
     */
    @GET("/api/app/auditNext")
    Observable<HttpResult<ChangeResultBean>> doAuditNext(@QueryMap Map<String, Object> params);

    /**
     * Paged cooperation messages; getMessageDetail then loads one of them by postId.
     */
    @GET("/api/app/pagerPostMessage")
    Observable<HttpResult<CooperationListBean>> getCooperationList(@QueryMap Map<String, Object> params);

    //协同消息详情
    @GET("/api/app/postMessageDetail")
    Observable<HttpResult<CooperationDetailBean>> getMessageDetail(@Query("postId") String postId);

    /**
     * Attendance history decoded directly as KaoQinHistoryBean, the type checkPersonList also
     * returns from a different path.
     */
    @GET("/api/check/list")
    Observable<KaoQinHistoryBean> checkList(@QueryMap Map<String, Object> params);

    // 获取用户权限
    @GET("/api/projectsInspection/getUserProjectType")
    Observable<UserProjectTypeBean> getUserProjectType(@QueryMap Map<String, Object> params);

    // 获取项目列表
    @GET("/api/projects/listProjectUser")
    Observable<ProjectUserBean> getProjectUserList(@QueryMap Map<String, Object> params);

    // 获取岗位类型
    @GET("/api/projectsInspection/commitType")
    Observable<PostTypeBean> getPostType();

    /**
     * Inspection chart data decoded into ChartBean with no envelope.
     */
    @GET("/api/projectsInspection/projectsInspectionByLevel")
    Observable<ChartBean> chart(@QueryMap Map<String, Object> params);

    /**
     * Same listProjectUser path as getProjectUserList, but written without the leading slash and
     * decoded as a list of ProjectUserBean.DataBean inside HttpResult instead of a bare
     * ProjectUserBean.
     */
    @GET("api/projects/listProjectUser")
    Observable<HttpResult<List<ProjectUserBean.DataBean>>> listParticipateProjectUser(@QueryMap Map<String, Object> params);

    /**
     * Paged inspection records as QualityBean; getDraftList shares the type for drafts.
     */
    @GET("/api/projectsInspection/page")
    Observable<QualityBean> projectsInspection(@QueryMap Map<String, Object> params);

    /**
     * Draft inspections, decoded with the same QualityBean model as projectsInspection.
     */
    @GET("/api/projectsInspection/draftPage")
    Observable<QualityBean> getDraftList(@QueryMap Map<String, Object> params);

    /**
     * Posts its parameters in the query string to reportByItem with an empty body and decodes
     * IndexHiddenBean.
     */
    @POST("/api/projectsInspection/reportByItem")
    Observable<IndexHiddenBean> projectsInspectionByLevel(@QueryMap Map<String, Object> params);

    /**
     * Monthly inspection figures wrapped in HttpResult.
     */
    @GET("/api/app/projectsInspectionByMonth")
    Observable<HttpResult<QualityMothBean>> projectsInspectionByMonth(@QueryMap Map<String, Object> params);

    // 质量首页最大关注项目
    @GET("/api/app/projectsFocus")
    Observable<HttpResult<QualityOverviewProjectBean>> projectsFocus(@QueryMap Map<String, Object> params);

    /**
     * A PUT with no body parameter, so Retrofit sends an empty body and the parameters ride in the
     * query string; the reply is DownloadBean.
     */
    @PUT("/api/projectsInspection/listFile2")
    Observable<DownloadBean> projectsInspectionFile(@QueryMap Map<String, Object> params);

    /**
     * POST with query parameters only, returning the plain ResultBean shared by most inspection
     * write calls.
     */
    @POST("/api/check/addCheck")
    Observable<ResultBean> addCheck(@QueryMap Map<String, Object> params);

    // 获取项目信息
    @GET("/api/projects/indexInfo")
    Observable<IndexProjectInfoBean> projectsIndexInfo(@Query("projectId") String projectId);

    // 获取项目信息
    @GET("/api/app/projectCenter/projectInfo")
    Observable<IndexProjectInfoBean2> projectsIndexInfo2(@Query("projectId") String projectId);

    /**
     * Deal-status counts for inspections, decoded as IndexDealBean.
     */
    @GET("/api/projectsInspection/projectsInspectionDealStatus")
    Observable<IndexDealBean> projectsInspectionDealStatus(@QueryMap Map<String, Object> params);

    /**
     * Same repeal path as deleteDraft; this form takes arbitrary query parameters while
     * deleteDraft sends only projectsInspectionId.
     */
    @GET("/api/projectsInspection/repeal")
    Observable<ResultBean> repeal(@QueryMap Map<String, Object> params);

    /**
     * Each list element becomes one multipart part, while the map still goes in the query string,
     * not the multipart body; processingNoFile hits the same path without parts.
     */
    @Multipart
    @POST("/api/projectsInspection/processing")
    Observable<ResultBean> processing(@Part List<MultipartBody.Part> reportImage, @QueryMap Map<String, Object> params);

    /**
     * Same processing path without files: a plain POST with an empty body and query parameters.
     */
    @POST("/api/projectsInspection/processing")
    Observable<ResultBean> processingNoFile(@QueryMap Map<String, Object> params);

    // 监管
    @Multipart
    @POST("/api/projectsInspection/supervision")
    Observable<ResultBean> supervision(@Part List<MultipartBody.Part> reportImage, @QueryMap Map<String, Object> params);

    //    获取处理记录
    @GET("/api/projectsInspection/listProcessingRecord")
    Observable<DealRecordBean> listProcessingRecord(@QueryMap Map<String, Object> params);

    /**
     * Multipart PUT with the image parts declared first; addProjectDrafts targets the same path
     * with the map declared first, which changes only argument order, not the request.
     */
    @Multipart
    @PUT("/api/projectsInspection/addProjectsInspection")
    Observable<ResultBean> addProjectsInspection(@Part List<MultipartBody.Part> reportImage, @QueryMap Map<String, Object> params);

    /**
     * Sends a single form field named fileId in a URL-encoded body.
     */
    @FormUrlEncoded
    @POST("/api/projectsInspection/deleteDraftFiles")
    Observable<ResultBean> deleteDraftImage(@Field("fileId") String fileId);

    /**
     * Builds the same request as addProjectsInspection; only the Java parameter order differs.
     */
    @Multipart
    @PUT("/api/projectsInspection/addProjectsInspection")
    Observable<ResultBean> addProjectDrafts(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> reportImage);

    /**
     * Same addProjectsInspection path with no parts: query parameters and an empty PUT body.
     */
    @PUT("/api/projectsInspection/addProjectsInspection")
    Observable<ResultBean> addProjectDraftsNoFile(@QueryMap Map<String, Object> params);

    /**
     * Multipart update with query parameters; updateProjectDraftsNoFile posts to the same path but
     * moves the parameters into form fields.
     */
    @Multipart
    @POST("/api/projectsInspection/update")
    Observable<ResultBean> updateProjectDrafts(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> reportImage);

    /**
     * Without files the same keys travel as form-encoded body fields here, whereas
     * updateProjectDrafts puts them in the URL.
     */
    @FormUrlEncoded
    @POST("/api/projectsInspection/update")
    Observable<ResultBean> updateProjectDraftsNoFile(@FieldMap Map<String, Object> params);

    /**
     * Repeal by one id; a null id omits the projectsInspectionId parameter.
     */
    @GET("/api/projectsInspection/repeal")
    Observable<ResultBean> deleteDraft(@Query("projectsInspectionId") String projectsInspectionId);

    /**
     * Sends its attention parameters as GET query parameters and returns a plain ResultBean.
     */
    @GET("/api/projectsInspection/attention")
    Observable<ResultBean> attention(@QueryMap Map<String, Object> params);

    /**
     * projectId and type are appended to the URL in that order.
     */
    @GET("/api/app/projectCenter/resultData")
    Observable<HttpResult<List<CgzlBean>>> getProjectCgzl(@Query("projectId") String projectId,
                                                          @Query("type") String type);

    //    获取项目最新进度信息
    @GET("/api/app/projectCenter/newestProgress")
    Observable<ProjectNewestBean> projectNewestProgress(@Query("projectId") String projectId);

    /**
     * Entry list for inspections decoded as EntriesBean; getQualityTroubleList reads a similarly
     * named path under api/app.
     */
    @GET("/api/projectsInspection/getEntry")
    Observable<EntriesBean> getEntry(@QueryMap Map<String, Object> params);

    /**
     * 查询项目中参与的公司
     */
    @GET("api/appAbsence/findParticipantsAndCompany")
    Observable<HttpResult<List<Participant>>> findParticipantsAndCompany(@Query("projectId") String projectId);


    /**
     * The dateTime string goes as a query parameter and the reply is the nested
     * Participant.DateTime type.
     */
    @GET("api/appAbsence/getAttendanceWeek")
    Observable<HttpResult<Participant.DateTime>> getAttendanceWeek(@Query("dateTime") String dateTime);


    /**
     * Returns Statistics items, the element type getStatistics and mySubmitAbsence also return.
     */
    @GET("api/appAbsence/myAuditAbsence")
    Observable<HttpResult<List<Statistics>>> myAuditAbsence(@QueryMap Map<String, Object> params);


    /**
     * 提交缺勤单位、人员、时间
     */
    @POST("api/appAbsence/addPenaltySheet")
    Observable<HttpResult<Object>> addPenaltySheet(@Body Object params);

    /**
     * 查询缺勤通知单
     */
    @GET("api/appAbsence/getStatistics")
    Observable<HttpResult<List<Statistics>>> getStatistics(@QueryMap Map<String, Object> params);

    /**
     * 查询缺勤记录明细
     */
    @GET("api/appAbsence/getDetailStatistics")
    Observable<HttpResult<List<Absent>>> getDetailStatistics(@Query("id") String id);


    /**
     * 审批流程
     */
    @GET("api/appAbsence/getsss")
    Observable<HttpResult<List<Auditors>>> getsss(@QueryMap Map<String, Object> params);

    /**
     * 审批处罚记录
     */
    @FormUrlEncoded
    @POST("api/appAbsence/auditAbsence")
    Observable<HttpResult<Map<String, Boolean>>> auditAbsence(@FieldMap Map<String, Object> params);

    /**
     * 提交整改回执和检查
     */
    @POST("api/appAbsence/addPenaltyProve")
    Observable<HttpResult<String>> addPenaltyProve(@Body Object params);

    /**
     * 整改回执审定
     */
    @GET("api/appAbsence/examinePenaltyProve")
    Observable<HttpResult<Map<String, Boolean>>> examinePenaltyProve(@QueryMap Map<String, Object> params);

    /**
     * Loads one proof by id as an UpdateRecordItem, the element type findUpdate returns in a list.
     */
    @GET("api/appAbsence/findProveById")
    Observable<HttpResult<UpdateRecordItem>> findProveById(@Query("id") String id);

    /**
     * MyExamine entries filtered by the query map.
     */
    @GET("api/appAbsence/myExamine")
    Observable<HttpResult<List<MyExamine>>> myExamine(@QueryMap Map<String, Object> params);

    /**
     * 我提交的缺勤被审核拖的缺勤
     */
    @GET("api/appAbsence/mySubmitAbsence")
    Observable<HttpResult<List<Statistics>>> mySubmitAbsence(@QueryMap Map<String, Object> params);

    /**
     * Absence detail keyed by the id query parameter.
     */
    @GET("api/appAbsence/absenceDetail")
    Observable<HttpResult<AbsenceDetail>> absenceDetail(@Query("id") String id);

    /**
     * Search returning a SampleEntity; materialreport_ reads another path and returns a list of
     * its nested Item type.
     */
    @GET("/api/materialreport/search")
    Observable<HttpResult<SampleEntity>> materialreport(@QueryMap Map<String, Object> params);

    /**
     * Counts from countEntry decoded as MsgNumBean, the same type getMsgNum returns for the
     * message module.
     */
    @GET("api/projectsInspection/countEntry")
    Observable<MsgNumBean> getMsgNumOther(@QueryMap Map<String, String> params);

    /**
     * List of SampleEntity.Item wrapped in HttpResult.
     */
    @GET("/api/materialcheckCode/reportList")
    Observable<HttpResult<List<SampleEntity.Item>>> materialreport_(@QueryMap Map<String, Object> params);

    /**
     * GET with query parameters whose reply payload is left untyped as Object.
     */
    @GET("/api/appTrial/testResultConfirmStatus")
    Observable<HttpResult<Object>> testResultConfirmStatus(@QueryMap Map<String, Object> params);

    /**
     * Query-parameter GET with an untyped reply, like testResultConfirmStatus.
     */
    @GET("/api/appTrial/supervisorCheck")
    Observable<HttpResult<Object>> supervisorCheck(@QueryMap Map<String, Object> params);

    /**
     * Entrust detail decoded as TrialInfoEntity.
     */
    @GET("/api/appTrial/seachEntrustDetail")
    Observable<HttpResult<TrialInfoEntity>> seachEntrustDetail(@QueryMap Map<String, Object> params);

    /**
     * The body is JSON text the caller has already built; the static header sets the media type to
     * application/json, and how the String itself is written depends on the configured converter.
     */
    @POST("/api/materialcheckCode")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<Object>> materialcheckCode(@Body String requestBody);

    /**
     * Same caller-built JSON String body as materialcheckCode, posted to updateTransient.
     */
    @POST("/api/materialcheckCode/updateTransient")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<Object>> materialcheckCodeSave(@Body String requestBody);

    /**
     * Caller-built JSON String body posted to the update path with an untyped reply.
     */
    @POST("/api/materialcheckCode/update")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<Object>> materialcheckCodeModify(@Body String requestBody);

    /**
     * Search by query map, decoded as CheckListEntity.
     */
    @GET("/api/materialcheckCode/search")
    Observable<HttpResult<CheckListEntity>> materialcheckCodeSearch(@QueryMap Map<String, Object> params);

    /**
     * Caller-built JSON text posted as the result record; reply untyped.
     */
    @POST("/api/materialcheckResult")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<Object>> materialcheckResult(@Body String requestBody);

    /**
     * Even this read uses a POST with a JSON String body, decoding CheckInfoEntity.
     */
    @POST("/api/materialcheckDetail/get")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<CheckInfoEntity>> materialcheckDetail(@Body String requestBody);

    /**
     * JSON String body to checkAgain with an untyped reply.
     */
    @POST("/api/materialcheckDetail/checkAgain")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<Object>> materialcheckDetailCheckAgain(@Body String requestBody);

    /**
     * JSON String body to the status path with an untyped reply.
     */
    @POST("/api/materialcheckPath/status")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<Object>> materialcheckPathStatus(@Body String requestBody);

    /**
     * JSON String body; unlike materialcheckPathStatus the reply payload is a string.
     */
    @POST("/api/materialcheckPath")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<String>> materialcheckPathAdd(@Body String requestBody);

    /**
     * Detail history search decoded as CheckHistoryListEntity.
     */
    @GET("/api/materialcheckDetail/search")
    Observable<HttpResult<CheckHistoryListEntity>> materialcheckDetailSearch(@QueryMap Map<String, Object> params);

    /**
     * JSON String body; the reply payload is a string, while sendModeChange and sendModeAgain
     * reply untyped.
     */
    @POST("/api/materialcheckDetail/sendMode")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<String>> sendMode(@Body String requestBody);

    /**
     * JSON String body with an untyped reply.
     */
    @POST("/api/materialcheckDetail/sendModeChange")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<Object>> sendModeChange(@Body String requestBody);

    /**
     * Report status comes back as a Boolean inside HttpResult.
     */
    @GET("/api/materialcheckResult/getReportIsSucceed")
    Observable<HttpResult<Boolean>> getReportStatus(@QueryMap Map<String, Object> params);

    /**
     * JSON String body with an untyped reply, in the same style as sendModeChange.
     */
    @POST("/api/materialcheckDetail/sendModeAgain")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<Object>> sendModeAgain(@Body String requestBody);

    /**
     * Caller-built JSON text labelled application/json; reply untyped.
     */
    @POST("/api/materialcheckDetail/supervisionAudit")
    @Headers({"Content-Type: application/json"})
    Observable<HttpResult<Object>> supervisionAudit(@Body String requestBody);

    /**
     * Inspection record search decoded as RequestListEntity.
     */
    @GET("/api/appMaterialReportController/searchInspectionRecord")
    Observable<HttpResult<RequestListEntity>> searchInspectionRecord(@QueryMap Map<String, Object> params);

    /**
     * Type and part options decoded as SelectItemEntity.
     */
    @GET("/api/app/materialtype/searchTypePart")
    Observable<HttpResult<SelectItemEntity>> searchTypePart(@QueryMap Map<String, Object> params);

    /**
     * Same appLeave/countLeaveDays path as getLeaveDays but slash-less and decoded as a map of
     * Float values; because the other declaration starts with a slash, the two reach the same URL
     * only when the base URL has no path segment.
     */
    @GET("api/appLeave/countLeaveDays")
    Observable<HttpResult<Map<String, Float>>> countLeaveDays(@QueryMap Map<String, String> params);

    /**
     * Records the operated project through a GET with projectId; reply untyped.
     */
    @GET("api/projects/operateProject")
    Observable<HttpResult<Object>> operateProject(@Query("projectId") String projectId);


    // 增加验证码
    @POST("/api/companyUser/retrievePasswordSendSms")
    Observable<CodeBean> retrievePasswordSendSms(@Query("tel") String tel);

    // 修改密码
    @POST("/api/companyUser/retrievePassword")
    Observable<ResultBean> retrievePassword(@Query("tel") String tel, @Query("newPwd") String newPwd);

    //登出
    @POST("/api/companyUser/logout")
    Observable<HttpResult<Object>> loginOut();

    /**
     * PUT carrying caller-built JSON text labelled application/json; the parameter name does not
     * restrict what JSON is sent.
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/api/appMaterialReportController/addLeaveProve")
    Observable<HttpResult<Object>> addLeaveProve(@Body String leaveProve);

    /**
     * PUT with a caller-built JSON String body and an untyped reply.
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/api/appMaterialReportController/editMaterialsApproval")
    Observable<HttpResult<Object>> editMaterialsApproval(@Body String leaveProve);

    /**
     * POST with a JSON String body; the reply payload is a string, unlike the neighbouring PUT
     * calls.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/appMaterialReportController/addMaterialsApproval")
    Observable<HttpResult<String>> addMaterialsApproval(@Body String leaveProve);

    /**
     * PUT with a JSON String body and an untyped reply.
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/api/appMaterialReportController/auditMaterials")
    Observable<HttpResult<Object>> auditMaterials(@Body String leaveProve);

    /**
     * List of PersonalEntity filtered by the query map.
     */
    @GET("/api/appMaterialReportController/getDetectionPersonalInformation")
    Observable<HttpResult<List<PersonalEntity>>> getDetectionPersonalInformation(@QueryMap Map<String, Object> params);

    /**
     * Form definition list decoded as FormEntity elements.
     */
    @GET("/api/appMaterialReportController/getDetectionContext")
    Observable<HttpResult<List<FormEntity>>> getMaterialForm(@QueryMap Map<String, Object> params);

    /**
     * Even this lookup is a POST with a JSON String body, returning a list of BatchEntity.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/appMaterialReportController/getmaterialsBatch")
    Observable<HttpResult<List<BatchEntity>>> getmaterialsBatch(@Body String requestBody);

    /**
     * Material list decoded as MaterialEntity elements.
     */
    @GET("/api/appMaterialReportController/getmaterialList")
    Observable<HttpResult<List<MaterialEntity>>> getmaterialList(@QueryMap Map<String, Object> params);

    /**
     * Returns a SendPeopleEntity selected by the query parameters.
     */
    @GET("/api/appMaterialReportController/getUserInfoByProjectIdAndPostName")
    Observable<HttpResult<SendPeopleEntity>> getUserInfoByProjectIdAndPostName(@QueryMap Map<String, Object> params);

    /**
     * Returns a RoleUserInfoEntity selected by the query parameters.
     */
    @GET("/api/appMaterialReportController/getPersonalInformation")
    Observable<HttpResult<RoleUserInfoEntity>> getPersonalInformation(@QueryMap Map<String, Object> params);

    /**
     * Approval detail decoded as RequestInfoEntity.
     */
    @GET("/api/appMaterialReportController/getMaterialsApprovalDetail")
    Observable<HttpResult<RequestInfoEntity>> getMaterialsApprovalDetail(@QueryMap Map<String, Object> params);

    /**
     * Multipart with one image part plus query parameters; newAddCheckV2 and newAddCheck share
     * this shape but post to addCheckV3 and addCheck.
     */
    @Multipart
    @POST("/api/app/addCheckApp")
    Observable<ResultBean> doDutyCheck(@Part MultipartBody.Part reportImage, @QueryMap Map<String, Object> params);

    /**
     * Same single-part-plus-query shape as doDutyCheck, posted to addCheckV3.
     */
    @Multipart
    @POST("/api/app/addCheckV3")
    Observable<ResultBean> newAddCheckV2(@Part MultipartBody.Part reportImage, @QueryMap Map<String, Object> params);

    /**
     * Same shape again, posted to addCheck.
     */
    @Multipart
    @POST("/api/app/addCheck")
    Observable<ResultBean> newAddCheck(@Part MultipartBody.Part reportImage, @QueryMap Map<String, Object> params);

    /**
     * Daily attendance decoded as KaoqinBean, the type dailyCheck reads from the api/check path.
     */
    @GET("/api/app/dailyCheck")
    Observable<KaoqinBean> newDailyCheck(@QueryMap Map<String, Object> params);


    /**
     * Personal check history decoded as KaoQinHistoryBean, shared with checkList.
     */
    @GET("/api/app/getPersonalCheckInfo")
    Observable<KaoQinHistoryBean> checkPersonList(@QueryMap Map<String, Object> params);

    // 获取当前打卡类型
    @GET("/api/app/checkCurrentTime")
    Observable<KaoqinStatusBean> getCurrentCheckType(@QueryMap Map<String, Object> params);

    /**
     * Query-parameter GET with an untyped reply.
     */
    @GET("/api/appTrial/testTime")
    Observable<HttpResult<Object>> testTime(@QueryMap Map<String, Object> params);

    /**
     * Status update driven by GET query parameters; reply untyped.
     */
    @GET("/api/appTrial/updateStatus")
    Observable<HttpResult<Object>> updateStatus(@QueryMap Map<String, Object> params);

    /**
     * Caller-built JSON String body labelled application/json; addTrialCode uses the same style
     * for creation.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/appTrial/updateTrialCode")
    Observable<HttpResult<Object>> updateTrialCode(@Body String code);

    /**
     * List of SeePeopleEntity filtered by the query map.
     */
    @GET("/api/appTrial/queryseePeople")
    Observable<HttpResult<List<SeePeopleEntity>>> queryseePeople(@QueryMap Map<String, Object> params);

    /**
     * Query-parameter GET with an untyped reply.
     */
    @GET("/api/appTrial/supervisorCheckResult")
    Observable<HttpResult<Object>> supervisorCheckResult(@QueryMap Map<String, Object> params);

    /**
     * Caller-built JSON String body; addTrialResult is the creating counterpart.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/appTrial/updateTrialResult")
    Observable<HttpResult<Object>> updateTrialResult(@Body String result);

    /**
     * Trial code detail decoded as TestInfoEntity.
     */
    @GET("/api/appTrial/findTrialCode")
    Observable<HttpResult<TestInfoEntity>> findTrialCode(@QueryMap Map<String, Object> params);

    /**
     * Trial result detail decoded as TestResultInfoEntity.
     */
    @GET("/api/appTrial/findTrialResult")
    Observable<HttpResult<TestResultInfoEntity>> findTrialResult(@QueryMap Map<String, Object> params);

    /**
     * Trial result search decoded as TestResultListEntity.
     */
    @GET("/api/appTrial/seachTrialResult")
    Observable<HttpResult<TestResultListEntity>> seachTrialResult(@QueryMap Map<String, Object> params);

    /**
     * Trial list decoded as TrialListEntity.
     */
    @GET("/api/appTrial/seachList")
    Observable<HttpResult<TrialListEntity>> appTrialSeachList(@QueryMap Map<String, Object> params);


    /**
     * Decoded directly as ResumptionCheckPostResult without an HttpResult envelope.
     */
    @GET("api/app/postCheckList")
    Observable<ResumptionCheckPostResult> postCheckList(@QueryMap Map<String, Object> params);

    /**
     * Decoded directly as PostDemandResultVo without an envelope.
     */
    @GET("api/app/postDemandResultVo")
    Observable<PostDemandResultVo> postDemandResultVo(@QueryMap Map<String, Object> params);

    /**
     * Duty data decoded as ResumptionBean.
     */
    @GET("/api/duties/userDuties")
    Observable<ResumptionBean> userDuties(@QueryMap Map<String, Object> params);

    /**
     * File list filtered by the query map.
     */
    @GET("/api/app/queryFileList")
    Observable<HttpResult<FileListBean>> getFileList(@QueryMap Map<String, Object> params);

    /**
     * The long user id is sent as companyUserId; being a primitive it is always present.
     */
    @GET("/api/companyUser/indexInfo")
    Observable<IndexTitleInfoBean> indexInfo(@Query("companyUserId") long userId);


    /**
     * Clock-type model for a project, read before the face endpoints below submit images or
     * RequestBody payloads.
     */
    @GET("/api/check/getCurrentClockTypeByProjectId")
    Observable<HttpResult<FaceCheckModel>> fetchFaceCheckModel(@Query("projectId") String projectId);

    /**
     * 提交人脸数据
     */
    @Multipart
    @POST("/api/checkNewlyIncreased/newFaceRecog")
    Observable<HttpResult<FaceResult>> checkFace(@Part MultipartBody.Part file);

    /**
     * The caller builds the RequestBody with its own media type and Retrofit sends it unchanged;
     * the other face endpoints below work the same way.
     */
    @POST("/api/app/analyzeFace")
    Observable<HttpResult<FaceCheckResult>> anyCheckFaceNew(@Body RequestBody params);


    /**
     * Caller-built RequestBody posted to compareFace, decoded as FaceCheckResult.
     */
    @POST("/api/app/compareFace")
    Observable<HttpResult<FaceCheckResult>> checkFaceNew(@Body RequestBody params);

    /**
     * Caller-built RequestBody posted to detectLiveFace, same reply type.
     */
    @POST("/api/app/detectLiveFace")
    Observable<HttpResult<FaceCheckResult>> checkLivingAndFace(@Body RequestBody params);


    /**
     * Caller-built RequestBody posted to highLiveDetection, same reply type.
     */
    @POST("/api/app/highLiveDetection")
    Observable<HttpResult<FaceCheckResult>> checkLivingAndFaceHigh(@Body RequestBody params);


    //消息模块
    @GET("/api/message/listMessage")
    Observable<MsgNumBean> getMsgNum(@QueryMap Map<String, String> params);

    /**
     * Message details decoded as MessageDetailBean without an envelope.
     */
    @GET("/api/message/getMessageDetails")
    Observable<MessageDetailBean> getMessageDetails(@QueryMap Map<String, Object> params);

    /**
     * POST with query parameters and an empty body.
     */
    @POST("/api/message/turnToRead")
    Observable<ResultBean> turnToRead(@QueryMap Map<String, Object> params);

    /**
     * PATCH with no body parameter, so Retrofit sends an empty body with the query parameters.
     */
    @PATCH("/api/message/readMessage")
    Observable<ResultBean> readMessage(@QueryMap Map<String, Object> params);

    /**
     * GET variant on a separate readMessageApp path, returning the same ResultBean as readMessage.
     */
    @GET("/api/message/readMessageApp")
    Observable<ResultBean> readMessageApp(@QueryMap Map<String, Object> params);

    /**
     * Single-part upload; uploadFile2 posts to the same path and adds query parameters.
     */
    @Multipart
    @POST("/api/app/uploadFile")
    Observable<HttpResult<UploadFileEntity>> uploadFile(@Part MultipartBody.Part reportImage);

    /**
     * Same path as uploadFile, with the map appended to the URL rather than added as parts.
     */
    @Multipart
    @POST("/api/app/uploadFile")
    Observable<HttpResult<UploadFileEntity>> uploadFile2(@Part MultipartBody.Part reportImage, @QueryMap Map<String, Object> params);

    @Multipart
    @POST("/api/app/projectCheck")
    Observable<HttpResult> projectSignIn(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    /**
     * Current project info for sign-in, decoded as ProjectSignInBean.
     */
    @GET("/api/app/getCurrentProjectInfo")
    Observable<HttpResult<ProjectSignInBean>> getProjectSignIn(@QueryMap Map<String, Object> params);

    /**
     * Sign-in info for one date, decoded as ProjectSignInDateBean.
     */
    @GET("/api/app/getCheckInfoByDate")
    Observable<HttpResult<ProjectSignInDateBean>> getProjectSignInByDate(@QueryMap Map<String, Object> params);

    /**
     * Sign-in records returned as a list of ProjectSignInMonthBean.
     */
    @GET("/api/app/projectCheckDetail")
    Observable<HttpResult<List<ProjectSignInMonthBean>>> getProjectSignInRecords(@QueryMap Map<String, Object> params);

    /**
     * Parts of the first list are written before those of the second, and the map goes in the
     * query string of the multipart PUT.
     */
    @Multipart
    @PUT("/api/preJobEducation/addPreJobEducationAndroid")
    Observable<ResultBean> addPreJobEducation(@Part List<MultipartBody.Part> lMan, @Part List<MultipartBody.Part> lWoman, @QueryMap Map<String, Object> params);

    /**
     * POST with query parameters and an empty body, decoded as EducationListBean.
     */
    @POST("/api/preJobEducation/preJobEducationIndex")
    Observable<EducationListBean> preJobEducationIndex(@QueryMap Map<String, Object> params);

    /**
     * POST with query parameters, decoded as EducationBean.
     */
    @POST("/api/preJobEducation/list")
    Observable<EducationBean> preJobEducation(@QueryMap Map<String, Object> params);


    /**
     * POST with query parameters, decoded as ExchangeBean.
     */
    @POST("/api/safetyTech/list")
    Observable<ExchangeBean> safetyTech(@QueryMap Map<String, Object> params);

    /**
     * POST with query parameters, decoded as ExchangeListBean.
     */
    @POST("/api/safetyTech/safetyTechDisclosureIndex")
    Observable<ExchangeListBean> safetyTechDisclosureIndex(@QueryMap Map<String, Object> params);

    /**
     * Three part lists are written in declaration order, with the map in the query string.
     */
    @Multipart
    @PUT("/api/safetyTech/addSafetyTechDisclosureAndroid")
    Observable<ResultBean> addSafetyTechDisclosure(@Part List<MultipartBody.Part> lMan, @Part List<MultipartBody.Part> lWoman, @Part List<MultipartBody.Part> lContract, @QueryMap Map<String, Object> params);

    /**
     * Year data decoded as MonthBean.
     */
    @POST("/api/safetyTech/safetyTechDisclosureYearData")
    Observable<MonthBean> safetyTechDisclosureYearData(@QueryMap Map<String, Object> params);

    /**
     * Month data decoded as DayBean.
     */
    @POST("/api/preJobEducation/month")
    Observable<DayBean> month(@QueryMap Map<String, Object> params);

    /**
     * Same KaoqinBean reply as newDailyCheck from the api/check path.
     */
    @GET("/api/check/dailyCheck")
    Observable<KaoqinBean> dailyCheck(@QueryMap Map<String, Object> params);

    /**
     * Raw HttpResult with no type argument, so the payload type is left to the converter.
     */
    @POST("/api/appLeave/addLeaveInstance")
    Observable<HttpResult> applyLeaveInstance(@Body ApplyLeaveRequest leaveRequest);

    /**
     * 请假类型
     */
    @GET("/api/appLeave/leaveInstanceType")
    Observable<HttpResult<List<LeaveTypeBean>>> getLeaveInstanceType();

    /**
     * 岗位信息
     */
    @GET("/api/appLeave/getPostInfo")
    Observable<HttpResult<List<PostBean>>> getPostInfo(@QueryMap Map<String, Object> params);

    /**
     * 排假流程
     */
    @GET("/api/appLeave/listAuditPerson")
    Observable<HttpResult<List<LeaveAuditBean>>> getLeaveAuditPerson(@QueryMap Map<String, Object> params);

    /**
     * 判断能否请假
     */
    @GET("/api/appLeave/canLeave")
    Observable<HttpResult<CanLeaveBean>> checkCanLeave(@QueryMap Map<String, Object> params);

    /**
     * Base information for a leave, decoded as LeaveBaseInfoBean.
     */
    @GET("/api/appLeave/getLeaveBaseInfo")
    Observable<HttpResult<LeaveBaseInfoBean>> getLeaveBaseInfo(@QueryMap Map<String, Object> params);

    /**
     * 计算请假天数
     */
    @GET("/api/appLeave/countLeaveDays")
    Observable<HttpResult<LeaveDayBean>> getLeaveDays(@QueryMap Map<String, Object> params);


    /**
     * Leave history page decoded as LeaveRecordListBean.
     */
    @GET("/api/appLeave/listLeaveHistory")
    Observable<HttpResult<LeaveRecordListBean>> getLeaveHistory(@QueryMap Map<String, Object> params);

    /**
     * 获取请假详情
     */
    @GET("/api/appLeave/getLeaveDetail")
    Observable<HttpResult<LeaveDetailBean>> getLeaveDetail(@QueryMap Map<String, Object> params);

    /**
     * Single projectId query parameter; the reply MyReviewBean also comes back from several
     * unrelated endpoints below.
     */
    @GET("api/app/siteDynamics/myReview")
    Observable<HttpResult<MyReviewBean>> getMyReview(@Query("projectId") String projectId);

    /**
     * The state comes back as an Integer inside HttpResult.
     */
    @GET("api/sysAudit/auditState")
    Observable<HttpResult<Integer>> getPersonAuditState(@QueryMap Map<String, Object> params);

    /**
     * 安全教育
     */
    @POST("api/app/laborPersonnel/addSafetyEducation")
    Observable<HttpResult<Object>> addSafetyEducation(@Body EducationAddRequest request);

    /**
     * Summary decoded as PreJobEducationSummaryBean.
     */
    @GET("/api/app/PreJobEducationSummary")
    Observable<HttpResult<PreJobEducationSummaryBean>> PreJobEducationSummary(@QueryMap Map<String, Object> params);

    /**
     * The request bean is the JSON body; reply untyped.
     */
    @POST("api/app/laborPersonnel/addOneFilePerPerson")
    Observable<HttpResult<Object>> addArchives(@Body AddPersonFileRequest request);

    /**
     * Multipart version of addCooperationMessage on the same postMessageAdd path, with the map in
     * the query string.
     */
    @Multipart
    @POST("/api/app/postMessageAdd")
    Observable<HttpResult<ChangeResultBean>> addCooperationFileMessage(@Part List<MultipartBody.Part> files, @QueryMap Map<String, Object> params);

    /**
     * Without files the map goes as form-encoded body fields on the same postMessageAdd path.
     */
    @FormUrlEncoded
    @POST("/api/app/postMessageAdd")
    Observable<HttpResult<ChangeResultBean>> addCooperationMessage(@FieldMap Map<String, Object> params);

    /**
     * Takes the same AddLogsRequest body as addLogs and updateLogs but posts to addDraft.
     */
    @POST("api/app/logsManagement/logs/addDraft")
    Observable<HttpResult> addDraftLogs(@Body AddLogsRequest request);

    /**
     * DrillRequest sent as the JSON body.
     */
    @POST("api/app/contingencyManagement/addDrill")
    Observable<HttpResult<Object>> addDrill(@Body DrillRequest request);

    /**
     * Single file part with type as a query parameter; addFile, addMeetingFile and addVerifyFile
     * share this shape on other paths.
     */
    @Multipart
    @POST("/api/app/laborPersonnel/addFile")
    Observable<HttpResult<List<AddFileBean>>> addEducationFile(@Part MultipartBody.Part file, @Query("type") String type);

    /**
     * Feedback request sent as the JSON body.
     */
    @POST("api/app/my/addSystemProblem")
    Observable<HttpResult<Object>> addFeedBack(@Body AddFeedBackRequest request);

    /**
     * Same file-plus-type shape as addEducationFile, returning a list of AddFileBean.
     */
    @Multipart
    @POST("/api/app/siteDynamics/addFile")
    Observable<HttpResult<List<AddFileBean>>> addFile(@Part MultipartBody.Part file, @Query("type") String type);

    /**
     * Approval is sent as a GET with string query parameters; reply is a raw HttpResult.
     */
    @GET("api/app/logsManagement/examine")
    Observable<HttpResult> addLogApprove(@QueryMap Map<String, String> params);

    /**
     * Same AddLogsRequest body as addDraftLogs, posted to the add path.
     */
    @POST("api/app/logsManagement/logs/add")
    Observable<HttpResult> addLogs(@Body AddLogsRequest request);

    /**
     * MaterialRequest sent as the JSON body.
     */
    @POST("api/app/contingencyManagement/addMaterial")
    Observable<HttpResult<Object>> addMaterial(@Body MaterialRequest request);

    /**
     * File-plus-type multipart upload for meetings.
     */
    @Multipart
    @POST("/api/app/meeting/addMeetingFile")
    Observable<HttpResult<List<AddFileBean>>> addMeetingFile(@Part MultipartBody.Part file, @Query("type") String type);

    /**
     * Minutes request sent as the JSON body.
     */
    @POST("api/app/meeting/addMeetingMinutes")
    Observable<HttpResult<Object>> addMeetingMinutes(@Body MeetAddMinutesRequest request);

    /**
     * editMilePost posts the same AddMilePostRequest type to milepostUpdate.
     */
    @POST("api/app/projectPlan/milepostAdd")
    Observable<HttpResult<Object>> addMilePost(@Body AddMilePostRequest request);

    /**
     * Each list element becomes a part, with the map in the query string.
     */
    @Multipart
    @POST("api/reviewPriceNew/addArchiveFile")
    Observable<HttpResult<Object>> addPricingArchiveFile(@Part List<MultipartBody.Part> files, @QueryMap Map<String, Object> params);

    /**
     * updatePricingData sends the same bean type to the update path.
     */
    @POST("api/reviewPriceNew/add")
    Observable<HttpResult<Object>> addPricingData(@Body AddPricingDataBean bean);

    /**
     * editProjectProgress reuses AddProgressRequest for progressUpdate.
     */
    @POST("api/app/projectProgress/progressAdd")
    Observable<HttpResult<Object>> addProjectProgress(@Body AddProgressRequest request);

    /**
     * Patrol request sent as the JSON body.
     */
    @POST("api/app/riskPatrol/add")
    Observable<HttpResult<Object>> addRiskPatrol(@Body AddRiskPatrolRequest request);

    /**
     * Caller-built JSON String body labelled application/json.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/appTrial/addTrialCode")
    Observable<HttpResult<Object>> addTrialCode(@Body String code);

    /**
     * Caller-built JSON String body; updateTrialResult is the updating counterpart.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/appTrial/addTrialResult")
    Observable<HttpResult<Object>> addTrialResult(@Body String result);

    /**
     * File-plus-type multipart upload under realNameAuthentication.
     */
    @Multipart
    @POST("api/app/realNameAuthentication/uploadFile")
    Observable<HttpResult<List<AddFileBean>>> addVerifyFile(@Part MultipartBody.Part file, @Query("type") String type);

    /**
     * KeyNodeAddRequest posted as the JSON body to bindData.
     */
    @POST("api/app/keyNode/bindData")
    Observable<HttpResult<Object>> adddKeyNode(@Body KeyNodeAddRequest request);

    /**
     * Arbitrary map written as the JSON body, not as query parameters.
     */
    @POST("api/app/keyNode/audit")
    Observable<HttpResult<Object>> auditKeyNode(@Body Map<String, Object> params);

    /**
     * Audit request sent as the JSON body.
     */
    @POST("api/app/laborPersonnel/audit")
    Observable<HttpResult<Object>> auditPersonArch(@Body AuditPersonArchRequest request);

    /**
     * Audit request sent as the JSON body.
     */
    @POST("api/app/projectProgress/audit")
    Observable<HttpResult<Object>> auditProjectProgress(@Body AuditProgressRequest request);

    /**
     * Cancels through a GET with the meeting id as a query parameter.
     */
    @GET("api/app/meeting/cancelMeeting")
    Observable<HttpResult<Object>> cancelMeeting(@Query("id") String id);

    /**
     * The check result comes back as a Boolean.
     */
    @GET("api/app/projectList/checkAuth")
    Observable<HttpResult<Boolean>> checkDutyAuth(@QueryMap Map<String, String> params);

    /**
     * Clock-in eligibility decoded as CanDutyBean.
     */
    @GET("/api/app/judgeClockIn")
    Observable<HttpResult<CanDutyBean>> checkDutyStatus(@QueryMap Map<String, Object> params);

    /**
     * No parameters; verification info decoded as CertificationInfoBean.
     */
    @GET("api/app/realNameAuthentication/checkHasVerified")
    Observable<HttpResult<CertificationInfoBean>> checkHasVerified();

    /**
     * Control items for a project as a list of DangerItemBean.
     */
    @GET("api/bigDangerous/app/controlItemList")
    Observable<HttpResult<List<DangerItemBean>>> controlItemList(@Query("projectId") String projectId);

    /**
     * One of two deleteFile overloads; this one deletes by a single id under api/changeRequest,
     * while the map overload targets /api/baseFile.
     */
    @DELETE("api/changeRequest/deleteFile")
    Observable<HttpResult<Object>> deleteFile(@Query("id") String id);

    /**
     * Map overload of deleteFile: DELETE with query parameters and no body, aimed at a different
     * path from the id overload.
     */
    @DELETE("/api/baseFile/deleteFile")
    @Headers("Content-Type: application/json")
    Observable<HttpResult<Object>> deleteFile(@QueryMap Map<String, Object> params);

    /**
     * DELETE with string query parameters; reply is a raw HttpResult.
     */
    @DELETE("api/app/logsManagement/logs/delete")
    Observable<HttpResult> deleteLogs(@QueryMap Map<String, String> params);

    /**
     * Deletion performed through a GET with an id query parameter.
     */
    @GET("api/app/laborPersonnel/deleteEducation")
    Observable<HttpResult<Object>> deletePersonEducation(@Query("id") String id);

    /**
     * DELETE with the id as a query parameter.
     */
    @DELETE("api/reviewPriceNew/delete")
    Observable<HttpResult<Object>> deletePricing(@Query("id") String id);

    /**
     * Audit action sent as GET query parameters, replying with ChangeResultBean like doVisaAudit.
     */
    @GET("/api/app/auditOfReviewPrice")
    Observable<HttpResult<ChangeResultBean>> doDebitAudit(@QueryMap Map<String, Object> params);

    /**
     * Same query-driven audit style as doDebitAudit, on the recipient-visa path.
     */
    @GET("/api/app/auditOfRecipientVisa")
    Observable<HttpResult<ChangeResultBean>> doVisaAudit(@QueryMap Map<String, Object> params);

    /**
     * Reuses AddMilePostRequest from addMilePost; only the path differs.
     */
    @POST("api/app/projectPlan/milepostUpdate")
    Observable<HttpResult<Object>> editMilePost(@Body AddMilePostRequest request);

    /**
     * Reuses AddProgressRequest from addProjectProgress; only the path differs.
     */
    @POST("api/app/projectProgress/progressUpdate")
    Observable<HttpResult<Object>> editProjectProgress(@Body AddProgressRequest request);

    /**
     * Update records for an id, as a list of UpdateRecordItem.
     */
    @GET("api/appAbsence/findUpdate")
    Observable<HttpResult<List<UpdateRecordItem>>> findUpdate(@Query("id") String id);

    /**
     * All absences decoded as StatisticsDatas.
     */
    @GET("api/appAbsence/getAllAbsence")
    Observable<HttpResult<StatisticsDatas>> getAllAbsence(@QueryMap Map<String, Object> params);

    /**
     * No parameters; returns every company as CompanyBean, the type getPunishCompanyList filters
     * by project.
     */
    @GET("/api/app/allCompany")
    Observable<HttpResult<List<CompanyBean>>> getAllCompany();

    /**
     * Approval steps as ApprovalDynamicsBean, the same type qualification examineDetails returns.
     */
    @GET("api/app/siteDynamics/examineDetails")
    Observable<HttpResult<List<ApprovalDynamicsBean>>> getApprovalDynamicsStatus(@Query("id") String id);

    /**
     * Archive detail by id, decoded as PersonArchivesInfoBean.
     */
    @GET("api/app/laborPersonnel/laborPersonnelDetails")
    Observable<HttpResult<PersonArchivesInfoBean>> getArchivesInfo(@Query("id") String id);

    /**
     * Returns ClickMaxBean items, the type sendButtonClick posts and getCreatePerson also returns.
     */
    @GET("api/home/button/clickMax")
    Observable<HttpResult<List<ClickMaxBean>>> getClickMax();

    /**
     * Company info for a leaver as ProjectUserListModel elements.
     */
    @GET("api/compensatoryVacation/getCompanyInfo")
    Observable<HttpResult<List<ProjectUserListModel>>> getCompanyInfo(@Query("leaverId") String leaverId);

    /**
     * Audit log decoded as DebitAuditListBean.
     */
    @GET("/api/app/auditLogOfReviewPrice")
    Observable<HttpResult<DebitAuditListBean>> getDebitAuditLog(@QueryMap Map<String, Object> params);

    /**
     * Paged list decoded as DebitListBean.
     */
    @GET("/api/app/pegerReviewPrice")
    Observable<HttpResult<DebitListBean>> getDebitListData(@QueryMap Map<String, Object> params);

    /**
     * PageBean is generic, so the element type DrillListBean is fixed here; getMaterialList and
     * manageList reuse it with other types.
     */
    @GET("api/app/contingencyManagement/drillList")
    Observable<HttpResult<PageBean<DrillListBean>>> getDrillList(@QueryMap Map<String, Object> params);

    /**
     * Duty sign records as a list of DutySignRecorderBean.
     */
    @GET("/api/app/queryCheckRecordForApp")
    Observable<HttpResult<List<DutySignRecorderBean>>> getDutyRecord(@QueryMap Map<String, Object> params);

    /**
     * No parameters; dynamics types as DynamicsTypeBean, the model several type lookups below
     * share.
     */
    @GET("api/app/siteDynamics/getType")
    Observable<HttpResult<List<DynamicsTypeBean>>> getDynamicsType();

    /**
     * Education detail by id.
     */
    @GET("api/app/laborPersonnel/safetyEducationDetails")
    Observable<HttpResult<EducationInfoBean>> getEducationInfo(@Query("id") String id);

    /**
     * Personnel page decoded as EducationPersonListBean.
     */
    @GET("api/app/laborPersonnel/laborPersonnelList")
    Observable<HttpResult<EducationPersonListBean>> getEducationPersonList(@QueryMap Map<String, Object> params);

    /**
     * Temporarily stored education records for a project.
     */
    @GET("api/app/laborPersonnel/safetyEducationTemporaryStorageList")
    Observable<HttpResult<List<EducationSaveListBean>>> getEducationSavaList(@Query("projectId") String projectId);

    /**
     * Approval sent as a GET with string query parameters; reply untyped.
     */
    @GET("api/app/siteDynamics/examine")
    Observable<HttpResult<Object>> getExamine(@QueryMap Map<String, String> params);

    /**
     * Feedback detail by id.
     */
    @GET("api/app/my/systemProblemDetails")
    Observable<HttpResult<FeedBackInfoBean>> getFeedBackInfo(@Query("id") String id);

    /**
     * Feedback page filtered by the query map.
     */
    @GET("api/app/my/systemProblemList")
    Observable<HttpResult<FeedBackListBean>> getFeedBackList(@QueryMap Map<String, Object> params);

    /**
     * Same meeting/getMeetingType path and reply type as getMeetType; the two differ only in name.
     */
    @GET("api/app/meeting/getMeetingType")
    Observable<HttpResult<List<DynamicsTypeBean>>> getFeedBackType(@Query("type") String type);

    /**
     * Same laborPersonnel/getType path and reply type as getMaterialType.
     */
    @GET("api/app/laborPersonnel/getType")
    Observable<HttpResult<List<DynamicsTypeBean>>> getGZType(@Query("type") String type);

    /**
     * Inspection count with an untyped reply.
     */
    @GET("api/app/leaderKanban/inspection/projectInspectionCount")
    Observable<HttpResult<Object>> getKanbanProjectInspectionCount(@QueryMap Map<String, Object> params);

    /**
     * Key node detail by id.
     */
    @GET("api/app/keyNode/find")
    Observable<HttpResult<KeyNodeInfoBean>> getKeyNodeInfo(@Query("id") String id);

    /**
     * Key node page filtered by the query map.
     */
    @GET("api/app/keyNode/search")
    Observable<HttpResult<KeyNodeListBean>> getKeyNodeList(@QueryMap Map<String, Object> params);

    /**
     * Verification list decoded as CertificationListBean.
     */
    @GET("api/app/realNameAuthentication/listVerify")
    Observable<HttpResult<CertificationListBean>> getListVerify(@QueryMap Map<String, Object> params);

    /**
     * Log detail keyed by string query parameters.
     */
    @GET("api/app/logsManagement/logs/getOne")
    Observable<HttpResult<LogsDetailBean>> getLogDetails(@QueryMap Map<String, String> params);

    /**
     * Reviewer and viewer records as LogsViewRecordBean elements.
     */
    @GET("api/app/logsManagement/findReviewerAndViewerDetail")
    Observable<HttpResult<List<LogsViewRecordBean>>> getLogReviewRecords(@QueryMap Map<String, String> params);

    /**
     * No parameters; fill types for logs.
     */
    @GET("api/app/logsManagement/logs/fillType")
    Observable<HttpResult<List<LogsFillTypeBean>>> getLogsFillType();

    /**
     * Log page keyed by string query parameters.
     */
    @GET("api/app/logsManagement/logs/page")
    Observable<HttpResult<LogsPageBean>> getLogsList(@QueryMap Map<String, String> params);

    /**
     * Log template keyed by string query parameters.
     */
    @GET("api/app/logsManagement/logsTemplate/getOne")
    Observable<HttpResult<LogsTemplateBean>> getLogsTemplate(@QueryMap Map<String, String> params);

    /**
     * The title comes back as a plain string inside HttpResult.
     */
    @GET("api/app/logsManagement/logs/getTitle")
    Observable<HttpResult<String>> getLogsTitle(@QueryMap Map<String, String> params);

    /**
     * No parameters; log types as LogsType elements.
     */
    @GET("api/app/logsManagement/logs/type")
    Observable<HttpResult<List<LogsType>>> getLogsType();

    /**
     * PageBean typed with MaterialListBean.
     */
    @GET("api/app/contingencyManagement/materialList")
    Observable<HttpResult<PageBean<MaterialListBean>>> getMaterialList(@QueryMap Map<String, Object> params);

    /**
     * Same path and reply as getGZType; only the method name differs.
     */
    @GET("api/app/laborPersonnel/getType")
    Observable<HttpResult<List<DynamicsTypeBean>>> getMaterialType(@Query("type") String type);

    /**
     * Meeting detail by id.
     */
    @GET("api/app/meeting/meetingDetails")
    Observable<HttpResult<MeetInfoBean>> getMeetInfo(@Query("id") String id);

    /**
     * Declared as HashMap rather than Map, so callers must pass a HashMap or subclass.
     */
    @GET("api/app/meeting/meetingPage")
    Observable<HttpResult<MeetListBean>> getMeetList(@QueryMap HashMap<String, Object> params);

    /**
     * Same path and reply as getFeedBackType.
     */
    @GET("api/app/meeting/getMeetingType")
    Observable<HttpResult<List<DynamicsTypeBean>>> getMeetType(@Query("type") String type);

    /**
     * Decoded directly as MeetUserBean without an envelope.
     */
    @GET("/api/app/meeting/getProjectUsers")
    Observable<MeetUserBean> getMeetUserList(@QueryMap Map<String, Object> params);

    /**
     * id, pageSize and pageNum are appended in that order; the ints are always sent.
     */
    @GET("api/app/meeting/meetingUserPage")
    Observable<HttpResult<List<MeetPersonBean>>> getMeetingPerson(@Query("id") String id, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * Message modules keyed by string query parameters.
     */
    @GET("/api/app/projectCenter/messageModel")
    Observable<HttpResult<List<MessageModuleBean>>> getMessageModule(@QueryMap Map<String, String> params);

    /**
     * Milepost page keyed by string query parameters.
     */
    @GET("api/app/projectPlan/milepostPage")
    Observable<HttpResult<MilePostPageBean>> getMilePostPage(@QueryMap Map<String, String> params);

    /**
     * No parameters; milepost states as FilterBean options.
     */
    @GET("api/app/projectPlan/milepostState")
    Observable<HttpResult<List<FilterBean>>> getMilePostState();

    /**
     * Personal info for a project, decoded as MineInfoBean.
     */
    @GET("api/app/my/getMy")
    Observable<HttpResult<MineInfoBean>> getMineInfo(@Query("projectId") String projectId);

    /**
     * Meeting join count decoded as MyReviewBean.
     */
    @GET("api/app/meeting/myJoinSize")
    Observable<HttpResult<MyReviewBean>> getMyJoinSize(@Query("projectId") String projectId);

    /**
     * getPersonArchivesList calls the same qualificationsExamineList path but leaves the reply
     * untyped.
     */
    @GET("api/app/personManager/qualificationsExamineList")
    Observable<HttpResult<QualificationListBean>> getMyListQualification(@QueryMap Map<String, Object> params);

    /**
     * Qualification list as MyQualificationBean elements.
     */
    @GET("api/app/personManager/qualificationsList")
    Observable<HttpResult<List<MyQualificationBean>>> getMyQualification(@QueryMap Map<String, Object> params);

    /**
     * Menu directory decoded as OutComeMenuBean without an envelope.
     */
    @GET("/api/app/listDirectory")
    Observable<OutComeMenuBean> getOutComeMenu(@QueryMap Map<String, Object> params);

    /**
     * projectId then teamId as query parameters; a null value drops that parameter.
     */
    @GET("api/app/laborPersonnel/laborPersonnelAllList")
    Observable<HttpResult<List<EducationAddPersonBean>>> getPersonAll(@Query("projectId") String projectId, @Query("teamId") String teamId);

    /**
     * Appearance counts decoded as PersonAppearanceBean.
     */
    @GET("api/app/laborPersonnel/stateCount")
    Observable<HttpResult<PersonAppearanceBean>> getPersonAppearance(@Query("projectId") String projectId);

    /**
     * Same path as getMyListQualification, with the payload left untyped as Object.
     */
    @GET("api/app/personManager/qualificationsExamineList")
    Observable<HttpResult<Object>> getPersonArchivesList(@QueryMap Map<String, Object> params);

    /**
     * Person detail keyed by string query parameters.
     */
    @GET("api/app/personManager/detail")
    Observable<HttpResult<PersonInfoBean>> getPersonInfo(@QueryMap Map<String, String> params);

    /**
     * Person list page decoded as PersonManagerListBean.
     */
    @GET("api/app/personManager/list")
    Observable<HttpResult<PersonManagerListBean>> getPersonList(@QueryMap Map<String, Object> params);

    /**
     * Two query parameters, projectId and type.
     */
    @GET("api/app/personManager/listPostCheck")
    Observable<HttpResult<List<PersonManagerCheckBean>>> getPersonManagerCheck(@Query("projectId") String projectId, @Query("type") String type);

    /**
     * Two query parameters, projectId and type.
     */
    @GET("api/app/personManager/listCompanyList")
    Observable<HttpResult<List<PersonManagerCompanyBean>>> getPersonManagerCompany(@Query("projectId") String projectId, @Query("type") String type);

    /**
     * Plan file page keyed by string query parameters.
     */
    @GET("api/app/projectPlan/planPage")
    Observable<HttpResult<PlanFilePageBean>> getPlanFilePage(@QueryMap Map<String, String> params);

    /**
     * Plans for a project as PlanListBean elements.
     */
    @GET("api/app/contingencyManagement/programmeList")
    Observable<HttpResult<List<PlanListBean>>> getPlanList(@Query("projectId") String projectId);

    /**
     * One of two getPostList overloads; this one takes an int projectId under compensatoryVacation
     * and returns HttpResult, while the other takes a String projectId and returns
     * ResumptionResult from a different path.
     */
    @GET("api/compensatoryVacation/postList")
    Observable<HttpResult<List<ProjectUserListModel>>> getPostList(@Query("projectId") int projectId, @Query("userId") String userId);

    /**
     * Overload reaching api/app/getPostList; the int participateId and long companyId are always
     * sent and the reply is unwrapped.
     */
    @GET("api/app/getPostList")
    Observable<ResumptionResult> getPostList(@Query("projectId") String projectId, @Query("participateId") int participateId, @Query("companyId") long companyId);

    /**
     * Pricing page keyed by string query parameters.
     */
    @GET("api/reviewPriceNew/search")
    Observable<HttpResult<PricingPageBean>> getPricingListData(@QueryMap Map<String, String> params);

    /**
     * Pricing files as ChangeFileBean elements, the type getProjectPlanDocument also returns.
     */
    @GET("api/reviewPriceNew/viewFiles")
    Observable<HttpResult<List<ChangeFileBean>>> getPricingMeans(@QueryMap Map<String, String> params);

    /**
     * No parameters; pricing statuses.
     */
    @GET("api/reviewPriceNew/listStatus")
    Observable<HttpResult<List<PricingStatusBean>>> getPricingStatus();

    /**
     * No parameters; pricing types.
     */
    @GET("api/moduleItemDetail/listReview")
    Observable<HttpResult<List<PricingTypeBean>>> getPricingType();

    /**
     * URL info for one pricing record by id.
     */
    @GET("api/reviewPriceNew/getUrl")
    Observable<HttpResult<PricingUrlBean>> getPricingUrl(@Query("id") String id);

    /**
     * Audit history entries keyed by string query parameters.
     */
    @GET("api/app/projectProgress/auditHistory")
    Observable<HttpResult<List<ProgressAuditHistoryBean>>> getProgressAuditHistory(@QueryMap Map<String, String> params);

    /**
     * Audit list keyed by string query parameters.
     */
    @GET("api/app/projectProgress/progressAuditList")
    Observable<HttpResult<List<ProgressAuditListBean>>> getProgressAuditList(@QueryMap Map<String, String> params);

    /**
     * No parameters; audit states as FilterBean options.
     */
    @GET("api/app/projectProgress/progressAuditState")
    Observable<HttpResult<List<FilterBean>>> getProgressAuditState();

    /**
     * Progress detail keyed by string query parameters.
     */
    @GET("api/app/projectProgress/progressView")
    Observable<HttpResult<ProjectProgressDetailBean>> getProgressDetail(@QueryMap Map<String, String> params);

    /**
     * projectId and type as query parameters.
     */
    @GET("/api/app/projectCenter/absenceManagement")
    Observable<HttpResult<List<ProjectAbsenceBean>>> getProjectAbsence(@Query("projectId") String projectId, @Query("type") String type);

    /**
     * Function list for the project detail screen.
     */
    @GET("/api/app/projectCenter/indexList")
    Observable<HttpResult<List<ProjectDetailFunction>>> getProjectDetailFunction(@Query("projectId") String projectId);

    /**
     * projectId and date as query parameters.
     */
    @GET("/api/app/projectCenter/preJobEducation")
    Observable<HttpResult<ProjectEduData>> getProjectEduData(@Query("projectId") String projectId, @Query("date") String date);

    /**
     * Engineering log totals as a list.
     */
    @GET("/api/app/projectCenter/totalProjectEngineeringLog")
    Observable<HttpResult<List<ProjectEngineeringLogBean>>> getProjectEngineeringLog(@Query("projectId") String projectId);

    /**
     * Deal ranking with an untyped reply.
     */
    @GET("api/app/leaderKanban/inspection/projectInspectionDealRanking")
    Observable<HttpResult<Object>> getProjectInspectionDealRanking(@QueryMap Map<String, Object> params);

    /**
     * Inspection overview with an untyped reply.
     */
    @GET("api/app/leaderKanban/inspection/projectInspectionOverview")
    Observable<HttpResult<Object>> getProjectInspectionOverview(@QueryMap Map<String, Object> params);

    /**
     * projectId and type as query parameters.
     */
    @GET("/api/app/projectCenter/leaveManagement")
    Observable<HttpResult<List<ProjectLeaveBean>>> getProjectLeaves(@Query("projectId") String projectId, @Query("type") String type);

    /**
     * Member filter keyed by string query parameters.
     */
    @GET("/api/app/projectCenter/personnelScreening")
    Observable<HttpResult<List<ProjectMemberItemBean>>> getProjectMemberFilter(@QueryMap Map<String, String> params);

    /**
     * Member summary for a project.
     */
    @GET("/api/app/projectCenter/projectUserInfo")
    Observable<HttpResult<ProjectMemberTopBean>> getProjectMemberTop(@Query("projectId") String projectId);

    /**
     * Mileposts for a project.
     */
    @GET("/api/app/projectCenter/totalProjectsMilepost")
    Observable<HttpResult<List<ProjectMilePostBean>>> getProjectMilePost(@Query("projectId") String projectId);

    /**
     * Plan documents as ChangeFileBean elements.
     */
    @GET("/api/app/projectCenter/listConstructionPlanDocument")
    Observable<HttpResult<List<ChangeFileBean>>> getProjectPlanDocument(@Query("projectId") String projectId);

    /**
     * Penalty ledger entries for a project.
     */
    @GET("/api/app/projectCenter/absencePenaltyLedger")
    Observable<HttpResult<List<QqcfBean>>> getProjectQqcf(@Query("projectId") String projectId);

    /**
     * Visa entries filtered by the query map.
     */
    @GET("/api/app/projectCenter/listProjectCenterRecipientVisa")
    Observable<HttpResult<List<RecipientVisaBean>>> getProjectRecipientVisa(@QueryMap Map<String, Object> params);

    /**
     * Review price entries filtered by the query map.
     */
    @GET("/api/app/projectCenter/listProjectCenterReviewPrice")
    Observable<HttpResult<List<ReviewPriceBean>>> getProjectReviewPrice(@QueryMap Map<String, Object> params);

    /**
     * Attendance detail keyed by string query parameters.
     */
    @GET("/api/app/projectCenter/checkDetails")
    Observable<HttpResult<RykqMxDataBean>> getProjectRykqMx(@QueryMap Map<String, String> params);

    /**
     * Attendance summary items keyed by string query parameters.
     */
    @GET("/api/app/projectCenter/personnelAttendance")
    Observable<HttpResult<List<RykqItemBean>>> getProjectRykqTop(@QueryMap Map<String, String> params);

    /**
     * Safety tech data decoded as ProjectExchangeBean.
     */
    @GET("/api/app/projectCenter/safetyTechList")
    Observable<HttpResult<ProjectExchangeBean>> getProjectSafetyTech(@QueryMap Map<String, Object> params);

    /**
     * No-argument overload of getProjectUserList that targets /api/app/listProjectUser and returns
     * HttpResult, unlike the map overload that reads /api/projects/listProjectUser unwrapped.
     */
    @GET("/api/app/listProjectUser")
    Observable<HttpResult<List<QualityProjectUserBean>>> getProjectUserList();

    /**
     * Dangerous-works items for a project.
     */
    @GET("/api/app/projectCenter/bigDangerous")
    Observable<HttpResult<List<BigDangerousBean>>> getProjectWdgczl(@Query("projectId") String projectId);

    /**
     * Progress summary decoded as XmjdBean.
     */
    @GET("/api/app/projectCenter/totalProjectProgress")
    Observable<HttpResult<XmjdBean>> getProjectXmjd(@Query("projectId") String projectId);

    /**
     * Project materials as ProjectMaterialBean elements.
     */
    @GET("/api/app/projectCenter/projectMaterials")
    Observable<HttpResult<List<ProjectMaterialBean>>> getProjectXmwz(@Query("projectId") String projectId);

    /**
     * Contingency programmes for a project.
     */
    @GET("/api/app/projectCenter/contingencyManagementProgramme")
    Observable<HttpResult<List<YjglBean>>> getProjectYjgl(@Query("projectId") String projectId);

    /**
     * Contingency drills for a project.
     */
    @GET("/api/app/projectCenter/contingencyDrill")
    Observable<HttpResult<List<YjylBean>>> getProjectYjyl(@Query("projectId") String projectId);

    /**
     * projectId and date as query parameters.
     */
    @GET("/api/app/projectCenter/safetyTech")
    Observable<HttpResult<List<ZajsjdBean>>> getProjectZajsjd(@Query("projectId") String projectId, @Query("date") String date);

    /**
     * Inspections for a project.
     */
    @GET("/api/app/projectCenter/projectsInspection")
    Observable<HttpResult<List<ProjectInspectionBean>>> getProjectsInspection(@Query("projectId") String projectId);

    /**
     * Today's inspection data.
     */
    @GET("/api/app/projectCenter/inspectionToday")
    Observable<HttpResult<InspectionTodayBean>> getProjectsInspectionToday(@Query("projectId") String projectId);

    /**
     * projectId, startTime and endTime appended in that order; null values are dropped.
     */
    @GET("/api/app/projectCenter/inspectionCount")
    Observable<HttpResult<InspectionTotalBean>> getProjectsInspectionTotal(@Query("projectId") String projectId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * Companies for a project as CompanyBean, the type getAllCompany returns unfiltered.
     */
    @GET("/api/app/listCompanyByProject")
    Observable<HttpResult<List<CompanyBean>>> getPunishCompanyList(@Query("projectId") String projectId);

    /**
     * No parameters; the reply reuses AddFileBean.
     */
    @GET("api/app/personManager/getQualifications")
    Observable<HttpResult<AddFileBean>> getQsualificationSpecification();

    /**
     * One of two getQualificationApprove overloads; this one posts a LogApproveRequest body to
     * examine and replies untyped.
     */
    @POST("api/app/personManager/examine")
    Observable<HttpResult<Object>> getQualificationApprove(@Body LogApproveRequest request);

    /**
     * Overload that posts only an id query parameter to examineDetails, so the body is empty, and
     * returns approval steps.
     */
    @POST("api/app/personManager/examineDetails")
    Observable<HttpResult<List<ApprovalDynamicsBean>>> getQualificationApprove(@Query("id") String id);

    /**
     * Qualification detail by id.
     */
    @GET("api/app/personManager/qualificationsDetails")
    Observable<HttpResult<QualificationInfoBean>> getQualificationInfo(@Query("id") String id);

    /**
     * No parameters; trouble types for quality checks.
     */
    @GET("/api/app/getEntry")
    Observable<HttpResult<List<QualityTroubleTypeBean>>> getQualityTroubleList();

    /**
     * Revision history decoded as RevisedRecordsBean.
     */
    @GET("/api/app/changeUpdateHistory")
    Observable<HttpResult<RevisedRecordsBean>> getRevisedRecords(@QueryMap Map<String, Object> params);

    /**
     * Risk categories as IdName pairs.
     */
    @GET("api/app/riskConfig/nameList")
    Observable<HttpResult<List<IdName>>> getRiskCateList(@QueryMap Map<String, String> params);

    /**
     * Risk files decoded as RiskDocumentBean.
     */
    @GET("api/app/riskPatrol/fileList")
    Observable<HttpResult<RiskDocumentBean>> getRiskFiles(@QueryMap Map<String, Object> params);

    /**
     * No parameters; control types as IdName pairs.
     */
    @GET("api/app/riskConfig/controlType")
    Observable<HttpResult<List<IdName>>> getRiskTypeList();

    /**
     * The waiting count comes back as an Integer.
     */
    @GET("api/app/riskPatrol/waitTotalNum")
    Observable<HttpResult<Integer>> getRiskWaitCount(@QueryMap Map<String, String> params);

    /**
     * Dynamics detail by id.
     */
    @GET("api/app/siteDynamics/details")
    Observable<HttpResult<LookDynamicsBean>> getSiteDynamicsInfo(@Query("id") String id);

    /**
     * Dynamics page keyed by string query parameters.
     */
    @GET("api/app/siteDynamics/statePage")
    Observable<HttpResult<SiteDynamicsListBean>> getSiteDynamicsList(@QueryMap Map<String, String> params);

    /**
     * POST with no parameters and an empty body, decoded directly as SystemTimeBean.
     */
    @POST("/api/companyUser/getSystemCurrentTime")
    Observable<SystemTimeBean> getSystemCurrentTime();

    /**
     * No-argument overload of getUserProjectType on /api/app, returning HttpResult, unlike the map
     * overload on the projectsInspection path.
     */
    @GET("/api/app/getUserProjectType")
    Observable<HttpResult<List<QualityProjectType>>> getUserProjectType();

    /**
     * tel as a query parameter; the reply reuses MyReviewBean.
     */
    @GET("api/app/realNameAuthentication/getCode")
    Observable<HttpResult<MyReviewBean>> getVerifiedCode(@Query("tel") String tel);

    /**
     * Detail decoded as the nested CertificationInfoBean.BaseInfoBean, like getfindVerifiedInfo.
     */
    @GET("api/app/realNameAuthentication/verifyDetail")
    Observable<HttpResult<CertificationInfoBean.BaseInfoBean>> getVerifyDetail(@Query("id") String id);

    /**
     * Visa audit log decoded as VisaAuditListBean.
     */
    @GET("/api/app/auditLogOfRecipientVisa")
    Observable<HttpResult<VisaAuditListBean>> getVisaAuditLog(@QueryMap Map<String, Object> params);

    /**
     * Check users as VisaCheckUserBean elements.
     */
    @GET("/api/app/checkUserOfRecipientVisa")
    Observable<HttpResult<List<VisaCheckUserBean>>> getVisaCheckUserList(@QueryMap Map<String, Object> params);

    /**
     * Visa page decoded as VisaListBean.
     */
    @GET("/api/app/pagerRecipientVisa")
    Observable<HttpResult<VisaListBean>> getVisaListData(@QueryMap Map<String, Object> params);

    /**
     * No parameters; work items as LeaderWorkBean.
     */
    @GET("api/app/projectCenter/myWork")
    Observable<HttpResult<List<LeaderWorkBean>>> getWorkByLeader();

    /**
     * No parameters; decoded as CertificationInfoBean.BaseInfoBean.
     */
    @GET("api/app/realNameAuthentication/findVerifiedInfo")
    Observable<HttpResult<CertificationInfoBean.BaseInfoBean>> getfindVerifiedInfo();

    /**
     * Duty handling request sent as the JSON body.
     */
    @POST("api/app/projectList/dealUpload")
    Observable<HttpResult<Object>> handleDuty(@Body HandleDutyRequest request);

    /**
     * Risk handling request sent as the JSON body.
     */
    @POST("api/app/riskPatrol/dealPatrol")
    Observable<HttpResult<Object>> handleRisk(@Body HandleRiskRequest request);

    /**
     * Third method on the listProjectUser path, here with the list element type declared as Void.
     */
    @GET("/api/projects/listProjectUser")
    Observable<HttpResult<List<Void>>> listProjectsProjectUser(@QueryMap Map<String, Object> params);

    /**
     * Slash-less leaveInstanceType path decoded as ProjectUserListModel, while
     * getLeaveInstanceType reads the slash-rooted path as LeaveTypeBean.
     */
    @GET("api/appLeave/leaveInstanceType")
    Observable<HttpResult<List<ProjectUserListModel>>> loadLeaveInstanceType();

    /**
     * PageBean typed with HoverHeaderModel.
     */
    @GET("api/bigDangerous/app/manageList")
    Observable<HttpResult<PageBean<HoverHeaderModel>>> manageList(@QueryMap Map<String, Object> params);

    /**
     * Meeting request sent as the JSON body.
     */
    @POST("api/app/meeting/addMeeting")
    Observable<HttpResult<Object>> meetingAdd(@Body MeetingAddRequest request);

    /**
     * Duty project page keyed by string query parameters.
     */
    @GET("api/app/projectList/pageList")
    Observable<HttpResult<DutyPageBean>> pageDutyProject(@QueryMap Map<String, String> params);

    /**
     * Patrol page keyed by string query parameters.
     */
    @GET("api/app/riskPatrol/pageList")
    Observable<HttpResult<RiskPatrolPageBean>> pageRiskPatrol(@QueryMap Map<String, String> params);

    /**
     * Risk project page keyed by string query parameters.
     */
    @GET("api/app/riskProject/pageList")
    Observable<HttpResult<RiskProjectPageBean>> pageRiskProject(@QueryMap Map<String, String> params);

    /**
     * The int projectId is always sent.
     */
    @GET("api/compensatoryVacation/projectUserList")
    Observable<HttpResult<List<ProjectUserListModel>>> projectUserList(@Query("projectId") int projectId);

    /**
     * Decoded as MyProjectBean, the type myProjects also returns.
     */
    @GET("api/projects/recentOperateProject")
    Observable<MyProjectBean> recentOperateProject(@QueryMap Map<String, Object> params);

    /**
     * Same EducationAddRequest body as addSafetyEducation and saveSafetyEducation, on the ByState
     * path.
     */
    @POST("api/app/laborPersonnel/addSafetyEducationByState")
    Observable<HttpResult<Object>> saveAddSafetyEducation(@Body EducationAddRequest request);

    /**
     * Same request type, posted to the temporary storage path.
     */
    @POST("api/app/laborPersonnel/addTemporaryStorage")
    Observable<HttpResult<Object>> saveSafetyEducation(@Body EducationAddRequest request);

    /**
     * Posts a ClickMaxBean as the JSON body; getClickMax reads the same type back.
     */
    @POST("api/home/button/add")
    Observable<HttpResult<Object>> sendButtonClick(@Body ClickMaxBean bean);

    /**
     * id and userId as GET query parameters.
     */
    @GET("api/app/meeting/meetingSignIn")
    Observable<HttpResult<Object>> signMeeting(@Query("id") String id, @Query("userId") String userId);

    /**
     * siteDynamicsUpdate sends the same request type to update.
     */
    @POST("api/app/siteDynamics/add")
    Observable<HttpResult<Object>> siteDynamicsAdd(@Body SiteDynamicsAddRequest request);

    /**
     * Same SiteDynamicsAddRequest body as siteDynamicsAdd.
     */
    @POST("api/app/siteDynamics/update")
    Observable<HttpResult<Object>> siteDynamicsUpdate(@Body SiteDynamicsAddRequest request);

    /**
     * id plus an int topping flag that is always sent.
     */
    @GET("api/app/siteDynamics/topping")
    Observable<HttpResult<Object>> topping(@Query("id") String id, @Query("topping") int topping);

    /**
     * POST with no parameters and an empty body.
     */
    @POST("/api/app/user/disable")
    Observable<HttpResult<Object>> unregister();

    /**
     * PUT with the same AddLogsRequest body as addLogs; reply is a raw HttpResult.
     */
    @PUT("api/app/logsManagement/logs/update")
    Observable<HttpResult> updateLogs(@Body AddLogsRequest request);

    /**
     * File request sent as the JSON body.
     */
    @POST("api/app/meeting/updateMeetingMaterial")
    Observable<HttpResult<Object>> updateMeetingMaterial(@Body MeetAddFileRequest request);

    /**
     * Same AddPricingDataBean body as addPricingData.
     */
    @POST("api/reviewPriceNew/update")
    Observable<HttpResult<Object>> updatePricingData(@Body AddPricingDataBean bean);

    /**
     * All three values travel as query parameters of a POST with an empty body; the long userId is
     * always sent.
     */
    @POST("/api/app/updatePwd2")
    Observable<ResultBean> updatePwd(@Query("userId") long userId, @Query("oldPwd") String oldPwd, @Query("newPwd") String newPwd);

    /**
     * Caller-built RequestBody sent unchanged.
     */
    @POST("api/app/personManager/update")
    Observable<HttpResult<Object>> updateQualificationBean(@Body RequestBody body);

    /**
     * CertificationRequest sent as the JSON body.
     */
    @POST("api/app/realNameAuthentication/updateRealName")
    Observable<HttpResult<Object>> updateVerify(@Body CertificationRequest request);

    /**
     * Single-part upload under appAbsence, decoded as UploadFileResult.
     */
    @Multipart
    @POST("api/appAbsence/uploadFile")
    Observable<HttpResult<UploadFileResult>> uploadFile3(@Part MultipartBody.Part file);

    @POST("api/compensatoryVacation/uploadFile")
    Observable<HttpResult<List<ImageResult>>> uploadFile4(@Body RequestBody body);

    /**
     * Varargs parts are each added to the multipart body in argument order.
     */
    @Multipart
    @POST("/api/appAbsence/uploadFileForNotInvestigate")
    Observable<HttpResult<List<UploadFileEntity>>> uploadFileForNotInvestigate(@Part MultipartBody.Part... files);

    /**
     * type is sent as its own multipart part rather than as a query parameter as in the other file
     * uploads.
     */
    @Multipart
    @POST("api/app/logsManagement/addFile")
    Observable<HttpResult<List<LogsFileBean>>> uploadLogFile(@Part MultipartBody.Part file, @Part MultipartBody.Part type);

    /**
     * ApproveRequest sent as the JSON body; the reply reuses MyReviewBean.
     */
    @POST("api/app/realNameAuthentication/verifyAudit")
    Observable<HttpResult<MyReviewBean>> verifyAudit(@Body ApproveRequest request);

}
