/*
 * Builds one OkHttp client and one Retrofit instance for the app's backend, and exposes one method
 * per backend call. Each of those methods takes the caller's observer, gets an Observable from
 * AppService (or from SiteRetrofit's service for the two site logins), and passes it to
 * toSubscribe. toSubscribe runs the request on the RxJava IO scheduler and delivers results on the
 * Android main thread; the method then returns the observer itself so the caller can dispose it.
 * Every request made through AppService goes through one interceptor chain, which adds JSON,
 * site-token and tenant headers and replays cookies saved from an earlier loginV3 response. The
 * retrofit and AppService fields are shared state that changeBaseUrl replaces together.
 */
package com.dorrezo.project.cooperative.system.http;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.bean.ApplyLeaveRequest;
import com.dorrezo.project.cooperative.system.bean.AuditBean;
import com.dorrezo.project.cooperative.system.bean.CanLeaveBean;
import com.dorrezo.project.cooperative.system.bean.ChangeDetailBean;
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
import com.dorrezo.project.cooperative.system.bean.FileListBean;
import com.dorrezo.project.cooperative.system.bean.IndexDealBean;
import com.dorrezo.project.cooperative.system.bean.IndexHiddenBean;
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean;
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean;
import com.dorrezo.project.cooperative.system.bean.InventoryBean;
import com.dorrezo.project.cooperative.system.bean.InventoryDetailBean;
import com.dorrezo.project.cooperative.system.bean.JoinUnitBean;
import com.dorrezo.project.cooperative.system.bean.KaoQinHistoryBean;
import com.dorrezo.project.cooperative.system.bean.KaoqinBean;
import com.dorrezo.project.cooperative.system.bean.KaoqinStatusBean;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditBean;
import com.dorrezo.project.cooperative.system.bean.LeaveTypeBean;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditResultBean;
import com.dorrezo.project.cooperative.system.bean.LeaveBaseInfoBean;
import com.dorrezo.project.cooperative.system.bean.LeaveDayBean;
import com.dorrezo.project.cooperative.system.bean.LeaveDetailBean;
import com.dorrezo.project.cooperative.system.bean.LeaveRecordListBean;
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
import com.dorrezo.project.cooperative.system.bean.TenantBean;
import com.dorrezo.project.cooperative.system.bean.TenantRequest;
import com.dorrezo.project.cooperative.system.bean.TokenBean;
import com.dorrezo.project.cooperative.system.bean.TokenReturnBean;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.bean.UserProjectTypeBean;
import com.dorrezo.project.cooperative.system.bean.bigdanger.DangerItemBean;
import com.dorrezo.project.cooperative.system.bean.certification.CertificationInfoBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.AuditFlowListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeAuditListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResult2Bean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.RevisedRecordsBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationDetailBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationListBean;
import com.dorrezo.project.cooperative.system.bean.databord.DataBordBean;
import com.dorrezo.project.cooperative.system.bean.debit.DebitAuditListBean;
import com.dorrezo.project.cooperative.system.bean.debit.DebitListBean;
import com.dorrezo.project.cooperative.system.bean.duty.CanDutyBean;
import com.dorrezo.project.cooperative.system.bean.duty.DutySignRecorderBean;
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpAddEducationBean;
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpAddExchangeBean;
import com.dorrezo.project.cooperative.system.bean.leaderbord.TokenUrlBean;
import com.dorrezo.project.cooperative.system.bean.meet.MeetAddFileRequest;
import com.dorrezo.project.cooperative.system.bean.meet.MeetAddMinutesRequest;
import com.dorrezo.project.cooperative.system.bean.meet.MeetUserBean;
import com.dorrezo.project.cooperative.system.bean.monitor.IdName;
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberItemBean;
import com.dorrezo.project.cooperative.system.bean.quality.PostTypeBean;
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityProjectType;
import com.dorrezo.project.cooperative.system.bean.quality.QualityProjectUserBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityTroubleTypeBean;
import com.dorrezo.project.cooperative.system.bean.risk.RiskDocumentBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaAuditListBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaListBean;
import com.dorrezo.project.cooperative.system.http.site.SiteResult;
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit;
import com.dorrezo.project.cooperative.system.model.disease.request.AddVirusReportData;
import com.dorrezo.project.cooperative.system.model.disease.request.AddVirusReportRequest;
import com.dorrezo.project.cooperative.system.model.disease.request.ProjectDetailRequest;
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.CitiesRequest;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.EpidemicReportDto;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.FindEpidemicReportDto;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.ReportRequest;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.CitiesResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.EpidemicReportResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.FileUploadResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.ProjectResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.SaveEpidemicReportResponse;
import com.dorrezo.project.cooperative.system.utils.AES;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.SiteAES;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The constructor is private and the only instance is held by SingletonHolder, so all callers
 * share one client, one cookie-handling chain and one AppService.
 */
public class HttpMethod {

    /**
     * Used, in seconds, for the connect, read and write timeouts. OkHttp applies the read and
     * write limits to each individual read or write, so a large upload may run longer than 30
     * seconds in total as long as no single write stalls that long.
     */
    private static final int DEFAULT_TIMEOUT = 30;
    /**
     * Evaluated once, when the HttpMethod class is first initialized, from the URL type
     * MyApplication reports at that moment. MyApplication.getInstance() must therefore already be
     * available before anything touches this class, and a later change of URL type does not change
     * this value. Retrofit rejects a base URL whose path does not end in a slash, so the value
     * returned by UrlConfig has to keep that form.
     */
    public static final String BASE_URL = UrlConfig.getAppUrl(MyApplication.getInstance().getUrlType());
    public String TAG = "HttpMethod";
    /**
     * Passed to retry() in both toSubscribe overloads. At 0, an error goes straight to the
     * subscriber's onError without resubscribing. Any higher value resubscribes the whole upstream
     * and so sends the HTTP request again; with 2, a failing call would be sent up to three times.
     */
    private int RETRY_COUNT = 0;
    /**
     * Replaced by changeBaseUrl, so it always points at the Retrofit built most recently;
     * getRetrofit hands out whatever this field holds at the time of the call.
     */
    private Retrofit retrofit;
    /**
     * Every endpoint method below reads this field at call time rather than caching it, so calls
     * made after changeBaseUrl go to the service created for the new base URL.
     */
    private AppService AppService;

    /**
     * Field initializers run before a constructor body in Java, so okHttpBuilder already exists
     * here even though its declaration appears further down. All interceptors must be added before
     * okHttpBuilder.build() is called below, because the built client keeps only the interceptors
     * present at that moment.
     */
    private HttpMethod() {

        // First application interceptor in the chain. It runs for every call, adds the JSON
        // headers and the per-user headers, and keeps the original method and body unchanged.
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The incoming request is copied through newBuilder rather than mutated, because
                // OkHttp Request objects are immutable.
                Request originRequest = chain.request();
                Request.Builder requestBuilder = originRequest.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .method(originRequest.method(), originRequest.body());
                // Read from SPUtil on every request instead of once at startup, so a token saved
                // after login is picked up without rebuilding the client.
                String siteToken = SPUtil.getSiteToken(MyApplication.getInstance());
                // The header is added only when the stored token is non-empty, so the server never
                // receives an empty smartSiteToken value.
                if (siteToken.isEmpty() || "".equals(siteToken)) {
                } else {
                    requestBuilder.addHeader("smartSiteToken", siteToken);
                }
                // Also read per request. TextUtils.isEmpty treats both null and "" as empty, so a
                // missing tenant id simply leaves the header out.
                String tenantId = SPUtil.getTenantId(MyApplication.getInstance());
                if (!TextUtils.isEmpty(tenantId)) {
                    requestBuilder.addHeader("tenantId", tenantId);
                }

                // The rebuilt request, with the extra headers, is what the remaining interceptors
                // and the network see.
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        //拦截器，改变URL
        okHttpBuilder.addInterceptor(new ChangeUrlInterceptor());

        // Application interceptors run in the order they are added. This means cookies are
        // attached after the header and URL interceptors have run, and before
        // ReceivedCookiesInterceptor sends the request on.
        okHttpBuilder.addInterceptor(new AddCookiesInterceptor());

        // Placed after AddCookiesInterceptor, so it wraps the actual network exchange and sees the
        // response before the earlier interceptors do.
        okHttpBuilder.addInterceptor(new ReceivedCookiesInterceptor());

        //使用如下代码，将request/response信息通过log打印接口打印出来
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                MyLog.i("okhttp-log", s);
            }
        });
        // BASIC writes only the request line and the response status line with timing, so no
        // headers are logged. That keeps cookies and tokens out of the okhttp-log output while
        // URLs still appear.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added last, so the request line it logs is the request after all the earlier
        // interceptors have modified it.
        okHttpBuilder.addInterceptor(loggingInterceptor);
        //连接超时时间
        okHttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //读取超时时间
        okHttpBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //写入超时时间
        okHttpBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //错误重连
        okHttpBuilder.retryOnConnectionFailure(true);

        // Retrofit tries converter factories in registration order. Scalars handles plain String
        // and primitive or boxed types first, and any other type falls through to Gson. For
        // example, an HttpResult<String> response is parsed by Gson, because its outer type is
        // HttpResult, not String.
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())// 解析非json格式
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        // Creates the proxy for AppService from this Retrofit; the endpoint methods below go
        // through this proxy.
        AppService = retrofit.create(AppService.class);
    }


    /**
     * The JVM initializes this nested class only when getInstance first reads INSTANCE, and only
     * once. The constructor therefore runs a single time, on first use, even with concurrent
     * callers.
     */
    private static class SingletonHolder {
        private static final HttpMethod INSTANCE = new HttpMethod();
    }

    /**
     * Returns the single shared instance. The endpoint methods themselves also call this instead
     * of using this, which resolves to the same object.
     */
    public static HttpMethod getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final String CACHE_NAME = "xxx";

    /**
     * Returns the current Retrofit. A caller that keeps the reference will not see a later
     * changeBaseUrl replacement, so it should fetch it again after the base URL changes.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Rebuilds Retrofit around a new client from the same okHttpBuilder, so all interceptors and
     * timeouts from the constructor stay in effect. Only the Gson converter and the RxJava2
     * adapter are registered on this instance. The url must follow the same trailing-slash rule as
     * BASE_URL, or Retrofit throws while building.
     */
    public void changeBaseUrl(String url) {
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
        // Replaced together with retrofit, so endpoint methods called after this line use the new
        // base URL. Calls already subscribed keep the service they started with.
        AppService = retrofit.create(AppService.class);

    }

    /**
     * Like getRetrofit, returns the service current at call time; fetch it again after
     * changeBaseUrl instead of holding on to it.
     */
    public AppService getAppService() {
        return AppService;
    }

    /**
     * Shared by the constructor and changeBaseUrl. Each build() call creates a new OkHttpClient
     * with the interceptors configured here, which are added only once, in the constructor.
     */
    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

    /**
     * Sends the cookies saved by ReceivedCookiesInterceptor with later requests, except for the
     * login requests that are meant to obtain them.
     */
    public class AddCookiesInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // Starts from a builder so that Cookie headers can be added without changing the
            // incoming request.
            Request.Builder original = chain.request().newBuilder();


            // Reads the set stored under "Cookie" by ReceivedCookiesInterceptor; the null check
            // below covers the case where nothing has been saved yet, such as before the first
            // login.
            HashSet<String> cookies = SPUtil.getObject("Cookie", HashSet.class);
            // Builds the request only to read its URL; the headers are still added to the same
            // builder afterwards.
            HttpUrl httpUrl = original.build().url();

            String baseUrl = httpUrl.toString();
            // Takes everything from the last slash to the end, query included. For example, a path
            // ending in /user/loginV3?a=1 gives "/loginV3?a=1", and a URL ending in "/" gives just
            // "/".
            String str = baseUrl.substring(baseUrl.lastIndexOf("/"));
            // A login request is skipped when the tail contains "/loginV3" or equals "/loginPrev"
            // exactly. Because the query stays in the tail, "/loginPrev?x=1" does not match the
            // equals test and gets the cookies.
            if (cookies != null && (!str.contains("/loginV3") && !str.equals("/loginPrev"))) {

                // Each saved Set-Cookie value becomes its own Cookie header line; addHeader
                // appends rather than replaces, so several cookies result in several Cookie
                // headers.
                for (String cookie : cookies) {
                    // The whole stored Set-Cookie string is sent as the value, including any
                    // attributes that came with it in the original header.
                    original.addHeader("Cookie", cookie);

                    Log.v("OkHttp", "Adding Header: Cookie");
                }
            }

            // Proceeds with the rebuilt request whether or not any cookies were added.
            return chain.proceed(original.build());
        }


    }

    /**
     * Saves the cookies a loginV3 response sets, so AddCookiesInterceptor can send them with later
     * requests.
     */
    public class ReceivedCookiesInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // Proceeds first and inspects afterwards, because the cookies are only known once the
            // response exists.
            okhttp3.Response originalResponse = chain.proceed(chain.request());

            // Uses the response's own request, which is the request as finally sent after any
            // rewriting by the interceptors further down the chain.
            HttpUrl httpUrl = originalResponse.request().url();

            String baseUrl = httpUrl.toString();
            // Same tail extraction as in AddCookiesInterceptor: from the last slash to the end,
            // query included.
            String str = baseUrl.substring(baseUrl.lastIndexOf("/"));
            //这里判断是否是登陆的url
            if (!originalResponse.headers("Set-Cookie").isEmpty() && str.contains("/loginV3")) {
                // A fresh set replaces any stored one, so cookies from an earlier login are
                // dropped once a new loginV3 response sets cookies. A loginV3 response without
                // Set-Cookie leaves the stored set as it was, because of the isEmpty test above.
                HashSet<String> cookies = new HashSet<>();

                // Collects every Set-Cookie header; identical header strings collapse into one
                // entry because the set is a HashSet.
                for (String header : originalResponse.headers("Set-Cookie")) {
                    cookies.add(header);
                }

                // Save cookies
                SPUtil.putObject("Cookie", cookies);
            }

            // The response is passed on untouched; only its headers were read.
            return originalResponse;
        }
    }


    // 在 IO 线程执行请求，在主线程回调
    public <T> void toSubscribe(Observable<T> o, DisposableObserver<T> subject) {
        // Subscribes on the IO scheduler so the HTTP call stays off the main thread, and switches
        // to the main thread before retry and the observer so callbacks can update views. Because
        // retry sits after observeOn, a resubscription with a nonzero RETRY_COUNT would start
        // again from subscribeOn and issue the request on an IO thread.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT)
                .subscribe(subject);
    }


    /**
     * Same scheduling and retry as the Observable overload, for Flowable sources and
     * FlowableSubscriber observers; none of the endpoint methods here call it.
     */
    public <T> void toSubscribe(Flowable<T> o, FlowableSubscriber<T> subject) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT)
                .subscribe(subject);
    }

    /**
     * Uses a fixed absolute address instead of a path relative to BASE_URL, and wraps the caller's
     * DataBean in a FindEpidemicReportDto before sending it.
     */
    public Disposable findEpidemicReport(DisposableObserver<EpidemicReportResponse> subject, FindEpidemicReportDto.DataBean dataBean) {
        String url = "http://api.example//app/Epidemic/findOne";
        Observable<EpidemicReportResponse> findEpidemicReport = AppService.findEpidemicReport(url, new FindEpidemicReportDto(dataBean));
        HttpMethod.getInstance().toSubscribe(findEpidemicReport, subject);
        return subject;
    }

    /**
     * Fixed absolute address; the caller's EpidemicReportDto is wrapped in a ReportRequest as the
     * body.
     */
    public Disposable saveEpidemicReport(DisposableObserver<SaveEpidemicReportResponse> subject, EpidemicReportDto epidemicReportDto) {
        String url = "http://api.example//app/Epidemic/save";
        Observable<SaveEpidemicReportResponse> saveEpidemicReport = AppService.saveEpidemicReport(url, new ReportRequest(epidemicReportDto));
        HttpMethod.getInstance().toSubscribe(saveEpidemicReport, subject);
        return subject;
    }

    /**
     * Fixed absolute address; the project name is wrapped in a ProjectDetailRequest before the
     * call.
     */
    public Disposable getProject(DisposableObserver<ProjectResponse> subject, String projectName) {
        String url = "http://api.example//app/project/getProject";
        Observable<ProjectResponse> getProject = AppService.getProject(url, new ProjectDetailRequest(projectName));
        HttpMethod.getInstance().toSubscribe(getProject, subject);
        return subject;
    }

    /**
     * Fixed absolute address; the single multipart part is passed through unchanged.
     */
    public Disposable fileUpload(DisposableObserver<FileUploadResponse> subject, MultipartBody.Part file) {
        String url = "http://api.example//file/fileUpload";
        Observable<FileUploadResponse> fileUpload = AppService.fileUpload(url, file);
        HttpMethod.getInstance().toSubscribe(fileUpload, subject);
        return subject;
    }

    /**
     * Takes no input; sends an empty-constructed CitiesRequest to a fixed absolute address.
     */
    public Disposable queryCitiesCodeTree(DisposableObserver<CitiesResponse> subject) {
        String url = "http://api.example//app/Epidemic/queryCitiesCodeTree";
        Observable<CitiesResponse> queryCitiesCodeTree = AppService.queryCitiesCodeTree(url, new CitiesRequest());
        HttpMethod.getInstance().toSubscribe(queryCitiesCodeTree, subject);
        return subject;
    }

    /**
     * The caller's credential map is sent as given. Cookies from this call are saved only if the
     * endpoint path AppService.Login uses ends with loginV3, as ReceivedCookiesInterceptor
     * requires.
     */
    public Disposable login(DisposableObserver<UserInfo> subject, Map<String, String> datum) {

        Observable<UserInfo> login = AppService.Login(datum);

        HttpMethod.getInstance().toSubscribe(login, subject);

        return subject;
    }

    /**
     * Reads the username and password from datum into a TenantRequest; the call itself sends
     * datum.
     */
    public Disposable getTenant(DisposableObserver<TenantBean> subject, Map<String, String> datum) {
        TenantRequest request = new TenantRequest();
        request.setUsername(datum.get("username"));
        request.setPassword(datum.get("password"));
        Observable<TenantBean> login = AppService.getTenant(datum);

        HttpMethod.getInstance().toSubscribe(login, subject);

        return subject;
    }

    /**
     * Sends only the phone number; the reply is parsed as a CodeBean.
     */
    public Disposable retrievePasswordSendSms(DisposableObserver<CodeBean> subject, String phone) {
        Observable<CodeBean> retrievePasswordSendSms = AppService.retrievePasswordSendSms(phone);
        HttpMethod.getInstance().toSubscribe(retrievePasswordSendSms, subject);
        return subject;
    }

    /**
     * Sends the phone number and new password as separate arguments.
     */
    public Disposable retrievePassword(DisposableObserver<ResultBean> subject, String phoneNum, String password) {
        Observable<ResultBean> retrievePassword = AppService.retrievePassword(phoneNum, password);
        HttpMethod.getInstance().toSubscribe(retrievePassword, subject);
        return subject;
    }

    /**
     * The numeric user id and both passwords are passed separately to AppService.updatePwd.
     */
    public Disposable updatePwd(DisposableObserver<ResultBean> subject, long id, String oldPassword, String newPassword) {
        Observable<ResultBean> updatePwd = AppService.updatePwd(id, oldPassword, newPassword);
        HttpMethod.getInstance().toSubscribe(updatePwd, subject);
        return subject;
    }

    /**
     * Sends the caller's string map as given; the local name updatePwd here and in the next few
     * methods is only a variable name, not the password endpoint.
     */
    public Disposable myProjects(DisposableObserver<MyProjectBean> subject, Map<String, String> params) {
        Observable<MyProjectBean> updatePwd = AppService.myProjects(params);
        HttpMethod.getInstance().toSubscribe(updatePwd, subject);
        return subject;
    }

    /**
     * No parameters; the result type is the PostTypeBean from the quality package.
     */
    public Disposable getPostType(DisposableObserver<PostTypeBean> subject) {
        Observable<PostTypeBean> postType = AppService.getPostType();
        HttpMethod.getInstance().toSubscribe(postType, subject);
        return subject;
    }

    /**
     * Sends the company user id as a long.
     */
    public Disposable indexInfo(DisposableObserver<IndexTitleInfoBean> subject, long companyUserId) {
        Observable<IndexTitleInfoBean> updatePwd = AppService.indexInfo(companyUserId);
        HttpMethod.getInstance().toSubscribe(updatePwd, subject);
        return subject;
    }

    /**
     * Sends the project id as a string.
     */
    public Disposable projectsIndexInfo(DisposableObserver<IndexProjectInfoBean> subject, String projectid) {
        Observable<IndexProjectInfoBean> updatePwd = AppService.projectsIndexInfo(projectid);
        HttpMethod.getInstance().toSubscribe(updatePwd, subject);
        return subject;
    }

    /**
     * String map passed through to AppService.getMsgNum.
     */
    public Disposable getMsgNum(DisposableObserver<MsgNumBean> subject, Map<String, String> params) {
        Observable<MsgNumBean> updatePwd = AppService.getMsgNum(params);
        HttpMethod.getInstance().toSubscribe(updatePwd, subject);
        return subject;
    }

    /**
     * String map passed through; the result is a JoinUnitBean.
     */
    public Disposable listProjectParticipate(DisposableObserver<JoinUnitBean> subject, Map<String, String> params) {
        Observable<JoinUnitBean> listProjectParticipate = AppService.listProjectParticipate(params);
        HttpMethod.getInstance().toSubscribe(listProjectParticipate, subject);
        return subject;
    }

    /**
     * String map passed through; the result is a CooperationPersonnelBean.
     */
    public Disposable listProjectUser(DisposableObserver<CooperationPersonnelBean> subject, Map<String, String> params) {
        Observable<CooperationPersonnelBean> listProjectUser = AppService.listProjectUser(params);
        HttpMethod.getInstance().toSubscribe(listProjectUser, subject);
        return subject;
    }

    /**
     * Takes an Object map and returns a ProjectUserBean. The no-argument overload further down
     * returns a list of QualityProjectUserBean instead.
     */
    public Disposable getProjectUserList(DisposableObserver<ProjectUserBean> subject, Map<String, Object> params) {
        Observable<ProjectUserBean> listProjectUser = AppService.getProjectUserList(params);
        HttpMethod.getInstance().toSubscribe(listProjectUser, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a QualityBean, the same type getDraftList returns.
     */
    public Disposable projectsInspection(DisposableObserver<QualityBean> subject, Map<String, Object> params) {
        Observable<QualityBean> projectsInspection = AppService.projectsInspection(params);
        HttpMethod.getInstance().toSubscribe(projectsInspection, subject);
        return subject;
    }

    /**
     * The multipart list goes first and the form map second, matching the order
     * AppService.addProjectsInspection takes.
     */
    public Disposable addProjectsInspection(DisposableObserver<ResultBean> subject, List<MultipartBody.Part> requestBody, Map<String, Object> params) {
        Observable<ResultBean> projectsInspection = AppService.addProjectsInspection(requestBody, params);
        HttpMethod.getInstance().toSubscribe(projectsInspection, subject);
        return subject;
    }

    /**
     * Image parts and form map are passed through; unlike processing, there is no separate path
     * without files.
     */
    public Disposable supervision(DisposableObserver<ResultBean> subject, List<MultipartBody.Part> image, Map<String, Object> params) {
        Observable<ResultBean> supervision = AppService.supervision(image, params);
        HttpMethod.getInstance().toSubscribe(supervision, subject);
        return subject;
    }

    public Disposable processing(DisposableObserver<ResultBean> subject, List<MultipartBody.Part> image, Map<String, Object> params) {
        Observable<ResultBean> processing;
        // A null or empty image list uses processingNoFile, so no multipart request is built
        // without parts. For example, an empty list from a form where the user took no photo goes
        // to processingNoFile, while one photo goes to processing.
        if (image == null || image.size() == 0) {
            processing = AppService.processingNoFile(params);
        } else {
            processing = AppService.processing(image, params);
        }
        HttpMethod.getInstance().toSubscribe(processing, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a NoticeBean.
     */
    public Disposable listProjectsAnnouncement(DisposableObserver<NoticeBean> subject, Map<String, Object> params) {
        Observable<NoticeBean> listProjectsAnnouncement = AppService.listProjectsAnnouncement(params);
        HttpMethod.getInstance().toSubscribe(listProjectsAnnouncement, subject);
        return subject;
    }

    /**
     * Object map passed through; the reply is a ResultBean.
     */
    public Disposable attention(DisposableObserver<ResultBean> subject, Map<String, Object> params) {
        Observable<ResultBean> attention = AppService.attention(params);
        HttpMethod.getInstance().toSubscribe(attention, subject);
        return subject;
    }

    /**
     * Object map passed through; the reply is a ResultBean.
     */
    public Disposable repeal(DisposableObserver<ResultBean> subject, Map<String, Object> params) {
        Observable<ResultBean> repeal = AppService.repeal(params);
        HttpMethod.getInstance().toSubscribe(repeal, subject);
        return subject;
    }

    /**
     * The local variable is named repeal but calls getEntry and is parsed as an EntriesBean.
     */
    public Disposable getEntry(DisposableObserver<EntriesBean> subject, Map<String, Object> params) {
        Observable<EntriesBean> repeal = AppService.getEntry(params);
        HttpMethod.getInstance().toSubscribe(repeal, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a DealRecordBean.
     */
    public Disposable listProcessingRecord(DisposableObserver<DealRecordBean> subject, Map<String, Object> params) {
        Observable<DealRecordBean> listProcessingRecord = AppService.listProcessingRecord(params);
        HttpMethod.getInstance().toSubscribe(listProcessingRecord, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a DownloadBean.
     */
    public Disposable projectsInspectionFile(DisposableObserver<DownloadBean> subject, Map<String, Object> params) {
        Observable<DownloadBean> projectsInspectionFile = AppService.projectsInspectionFile(params);
        HttpMethod.getInstance().toSubscribe(projectsInspectionFile, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a ChartBean.
     */
    public Disposable chart(DisposableObserver<ChartBean> subject, Map<String, Object> params) {
        Observable<ChartBean> chart = AppService.chart(params);
        HttpMethod.getInstance().toSubscribe(chart, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an IndexDealBean.
     */
    public Disposable projectsInspectionDealStatus(DisposableObserver<IndexDealBean> subject, Map<String, Object> params) {
        Observable<IndexDealBean> projectsInspectionDealStatus = AppService.projectsInspectionDealStatus(params);
        HttpMethod.getInstance().toSubscribe(projectsInspectionDealStatus, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an IndexHiddenBean.
     */
    public Disposable projectsInspectionByLevel(DisposableObserver<IndexHiddenBean> subject, Map<String, Object> params) {
        Observable<IndexHiddenBean> projectsInspectionByLevel = AppService.projectsInspectionByLevel(params);
        HttpMethod.getInstance().toSubscribe(projectsInspectionByLevel, subject);
        return subject;
    }

    public Disposable addPreJobEducation(DisposableObserver<ResultBean> subject, List<MultipartBody.Part> partList
            , List<MultipartBody.Part> videoList, HttpAddEducationBean params) {
        // The form fields travel as one JSON string under the key "data" next to the two multipart
        // lists, instead of as separate form entries.
        Map<String, Object> map = new HashMap<>();
        // A new Gson is created for each call; any field Gson would skip, such as a null field, is
        // absent from the JSON string.
        map.put("data", new Gson().toJson(params));
        Observable<ResultBean> addPreJobEducation = AppService.addPreJobEducation(partList, videoList, map);
        HttpMethod.getInstance().toSubscribe(addPreJobEducation, subject);
        return subject;
    }

    /**
     * Same "data" JSON packing as addPreJobEducation, with a third multipart list for files
     * besides images and videos.
     */
    public Disposable addSafetyTechDisclosure(DisposableObserver<ResultBean> subject, List<MultipartBody.Part> partList
            , List<MultipartBody.Part> fileList, List<MultipartBody.Part> videoList, HttpAddExchangeBean params) {
        Map<String, Object> map = new HashMap<>();
        map.put("data", new Gson().toJson(params));
        Observable<ResultBean> addPreJobEducation = AppService.addSafetyTechDisclosure(partList, fileList, videoList, map);
        HttpMethod.getInstance().toSubscribe(addPreJobEducation, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an EducationBean.
     */
    public Disposable preJobEducation(DisposableObserver<EducationBean> subject, Map<String, Object> params) {
        Observable<EducationBean> preJobEducation = AppService.preJobEducation(params);
        HttpMethod.getInstance().toSubscribe(preJobEducation, subject);
        return subject;
    }

    /**
     * The method is named month but parses the reply as a DayBean.
     */
    public Disposable month(DisposableObserver<DayBean> subject, Map<String, Object> params) {
        Observable<DayBean> month = AppService.month(params);
        HttpMethod.getInstance().toSubscribe(month, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an ExchangeBean.
     */
    public Disposable safetyTech(DisposableObserver<ExchangeBean> subject, Map<String, Object> params) {
        Observable<ExchangeBean> safetyTech = AppService.safetyTech(params);
        HttpMethod.getInstance().toSubscribe(safetyTech, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a MonthBean.
     */
    public Disposable safetyTechDisclosureYearData(DisposableObserver<MonthBean> subject, Map<String, Object> params) {
        Observable<MonthBean> safetyTechDisclosureYearData = AppService.safetyTechDisclosureYearData(params);
        HttpMethod.getInstance().toSubscribe(safetyTechDisclosureYearData, subject);
        return subject;
    }

    /**
     * Calls safetyTechDisclosureIndex and parses an ExchangeListBean; the variable name is reused
     * from the previous method.
     */
    public Disposable safetyTechDisclosureIndex(DisposableObserver<ExchangeListBean> subject, Map<String, Object> params) {
        Observable<ExchangeListBean> safetyTechDisclosureYearData = AppService.safetyTechDisclosureIndex(params);
        HttpMethod.getInstance().toSubscribe(safetyTechDisclosureYearData, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a KaoqinBean, as for newDailyCheck.
     */
    public Disposable dailyCheck(DisposableObserver<KaoqinBean> subject, Map<String, Object> params) {
        Observable<KaoqinBean> dailyCheck = AppService.dailyCheck(params);
        HttpMethod.getInstance().toSubscribe(dailyCheck, subject);
        return subject;
    }

    /**
     * Object map passed through; the reply is a ResultBean.
     */
    public Disposable addCheck(DisposableObserver<ResultBean> subject, Map<String, Object> params) {
        Observable<ResultBean> addCheck = AppService.addCheck(params);
        HttpMethod.getInstance().toSubscribe(addCheck, subject);
        return subject;
    }

    /**
     * Same KaoqinBean result as dailyCheck, but through AppService.newDailyCheck.
     */
    public Disposable newDailyCheck(DisposableObserver<KaoqinBean> subject, Map<String, Object> params) {
        Observable<KaoqinBean> dailyCheck = AppService.newDailyCheck(params);
        HttpMethod.getInstance().toSubscribe(dailyCheck, subject);
        return subject;
    }

    /**
     * Calls getCurrentCheckType and parses a KaoqinStatusBean.
     */
    public Disposable getCurrentCheckType(DisposableObserver<KaoqinStatusBean> subject, Map<String, Object> params) {
        Observable<KaoqinStatusBean> dailyCheck = AppService.getCurrentCheckType(params);
        HttpMethod.getInstance().toSubscribe(dailyCheck, subject);
        return subject;
    }

    /**
     * Sends exactly one image part together with the form map; there is no variant for a missing
     * image here.
     */
    public Disposable newAddCheck(DisposableObserver<ResultBean> subject, MultipartBody.Part image, Map<String, Object> params) {
        Observable<ResultBean> addCheck;
        addCheck = AppService.newAddCheck(image, params);
        HttpMethod.getInstance().toSubscribe(addCheck, subject);
        return subject;
    }

    public Disposable newAddCheckV2(DisposableObserver<ResultBean> subject, MultipartBody.Part image, Map<String, Object> params) {
        Observable<ResultBean> addCheck;
        Map<String, Object> map = new HashMap<>();
        // The params map is turned into JSON by GsonUtils, encrypted by AES.aesEncrypt, and sent
        // as the single "data" entry, so the server receives no plain form fields. The caller's
        // map is not modified; a new map carries the encrypted string.
        map.put("data", AES.INSTANCE.aesEncrypt(GsonUtils.toJson(params)));
        addCheck = AppService.newAddCheckV2(image, map);
        HttpMethod.getInstance().toSubscribe(addCheck, subject);
        return subject;
    }

    /**
     * Chooses the endpoint from the keys the caller supplied, so the same screen can show either
     * list.
     */
    public Disposable checkList(DisposableObserver<KaoQinHistoryBean> subject, Map<String, Object> params) {
        Observable<KaoQinHistoryBean> checkList;
        // containsKey is true even when the value stored under "userId" is null, so any map with
        // that key goes to checkPersonList. A map without the key uses checkList.
        if (params.containsKey("userId")) {
            checkList = AppService.checkPersonList(params);
        } else {
            checkList = AppService.checkList(params);
        }

        HttpMethod.getInstance().toSubscribe(checkList, subject);
        return subject;
    }

    /**
     * Always uses checkPersonList, with no key check; equivalent to checkList when the map
     * contains "userId".
     */
    public Disposable checkPersonList(DisposableObserver<KaoQinHistoryBean> subject, Map<String, Object> params) {
        Observable<KaoQinHistoryBean> dailyCheck = AppService.checkPersonList(params);
        HttpMethod.getInstance().toSubscribe(dailyCheck, subject);
        return subject;
    }

    /**
     * Unlike the older beans, the result arrives as HttpResult<CanDutyBean>.
     */
    public Disposable checkDutyStatus(DisposableObserver<HttpResult<CanDutyBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<CanDutyBean>> checkDutyStatus;
        checkDutyStatus = AppService.checkDutyStatus(params);
        HttpMethod.getInstance().toSubscribe(checkDutyStatus, subject);
        return subject;
    }

    /**
     * The local variable name is reused from checkDutyStatus; this calls getDutyRecord and yields
     * a list of DutySignRecorderBean.
     */
    public Disposable getDutyRecord(DisposableObserver<HttpResult<List<DutySignRecorderBean>>> subject, Map<String, Object> params) {
        Observable<HttpResult<List<DutySignRecorderBean>>> checkDutyStatus;
        checkDutyStatus = AppService.getDutyRecord(params);
        HttpMethod.getInstance().toSubscribe(checkDutyStatus, subject);
        return subject;
    }


    /**
     * Sends one image part and the form map through doDutyCheck; the reply is a plain ResultBean.
     */
    public Disposable doDutyCheck(DisposableObserver<ResultBean> subject, MultipartBody.Part image, Map<String, Object> params) {
        Observable<ResultBean> checkDutyStatus;
        checkDutyStatus = AppService.doDutyCheck(image, params);
        HttpMethod.getInstance().toSubscribe(checkDutyStatus, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a MessageBean.
     */
    public Disposable messageList(DisposableObserver<MessageBean> subject, Map<String, Object> params) {
        Observable<MessageBean> messageList;
        messageList = AppService.messageList(params);
        HttpMethod.getInstance().toSubscribe(messageList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a MessageDetailBean.
     */
    public Disposable getMessageDetails(DisposableObserver<MessageDetailBean> subject, Map<String, Object> params) {
        Observable<MessageDetailBean> messageDetail;
        messageDetail = AppService.getMessageDetails(params);
        HttpMethod.getInstance().toSubscribe(messageDetail, subject);
        return subject;
    }

    /**
     * Calls readMessage; readMessageApp below is a separate AppService method with the same
     * parameter and result types.
     */
    public Disposable readMessage(DisposableObserver<ResultBean> subject, Map<String, Object> params) {
        Observable<ResultBean> readMessage;
        readMessage = AppService.readMessage(params);
        HttpMethod.getInstance().toSubscribe(readMessage, subject);
        return subject;
    }

    /**
     * Calls readMessageApp, not readMessage, with the same Object map.
     */
    public Disposable readMessageApp(DisposableObserver<ResultBean> subject, Map<String, Object> params) {
        Observable<ResultBean> readMessage;
        readMessage = AppService.readMessageApp(params);
        HttpMethod.getInstance().toSubscribe(readMessage, subject);
        return subject;
    }

    /**
     * Object map passed through; the reply is a ResultBean.
     */
    public Disposable turnToRead(DisposableObserver<ResultBean> subject, Map<String, Object> params) {
        Observable<ResultBean> turnToRead;
        turnToRead = AppService.turnToRead(params);
        HttpMethod.getInstance().toSubscribe(turnToRead, subject);
        return subject;
    }

    /**
     * No parameters; the reply is a SystemTimeBean.
     */
    public Disposable getSystemCurrentTime(DisposableObserver<SystemTimeBean> subject) {
        Observable<SystemTimeBean> getSystemCurrentTime;
        getSystemCurrentTime = AppService.getSystemCurrentTime();
        HttpMethod.getInstance().toSubscribe(getSystemCurrentTime, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a ResumptionBean.
     */
    public Disposable userDuties(DisposableObserver<ResumptionBean> subject, Map<String, Object> params) {
        Observable<ResumptionBean> resumptionBean = AppService.userDuties(params);
        HttpMethod.getInstance().toSubscribe(resumptionBean, subject);
        return subject;
    }

    /**
     * Takes an Object map and returns a UserProjectTypeBean. The no-argument overload further down
     * returns a list of QualityProjectType instead.
     */
    public Disposable getUserProjectType(DisposableObserver<UserProjectTypeBean> subject, Map<String, Object> params) {
        Observable<UserProjectTypeBean> resumptionBean = AppService.getUserProjectType(params);
        HttpMethod.getInstance().toSubscribe(resumptionBean, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an OutComeMenuBean, as for getCheckCatalog and
     * getDataCatalog.
     */
    public Disposable getOutComeMenu(DisposableObserver<OutComeMenuBean> subject, Map<String, Object> map) {
        Observable<OutComeMenuBean> outComeMenu = AppService.getOutComeMenu(map);
        HttpMethod.getInstance().toSubscribe(outComeMenu, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an EducationListBean.
     */
    public Disposable preJobEducationIndex(DisposableObserver<EducationListBean> subject, Map<String, Object> map) {
        Observable<EducationListBean> outComeMenu = AppService.preJobEducationIndex(map);
        HttpMethod.getInstance().toSubscribe(outComeMenu, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of QualityOverviewProjectBean.
     */
    public Disposable projectsFocus(DisposableObserver<HttpResult<QualityOverviewProjectBean>> subject, Map<String, Object> map) {
        Observable<HttpResult<QualityOverviewProjectBean>> outComeMenu = AppService.projectsFocus(map);
        HttpMethod.getInstance().toSubscribe(outComeMenu, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of QualityMothBean.
     */
    public Disposable projectsInspectionByMonth(DisposableObserver<HttpResult<QualityMothBean>> subject, Map<String, Object> map) {
        Observable<HttpResult<QualityMothBean>> outComeMenu = AppService.projectsInspectionByMonth(map);
        HttpMethod.getInstance().toSubscribe(outComeMenu, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of PreJobEducationSummaryBean.
     */
    public Disposable PreJobEducationSummary(DisposableObserver<HttpResult<PreJobEducationSummaryBean>> subject, Map<String, Object> map) {
        Observable<HttpResult<PreJobEducationSummaryBean>> PreJobEducationSummary = AppService.PreJobEducationSummary(map);
        HttpMethod.getInstance().toSubscribe(PreJobEducationSummary, subject);
        return subject;
    }

    /**
     * No parameters; the reply carries a Boolean inside HttpResult.
     */
    public Disposable isGetFunction(DisposableObserver<HttpResult<Boolean>> subject) {
        Observable<HttpResult<Boolean>> isGetFunction = AppService.isGetFunction();
        HttpMethod.getInstance().toSubscribe(isGetFunction, subject);
        return subject;
    }

    /**
     * Takes a String map and returns an HttpResult of NumberBean.
     */
    public Disposable getMeasureNumber(DisposableObserver<HttpResult<NumberBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<NumberBean>> measureNumber = AppService.getMeasureNumber(maps);
        HttpMethod.getInstance().toSubscribe(measureNumber, subject);
        return subject;
    }

    /**
     * Unlike siteLogin below, the caller builds the whole map, which is sent through
     * SiteRetrofit's service as given.
     */
    public Disposable SiteLogin(DisposableObserver<SiteResult<SiteLoginModel>> subject, Map<String, String> maps) {
        // The request goes through SiteRetrofit's service, not through this class's AppService, so
        // the interceptors configured here do not apply to it. Only the thread handling in
        // toSubscribe is shared.
        Observable<SiteResult<SiteLoginModel>> measureNumber = SiteRetrofit.INSTANCE.getSiteService().siteLogin(maps);
        HttpMethod.getInstance().toSubscribe(measureNumber, subject);
        return subject;
    }

    /**
     * String map passed through; the result is a list of MeasureBean in an HttpResult.
     */
    public Disposable getMeasureList(DisposableObserver<HttpResult<List<MeasureBean>>> subject, Map<String, String> maps) {
        Observable<HttpResult<List<MeasureBean>>> measureList = AppService.getMeasureList(maps);
        HttpMethod.getInstance().toSubscribe(measureList, subject);
        return subject;
    }

    /**
     * String map passed through; the result is an HttpResult of ContractMeasurementBean.
     */
    public Disposable getContractList(DisposableObserver<HttpResult<ContractMeasurementBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<ContractMeasurementBean>> contractList = AppService.getContractList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Calls getChangeMeasureList; the variable name contractList is reused in this and the
     * following methods.
     */
    public Disposable getChangeMeasureList(DisposableObserver<HttpResult<ChangeMeasureBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<ChangeMeasureBean>> contractList = AppService.getChangeMeasureList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of MaterialsBean.
     */
    public Disposable getNoMeteringSubsidiary(DisposableObserver<HttpResult<MaterialsBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<MaterialsBean>> contractList = AppService.getNoMeteringSubsidiary(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * The reply is an HttpResult<String>; Gson parses it because the outer type is HttpResult, so
     * the scalars converter does not apply.
     */
    public Disposable doUpdateMoney(DisposableObserver<HttpResult<String>> subject, Map<String, Object> maps) {
        Observable<HttpResult<String>> contractList = AppService.doUpdateMoney(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the reply carries a Boolean inside HttpResult.
     */
    public Disposable doUpdateSupplementAgreement(DisposableObserver<HttpResult<Boolean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<Boolean>> contractList = AppService.doUpdateSupplementAgreement(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of MeasureRecordBean.
     */
    public Disposable getMeteringRecord(DisposableObserver<HttpResult<MeasureRecordBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<MeasureRecordBean>> contractList = AppService.getMeteringRecord(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a list of InventoryBean in an HttpResult.
     */
    public Disposable getMeteringSubsidiary(DisposableObserver<HttpResult<List<InventoryBean>>> subject, Map<String, Object> maps) {
        Observable<HttpResult<List<InventoryBean>>> contractList = AppService.getMeteringSubsidiary(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of InventoryDetailBean.
     */
    public Disposable getMeterDetail(DisposableObserver<HttpResult<InventoryDetailBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<InventoryDetailBean>> contractList = AppService.getMeterDetail(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * The method is named doUpdateMeterDetail but calls AppService.doUpdateMetering.
     */
    public Disposable doUpdateMeterDetail(DisposableObserver<HttpResult<String>> subject, Map<String, Object> maps) {
        Observable<HttpResult<String>> contractList = AppService.doUpdateMetering(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of EditRecordBean.
     */
    public Disposable getUpdateRecord(DisposableObserver<HttpResult<EditRecordBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<EditRecordBean>> contractList = AppService.getUpdateRecord(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Named getSupMeasureList, but calls AppService.getMeterSupplementAgreeList and yields a
     * MeasureSupportBean.
     */
    public Disposable getSupMeasureList(DisposableObserver<HttpResult<MeasureSupportBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<MeasureSupportBean>> contractList = AppService.getMeterSupplementAgreeList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * String map passed through; the result is an HttpResult of PayDetailBean.
     */
    public Disposable getPayDetail(DisposableObserver<HttpResult<PayDetailBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<PayDetailBean>> contractList = AppService.getPayDetail(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * String map passed through; the result is an HttpResult of ChangeManagerBean.
     */
    public Disposable getChangeManager(DisposableObserver<HttpResult<ChangeManagerBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<ChangeManagerBean>> contractList = AppService.getChangeManager(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Named getChangeManagerList, but calls AppService.getChangeList and parses a
     * ChangeRequestBean.
     */
    public Disposable getChangeManagerList(DisposableObserver<HttpResult<ChangeRequestBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<ChangeRequestBean>> contractList = AppService.getChangeList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * String map passed through; the result is an HttpResult of ChangeDetailBean.
     */
    public Disposable getChangeDetail(DisposableObserver<HttpResult<ChangeDetailBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<ChangeDetailBean>> contractList = AppService.getChangeDetail(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * String map passed through; the result is an HttpResult of ContractAndSupListBean.
     */
    public Disposable getContractAndSupList(DisposableObserver<HttpResult<ContractAndSupListBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<ContractAndSupListBean>> contractList = AppService.getContractAndSupList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * String map passed through; the result is an HttpResult of ContractAndSupBean.
     */
    public Disposable getContractAndSupDetail(DisposableObserver<HttpResult<ContractAndSupBean>> subject, Map<String, String> maps) {
        Observable<HttpResult<ContractAndSupBean>> contractList = AppService.getContractAndSupDetail(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Returns the same List<AuditBean> shape as getAuditHistory, but from getChangeAuditLog
     * instead of getAuditLog.
     */
    public Disposable getChangeAuditLog(DisposableObserver<HttpResult<List<AuditBean>>> subject, Map<String, Object> maps) {
        Observable<HttpResult<List<AuditBean>>> contractList = AppService.getChangeAuditLog(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of ChangeAuditListBean.
     */
    public Disposable getChangeAuditList(DisposableObserver<HttpResult<ChangeAuditListBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<ChangeAuditListBean>> contractList = AppService.getChangeAuditList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * doAudit and doAuditNext share the ChangeResultBean result type but call different AppService
     * methods.
     */
    public Disposable doAudit(DisposableObserver<HttpResult<ChangeResultBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<ChangeResultBean>> contractList = AppService.doAudit(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Same map and result type as doAudit, through AppService.doAuditNext.
     */
    public Disposable doAuditNext(DisposableObserver<HttpResult<ChangeResultBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<ChangeResultBean>> contractList = AppService.doAuditNext(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of AuditFlowListBean.
     */
    public Disposable getAuditFlowV2(DisposableObserver<HttpResult<AuditFlowListBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<AuditFlowListBean>> contractList = AppService.getAuditFlowV2(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of RevisedRecordsBean.
     */
    public Disposable getRevisedRecords(DisposableObserver<HttpResult<RevisedRecordsBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<RevisedRecordsBean>> contractList = AppService.getRevisedRecords(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of FileListBean.
     */
    public Disposable getFileList(DisposableObserver<HttpResult<FileListBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<FileListBean>> contractList = AppService.getFileList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Named getAuditHistory, but calls AppService.getAuditLog.
     */
    public Disposable getAuditHistory(DisposableObserver<HttpResult<List<AuditBean>>> subject, Map<String, Object> maps) {
        Observable<HttpResult<List<AuditBean>>> contractList = AppService.getAuditLog(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of MeasureAuditBean.
     */
    public Disposable getMeasureAuditList(DisposableObserver<HttpResult<MeasureAuditBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<MeasureAuditBean>> contractList = AppService.getMeasureAuditList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the reply is an HttpResult<String>.
     */
    public Disposable doMeasureAudit(DisposableObserver<HttpResult<String>> subject, Map<String, Object> maps) {
        Observable<HttpResult<String>> contractList = AppService.doMeasureAudit(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Returns a ChangeResultBean, while doUpdateChangeProp below returns a ChangeResult2Bean.
     */
    public Disposable doUpdateChangeMoney(DisposableObserver<HttpResult<ChangeResultBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<ChangeResultBean>> contractList = AppService.doUpdateChangeMoney(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of ChangeResult2Bean.
     */
    public Disposable doUpdateChangeProp(DisposableObserver<HttpResult<ChangeResult2Bean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<ChangeResult2Bean>> contractList = AppService.doUpdateChangeProp(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of ResultManagerBean.
     */
    public Disposable getResultListData(DisposableObserver<HttpResult<ResultManagerBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<ResultManagerBean>> contractList = AppService.getResultListData(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of VisaListBean.
     */
    public Disposable getVisaListData(DisposableObserver<HttpResult<VisaListBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<VisaListBean>> contractList = AppService.getVisaListData(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of VisaAuditListBean.
     */
    public Disposable getVisaAuditLog(DisposableObserver<HttpResult<VisaAuditListBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<VisaAuditListBean>> contractList = AppService.getVisaAuditLog(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is a list of VisaCheckUserBean in an HttpResult.
     */
    public Disposable getVisaCheckUserList(DisposableObserver<HttpResult<List<VisaCheckUserBean>>> subject, Map<String, Object> maps) {
        Observable<HttpResult<List<VisaCheckUserBean>>> contractList = AppService.getVisaCheckUserList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Visa, debit and change audits all reply with HttpResult<ChangeResultBean>, through separate
     * AppService methods.
     */
    public Disposable doVisaAudit(DisposableObserver<HttpResult<ChangeResultBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<ChangeResultBean>> contractList = AppService.doVisaAudit(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of DebitListBean.
     */
    public Disposable getDebitListData(DisposableObserver<HttpResult<DebitListBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<DebitListBean>> contractList = AppService.getDebitListData(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of DebitAuditListBean.
     */
    public Disposable getDebitAuditLog(DisposableObserver<HttpResult<DebitAuditListBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<DebitAuditListBean>> contractList = AppService.getDebitAuditLog(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the reply is an HttpResult of ChangeResultBean.
     */
    public Disposable doDebitAudit(DisposableObserver<HttpResult<ChangeResultBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<ChangeResultBean>> contractList = AppService.doDebitAudit(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of CooperationListBean.
     */
    public Disposable getCooperationList(DisposableObserver<HttpResult<CooperationListBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<CooperationListBean>> contractList = AppService.getCooperationList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Named getCompanyList, but calls AppService.getAllCompany with no filter.
     */
    public Disposable getCompanyList(DisposableObserver<HttpResult<List<CompanyBean>>> subject) {
        Observable<HttpResult<List<CompanyBean>>> contractList = AppService.getAllCompany();
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Same result type as getCompanyList, narrowed by the project id string.
     */
    public Disposable getPunishCompanyList(DisposableObserver<HttpResult<List<CompanyBean>>> subject, String projectId) {
        Observable<HttpResult<List<CompanyBean>>> contractList = AppService.getPunishCompanyList(projectId);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Takes a single post id string and replies with a ChangeResultBean.
     */
    public Disposable doReadMessage(DisposableObserver<HttpResult<ChangeResultBean>> subject, String postId) {
        Observable<HttpResult<ChangeResultBean>> contractList = AppService.doReadMessage(postId);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Named getCooperationMessageDetail, but calls AppService.getMessageDetail; this differs from
     * getMessageDetails, used by the earlier method of that name.
     */
    public Disposable getCooperationMessageDetail(DisposableObserver<HttpResult<CooperationDetailBean>> subject, String postId) {
        Observable<HttpResult<CooperationDetailBean>> contractList = AppService.getMessageDetail(postId);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    public Disposable addCooperationMessage(DisposableObserver<HttpResult<ChangeResultBean>> subject, List<MultipartBody.Part> fileList, Map<String, Object> maps) {
        Observable<HttpResult<ChangeResultBean>> contractList;
        // Only null selects the file-free endpoint. An empty list still goes to
        // addCooperationFileMessage, unlike processing and the draft methods, which also treat an
        // empty list as no files.
        if (fileList == null) {
            contractList = AppService.addCooperationMessage(maps);
        } else {
            contractList = AppService.addCooperationFileMessage(fileList, maps);
        }
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Overload without parameters, returning a list of QualityProjectType; the overload taking a
     * map returns a UserProjectTypeBean.
     */
    public Disposable getUserProjectType(DisposableObserver<HttpResult<List<QualityProjectType>>> subject) {
        Observable<HttpResult<List<QualityProjectType>>> contractList = AppService.getUserProjectType();
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Overload without parameters, returning a list of QualityProjectUserBean; the map overload
     * returns a ProjectUserBean.
     */
    public Disposable getProjectUserList(DisposableObserver<HttpResult<List<QualityProjectUserBean>>> subject) {
        Observable<HttpResult<List<QualityProjectUserBean>>> contractList = AppService.getProjectUserList();
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * No parameters; the result is a list of QualityTroubleTypeBean in an HttpResult.
     */
    public Disposable getQualityTroubleList(DisposableObserver<HttpResult<List<QualityTroubleTypeBean>>> subject) {
        Observable<HttpResult<List<QualityTroubleTypeBean>>> contractList = AppService.getQualityTroubleList();
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    public Disposable addProjectDrafts(DisposableObserver<ResultBean> subject, List<MultipartBody.Part> file, Map<String, Object> params) {
        Observable<ResultBean> addCheck;
        // A null or empty list uses addProjectDraftsNoFile. Otherwise the params map comes first
        // and the files second, the reverse of the order used by addProjectsInspection.
        if (file == null || file.size() == 0) {
            addCheck = AppService.addProjectDraftsNoFile(params);
        } else {
            addCheck = AppService.addProjectDrafts(params, file);
        }
        HttpMethod.getInstance().toSubscribe(addCheck, subject);
        return subject;
    }

    public Disposable updateProjectDrafts(DisposableObserver<ResultBean> subject, List<MultipartBody.Part> file, Map<String, Object> params) {
        Observable<ResultBean> addCheck;
        // Same null-or-empty rule as addProjectDrafts, for updating an existing draft.
        if (file == null || file.size() == 0) {
            addCheck = AppService.updateProjectDraftsNoFile(params);
        } else {
            addCheck = AppService.updateProjectDrafts(params, file);
        }
        HttpMethod.getInstance().toSubscribe(addCheck, subject);
        return subject;
    }

    /**
     * Returns the same QualityBean type as projectsInspection, from a separate draft endpoint.
     */
    public Disposable getDraftList(DisposableObserver<QualityBean> subject, Map<String, Object> params) {
        Observable<QualityBean> addCheck;
        addCheck = AppService.getDraftList(params);
        HttpMethod.getInstance().toSubscribe(addCheck, subject);
        return subject;
    }

    /**
     * The draft id is passed as a string.
     */
    public Disposable deleteDraft(DisposableObserver<ResultBean> subject, String quality_Id) {
        Observable<ResultBean> queryProjectStatus;
        queryProjectStatus = AppService.deleteDraft(quality_Id);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Takes the same id argument as deleteDraft but calls AppService.deleteDraftImage.
     */
    public Disposable deleteDraftImage(DisposableObserver<ResultBean> subject, String quality_Id) {
        Observable<ResultBean> queryProjectStatus;
        queryProjectStatus = AppService.deleteDraftImage(quality_Id);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of ProjectSignInBean.
     */
    public Disposable getProjectSignIn(DisposableObserver<HttpResult<ProjectSignInBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<ProjectSignInBean>> queryProjectStatus;
        queryProjectStatus = AppService.getProjectSignIn(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of ProjectSignInDateBean.
     */
    public Disposable getProjectSignInByDate(DisposableObserver<HttpResult<ProjectSignInDateBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<ProjectSignInDateBean>> queryProjectStatus;
        queryProjectStatus = AppService.getProjectSignInByDate(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * The list arrives wrapped in an HttpResult, so the subscriber checks its status.
     */
    public Disposable getProjectSignInRecords(DisposableObserver<HttpResult<List<ProjectSignInMonthBean>>> subject, Map<String, Object> params) {
        // Object map passed through to AppService.getProjectSignInRecords.
        Observable<HttpResult<List<ProjectSignInMonthBean>>> queryProjectStatus;
        queryProjectStatus = AppService.getProjectSignInRecords(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    public Disposable projectSignIn(DisposableObserver<Object> subject
            , MultipartBody.Part image, Map<String, RequestBody> params) {
        Observable<Object> queryProjectStatus;
        // cast(Object.class) only retypes the stream to match the DisposableObserver<Object>
        // parameter; every item is an Object, so the cast cannot fail. The params values are
        // already RequestBody parts, not plain strings.
        queryProjectStatus = AppService.projectSignIn(image, params).cast(Object.class);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Calls getLeaveInstanceType; the result is parsed as a list of LeaveTypeBean.
     */
    public Disposable getLeaveType(DisposableObserver<HttpResult<List<LeaveTypeBean>>> subject) {
        Observable<HttpResult<List<LeaveTypeBean>>> queryProjectStatus;
        // Takes no filter, so the same type list is returned for every caller.
        queryProjectStatus = AppService.getLeaveInstanceType();
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * A list in an HttpResult wrapper as well.
     */
    public Disposable getPostInfo(DisposableObserver<HttpResult<List<PostBean>>> subject, Map<String, Object> params) {
        Observable<HttpResult<List<PostBean>>> queryProjectStatus;
        // Object map passed through to AppService.getPostInfo.
        queryProjectStatus = AppService.getPostInfo(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of LeaveBaseInfoBean.
     */
    public Disposable getLeaveBaseInfo(DisposableObserver<HttpResult<LeaveBaseInfoBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<LeaveBaseInfoBean>> queryProjectStatus;
        queryProjectStatus = AppService.getLeaveBaseInfo(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Named getLeaveRecord, but calls AppService.getLeaveHistory and parses a LeaveRecordListBean.
     */
    public Disposable getLeaveRecord(DisposableObserver<HttpResult<LeaveRecordListBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<LeaveRecordListBean>> queryProjectStatus;
        queryProjectStatus = AppService.getLeaveHistory(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of LeaveDetailBean.
     */
    public Disposable getLeaveDetail(DisposableObserver<HttpResult<LeaveDetailBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<LeaveDetailBean>> queryProjectStatus;
        queryProjectStatus = AppService.getLeaveDetail(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * The audit persons also come back as a list in an HttpResult wrapper.
     */
    public Disposable getLeaveAudit(DisposableObserver<HttpResult<List<LeaveAuditBean>>> subject, Map<String, Object> params) {
        Observable<HttpResult<List<LeaveAuditBean>>> queryProjectStatus;
        // The AppService method behind this is getLeaveAuditPerson.
        queryProjectStatus = AppService.getLeaveAuditPerson(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Uses raw Observable and DisposableObserver types, so the compiler does not check the reply
     * type; the ApplyLeaveRequest is handed to AppService.applyLeaveInstance as is.
     */
    public Disposable addLeaveInstance(DisposableObserver subject, ApplyLeaveRequest request) {
        Observable queryProjectStatus;
        queryProjectStatus = AppService.applyLeaveInstance(request);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of LeaveDayBean.
     */
    public Disposable getLeaveDays(DisposableObserver<HttpResult<LeaveDayBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<LeaveDayBean>> queryProjectStatus;
        queryProjectStatus = AppService.getLeaveDays(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * auditApply and withdrawalLeave both reply with LeaveAuditResultBean.
     */
    public Disposable auditApply(DisposableObserver<HttpResult<LeaveAuditResultBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<LeaveAuditResultBean>> queryProjectStatus;
        queryProjectStatus = AppService.auditApply(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Same result type as auditApply, through AppService.withdrawalLeave.
     */
    public Disposable withdrawalLeave(DisposableObserver<HttpResult<LeaveAuditResultBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<LeaveAuditResultBean>> queryProjectStatus;
        queryProjectStatus = AppService.withdrawalLeave(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }


    /**
     * Object map passed through; the result is an HttpResult of CanLeaveBean.
     */
    public Disposable checkCanLeave(DisposableObserver<HttpResult<CanLeaveBean>> subject, Map<String, Object> params) {
        Observable<HttpResult<CanLeaveBean>> queryProjectStatus;
        queryProjectStatus = AppService.checkCanLeave(params);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    public Disposable loginOut(DisposableObserver<Object> subject) {
        Observable<Object> loginOut;
        // Cast to Object so the caller's observer can ignore the reply type. Cookies saved by
        // ReceivedCookiesInterceptor are not cleared by this method.
        loginOut = AppService.loginOut().cast(Object.class);
        HttpMethod.getInstance().toSubscribe(loginOut, subject);
        return subject;
    }

    /**
     * Same Object cast as loginOut; no local state is cleared here.
     */
    public Disposable unregister(DisposableObserver<Object> subject) {
        Observable<Object> queryProjectStatus;
        queryProjectStatus = AppService.unregister().cast(Object.class);
        HttpMethod.getInstance().toSubscribe(queryProjectStatus, subject);
        return subject;
    }

    /**
     * Named dynamicsType, but calls AppService.getDynamicsType; the result is a list of
     * DynamicsTypeBean.
     */
    public Disposable dynamicsType(DisposableObserver<HttpResult<List<DynamicsTypeBean>>> subject) {
        Observable<HttpResult<List<DynamicsTypeBean>>> dynamicsTypeList;
        dynamicsTypeList = AppService.getDynamicsType();
        HttpMethod.getInstance().toSubscribe(dynamicsTypeList, subject);
        return subject;
    }

    /**
     * Named getDynamicsTop, but calls AppService.getSiteDynamicsList with the caller's string map.
     */
    public Disposable getDynamicsTop(DisposableObserver<HttpResult<SiteDynamicsListBean>> subject, Map<String, String> params) {
        Observable<HttpResult<SiteDynamicsListBean>> dynamicsTypeList;
        dynamicsTypeList = AppService.getSiteDynamicsList(params);
        HttpMethod.getInstance().toSubscribe(dynamicsTypeList, subject);
        return subject;
    }

    public Disposable sendButtonClick(DisposableObserver<HttpResult<Object>> subject, String id) {
        // The id string is wrapped in a new ClickMaxBean as its buttonId before sending; no other
        // field of the bean is set here.
        ClickMaxBean clickMaxBean = new ClickMaxBean();
        clickMaxBean.setButtonId(id);
        Observable<HttpResult<Object>> clickMaxList;
        clickMaxList = AppService.sendButtonClick(clickMaxBean);
        HttpMethod.getInstance().toSubscribe(clickMaxList, subject);
        return subject;
    }

    /**
     * Named getMaxClick, but calls AppService.getClickMax.
     */
    public Disposable getMaxClick(DisposableObserver<HttpResult<List<ClickMaxBean>>> subject) {
        Observable<HttpResult<List<ClickMaxBean>>> clickMaxList;
        clickMaxList = AppService.getClickMax();
        HttpMethod.getInstance().toSubscribe(clickMaxList, subject);
        return subject;
    }

    /**
     * Calls AppService.getCreatePerson and parses the reply as a list of ClickMaxBean.
     */
    public Disposable getMeetCreatePerson(DisposableObserver<HttpResult<List<ClickMaxBean>>> subject) {
        Observable<HttpResult<List<ClickMaxBean>>> createPerson;
        createPerson = AppService.getCreatePerson();
        HttpMethod.getInstance().toSubscribe(createPerson, subject);
        return subject;
    }

    /**
     * Object map passed through; the reply is a MeetUserBean, not wrapped in HttpResult.
     */
    public Disposable getMeetUserList(DisposableObserver<MeetUserBean> subject, Map<String, Object> params) {
        Observable<MeetUserBean> createPerson;
        createPerson = AppService.getMeetUserList(params);
        HttpMethod.getInstance().toSubscribe(createPerson, subject);
        return subject;
    }

    /**
     * The MeetAddMinutesRequest is passed to AppService.addMeetingMinutes unchanged.
     */
    public Disposable addMeetingMinutes(DisposableObserver<HttpResult<Object>> subject, MeetAddMinutesRequest data) {
        Observable<HttpResult<Object>> clickMaxList;
        clickMaxList = AppService.addMeetingMinutes(data);
        HttpMethod.getInstance().toSubscribe(clickMaxList, subject);
        return subject;
    }

    /**
     * The MeetAddFileRequest is passed to AppService.updateMeetingMaterial unchanged.
     */
    public Disposable updateMeetingMaterial(DisposableObserver<HttpResult<Object>> subject, MeetAddFileRequest data) {
        Observable<HttpResult<Object>> clickMaxList;
        clickMaxList = AppService.updateMeetingMaterial(data);
        HttpMethod.getInstance().toSubscribe(clickMaxList, subject);
        return subject;
    }

    /**
     * The id is passed as a string; the result is an HttpResult of MyReviewBean.
     */
    public Disposable getMyJoinSize(DisposableObserver<HttpResult<MyReviewBean>> subject, String id) {
        Observable<HttpResult<MyReviewBean>> joinSize;
        joinSize = AppService.getMyJoinSize(id);
        HttpMethod.getInstance().toSubscribe(joinSize, subject);
        return subject;
    }

    /**
     * Takes no parameters; the result is an HttpResult of CertificationInfoBean.
     */
    public Disposable checkHasVerified(DisposableObserver<HttpResult<CertificationInfoBean>> subject) {
        Observable<HttpResult<CertificationInfoBean>> verified;
        verified = AppService.checkHasVerified();
        HttpMethod.getInstance().toSubscribe(verified, subject);
        return subject;
    }

    /**
     * Passes the fixed key "systemProblemType" and reuses DynamicsTypeBean as the item type.
     */
    public Disposable getFeedBackType(DisposableObserver<HttpResult<List<DynamicsTypeBean>>> subject) {
        Observable<HttpResult<List<DynamicsTypeBean>>> dynamicsTypeList;
        dynamicsTypeList = AppService.getFeedBackType("systemProblemType");
        HttpMethod.getInstance().toSubscribe(dynamicsTypeList, subject);
        return subject;
    }

    /**
     * Same shape as getFeedBackType, with the fixed key "workType".
     */
    public Disposable getGZType(DisposableObserver<HttpResult<List<DynamicsTypeBean>>> subject) {
        Observable<HttpResult<List<DynamicsTypeBean>>> dynamicsTypeList;
        dynamicsTypeList = AppService.getGZType("workType");
        HttpMethod.getInstance().toSubscribe(dynamicsTypeList, subject);
        return subject;
    }

    /**
     * Unlike SiteLogin, builds the request itself from the saved user info, so
     * SPUtil.getUserInfo() must already return a user with an account. The request is sent through
     * SiteRetrofit's service, outside this class's interceptors.
     */
    public Disposable siteLogin(DisposableObserver<SiteResult<SiteLoginModel>> subject) {
        Map<String, Object> maps = new HashMap<>();
        // The expiry is the current time plus 120000 ms, two minutes ahead. For example, at
        // 1,000,000 ms the string reads "accountName=<account>&expiredIn=1120000" before it is
        // encrypted.
        String sign = "accountName=" + SPUtil.getUserInfo().getUser().getAccount() + "&expiredIn=" + (System.currentTimeMillis() + 120000);
        Map<String, Object> data = new HashMap<>();
        data.put("projectName", SPUtil.getUserInfo().getProjectName());
        // The expiry is sent as a decimal string and computed from its own call to
        // System.currentTimeMillis().
        data.put("expireIn", System.currentTimeMillis() + 120000 + "");
        // Only the accountName/expiredIn string built above is encrypted. The other entries of
        // data go out as plain values.
        data.put("signature", SiteAES.encrypt(sign));

        data.put("accountName", SPUtil.getUserInfo().getUser().getAccount());
        // The payload is nested one level under "data", so the top-level map holds a single entry
        // whose value is itself a map.
        maps.put("data", data);

        // Uses the same SiteRetrofit call as SiteLogin, with the map built here instead of the
        // caller's.
        Observable<SiteResult<SiteLoginModel>> measureNumber = SiteRetrofit.INSTANCE.getSiteService().siteLogin(maps);
        HttpMethod.getInstance().toSubscribe(measureNumber, subject);
        return subject;
    }

    /**
     * Named getDangerItem, but calls AppService.controlItemList with the project id.
     */
    public Disposable getDangerItem(DisposableObserver<HttpResult<List<DangerItemBean>>> subject, String projectId) {
        Observable<HttpResult<List<DangerItemBean>>> dynamicsTypeList;
        dynamicsTypeList = AppService.controlItemList(projectId);
        HttpMethod.getInstance().toSubscribe(dynamicsTypeList, subject);
        return subject;
    }

    /**
     * Sends fixed panelId and moduleId values. getBordE below differs only in moduleId and calls
     * the same getBordS endpoint.
     */
    public Disposable getBordS(DisposableObserver<DataBordBean> subject) {
        Map<String,Integer> map = new HashMap<>();
        map.put("panelId",10003);
        map.put("moduleId",10008);
        Observable<DataBordBean> strBord;
        // An Integer map is sent, unlike the String and Object maps used by the other methods.
        strBord = AppService.getBordS(map);
        HttpMethod.getInstance().toSubscribe(strBord, subject);
        return subject;
    }

    /**
     * Same as getBordS except for moduleId 10009 in place of 10008.
     */
    public Disposable getBordE(DisposableObserver<DataBordBean> subject) {

        Map<String,Integer> map = new HashMap<>();
        map.put("panelId",10003);
        map.put("moduleId",10009);
        Observable<DataBordBean> strBord;
        strBord = AppService.getBordS(map);
        HttpMethod.getInstance().toSubscribe(strBord, subject);
        return subject;
    }

    //    新疫情填报
    public Disposable addVirusReport(DisposableObserver<HttpResult2<Object>> subject, AddVirusReportRequest request) {
        // Passes a fixed absolute address instead of a path under BASE_URL; the reply type is
        // HttpResult2, not HttpResult.
        Observable<HttpResult2<Object>> dynamicsTypeList;
        dynamicsTypeList = AppService.addVirusReport("http://api.example//app/project/epd/submit",request);
        HttpMethod.getInstance().toSubscribe(dynamicsTypeList, subject);
        return subject;
    }

    /**
     * The request is a map of string maps. The call goes to AppService.lastVirusRecord at a fixed
     * absolute address, and the reply is HttpResult2 of AddVirusReportData.
     */
    public Disposable lastVirusReport(DisposableObserver<HttpResult2<AddVirusReportData>> subject, Map<String,Map<String,String>> request) {
        Observable<HttpResult2<AddVirusReportData>> dynamicsTypeList;
        dynamicsTypeList = AppService.lastVirusRecord("http://api.example//app/project/epd/projectEpdInfo",request);
        HttpMethod.getInstance().toSubscribe(dynamicsTypeList, subject);
        return subject;
    }


    /**
     * String map passed through; the result is a list of ProjectMemberItemBean in an HttpResult.
     */
    public Disposable getProjectMemberFilter(DisposableObserver<HttpResult<List<ProjectMemberItemBean>>> subject, Map<String,String> map) {
        Observable<HttpResult<List<ProjectMemberItemBean>>> dynamicsTypeList;
        dynamicsTypeList = AppService.getProjectMemberFilter(map);
        HttpMethod.getInstance().toSubscribe(dynamicsTypeList, subject);
        return subject;
    }


    /**
     * String map passed through; the result is a list of MessageModuleBean in an HttpResult.
     */
    public Disposable getMessageModule(DisposableObserver<HttpResult<List<MessageModuleBean>>> subject, Map<String,String> map) {
        Observable<HttpResult<List<MessageModuleBean>>> dynamicsTypeList;
        dynamicsTypeList = AppService.getMessageModule(map);
        HttpMethod.getInstance().toSubscribe(dynamicsTypeList, subject);
        return subject;
    }

    /**
     * Returns the same OutComeMenuBean type as getOutComeMenu, through getCheckCatalog.
     */
    public Disposable getCheckCatalog(DisposableObserver<OutComeMenuBean> subject, Map<String, Object> map) {
        Observable<OutComeMenuBean> outComeMenu = AppService.getCheckCatalog(map);
        HttpMethod.getInstance().toSubscribe(outComeMenu, subject);
        return subject;
    }

    /**
     * Same result type again, through getDataCatalog.
     */
    public Disposable getDataCatalog(DisposableObserver<OutComeMenuBean> subject, Map<String, Object> map) {
        Observable<OutComeMenuBean> outComeMenu = AppService.getDataCatalog(map);
        HttpMethod.getInstance().toSubscribe(outComeMenu, subject);
        return subject;
    }

    /**
     * String map passed through; the reply carries an Integer inside HttpResult.
     */
    public Disposable getRiskWaitCount(DisposableObserver<HttpResult<Integer>> subject, Map<String, String> maps) {
        Observable<HttpResult<Integer>> contractList = AppService.getRiskWaitCount(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Uses the raw HttpResult type, so the payload type is not checked at compile time.
     */
    public Disposable verifyDocCheckList(DisposableObserver<HttpResult> subject, Map<String, Object> map) {
        Observable<HttpResult> measureList = AppService.verifyDocCheckList(map);
        HttpMethod.getInstance().toSubscribe(measureList, subject);
        return subject;
    }

    /**
     * String map passed through; the result is a list of IdName in an HttpResult.
     */
    public Disposable getRiskCateList(DisposableObserver<HttpResult<List<IdName>>> subject, Map<String, String> maps) {
        Observable<HttpResult<List<IdName>>> contractList = AppService.getRiskCateList(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }


    /**
     * Same IdName list type as getRiskCateList, with no parameters.
     */
    public Disposable getRiskTypeList(DisposableObserver<HttpResult<List<IdName>>> subject) {
        Observable<HttpResult<List<IdName>>> contractList = AppService.getRiskTypeList();
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * Object map passed through; the result is an HttpResult of RiskDocumentBean.
     */
    public Disposable getRiskFiles(DisposableObserver<HttpResult<RiskDocumentBean>> subject, Map<String, Object> maps) {
        Observable<HttpResult<RiskDocumentBean>> contractList = AppService.getRiskFiles(maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * The TokenUrlBean is sent as the request, and a list of TokenUrlBean comes back.
     */
    public Disposable requestTokenURL(DisposableObserver<HttpResult<List<TokenUrlBean>>> subject,TokenUrlBean data) {
        Observable<HttpResult<List<TokenUrlBean>>> contractList = AppService.requestTokenURL(data);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

    /**
     * The caller supplies the url, which is handed to AppService.requestToken together with the
     * TokenBean.
     */
    public Disposable requestToken(DisposableObserver<HttpResult<TokenReturnBean>> subject,String url, TokenBean maps) {
        Observable<HttpResult<TokenReturnBean>> contractList = AppService.requestToken(url,maps);
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }


    /**
     * No parameters; the reply is an HttpResult<String>, parsed by Gson because the outer type is
     * HttpResult.
     */
    public Disposable getEducationConfig(DisposableObserver<HttpResult<String>> subject) {
        Observable<HttpResult<String>> contractList = AppService.getEducationConfig();
        HttpMethod.getInstance().toSubscribe(contractList, subject);
        return subject;
    }

}
