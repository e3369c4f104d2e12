/*
 * Builds a dashboard screen from several HTTP requests. It shows the stored user name, six summary
 * counts, to-do and to-read message counts, two DecoView rings, a graded list, a three-column
 * chart legend and at most two of the user's projects. initView sets up the lists and loads the
 * projects once, while onResume shows one loading dialog and starts five further requests. Each
 * request passes a DisposableObserver to the HttpMethod singleton and adds it to the inherited
 * compositeDisposable, and each fills its own views only when the response code is 200. Choosing a
 * project, or coming back with RESULT_OK from the project list, hands control to MainActivity
 * through changeIndexFragment.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.dorrezo.project.cooperative.system.adapter.IndexMoreProjectAdapter;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChartBean;
import com.dorrezo.project.cooperative.system.bean.FunctionShowBean;
import com.dorrezo.project.cooperative.system.bean.IndexDealBean;
import com.dorrezo.project.cooperative.system.bean.IndexHiddenBean;
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean;
import com.dorrezo.project.cooperative.system.bean.MsgNumBean;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.IndexFunctionSettingActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.ProjectListActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexNoProjectFragment extends BaseFragment implements IndexMoreProjectAdapter.OnItemClick {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.circle)
    DecoView circle;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.deal)
    TextView deal;
    @BindView(R.id.doing)
    TextView doing;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imgUnRead)
    ImageView imgUnRead;
    @BindView(R.id.imgUndo)
    ImageView imgUndo;
    @BindView(R.id.unreadNumber)
    TextView unreadNumber;
    @BindView(R.id.undoNumber)
    TextView undoNumber;
    @BindView(R.id.framlayout)
    RelativeLayout framlayout;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.hidden)
    TextView hidden;
    @BindView(R.id.condition)
    TextView condition;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.projectHint)
    TextView projectHint;
    @BindView(R.id.projectView)
    View projectView;
    @BindView(R.id.companyHint)
    TextView companyHint;
    @BindView(R.id.unitHint)
    TextView unitHint;
    @BindView(R.id.finishHint)
    TextView finishHint;
    @BindView(R.id.finishView)
    View finishView;
    @BindView(R.id.dealHint)
    TextView dealHint;
    @BindView(R.id.dealView)
    View dealView;
    @BindView(R.id.planTimeView)
    View planTimeView;
    @BindView(R.id.doingHint)
    TextView doingHint;
    @BindView(R.id.moreProject)
    TextView moreProject;
    @BindView(R.id.resultHint)
    TextView resultHint;
    @BindView(R.id.resultNumber)
    TextView resultNumber;
    @BindView(R.id.resultRecyclerView)
    RecyclerView resultRecyclerView;
    @BindView(R.id.hiddenHint)
    TextView hiddenHint;
    @BindView(R.id.circles)
    DecoView circles;
    /**
     * Adapter for the three-column grid in resultRecyclerView; loadingChart gives it the same list
     * that setChart has just drawn.
     */
    private ChartAdapter chartAdapter;
    /**
     * Adapter for the graded list; loadingHidden gives it the response data after sorting it.
     */
    private IndexHiddenAdapter indexHiddenAdapter;
    @BindView(R.id.hiddenRecyclerView)
    RecyclerView hiddenRecyclerView;
    @BindView(R.id.circleImage)
    CircleImageView circleImage;
    @BindView(R.id.rlUndo)
    RelativeLayout rlUndo;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.conditionHint)
    TextView conditionHint;
    @BindView(R.id.rlCondition)
    RelativeLayout rlCondition;
    @BindView(R.id.rlHidden)
    RelativeLayout rlHidden;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    /**
     * Adapter for the project list. loadingProject fills it with at most two entries and reports
     * clicks back through onItemClickListener.
     */
    private IndexMoreProjectAdapter myprojectAdapter;
    /**
     * The original text colors of the two count views, saved in initView. A count of zero turns
     * the text grey, and this saved ColorStateList puts the first color back once the count is
     * non-zero again.
     */
    private ColorStateList undoNumberColors;
    private ColorStateList unreadNumberColors;

    /**
     * Layout resource that BaseFragment uses for this fragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_index;
    }

    /**
     * Saves the text colors before any response can change them, then runs the one-time setup and
     * the first project load. The project list is not reloaded in onResume.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        undoNumberColors = undoNumber.getTextColors();
        unreadNumberColors = unreadNumber.getTextColors();
        initRecycleView();
        loadingProject();

    }

    /**
     * Running end angle in degrees for the ring in setChart. setChart resets it to 0 on every
     * call, so values from an earlier response do not carry over.
     */
    private float endRate;

    /**
     * Refreshes everything except the project list each time the fragment resumes. The dialog
     * shown here is cancelled by every callback of every request, so nothing keeps it open until
     * all five requests finish.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyLog.i("进首页");
        name.setText(SPUtil.getUserInfo().getUser().getUserName());
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        getTitleData();
        getMsgNum();
        loadingChart();
        loadingHidden();
        loadingDeal();
        // The three section labels show DateUtil.getFirstDayOfMonth in yyyy-MM form, the same
        // month that the requests cover from its first to its last day.
        result.setText(DateUtil.getFirstDayOfMonth("yyyy-MM"));
        condition.setText(DateUtil.getFirstDayOfMonth("yyyy-MM"));
        hidden.setText(DateUtil.getFirstDayOfMonth("yyyy-MM"));
        // Stored display settings switch three sections on or off by matching their titles. A
        // title that matches no case, or a null list, leaves a section's visibility as it was.
        if (SPUtil.getUserInfo().getFunctionShowBeans() != null) {
            for (FunctionShowBean functionShowBean : SPUtil.getUserInfo().getFunctionShowBeans()) {
                MyLog.i(functionShowBean.getTitle() + functionShowBean.isShow());
                switch (functionShowBean.getTitle()) {
                    case "隐患top10":
                        if (functionShowBean.isShow()) {
                            rlHidden.setVisibility(View.VISIBLE);
                        } else {
                            rlHidden.setVisibility(View.GONE);
                        }
                        break;
                    case "隐患处理情况":
                        if (functionShowBean.isShow()) {
                            rlCondition.setVisibility(View.VISIBLE);
                        } else {
                            rlCondition.setVisibility(View.GONE);
                        }
                        break;
                    case "质量安全巡查结果":
                        if (functionShowBean.isShow()) {
                            rlResult.setVisibility(View.VISIBLE);
                        } else {
                            rlResult.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * The project list is vertical and the chart legend is a three-column grid. The two inner
     * lists have a fixed size and no nested scrolling, so they do not handle scroll gestures on
     * their own.
     */
    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        hiddenRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myprojectAdapter = new IndexMoreProjectAdapter(getContext(), R.layout.list_item_more_index_project, this);
        recyclerView.setAdapter(myprojectAdapter);
        chartAdapter = new ChartAdapter(getContext(), R.layout.list_item_index_result);
        indexHiddenAdapter = new IndexHiddenAdapter(getContext(), R.layout.list_item_index_hidden);
        hiddenRecyclerView.setAdapter(indexHiddenAdapter);
        resultRecyclerView.setAdapter(chartAdapter);
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setNestedScrollingEnabled(false);
        hiddenRecyclerView.setHasFixedSize(true);
        hiddenRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Requests page 1 with 10 rows for the current month and an empty category. On code 200 the
     * data is sorted by its natural order before display; null data goes to the adapter unsorted.
     */
    private void loadingHidden() {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", DateUtil.getFirstDayOfMonth("yyyy-MM-dd"));
        map.put("endTime", DateUtil.getLastDayOfMonth("yyyy-MM-dd"));
        map.put("category", "");
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        compositeDisposable.add(HttpMethod.getInstance().projectsInspectionByLevel(new DisposableObserver<IndexHiddenBean>() {
            @Override
            public void onNext(IndexHiddenBean value) {
                LoadingDialogUtil.cancelProgressDialog();
                // A response can arrive after the fragment has lost its context. Returning here
                // avoids building toasts or reading resources with a null context.
                if (getContext() == null) {
                    return;
                }
                // Every response handler follows the same pattern: 200 fills the views, 401 shows
                // the exit dialog, any other code shows a toast with the code and message, and a
                // null body shows a fixed text.
                if (value != null && value.getCode() == 200) {
                    if (value.getData() != null) {
                        Collections.sort(value.getData());
                    }
                    indexHiddenAdapter.setData(value.getData());
                } else if (value != null && value.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (value != null) {
                    ToastUtil.toast(getContext(), value.getCode() + value.getMsg());
                } else {
                    ToastUtil.toast(getContext(), "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }


        }, map));
    }

    /**
     * Fills the second ring and the percentage text from the handled count and the total count of
     * the current month.
     */
    private void loadingDeal() {
        Map<String, Object> map = new HashMap<>();
        map.put("fromDate", DateUtil.getFirstDayOfMonth("yyyy-MM-dd"));
        map.put("toDate", DateUtil.getLastDayOfMonth("yyyy-MM-dd"));
        compositeDisposable.add(HttpMethod.getInstance().projectsInspectionDealStatus(new DisposableObserver<IndexDealBean>() {
            @Override
            public void onNext(IndexDealBean value) {
                LoadingDialogUtil.cancelProgressDialog();
                if (getContext() == null) {
                    return;
                }
                if (value != null && value.getCode() == 200) {
                    // The total is the sum over every entry. The handled count is taken from the
                    // entry whose name matches the literal; if more than one entry matches, the
                    // last one wins.
                    double total = 0;
                    double exist = 0;
                    for (IndexDealBean.ListBean.DataBean dataBean : value.getList().getData()) {
                        total = total + dataBean.getTotal();
                        if ("已处理".equals(dataBean.getName())) {
                            exist = dataBean.getTotal();
                        }
                    }
                    // The ring is cleared on each response and starts with a full grey 360-degree
                    // track, so an older arc never stays on screen.
                    circles.deleteAll();
                    circles.configureAngles(360, 360);
                    circles.addSeries(new SeriesItem.Builder(getContext().getResources().getColor(R.color.color_DDE0E3))
                            .setRange(0, 360, 360)
                            .setLineWidth(40f)
                            .build());
                    // A zero total skips the division and shows 0. Example: handled 3 of 8 gives
                    // 3/8 = 0.375, rounded to 0.38 and multiplied by 360 to make an arc of 136.80
                    // degrees.
                    if (total > 0) {
                        BigDecimal exist1 = new BigDecimal(exist);
                        BigDecimal total1 = new BigDecimal(total);
                        BigDecimal a = new BigDecimal(360);
                        // share of handled items, converted to an angle of the full circle
                        BigDecimal bigDecimal = exist1.divide(total1, 2, BigDecimal.ROUND_HALF_UP).multiply(a).setScale(2, BigDecimal.ROUND_HALF_UP);
                        // An angle of 0 adds no arc, so only the grey track is drawn.
                        if (bigDecimal.floatValue() <= 360 && bigDecimal.floatValue() > 0) {
                            SeriesItem seriesItem2 = new SeriesItem.Builder(getContext().getResources().getColor(R.color.baseblue))
                                    .setRange(0, 360, bigDecimal.floatValue())
                                    .setLineWidth(40f)
                                    .build();
                            circles.addSeries(seriesItem2);
                        }
                        // The text is rounded separately at six places. For 3 of 8 that is
                        // 0.375000 × 100 = 37.5, rounded half-up to 38, which does not match the
                        // 0.38 used for the arc.
                        number.setText(exist1.divide(total1, 6, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
                    } else {
                        number.setText(0 + "");
                    }
                } else if (value != null && value.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (value != null) {
                    ToastUtil.toast(getContext(), value.getCode() + value.getMsg());
                } else {
                    ToastUtil.toast(getContext(), "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }


        }, map));
    }

    /**
     * Shows the month total in resultNumber and draws the ring from the same data list. setChart
     * runs first and writes rateF into each bean before the adapter receives the list.
     */
    private void loadingChart() {
        Map<String, Object> map = new HashMap<>();
        map.put("fromDate", DateUtil.getFirstDayOfMonth("yyyy-MM-dd"));
        map.put("toDate", DateUtil.getLastDayOfMonth("yyyy-MM-dd"));
        compositeDisposable.add(HttpMethod.getInstance().chart(new DisposableObserver<ChartBean>() {
            @Override
            public void onNext(ChartBean value) {
                LoadingDialogUtil.cancelProgressDialog();
                if (getContext() == null) {
                    return;
                }
                if (value != null && value.getCode() == 200) {
                    resultNumber.setText(value.getList().getTotal() + "");
                    setChart(value.getList().getData());
                    chartAdapter.setData(value.getList().getData());
                } else if (value != null && value.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (value != null) {
                    ToastUtil.toast(getContext(), value.getCode() + value.getMsg());
                } else {
                    ToastUtil.toast(getContext(), "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }


        }, map));
    }

    /**
     * Loads the projects of the stored user id. Unlike the other handlers, this one does not check
     * getContext before it touches views.
     */
    private void loadingProject() {
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", SPUtil.getUserId());
        compositeDisposable.add(HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>() {
            @Override
            public void onNext(MyProjectBean value) {
                LoadingDialogUtil.cancelProgressDialog();
                if (value != null && value.getCode() == 200) {
                    if (value.getList() != null) {
                        // With zero or one project the whole list is shown and the more link is
                        // hidden as INVISIBLE, so it keeps its space in the layout. With two or
                        // more, only the first two are added and the link appears.
                        if (value.getList().size() < 2) {
                            myprojectAdapter.setData(value.getList());
                            moreProject.setVisibility(View.INVISIBLE);
                        } else {
                            // only the first two projects are shown on the index page
                            myprojectAdapter.getDataAll().clear();
                            myprojectAdapter.notifyDataSetChanged();
                            myprojectAdapter.addData(value.getList().get(0));
                            myprojectAdapter.addData(value.getList().get(1));
                            moreProject.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (value != null && value.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (value != null) {
                    ToastUtil.toast(getHoldingActivity(), value.getMsg());
                } else {
                    ToastUtil.toast(getHoldingActivity(), "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }


        }, map));
    }

    /**
     * Sets the to-do and to-read counts. A count of zero greys the number and hides its marker
     * image; any other count restores the saved color and shows the marker.
     */
    private void getMsgNum() {
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", SPUtil.getUserId());
        compositeDisposable.add(HttpMethod.getInstance().getMsgNum(new DisposableObserver<MsgNumBean>() {
            @Override
            public void onNext(MsgNumBean value) {
                LoadingDialogUtil.cancelProgressDialog();
                if (getContext() == null) {
                    return;
                }
                if (value != null && value.getCode() == 200) {
                    if (value.getData().getTodoSize() == 0) {
                        undoNumber.setTextColor(getContext().getResources().getColor(R.color.color_717B81));
                    } else {
                        undoNumber.setTextColor(undoNumberColors);
                    }
                    if (value.getData().getToBeReadSize() == 0) {
                        unreadNumber.setTextColor(getContext().getResources().getColor(R.color.color_717B81));
                    } else {
                        unreadNumber.setTextColor(unreadNumberColors);
                    }
                    imgUndo.setVisibility(value.getData().getTodoSize() == 0 ? View.INVISIBLE : View.VISIBLE);
                    imgUnRead.setVisibility(value.getData().getToBeReadSize() == 0 ? View.INVISIBLE : View.VISIBLE);
                    undoNumber.setText(value.getData().getTodoSize() + "");
                    unreadNumber.setText(value.getData().getToBeReadSize() + "");
                } else if (value != null && value.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (value != null) {
                    ToastUtil.toast(getHoldingActivity(), value.getMsg());
                } else {
                    ToastUtil.toast(getHoldingActivity(), "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }


        }, map));
    }

    /**
     * Passes the stored user's id and places six returned values straight into the summary text
     * views.
     */
    private void getTitleData() {
        compositeDisposable.add(HttpMethod.getInstance().indexInfo(new DisposableObserver<IndexTitleInfoBean>() {

            @Override
            public void onNext(IndexTitleInfoBean value) {
                LoadingDialogUtil.cancelProgressDialog();
                if (value != null && value.getCode() == 200) {
                    project.setText(value.getProjectNum());
                    company.setText(value.getCompanyNum());
                    unit.setText(value.getMonthLoginNum());
                    finish.setText(value.getEndMattersNum());
                    deal.setText(value.getMonthProcessingRecordNum());
                    doing.setText(value.getProcessingRuningNum());
                } else if (value != null && value.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (value != null) {
                    ToastUtil.toast(getHoldingActivity(), value.getMsg());
                } else {
                    ToastUtil.toast(getHoldingActivity(), "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }


        }, SPUtil.getUserInfo().getUser().getId()));
    }

    /**
     * The fragment uses no presenter; every request goes directly through HttpMethod.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Draws the first ring as stacked arcs, where each arc ends at the running sum of the category
     * shares. Example: rates "20%" and "30%" give 20 × 3.6 = 72.00 and then 72 + 108 = 180, so the
     * two arcs end at 72 and 180 degrees.
     */
    private void setChart(List<ChartBean.ListBean.DataBean> dataList) {
        endRate = 0f;
        circle.deleteAll();
        circle.configureAngles(360, 360);
        circle.addSeries(new SeriesItem.Builder(getContext().getResources().getColor(R.color.color_DDE0E3))
                .setRange(0, 360, 360)
                .setLineWidth(40f)
                .build());
        if (dataList != null) {
            // accumulate the end angle of each category (percent * 3.6 degrees)
            for (int i = 0; i < dataList.size(); i++) {
                // The percent sign is removed before parsing. An empty rate counts as 0, and a
                // rate outside (0, 100] is skipped, so that bean's rateF is not updated and the
                // running sum does not grow.
                double rate = 0d;
                if (!TextUtils.isEmpty(dataList.get(i).getRate())) {
                    rate = Double.valueOf(dataList.get(i).getRate().replace("%", ""));
                }
                if (rate <= 100 && rate > 0) {
                    BigDecimal a = new BigDecimal(3.6);
                    BigDecimal b = new BigDecimal(rate);
                    BigDecimal bigDecimal = b.multiply(a).setScale(2, BigDecimal.ROUND_HALF_UP);
                    endRate = endRate + bigDecimal.floatValue();
                    dataList.get(i).setRateF(endRate);
                }
            }
            // draw from the last category so the largest arcs lie underneath
            for (int i = dataList.size() - 1; i >= 0; i--) {
                // Only names that match one of the five cases get an arc, each in its own color.
                // Other names and empty names are not drawn. Line width is 35 - 2i, so index 0 is
                // 35 wide and index 4 is 27 wide.
                if (!TextUtils.isEmpty(dataList.get(i).getName())) {
                    switch (dataList.get(i).getName()) {
                        case "较大及以上安全隐患":
                            float endit = dataList.get(i).getRateF();
                            MyLog.i("wjx", endit + "开始角度");
                            // An end angle above 360, which can happen when the percentages add up
                            // to more than 100, or an angle of 0 leaves that category out of the
                            // ring.
                            if (endit <= 360 && endit > 0) {
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getContext().getResources().getColor(R.color.color_E25170))
                                        .setRange(0, 360, endit)
                                        .setLineWidth(35f - i * 2)
                                        .build();
                                circle.addSeries(seriesItem2);
                            }
                            break;
                        case "较大及以上质量隐患":
                            float endita = dataList.get(i).getRateF();
                            MyLog.i("wjx", endita + "开始角度");
                            if (endita <= 360 && endita > 0) {
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getContext().getResources().getColor(R.color.color_FFB000))
                                        .setRange(0, 360, endita)
                                        .setLineWidth(35f - i * 2)
                                        .build();
                                circle.addSeries(seriesItem2);
                            }
                            break;
                        case "其他项目隐患":
                            float enditae = dataList.get(i).getRateF();
                            MyLog.i("wjx", enditae + "开始角度");
                            if (enditae <= 360 && enditae > 0) {
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getContext().getResources().getColor(R.color.color_24C68E))
                                        .setRange(0, 360, enditae)
                                        .setLineWidth(35f - i * 2)
                                        .build();
                                circle.addSeries(seriesItem2);
                            }
                            break;
                        case "一般质量隐患":
                            float enditas = dataList.get(i).getRateF();
                            MyLog.i("wjx", enditas + "开始角度");
                            if (enditas <= 360 && enditas > 0) {
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getContext().getResources().getColor(R.color.baseblue))
                                        .setRange(0, 360, enditas)
                                        .setLineWidth(35f - i * 2)
                                        .build();
                                circle.addSeries(seriesItem2);
                            }
                            break;
                        case "一般安全隐患":
                            float enditase = dataList.get(i).getRateF();
                            MyLog.i("wjx", enditase + "开始角度");

                            if (enditase <= 360 && enditase > 0) {
                                SeriesItem seriesItem2 = new SeriesItem.Builder(getContext().getResources().getColor(R.color.color_9B6EC7))
                                        .setRange(0, 360, enditase)
                                        .setLineWidth(35f - i * 2)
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
     * Saves the chosen project's id and name into the stored user info under the "userinfo" key,
     * and then asks MainActivity to change the index fragment with true. MainActivity is expected
     * to read the project from that stored key.
     */
    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX listBean) {
        UserInfo userInfo = SPUtil.getUserInfo();
        userInfo.setProjectId(listBean.getId());
        userInfo.setProjectName(listBean.getProjectName());
        SPUtil.putObject("userinfo", userInfo);
        ((MainActivity) getHoldingActivity()).changeIndexFragment(true);
    }

    /**
     * Request code that links the project list started from moreProject to the check in
     * onActivityResult.
     */
    private static final int REQESTPROJECTCODE = 1001;

    /**
     * Handles the clicked views by their id. Ids that match no case do nothing. Clicking the name
     * reloads the projects, and the two message rows open the message fragment with a tab label.
     */
    @OnClick({2131297137, 2131297562, 2131298011, 2131298010, 2131297256, 2131297265, 2131297266, 2131297257,
            2131297469, 2131297467, 2131296754, 2131296755, 2131296577, 2131296578, 2131296611, 2131296612, 2131297106})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
                loadingProject();
                break;
            case R.id.rlUnRead:
                ((MainActivity) getHoldingActivity()).changeMessageFragment("待阅");
                break;
            case R.id.rlUndo:
                ((MainActivity) getHoldingActivity()).changeMessageFragment("待办");
                break;
            case R.id.setting:
                startActivity(new Intent(getContext(), IndexFunctionSettingActivity.class));
                break;
            case R.id.moreProject:
                // Opened for a result, so that a confirmed choice in the list comes back through
                // onActivityResult.
                startActivityForResult(new Intent(getHoldingActivity(), ProjectListActivity.class), REQESTPROJECTCODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled project list leaves this page as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQESTPROJECTCODE) {
            ((MainActivity) getHoldingActivity()).changeIndexFragment(false);
        }
    }
}
