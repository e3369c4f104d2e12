/*
 * Shows hidden-danger statistics for a project and date range as a total, a ring chart and a
 * three-column grid. initView sets a default filter of the stored project and the current month,
 * then calls loadingChart. On success, loadingChart writes the total, draws the ring through
 * setChart and fills ChartAdapter from the same list. setChart converts each percentage to
 * degrees, accumulates them into each item's rateF, and then adds one coloured arc per recognised
 * category name. The filter round trip through ScreenStatementActivity and onActivityResult
 * replaces the bean and reloads.
 */
package com.dorrezo.project.cooperative.system.ui.activity.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ChartAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChartBean;
import com.dorrezo.project.cooperative.system.bean.ScreenStatementBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.quality.ScreenStatementActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatementActivity extends BaseActivity {
    @BindView(R.id.textScreen)
    TextView textScreen;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.hiddenHint)
    TextView hiddenHint;
    @BindView(R.id.hidden)
    TextView hidden;
    @BindView(R.id.resultNumber)
    TextView resultNumber;
    @BindView(R.id.circles)
    DecoView circle;
    @BindView(R.id.hiddenRecyclerView)
    RecyclerView hiddenRecyclerView;
    @BindView(R.id.rlHidden)
    RelativeLayout rlHidden;
    ChartAdapter chartAdapter;
    ScreenStatementBean bean;
    /**
     * Running end angle in degrees. setChart resets it on each call and adds every valid rate's
     * share to it.
     */
    float endRate;
    static final int REQUESTCODE = 1001;
    String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("项目隐患统计表");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        bean = new ScreenStatementBean();
        bean.setProjectName(SPUtil.getUserInfo().getProjectName());
        bean.setProjectId(SPUtil.getProjectId());
        bean.setStartTime(DateUtil.getFirstDayOfMonth("yyyy-MM-dd"));
        bean.setEndTime(DateUtil.getLastDayOfMonth("yyyy-MM-dd"));
        // Three columns for the per-category grid under the ring.
        hiddenRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        hiddenHint.setText(SPUtil.getUserInfo().getProjectName());
        String startTime = DateUtil.getFirstDayOfMonth("yyyy-MM-dd").replace("-", ".");
        String endTime = DateUtil.getLastDayOfMonth("yyyy-MM-dd").replace("-", ".");
        hidden.setText(startTime + "-" + endTime);
        chartAdapter = new ChartAdapter(this, R.layout.list_item_index_result);
        hiddenRecyclerView.setAdapter(chartAdapter);
        // Shown only on first load; every observer callback cancels it.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        loadingChart();
    }

    void loadingChart() {
        Map<String, Object> paramMap = new HashMap<>();
        // Empty or "0" project ids, missing dates and a missing category are sent as empty
        // strings. Here the dates go under fromDate and toDate, and no paging parameters are sent.
        paramMap.put("projectId", !TextUtils.isEmpty(bean.getProjectId()) && !"0".equals(bean.getProjectId()) ? bean.getProjectId() : "");
        paramMap.put("fromDate", TextUtils.isEmpty(bean.getStartTime()) ? "" : bean.getStartTime());
        paramMap.put("toDate", TextUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime());
        paramMap.put("category", !TextUtils.isEmpty(bean.getType()) ? bean.getType() : "");

        compositeDisposable.add(HttpMethod.getInstance().chart(new DisposableObserver<ChartBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ChartBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 fills the screen and 401 opens the exit dialog. Other codes toast the
                // code joined to the message, and a null body toasts a fixed message.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    resultNumber.setText(resourceBeanHttpResult.getList().getTotal() + "");
                    // setChart runs before the adapter gets the list, because it writes rateF into
                    // the same item objects the adapter then receives.
                    setChart(resourceBeanHttpResult.getList().getData());
                    chartAdapter.setData(resourceBeanHttpResult.getList().getData());
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, paramMap));
    }

    void setChart(List<ChartBean.ListBean.DataBean> data) {
        // Resetting the angle and deleting every series makes each reload draw from scratch
        // instead of adding arcs on top of the previous ones.
        endRate = 0f;
        circle.deleteAll();
        // The ring spans a full 360 degrees.
        circle.configureAngles(360, 360);
        // Create background track
        SeriesItem seriesItem1 = new SeriesItem.Builder
                (getResources().getColor(R.color.color_DDE0E3))
                .setRange(0, 360, 360)
                .setLineWidth(40f)
                .build();
        // A grey full-circle track, 40 wide, sits under the data arcs, which are all narrower.
        circle.addSeries(seriesItem1);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                double v = 0;
                if (!TextUtils.isEmpty(data.get(i).getRate())) {
                    // The rate is a percentage string. The percent sign is removed and the rest
                    // must parse as a number, otherwise Double.valueOf throws.
                    v = Double.valueOf(data.get(i).getRate().replace("%", ""));
                }
                // Only rates above 0 and up to 100 count. Other rates neither advance endRate nor
                // get a rateF written here.
                if (v <= 100 && v > 0) {
                    BigDecimal bigDecimal1 = new BigDecimal(v);
                    // Percent to degrees, rounded half up to two places: 25% becomes 90.00.
                    // endRate sums these values, so rates of 20%, 30% and 50% give rateF values of
                    // 72, 180 and 360, and each item ends where the next one's share begins.
                    BigDecimal bigDecimal = bigDecimal1.multiply(new BigDecimal(3.6))
                            .setScale(2, BigDecimal.ROUND_HALF_UP);
                    endRate = endRate + bigDecimal.floatValue();
                    data.get(i).setRateF(endRate);
                }
            }
            // Create data series track
            for (int i = (data.size() - 1); i >= 0; i--) {
                if (!TextUtils.isEmpty(data.get(i).getName())) {
                    // The cases differ only in colour. Each arc starts at 0 and ends at the item's
                    // cumulative angle, and a name outside these five cases draws nothing.
                    switch (data.get(i).getName()) {
                        case "较大及以上安全隐患":
                            float endValue1 = data.get(i).getRateF();
                            MyLog.i("wjx", endValue1 + "开始角度");
                            // An end angle of zero or less, or beyond one full turn, adds no arc.
                            if (endValue1 <= 360 && endValue1 > 0) {
                                SeriesItem seriesItem = new SeriesItem.Builder(getResources().getColor(R.color.color_E25170))
                                        .setRange(0, 360, endValue1)
                                        .setLineWidth(35 - i * 2)
                                        .build();
                                circle.addSeries(seriesItem);
                            }
                            break;
                        case "一般安全隐患":
                            float endValue2 = data.get(i).getRateF();
                            MyLog.i("wjx", endValue2 + "开始角度");
                            if (endValue2 <= 360 && endValue2 > 0) {
                                SeriesItem seriesItem = new SeriesItem.Builder(getResources().getColor(R.color.color_9B6EC7))
                                        .setRange(0, 360, endValue2)
                                        .setLineWidth(35 - i * 2)
                                        .build();
                                circle.addSeries(seriesItem);
                            }
                            break;
                        case "其他项目隐患":
                            float endValue3 = data.get(i).getRateF();
                            MyLog.i("wjx", endValue3 + "开始角度");
                            if (endValue3 <= 360 && endValue3 > 0) {
                                SeriesItem seriesItem = new SeriesItem.Builder(getResources()
                                        .getColor(R.color.color_24C68E))
                                        .setRange(0, 360, endValue3)
                                        .setLineWidth(35 - i * 2)
                                        .build();
                                circle.addSeries(seriesItem);
                            }
                            break;
                        case "较大及以上质量隐患":
                            float endValue4 = data.get(i).getRateF();
                            MyLog.i("wjx", endValue4 + "开始角度");
                            if (endValue4 <= 360 && endValue4 > 0) {
                                SeriesItem seriesItem = new SeriesItem.Builder(getResources()
                                        .getColor(R.color.color_FFB000))
                                        .setRange(0, 360, endValue4)
                                        .setLineWidth(35 - i * 2)
                                        .build();
                                circle.addSeries(seriesItem);
                            }
                            break;
                        case "一般质量隐患":
                            float endValue5 = data.get(i).getRateF();
                            MyLog.i("wjx", endValue5 + "开始角度");
                            if (endValue5 <= 360 && endValue5 > 0) {
                                SeriesItem seriesItem = new SeriesItem.Builder(getResources().getColor(R.color.baseblue))
                                        .setRange(0, 360, endValue5)
                                        .setLineWidth(35 - i * 2)
                                        .build();
                                circle.addSeries(seriesItem);
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @OnClick({R.id.textScreen, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textScreen:
                // Passes the current bean so the filter screen receives the active project and
                // dates.
                ScreenStatementActivity.startActivityForResult(this, bean, REQUESTCODE);
                break;
            case R.id.search:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code keeps the current filter and chart.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            bean = (ScreenStatementBean) data.getSerializableExtra("bean");
            if (bean != null) {
                // This range uses spaces around the dash, unlike the text set in initView.
                hidden.setText(bean.getStartTime().replace("-", ".") + " - " + bean.getEndTime().replace("-", "."));
                hiddenHint.setText(bean.getProjectName());
                loadingChart();
            }

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statement;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; requests go through HttpMethod directly.
        return null;
    }
}
