/*
 * Drives a project home screen. On every resume it shows the stored project name, opens one
 * loading dialog and sends seven independent requests through HttpMethod: project info, message
 * counts, latest notice, member count, an inspection chart, a ten-item inspection list and an
 * inspection handling status. Each request fills its own views when it returns. Every observer is
 * added to compositeDisposable and cancels the shared loading dialog, so the first callback to
 * finish closes it. Tapping the project name loads the user's projects into a searchable popup;
 * picking one stores it in the user info and sends the same request batch again.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ChartAdapter;
import com.dorrezo.project.cooperative.system.adapter.IndexHiddenAdapter;
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter;
import com.dorrezo.project.cooperative.system.adapter.MyFunctionAdapter2;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChartBean;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.bean.FunctionShowBean;
import com.dorrezo.project.cooperative.system.bean.IndexDealBean;
import com.dorrezo.project.cooperative.system.bean.IndexHiddenBean;
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean;
import com.dorrezo.project.cooperative.system.bean.MsgNumBean;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.NoticeBean;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.CollaborativePersonnelActivity;
import com.dorrezo.project.cooperative.system.ui.activity.IndexFunctionSettingActivity;
import com.dorrezo.project.cooperative.system.ui.activity.JoinUnitActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.education.EducationListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.exchange.ExchangeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click target for two adapters. The overload taking a MyProjectBean.ListBeanX comes
 * from the project popup list, and the overload taking a UserInfo.AppFunctions2 comes from the
 * function grid. Several handlers cast getHoldingActivity() to MainActivity, so this fragment must
 * be hosted by MainActivity or those casts throw ClassCastException.
 */
public class IndexFragment extends BaseFragment implements IndexMyProjectAdapter.OnItemClick, MyFunctionAdapter2.OnItemClick {

    /**
     * Log tag used by the Log.d calls in the chart and handling-status callbacks.
     */
    private static final String TAG="IndexFragment";

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.moreImg)
    ImageView moreImg;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.noticeHint)
    TextView noticeHint;
    @BindView(R.id.rlNotice)
    RelativeLayout rlNotice;
    @BindView(R.id.cooperation)
    TextView cooperation;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.cooperationHint)
    TextView cooperationHint;
    @BindView(R.id.unitHint)
    TextView unitHint;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.projectView)
    View projectView;
    @BindView(R.id.imgUndo)
    ImageView imgUndo;
    @BindView(R.id.undoNumber)
    TextView undoNumber;
    @BindView(R.id.rlUndo)
    RelativeLayout rlUndo;
    @BindView(R.id.imgUnRead)
    ImageView imgUnRead;
    @BindView(R.id.unreadNumber)
    TextView unreadNumber;
    @BindView(R.id.imgNotice)
    ImageView imgNotice;

    @BindView(R.id.projectType)
    TextView projectType;
    @BindView(R.id.projectTypeHint)
    TextView projectTypeHint;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.statusHint)
    TextView statusHint;
    @BindView(R.id.planTime)
    TextView planTime;
    @BindView(R.id.planTimeHint)
    TextView planTimeHint;
    @BindView(R.id.planFinish)
    TextView planFinish;
    @BindView(R.id.planFinishHint)
    TextView planFinishHint;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.planTimeView)
    View planTimeView;
    @BindView(R.id.planFinishView)
    View planFinishView;

    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.resultHint)
    TextView resultHint;
    @BindView(R.id.resultNumber)
    TextView resultNumber;
    @BindView(R.id.resultRecyclerView)
    RecyclerView resultRecyclerView;
    /**
     * Ring chart built by setChart: one grey full-circle background plus one arc per recognised
     * category in the chart response.
     */
    @BindView(R.id.circle)
    DecoView circle;

    @BindView(R.id.condition)
    TextView condition;
    @BindView(R.id.number)
    TextView number;
    /**
     * Ring chart built in loadingDeal: a grey full circle plus one arc whose sweep is the handled
     * share of the total, scaled to 360 degrees.
     */
    @BindView(R.id.circles)
    DecoView circles;
    @BindView(R.id.conditionHint)
    TextView conditionHint;

    @BindView(R.id.hidden)
    TextView hidden;
    @BindView(R.id.hiddenHint)
    TextView hiddenHint;
    @BindView(R.id.hiddenRecyclerView)
    RecyclerView hiddenRecyclerView;
    @BindView(R.id.framlayout)
    RelativeLayout framlayout;

    @BindView(R.id.rlHidden)
    RelativeLayout rlHidden;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.rlCondition)
    RelativeLayout rlCondition;
    /**
     * Project picker popup. It stays null until the first successful project load, and each later
     * load dismisses it and replaces it with a new instance built by showPopuwindow.
     */
    PopupWindow pop_micro;

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseFragment; the @BindView fields above must all exist in it.
        return R.layout.fragment_index;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; every request is issued directly from this fragment through
        // HttpMethod.
        return null;
    }

    /**
     * Adapter for the project popup list. It is created once in initRecycleView, refilled by
     * loadingProject and filtered by the popup's search box.
     */
    private IndexMyProjectAdapter indexMyProjectAdapter;
    /**
     * Adapter for the four-column function grid, filled once by setFunction.
     */
    private MyFunctionAdapter2 myFunctionAdapter;
    /**
     * Adapter for the three-column chart legend grid. It receives the same list objects that
     * setChart has already annotated with cumulative angles.
     */
    private ChartAdapter chartAdapter;
    /**
     * Adapter for the inspection list. The field name repeats its class name, so inside this class
     * IndexHiddenAdapter.setData refers to this instance.
     */
    private IndexHiddenAdapter IndexHiddenAdapter;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run first: it creates the layout managers and adapters that the calls below and
        // every later network callback rely on.
        initRecycleView();

        recyclerView.setHasFixedSize(true);
        // Stops each list from handling nested scrolling itself. With fixed size set as well, the
        // three lists behave as static blocks of the page.
        recyclerView.setNestedScrollingEnabled(false);
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setNestedScrollingEnabled(false);
        hiddenRecyclerView.setHasFixedSize(true);
        hiddenRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the project name from stored user info on each resume. A project picked in the
        // popup is therefore still shown after returning from another screen.
        name.setText(SPUtil.getUserInfo().getProjectName());
        // One dialog is shared by all seven requests below. Each of their onNext, onError and
        // onComplete callbacks cancels it.
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        // The seven loaders run concurrently with no ordering between them. Each updates a
        // separate set of views, so their completion order does not matter.
        getTitleData();
        getMsgNum();
        loadingNotice();
        loadingUserData();
        loadingChart();
        loadingHidden();
        loadingDeal();
        // The three section headers show the current month in yyyy-MM form, matching the
        // first-to-last-day-of-month ranges the requests use.
        result.setText(DateUtil.getFirstDayOfMonth("yyyy-MM"));
        condition.setText(DateUtil.getFirstDayOfMonth("yyyy-MM"));
        hidden.setText(DateUtil.getFirstDayOfMonth("yyyy-MM"));
        // Applies the per-section visibility chosen on the function setting screen. Each title
        // string selects one of three sections, and titles matching none of the cases are ignored.
        // getTitle must not be null, because switching on a null String throws
        // NullPointerException.
        if (SPUtil.getUserInfo().getFunctionShowBeans() != null){
            for (FunctionShowBean functionShowBean:SPUtil.getUserInfo().getFunctionShowBeans()){
                switch (functionShowBean.getTitle()){
                    case "隐患top10":
                        if (functionShowBean.isShow()) rlHidden.setVisibility(View.VISIBLE);
                        else rlHidden.setVisibility(View.GONE);
                        break;
                    case "质量安全巡查结果":
                        if (functionShowBean.isShow()) rlResult.setVisibility(View.VISIBLE);
                        else rlResult.setVisibility(View.GONE);
                        break;
                    case "隐患处理情况":
                        if (functionShowBean.isShow()) rlCondition.setVisibility(View.VISIBLE);
                        else rlCondition.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Requests the first page of ten inspection records for the current month, with an empty
     * category. Dates are sent as yyyy-MM-dd, from the first to the last day of the month.
     */
    private void loadingHidden() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("startTime", DateUtil.getFirstDayOfMonth("yyyy-MM-dd"));
        map.put("endTime", DateUtil.getLastDayOfMonth("yyyy-MM-dd"));
        map.put("category", "");
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        compositeDisposable.add(HttpMethod.getInstance().projectsInspectionByLevel(new DisposableObserver<IndexHiddenBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e,getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(IndexHiddenBean data) {
                LoadingDialogUtil.cancelProgressDialog();
                // Response handling follows the pattern used by every loader here. Code 200 fills
                // the views, 401 shows the exit dialog, any other code toasts the code followed by
                // the message (for example 500 and "fail" become "500fail"), and a null body
                // toasts a fixed fallback text.
                if (data != null && data.getCode() == 200) {
                    // Sorts in place using the element type's own compareTo order. A null list
                    // skips the sort but is still passed to the adapter.
                    if (data.getData() != null)Collections.sort(data.getData());
                    IndexHiddenAdapter.setData(data.getData());
                } else if (data != null && data.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (data != null) {
                    ToastUtil.toast(getContext(), data.getCode() + data.getMsg());
                } else {
                    ToastUtil.toast(getContext(), "数据异常");
                }
            }
        }, map));
    }

    /**
     * Requests this month's handling status counts and turns them into a percentage ring. A worked
     * case: with 3 handled out of 8 in total, the ring sweeps 136.8 degrees and the label shows
     * 38.
     */
    private void loadingDeal() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("fromDate", DateUtil.getFirstDayOfMonth("yyyy-MM-dd"));
        map.put("toDate", DateUtil.getLastDayOfMonth("yyyy-MM-dd"));
        compositeDisposable.add(HttpMethod.getInstance().projectsInspectionDealStatus(new DisposableObserver<IndexDealBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e,getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(IndexDealBean data) {
                LoadingDialogUtil.cancelProgressDialog();
                if (data != null && data.getCode() == 200) {

                    // Sums every category's total. chuli keeps the total of the one entry whose
                    // name equals the fixed handled label; if no entry matches, it stays 0.
                    // data.getList().getData() must be non-null here.
                    double total = 0;
                    double chuli = 0;
                    for (IndexDealBean.ListBean.DataBean dataBean:data.getList().getData()){
                        total+=dataBean.getTotal();
                        if ("已处理".equals(dataBean.getName())){
                            chuli = dataBean.getTotal();
                        }
                    }

                    // Clears the previous series before redrawing, so repeated resumes and project
                    // switches do not stack arcs. The grey 360-degree series is the full-circle
                    // background.
                    circles.deleteAll();
                    circles.configureAngles(360, 360);
                    SeriesItem seriesItem = new SeriesItem.Builder(getResources().getColor(R.color.color_DDE0E3))
                            .setRange(0, 360, 360)
                            .setLineWidth(40f)
                            .build();
                    circles.addSeries(seriesItem);

                    // A total of 0 would make the BigDecimal division throw ArithmeticException,
                    // so that case shows 0 and draws only the grey background.
                    if (total > 0){
                        Log.d(TAG, "onNext: 33333");
                        BigDecimal bigDecimal = new BigDecimal(chuli);
                        BigDecimal bigDecima2 = new BigDecimal(total);
                        BigDecimal multiplicand = new BigDecimal(360);
                        // The ratio is rounded to two places before scaling, so the arc moves in
                        // 3.6-degree steps. Example: 3/8 = 0.375 rounds to 0.38, and 0.38 × 360 =
                        // 136.80 degrees.
                        BigDecimal multiply = bigDecimal.divide(bigDecima2,2, BigDecimal.ROUND_HALF_UP).multiply(multiplicand).setScale(2, BigDecimal.ROUND_HALF_UP);
                        // A sweep of 0, which means nothing handled, adds no blue arc. The ring
                        // then stays plain grey.
                        if (multiply.floatValue() <= 360 && multiply.floatValue() > 0){
                            SeriesItem seriesItem2 = new SeriesItem.Builder(getResources().getColor(R.color.baseblue))
                                    .setRange(0, 360, multiply.floatValue())
                                    .setLineWidth(40f)
                                    .build();
                            circles.addSeries(seriesItem2);
                        }
                        Log.d(TAG, "onNext: bigDecimal="+bigDecimal.toPlainString()+" bigDecima2="+bigDecima2.toPlainString()+ "  " + bigDecimal.divide(bigDecima2,2, BigDecimal.ROUND_HALF_UP).toPlainString());
                        // The label uses a finer six-place ratio than the arc. For 3/8 this gives
                        // 0.375000 × 100 = 37.5, which HALF_UP rounds to 38, while the arc is
                        // drawn from 0.38.
                        number.setText(bigDecimal.divide(bigDecima2,6, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
                    }else {
                        number.setText("0");
                    }
                } else if (data != null && data.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (data != null) {
                    ToastUtil.toast(getContext(), data.getCode() + data.getMsg());
                } else {
                    ToastUtil.toast(getContext(), "数据异常");
                }
            }
        }, map));
    }

    /**
     * Loads this month's inspection chart. The reported total goes into resultNumber, and the same
     * data list feeds both the ring and the legend grid.
     */
    private void loadingChart() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("fromDate", DateUtil.getFirstDayOfMonth("yyyy-MM-dd"));
        map.put("toDate", DateUtil.getLastDayOfMonth("yyyy-MM-dd"));
        compositeDisposable.add(HttpMethod.getInstance().chart(new DisposableObserver<ChartBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e,getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ChartBean data) {
                LoadingDialogUtil.cancelProgressDialog();
                Log.d(TAG, "onNext: 11");
                if (data != null && data.getCode() == 200) {
                    resultNumber.setText(""+data.getList().getTotal());
                    // setChart must run before the adapter gets the list, because it writes each
                    // item's cumulative angle via setRateF.
                    setChart(data.getList().getData());
                    chartAdapter.setData(data.getList().getData());
                    Log.d(TAG, "onNext: 22");
                } else if (data != null && data.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                    Log.d(TAG, "onNext: 333");
                } else {
                    Log.d(TAG, "onNext: 444");
                    if (data != null) ToastUtil.toast(getContext(),data.getCode() + data.getMsg());
                    else ToastUtil.toast(getContext(), "数据异常");
                }
            }
        }, map));
    }

    /**
     * Builds the three list layouts: a four-column function grid, a three-column chart legend and
     * a vertical inspection list. All four adapters are created here once per view creation. The
     * project adapter is only attached later, to the popup's list.
     */
    private void initRecycleView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        resultRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        hiddenRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Passing this wires the project rows to onItemClickListener(MyProjectBean.ListBeanX).
        indexMyProjectAdapter = new IndexMyProjectAdapter( R.layout.list_item_index_project,this);
        myFunctionAdapter = new MyFunctionAdapter2(getContext(), R.layout.list_item_index_function, this);
        chartAdapter = new ChartAdapter(getContext(), R.layout.list_item_index_result);
        IndexHiddenAdapter = new IndexHiddenAdapter(getContext(), R.layout.list_item_index_hidden);
        hiddenRecyclerView.setAdapter(IndexHiddenAdapter);
        resultRecyclerView.setAdapter(chartAdapter);
        recyclerView.setAdapter(myFunctionAdapter);
        // The function grid is filled only here, from stored data. A change in stored app
        // functions shows up only when the view is created again, not on resume.
        setFunction();
    }

    /**
     * Collects every second-level app function that is marked shown (isShow == 1) and whose router
     * is one of the four codes handled in onItemClickListener(UserInfo.AppFunctions2). Items keep
     * their stored order. Each top-level entry's children list must be non-null.
     */
    private void setFunction() {
        List<UserInfo.AppFunctions2> list = new ArrayList<>();
        List<UserInfo.AppFunctions2> list2 = SPUtil.getAppFunctions();
        List<String> stringList = Arrays.asList(new String[]{"RYGL-WDKQ","ZAGL-ZAXJ","ZAGL-GQJY","ZAGL-ZAJSJD"});
        if (list2 != null){
            for (UserInfo.AppFunctions2 one:list2){
                for (UserInfo.AppFunctions2 e :one.getChildren()) {
                    if (e.getIsShow() == 1 && stringList.contains(e.getRouter())){
                        list.add(e);
                    }
                }
            }
        }
        // A missing stored function list leaves the grid with an empty list rather than null.
        myFunctionAdapter.setData(list);
    }

    /**
     * Loads the project's members; only the size of the returned list is shown, in the cooperation
     * count.
     */
    private void loadingUserData() {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        compositeDisposable.add(HttpMethod.getInstance().listProjectUser(new DisposableObserver<CooperationPersonnelBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e,getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(CooperationPersonnelBean data) {
                LoadingDialogUtil.cancelProgressDialog();
                if (data != null && data.getCode() == 200) {
                    cooperation.setText(""+data.getData().size());
                } else if (data != null && data.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (data != null) {
                    ToastUtil.toast(getContext(), data.getCode() + data.getMsg());
                } else {
                    ToastUtil.toast(getContext(), "数据异常");
                }
            }
        }, map));
    }

    /**
     * Loads every project of the current user and opens the picker popup. It runs only when the
     * project name is tapped, never on resume.
     */
    private void loadingProject() {
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", SPUtil.getUserId());
        compositeDisposable.add(HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e,getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(MyProjectBean data) {
                LoadingDialogUtil.cancelProgressDialog();
                if (data != null && data.getCode() == 200) {
                    if (data.getList() != null){
                        for (int i = 0; i < data.getList().size(); i++) {
                            // Marks the current project as checked. Ids are compared as strings,
                            // because the stored project id is a String and getId is turned into
                            // one by concatenation.
                            if (SPUtil.getProjectId().equals(""+data.getList().get(i).getId())){
                                data.getList().get(i).setIscheck(true);
                            }
                        }
                        indexMyProjectAdapter._setItemToUpdate(data.getList());
                        // Dismisses any popup still open before building a new one, so repeated
                        // taps do not leave several popups on screen. A null list shows no popup.
                        if (pop_micro != null) pop_micro.dismiss();
                        showPopuwindow();
                    }
                } else if (data != null && data.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (data != null) {
                    ToastUtil.toast(getHoldingActivity(), data.getMsg());
                } else {
                    ToastUtil.toast(getHoldingActivity(), "数据异常");
                }
            }
        }, map));
    }

    /**
     * Shows the first notice's content, or a fixed fallback text when the list is null or empty,
     * or its first content is empty. Unlike the other loaders, a network error here only closes
     * the dialog and shows no toast.
     */
    private void loadingNotice(){
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        compositeDisposable.add(HttpMethod.getInstance().listProjectsAnnouncement(new DisposableObserver<NoticeBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(NoticeBean data) {
                LoadingDialogUtil.cancelProgressDialog();
                if (data != null && data.getCode() == 200) {
                    if (data.getData() !=null && data.getData().size() > 0 && !TextUtils.isEmpty(data.getData().get(0).getContext()))notice.setText(data.getData().get(0).getContext());
                    else notice.setText("暂无公告");
                } else if (data != null && data.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (data != null) {
                    ToastUtil.toast(getHoldingActivity(), data.getMsg());
                } else {
                    ToastUtil.toast(getHoldingActivity(), "数据异常");
                }
            }
        }, map));
    }

    /**
     * Builds a focusable full-width popup anchored below the project name, attaches the shared
     * project adapter and wires its search box. Filtering runs on every keystroke and again when
     * the search button is tapped, each time with the box's current text.
     */
    private void showPopuwindow() {
        View popupwindow = getLayoutInflater().inflate(R.layout.dialog_project, null);
        // The final true makes the window focusable, so the search EditText can receive keyboard
        // input.
        pop_micro = new PopupWindow(popupwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Setting a background drawable is what lets touches outside the popup dismiss it.
        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.transparent5));
        pop_micro.setBackgroundDrawable(cd);
        pop_micro.setFocusable(true);
        pop_micro.setAnimationStyle(R.style.AnimationPreview);
        pop_micro.showAsDropDown(name);

        RecyclerView drawerListView = popupwindow.findViewById(R.id.projectRecyclerView);
        drawerListView.setLayoutManager(new LinearLayoutManager(getContext()));
        drawerListView.setAdapter(indexMyProjectAdapter);

        ViewGroup layoutEdit = popupwindow.findViewById(R.id.layout_search);
        EditText editText = popupwindow.findViewById(R.id.edit_search);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Swaps the search box border between a focused and an unfocused drawable.
                if (hasFocus){
                    layoutEdit.setBackgroundResource(R.drawable.circular_4_blue_border);
                }else {
                    layoutEdit.setBackgroundResource(R.drawable.circular_4_gray_1);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the project list live; an empty string passes through to the adapter's
                // own filter logic.
                indexMyProjectAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        popupwindow.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key =editText.getText().toString();
                indexMyProjectAdapter.getFilter().filter(key);
            }
        });
    }

    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX bean) {
        // Updates the stored user info with the chosen project's id and name and saves it under
        // the userinfo key. The header is then refreshed and the same seven requests as onResume
        // run again. The month labels and section visibility are not touched, because they do not
        // depend on the project.
        UserInfo userInfo = SPUtil.getUserInfo();
        userInfo.setProjectId(bean.getId());
        userInfo.setProjectName(bean.getProjectName());
        SPUtil.putObject("userinfo",userInfo);
        name.setText(bean.getProjectName());
        // Closes the picker before the reload starts. This handler is reached only from rows
        // inside that popup.
        pop_micro.dismiss();
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        getTitleData();
        getMsgNum();
        loadingNotice();
        loadingUserData();
        loadingChart();
        loadingHidden();
        loadingDeal();
    }

    @Override
    public void onItemClickListener(UserInfo.AppFunctions2 bean) {
        // Functions without permission (isPermission other than 1) show a toast and open nothing.
        if (bean.getIsPermission() != 1){
            ToastUtil.toast(getContext(),"您暂无权限，请联系管理员");
            return;
        }
        // Routes the four codes accepted by setFunction to their activities. Any other router does
        // nothing. Each branch sets MainActivity.isIndex to true before starting the activity.
        switch (bean.getRouter()){
            case "RYGL-WDKQ":
                ((MainActivity)getHoldingActivity()).isIndex = true;
                startActivity(new Intent(getContext(), KaoqinActivity.class));
                break;
            case "ZAGL-ZAXJ":
                ((MainActivity)getHoldingActivity()).isIndex = true;
                startActivity(new Intent(getContext(), QualityListActivity.class));
                break;
            case "ZAGL-GQJY":
                ((MainActivity)getHoldingActivity()).isIndex = true;
                startActivity(new Intent(getContext(), EducationListActivity.class));
                break;
            case "ZAGL-ZAJSJD":
                ((MainActivity)getHoldingActivity()).isIndex = true;
                startActivity(new Intent(getContext(), ExchangeActivity.class));
                break;
        }
    }

    /**
     * Loads the to-do and to-read counts for the current user and project.
     */
    private void getMsgNum() {
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", SPUtil.getUserId());
        map.put("projectId", SPUtil.getProjectId());
        compositeDisposable.add(HttpMethod.getInstance().getMsgNum(new DisposableObserver<MsgNumBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e,getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(MsgNumBean data) {
                LoadingDialogUtil.cancelProgressDialog();
                if (data != null && data.getCode() == 200) {
                    // A count of 0 greys out the number and hides its icon with INVISIBLE, which
                    // keeps the icon's layout space. Any other count uses the darker colour and
                    // shows the icon.
                    undoNumber.setTextColor(data.getData().getTodoSize() == 0 ? getResources().getColor(R.color.color_717B81) :getResources().getColor(R.color.color_28343C));
                    unreadNumber.setTextColor(data.getData().getToBeReadSize() == 0 ? getResources().getColor(R.color.color_717B81) :getResources().getColor(R.color.color_28343C));
                    imgUndo.setVisibility(data.getData().getTodoSize() == 0? View.INVISIBLE : View.VISIBLE);
                    imgUnRead.setVisibility(data.getData().getToBeReadSize() == 0? View.INVISIBLE : View.VISIBLE);
                    undoNumber.setText(""+data.getData().getTodoSize());
                    unreadNumber.setText(""+data.getData().getToBeReadSize());
                } else if (data != null && data.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (data != null) {
                    ToastUtil.toast(getHoldingActivity(), data.getMsg());
                } else {
                    ToastUtil.toast(getHoldingActivity(), "数据异常");
                }
            }
        }, map));
    }

    /**
     * Loads the project header: type, status, planned start and end, and the number of joined
     * units. Unlike the other loaders, the project id is passed directly rather than in a map.
     */
    private void getTitleData() {
        compositeDisposable.add(HttpMethod.getInstance().projectsIndexInfo(new DisposableObserver<IndexProjectInfoBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e,getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(IndexProjectInfoBean data) {
                LoadingDialogUtil.cancelProgressDialog();
                if (data != null && data.getCode() == 200) {
                    projectType.setText(data.getProjects().getType());
                    // A state of 1 selects the first status label; every other value, including 0,
                    // selects the second.
                    status.setText(data.getProjects().getState() == 1 ? "完工":"在建");
                    planTime.setText(data.getProjects().getStartTime());
                    planFinish.setText(data.getProjects().getEndTime());
                    unit.setText(""+data.getCompanyNum());
                } else if (data != null && data.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (data != null) {
                    ToastUtil.toast(getHoldingActivity(), data.getMsg());
                } else {
                    ToastUtil.toast(getHoldingActivity(), "数据异常");
                }
            }
        },SPUtil.getProjectId()));
    }

    /**
     * Running sum of arc angles in degrees, reset at the start of every setChart call.
     */
    private float endRate = 0;
    /**
     * Turns percentage strings into cumulative angles and draws one arc per recognised category.
     * Example: rates 25% then 40% give angles 90 and 234. Arcs are added from the last item to the
     * first, so the 234-degree arc goes in before the 90-degree one, and line widths are 35 − 2 ×
     * index (35 for index 0, 33 for index 1). Each category name has its own colour.
     */
    private void setChart(List<ChartBean.ListBean.DataBean> list) {
        endRate = 0;
        circle.deleteAll();
        circle.configureAngles(360, 360);
        SeriesItem seriesItem = new SeriesItem.Builder(getResources().getColor(R.color.color_DDE0E3))
                .setRange(0, 360, 360)
                .setLineWidth(40f)
                .build();
        circle.addSeries(seriesItem);
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                double rate;
                // A percent sign is stripped before parsing, so "25%" and "25" both give 25.0. A
                // non-numeric rate makes Double.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(list.get(i).getRate())){
                    rate = Double.valueOf(list.get(i).getRate().replace("%", ""));
                }else {
                    rate = 0;
                }
                // Only rates above 0 and up to 100 add to the sum and get an angle. Other rates
                // leave that item's rateF unset by this method.
                if (rate <= 100 && rate > 0){
                    BigDecimal multiplicand = new BigDecimal(3.6);
                    // Scales a percentage to degrees (×3.6) and rounds to two places. For 25 this
                    // gives 90.00, so the small error in the double 3.6 never reaches the sum.
                    BigDecimal multiply = new BigDecimal(rate).multiply(multiplicand).setScale(2, BigDecimal.ROUND_HALF_UP);
                    endRate += multiply.floatValue();
                    list.get(i).setRateF(endRate);
                }
            }

            // Goes backwards through the list, so later items, which carry larger cumulative
            // angles, are added before earlier ones. The line width still uses the item's original
            // index.
            for (int i = list.size() - 1; i >= 0; i--) {
                //有一种情况就是没有此类标签
                if (!TextUtils.isEmpty(list.get(i).getName())){
                    switch (list.get(i).getName()){
                        case "一般质量隐患":
                            float endRate = list.get(i).getRateF();
                            MyLog.i("wjx",endRate+"开始角度");
                            // Angles of 0 or beyond 360 add no arc. The first check matches items
                            // whose rate was skipped above; the second matches sums that grew past
                            // a full circle.
                            if (endRate <= 360 && endRate > 0){
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getResources().getColor(R.color.baseblue))
                                        .setRange(0, 360, endRate)
                                        .setLineWidth(35 - 2 * i)
                                        .build();
                                circle.addSeries(seriesItem2);
                            }
                            break;
                        case "较大及以上安全隐患":
                            float endRate2 = list.get(i).getRateF();
                            MyLog.i("wjx",endRate2+"开始角度");
                            if (endRate2 <= 360 && endRate2 > 0){
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getResources().getColor(R.color.color_E25170))
                                        .setRange(0, 360, endRate2)
                                        .setLineWidth(35 - 2 * i)
                                        .build();
                                circle.addSeries(seriesItem2);
                            }
                            break;
                        case "较大及以上质量隐患":
                            float endRate3 = list.get(i).getRateF();
                            MyLog.i("wjx",endRate3+"开始角度");
                            if (endRate3 <= 360 && endRate3 > 0){
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getResources().getColor(R.color.color_FFB000))
                                        .setRange(0, 360, endRate3)
                                        .setLineWidth(35 - 2 * i)
                                        .build();
                                circle.addSeries(seriesItem2);
                            }
                            break;
                        case "一般安全隐患":
                            float endRate4 = list.get(i).getRateF();
                            MyLog.i("wjx",endRate4+"开始角度");
                            if (endRate4 <= 360 && endRate4 > 0){
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getResources().getColor(R.color.color_9B6EC7))
                                        .setRange(0, 360, endRate4)
                                        .setLineWidth(35 - 2 * i)
                                        .build();
                                circle.addSeries(seriesItem2);
                            }
                            break;
                        case "其他项目隐患":
                            float endRate5 = list.get(i).getRateF();
                            MyLog.i("wjx",endRate5+"开始角度");
                            if (endRate5 <= 360 && endRate5 > 0){
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getResources().getColor(R.color.color_24C68E))
                                        .setRange(0, 360, endRate5)
                                        .setLineWidth(35 - 2 * i)
                                        .build();
                                circle.addSeries(seriesItem2);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * The cooperation and unit areas each have three clickable views that lead to the same screen.
     * The two message areas switch MainActivity to a message tab instead of starting an activity.
     */
    @OnClick({R.id.name, R.id.rlUndo, R.id.cooperationText, R.id.cooperation, R.id.cooperationHint, R.id.unit, R.id.unitHint, R.id.unitText, R.id.setting,R.id.rlUnRead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
                // Shows the dialog before the project request; loadingProject's callbacks cancel
                // it.
                LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
                loadingProject();
                break;
            case R.id.cooperation:
            case R.id.cooperationHint:
            case R.id.cooperationText:
                ((MainActivity)getHoldingActivity()).isIndex = true;
                startActivity(new Intent(getContext(), CollaborativePersonnelActivity.class));
                break;
            case R.id.unit:
            case R.id.unitHint:
            case R.id.unitText:
                ((MainActivity)getHoldingActivity()).isIndex = true;
                startActivity(new Intent(getContext(), JoinUnitActivity.class));
                break;
            case R.id.setting:
                ((MainActivity)getHoldingActivity()).isIndex = true;
                startActivity(new Intent(getContext(), IndexFunctionSettingActivity.class));
                break;
            case R.id.rlUndo:
                ((MainActivity)getHoldingActivity()).changeMessageFragment("待办");
                break;
            case R.id.rlUnRead:
                ((MainActivity)getHoldingActivity()).changeMessageFragment("待阅");
                break;
        }
    }
}
