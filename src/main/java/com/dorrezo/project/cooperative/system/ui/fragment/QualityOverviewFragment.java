/*
 * Shows a monthly inspection overview for the month held in month. It builds a focus-project list
 * from projectsFocus, count and rate cards from projectsInspectionByMonth, and charts in a WebView
 * page. initView and setMonthData both start the two requests under one shared progress dialog.
 * When the inspection response arrives, its bean is stored in qualityMothBean and the local
 * Statistics.html asset is loaded. Myclient.onPageFinished then hands that bean to
 * initStatisticsData, which passes the daily series, monthNumber and a leap-year flag to
 * JavaScript chart functions.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.QualityMothBean;
import com.dorrezo.project.cooperative.system.bean.QualityOverviewProjectBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;
import com.dorrezo.project.cooperative.system.utils.CalcUtils;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityOverviewFragment extends BaseFragment {

    @BindView(R.id.patrolNumber)
    TextView patrolNumber;
    @BindView(R.id.patrolLastNumber)
    TextView patrolLastNumber;
    @BindView(R.id.rlPatrol)
    RelativeLayout rlPatrol;
    @BindView(R.id.viewPatrol)
    View viewPatrol;
    @BindView(R.id.safetyEliminateNumber)
    TextView safetyEliminateNumber;
    @BindView(R.id.safetyEliminateLastNumber)
    TextView safetyEliminateLastNumber;
    @BindView(R.id.dayPatrolNumber)
    TextView dayPatrolNumber;
    @BindView(R.id.dayPatrolLastNumber)
    TextView dayPatrolLastNumber;
    @BindView(R.id.rlDayPatrol)
    RelativeLayout rlDayPatrol;
    @BindView(R.id.viewDayPatrol)
    View viewDayPatrol;
    @BindView(R.id.qualityNumber)
    TextView qualityNumber;
    @BindView(R.id.qualityLastNumber)
    TextView qualityLastNumber;
    @BindView(R.id.safetyNumber)
    TextView safetyNumber;
    @BindView(R.id.SafetyLastNumber)
    TextView SafetyLastNumber;
    @BindView(R.id.rlSafety)
    RelativeLayout rlSafety;
    @BindView(R.id.viewSafety)
    View viewSafety;
    @BindView(R.id.qualityEliminateNumber)
    TextView qualityEliminateNumber;
    @BindView(R.id.qualityEliminateLastNumber)
    TextView qualityEliminateLastNumber;
    @BindView(R.id.rlTotal)
    RelativeLayout rlTotal;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;




    /**
     * Rows of the focus-project list. It is built in initAdapter, which initView calls before
     * starting either request, because both projectsFocus handlers read its item count.
     */
    private BaseQuickAdapter<QualityOverviewProjectBean.RateBean, BaseViewHolder> projectAdapter;

    /**
     * The latest inspection response. It is assigned before Statistics.html is loaded, so
     * onPageFinished can pass it to initStatisticsData.
     */
    QualityMothBean qualityMothBean;

    /**
     * The month in yyyy-MM form, sent as the time parameter of both requests; it stays empty when
     * no argument was given.
     */
    private String month = "";

    /**
     * Stores month in the arguments bundle under the key month, which onCreate reads back.
     */
    public static QualityOverviewFragment newInstance(String month) {
        QualityOverviewFragment fragment = new QualityOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("month", month);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Switches the shown month and re-runs both requests; the statistics response reloads
     * Statistics.html, so the charts redraw for the new month.
     */
    public void setMonthData(String month){
        this.month = month;
        try {

            // Calendar.MONTH counts from zero, so a month string ending in -03 gives MONTH 2 and
            // monthNumber 3.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.string2Date(month,"yyyy-MM"));
            monthNumber = calendar.get(Calendar.MONTH)+1;
            yearNumber = calendar.get(Calendar.YEAR);
            MyLog.i(calendar.get(Calendar.MONTH)+"设置月份"+yearNumber);
        }catch (NumberFormatException e){
            MyLog.i(e.getLocalizedMessage());
        }

        // One dialog covers both requests; each response or error handler cancels it, so it closes
        // with whichever request finishes first.
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        setProjectData();
        setStatisticsData();
    }

    /**
     * The calendar month plus one and the calendar year of month; both are appended to the chart
     * script calls.
     */
    private int monthNumber;
    private int yearNumber;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses month the same way as setMonthData but starts no requests; initView starts them.
        if (getArguments()!=null){
            month = getArguments().getString("month","");
            try {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtil.string2Date(month,"yyyy-MM"));
                monthNumber = calendar.get(Calendar.MONTH)+1;
                yearNumber = calendar.get(Calendar.YEAR);
            }catch (NumberFormatException e){
                MyLog.i(e.getLocalizedMessage());
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality_overview;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * initAdapter must run first because both projectsFocus handlers use projectAdapter.
     * setWebView installs Myclient, whose onPageFinished feeds the charts once setStatisticsData
     * loads the page.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initAdapter();
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        setProjectData();
        setStatisticsData();
        setWebView();
    }

    private void setWebView() {
        // JavaScript is needed for the javascript: calls that initStatisticsData makes into the
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);

        // Myclient's onPageFinished is the step that feeds data into the page after each load.
        webView.setWebViewClient(new Myclient());
        webView.setWebChromeClient(new WebClient());

        webView.getSettings().setDefaultTextEncodingName("gb2312");

        //请求javasscript支持
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void setStatisticsData() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", month);

        // Each card shows this month's value and last month's value; counts are cast to int, and
        // rates are rounded with CalcUtils.getDoubleTo2.
        compositeDisposable.add(HttpMethod.getInstance().projectsInspectionByMonth(new MySubscriber<>(new SubscriberOnNextListener<QualityMothBean>() {
            @Override
            public void onNext(QualityMothBean qualityMothBean) {
                LoadingDialogUtil.cancelProgressDialog();
                // A null bean leaves the cards, the stored field and the WebView unchanged, though
                // the dialog is still cancelled.
                if (qualityMothBean != null) {
                    patrolNumber.setText(""+(int)qualityMothBean.getTotal());
                    patrolLastNumber.setText("上月："+(int)qualityMothBean.getLastTotal());

                    safetyEliminateNumber.setText(""+ CalcUtils.getDoubleTo2(qualityMothBean.getSafetyCounttRate()));
                    safetyEliminateLastNumber.setText("上月："+CalcUtils.getDoubleTo2(qualityMothBean.getLastSafetyCounttRate()));

                    dayPatrolNumber.setText(""+CalcUtils.getDoubleTo2(qualityMothBean.getTimes()));
                    dayPatrolLastNumber.setText("上月："+CalcUtils.getDoubleTo2(qualityMothBean.getLastTimes()));

                    //QUALITY
                    qualityNumber.setText(""+(int)qualityMothBean.getQuantityCount());
                    qualityLastNumber.setText("上月："+(int)qualityMothBean.getLastQuantityCount());

                    //安全自检
                    safetyNumber.setText(""+(int)qualityMothBean.getSafetyCount());
                    SafetyLastNumber.setText("上月："+(int)qualityMothBean.getLastSafetyCount());

                    //隐患消除率
                    qualityEliminateNumber.setText(""+CalcUtils.getDoubleTo2(qualityMothBean.getQuantityCountRate()));
                    qualityEliminateLastNumber.setText("上月："+CalcUtils.getDoubleTo2(qualityMothBean.getLastQuantityCountRate()));


                    // Assigned before loadUrl so that onPageFinished sees the data from this
                    // response.
                    QualityOverviewFragment.this.qualityMothBean = qualityMothBean;

                    // Reloading the page resets the charts; the data reaches them through
                    // onPageFinished, not here.
                    webView.loadUrl("file:////android_asset/Statistics.html");


                }


            }

            @Override
            public void onError(String Code, String Msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(getContext(), Msg);
            }
        }, getContext()), map));

    }

    /**
     * Turns each of the bean's five day lists into a list of inspect counts, in the order
     * received, and passes them as JSON arrays to two chart functions in the loaded page. The bean
     * itself is dereferenced without a check, so it must be non-null.
     */
    public void initStatisticsData(QualityMothBean qualityMothBean){

        List<Integer> PatrolInspectionList = new ArrayList<>();//巡检
        List<Integer> qualityList = new ArrayList<>();//质量自检
        List<Integer> safetyList = new ArrayList<>();//安全自检
        List<Integer> totalList = new ArrayList<>();//当前月次数
        List<Integer> lastTotalList = new ArrayList<>();//上个月次数

        // A null or empty source list leaves its target list empty, and it reaches the page as [].
        if (qualityMothBean.getDayTotal()!=null && qualityMothBean.getDayTotal().size()>0){
            for (QualityMothBean.DayNumber number : qualityMothBean.getDayTotal()){
                PatrolInspectionList.add(number.getInspectCount());
            }
        }

        if (qualityMothBean.getDayQuantityCount()!=null && qualityMothBean.getDayQuantityCount().size()>0){
            for (QualityMothBean.DayNumber number : qualityMothBean.getDayQuantityCount()){
                qualityList.add(number.getInspectCount());
            }
        }

        if (qualityMothBean.getDaySafetyCount()!=null && qualityMothBean.getDaySafetyCount().size()>0){
            for (QualityMothBean.DayNumber number : qualityMothBean.getDaySafetyCount()){
                safetyList.add(number.getInspectCount());
            }
        }

        if (qualityMothBean.getMonthtotalCount()!=null && qualityMothBean.getMonthtotalCount().size()>0){
            for (QualityMothBean.DayNumber number : qualityMothBean.getMonthtotalCount()){
                totalList.add(number.getInspectCount());
            }
        }

        if (qualityMothBean.getLastMonthTotalCount()!=null && qualityMothBean.getLastMonthTotalCount().size()>0){
            for (QualityMothBean.DayNumber number : qualityMothBean.getLastMonthTotalCount()){
                lastTotalList.add(number.getInspectCount());
            }
        }



        // Logs each series in the same JSON form that the chart calls receive.
        MyLog.i(new Gson().toJson(PatrolInspectionList));
        MyLog.i(new Gson().toJson(qualityList)+"月份"+monthNumber);
        MyLog.i(new Gson().toJson(safetyList)+"月份"+monthNumber);

        MyLog.i(new Gson().toJson(totalList)+"月份"+monthNumber);
        MyLog.i(new Gson().toJson(lastTotalList)+"月份"+monthNumber);

        // The result becomes pdYearNumber, 0 for a leap year and 1 otherwise. It is passed last to
        // both chart functions, after monthNumber; for example, month 3 of a non-leap year ends a
        // call with ,3,1).
        boolean isleap;
        // A year divisible by 100 is a leap year only if it is also divisible by 400; any other
        // year needs only to be divisible by 4.
        if (yearNumber % 100 == 0) {
            isleap = yearNumber % 400 == 0;
        } else {
            isleap = yearNumber % 4 == 0;
        }

        // 非闰年传 1，闰年传 0
        int pdYearNumber = isleap?0:1;
        // 调用JS代码 ,带参数
        webView.loadUrl("javascript:changemyChartleft("+new Gson().toJson(PatrolInspectionList)+","+new Gson().toJson(qualityList)+","+new Gson().toJson(safetyList)+","+monthNumber+","+pdYearNumber+")");
        // 调用JS代码  ,带参数
        webView.loadUrl("javascript:changemyChartleft1("+new Gson().toJson(totalList)+","+new Gson().toJson(lastTotalList)+","+monthNumber+","+pdYearNumber+")");


    }

    /**
     * Puts the list area into its loading state, then requests the focus projects for month; the
     * status ends as Empty or Success, depending on the adapter's item count.
     */
    private void setProjectData() {
        loading.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("time", month);
        compositeDisposable.add(HttpMethod.getInstance().projectsFocus(new MySubscriber<>(new SubscriberOnNextListener<QualityOverviewProjectBean>() {
            @Override
            public void onNext(QualityOverviewProjectBean projectBeans) {
                LoadingDialogUtil.cancelProgressDialog();
                if (projectBeans != null) {
                    // A null bean or a null rate list keeps the previous rows.
                    if (projectBeans.getRate() != null) {
                        projectAdapter.setList(projectBeans.getRate());
                    }

                }
                // Empty when no rows exist after this response, for example when a first response
                // has a null rate list.
                loading.setStatus(projectAdapter.getItemCount() <= 0 ? LoadingLayout.Empty : LoadingLayout.Success);
            }

            @Override
            public void onError(String Code, String Msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(getContext(), Msg);
                // The previous rows stay on error, so the status is Success if an earlier response
                // filled the list.
                loading.setStatus(projectAdapter.getItemCount() <= 0 ? LoadingLayout.Empty : LoadingLayout.Success);
            }
        }, getContext()), map));
    }

    private void initAdapter() {
        // Each row shows the project name, the department, and the rate rounded with
        // CalcUtils.getDoubleTo2 with a % sign appended.
        projectAdapter = new BaseQuickAdapter<QualityOverviewProjectBean.RateBean, BaseViewHolder>(R.layout.list_item_quality_overview) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, QualityOverviewProjectBean.RateBean rateBean) {
                TextView projectNameTextView = baseViewHolder.findView(R.id.name);
                TextView departmentTextView = baseViewHolder.findView(R.id.department);
                TextView rateTextView = baseViewHolder.findView(R.id.rate);

                projectNameTextView.setText(rateBean.getProjectName());
                departmentTextView.setText(rateBean.getDeptName());
                rateTextView.setText(CalcUtils.getDoubleTo2(rateBean.getRate()) + "%");


            }
        };
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            // Vertical scrolling is turned off for the list itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //设置adapter
        recyclerView.setAdapter(projectAdapter);
    }

    /**
     * Keeps navigation inside this WebView and, on every finished page load, pushes the stored
     * bean into the charts.
     */
    class Myclient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL in this same view, then returns false.
            view.loadUrl(url);
            return false;
        }

        /**
         * Runs after every page load, including each reload from setStatisticsData, so
         * initStatisticsData always gets the newest stored bean.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //加载完毕
            initStatisticsData(qualityMothBean);
        }
        /**
         * Load errors are only logged; the cards still show the response data.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            //加载错误
            MyLog.i(description);

        }
        /**
         * Only delegates to the default WebViewClient handling.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }


    /**
     * Both overrides only delegate to WebChromeClient.
     */
    private class WebClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress){
            super.onProgressChanged(view,newProgress);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        webView.destroy();
    }
}
