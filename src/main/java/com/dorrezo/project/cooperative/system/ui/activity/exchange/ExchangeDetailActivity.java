/*
 * Shows one project's disclosure records for a single month, along with a grid of months for the
 * chosen year and two totals. initView sets the year string `time` and the 1-based `month`, then
 * initRecyclView attaches both adapters and starts two requests. loadingTime fills the month grid
 * for `time`, and loadData fills the record list and totals for a date range built from `time` and
 * `month`. Tapping a month or picking a year updates these fields, clears the affected adapter and
 * sends the request again. Photo and video taps in the record list open a preview screen or a
 * player.
 */
package com.dorrezo.project.cooperative.system.ui.activity.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ExchangeDetailAdapter;
import com.dorrezo.project.cooperative.system.adapter.MonthAdapter;
import com.dorrezo.project.cooperative.system.adapter.ShowPhotoAdapter;
import com.dorrezo.project.cooperative.system.adapter.ShowVideoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ExchangeBean;
import com.dorrezo.project.cooperative.system.bean.MonthBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述:技术交底明细
 */
public class ExchangeDetailActivity extends BaseActivity implements MonthAdapter.OnItemClick, ShowPhotoAdapter.OnItemClick, ShowVideoAdapter.OnItemClick {

    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.yearRecyclerView)
    RecyclerView yearRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlYear)
    RelativeLayout rlYear;
    @BindView(R.id.banzhushuHint)
    TextView banzhushuHint;
    @BindView(R.id.renshu)
    TextView renshu;
    @BindView(R.id.renci)
    RelativeLayout renci;
    @BindView(R.id.cishuHint)
    TextView cishuHint;
    @BindView(R.id.cishu)
    TextView cishu;
    @BindView(R.id.rlcishu)
    RelativeLayout rlcishu;
    ExchangeDetailAdapter exchangeDetailAdapter;
    MonthAdapter monthAdapter;
    /**
     * Month number 1–12 that loadData turns into its date range; it starts as the current calendar
     * month and changes whenever a month item is tapped.
     */
    private int month;
    /**
     * True until the first successful month list arrives, so the current month is pre-checked only
     * in that first response and not after a year change.
     */
    private boolean isfirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both `time` and `month` must be set before initRecyclView, because the two requests it
     * starts read them.
     */
    @Override
    protected void initView() {
        isfirst = true;
        setTitle("技术交底明细");
        showBackwardViewIco(R.drawable.back);
        // Here the label gets the bare year, while the year picker adds a 年 suffix to it.
        year.setText(DateUtil.getStringByFormat(new Date(), "yyyy"));
        time = DateUtil.getStringByFormat(new Date(), "yyyy");
        // Calendar.MONTH is zero-based, so adding 1 gives 1–12, the numbering that loadData and
        // the month items use.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        projectName.setText(getIntent().getStringExtra("projectName"));
        date.setText(DateUtil.getStringByFormat(new Date(), "yyyy-MM"));
        initRecyclView();
    }


    /**
     * Puts the projectId and projectName extras that initView and both requests read back through
     * getIntent.
     */
    public static void startActivityForResult(Activity activity, String projectsInspectionId, String projectName, int code) {
        Intent intent = new Intent(activity, ExchangeDetailActivity.class);
        intent.putExtra("projectId", projectsInspectionId);
        intent.putExtra("projectName", projectName);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Both adapters are attached before the requests are sent, since the responses call setData on
     * them; loadingTime shows the loading dialog again, and each callback cancels it.
     */
    private void initRecyclView() {
        monthAdapter = new MonthAdapter(this, R.layout.list_item_month, this);
        yearRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        exchangeDetailAdapter = new ExchangeDetailAdapter(this, R.layout.list_item_exchange_detail, this, this);
        yearRecyclerView.setAdapter(monthAdapter);
        recyclerView.setAdapter(exchangeDetailAdapter);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        loadingTime();
        loadData();
    }

    /**
     * Builds a range from the first of the chosen month to the first of the next month as
     * zero-padded yyyy-MM-dd strings, then sends it with projectId through safetyTech.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", getIntent().getStringExtra("projectId"));
        // For December, month + 1 would be 13, so the end bound becomes the first of January. That
        // year is the selected year held in time plus one.
        if (month == 12) {
            map.put("disclosureTimeStartStr", time + "-" + month + "-01");
            map.put("disclosureTimeEndStr", Integer.parseInt(time) + 1 + "-01-01");
        } else {
            // Months below 10 get a leading zero, so month 9 gives time-09-01 and month 11 gives
            // time-11-01.
            if (month < 10) {
                map.put("disclosureTimeStartStr", time + "-0" + month + "-01");
            } else {
                map.put("disclosureTimeStartStr", time + "-" + month + "-01");
            }
            // The end bound is padded on its own test: month 8 ends at time-09-01, while month 9
            // ends at time-10-01 without padding.
            if (month + 1 < 10) {
                map.put("disclosureTimeEndStr", time + "-0" + (month + 1) + "-01");
            } else {
                map.put("disclosureTimeEndStr", time + "-" + (month + 1) + "-01");
            }
        }
        // The observer is added to compositeDisposable, which holds the subscription together with
        // the one from loadingTime.
        compositeDisposable.add(HttpMethod.getInstance().safetyTech(new DisposableObserver<ExchangeBean>() {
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
            public void onNext(ExchangeBean result) {
                // The dialog is cancelled in onNext, onError and onComplete, so it closes on
                // whichever callback runs first.
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 fills the list and totals, 401 shows the exit dialog, any other code
                // shows a toast of the code joined to msg, and a null result shows a fixed
                // message.
                if (result != null && result.getCode() == 200) {
                    exchangeDetailAdapter.setData(result.getList());
                    // Concatenating with an empty string passes a CharSequence, so setText never
                    // treats the count as a string resource id.
                    renshu.setText(result.getDisclosuredPersonCount()+"");
                    cishu.setText(result.getDisclosureCount()+"");
                } else if (result != null && result.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (result != null) {
                    ToastUtil.toast(mAc, result.getCode() + result.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
                // These run after every response, whatever its code.
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
            }
        }, map));
    }


    /**
     * Requests the per-month list for the year in `time` and loads it into the month grid.
     */
    private void loadingTime() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", getIntent().getStringExtra("projectId"));
        map.put("year", time);
        compositeDisposable.add(HttpMethod.getInstance().safetyTechDisclosureYearData(new DisposableObserver<MonthBean>() {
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
            public void onNext(MonthBean result) {
                LoadingDialogUtil.cancelProgressDialog();
                if (result != null && result.getCode() == 200) {
                    if (result.getList() != null) {
                        // Only the first response marks the current calendar month; after a year
                        // change the months come back unchecked.
                        if (isfirst) {
                            isfirst = false;
                            for (int i = 0; i < result.getList().size(); i++) {
                                // This compares against the real current month from Calendar, not
                                // against the `month` field.
                                if (Calendar.getInstance().get(Calendar.MONTH) + 1 == result.getList().get(i).getMonth()) {
                                    result.getList().get(i).setCheck(true);
                                }
                            }
                        }
                        monthAdapter.setData(result.getList());
                    }
                    yearRecyclerView.setHasFixedSize(true);
                    yearRecyclerView.setNestedScrollingEnabled(false);
                } else if (result != null && result.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (result != null) {
                    ToastUtil.toast(mAc, result.getCode() + result.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));

    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // Closes the screen after the base class has handled the back tap.
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; both requests run directly through HttpMethod.
        return null;
    }

    /**
     * Handles a month tap: stores the month, clears the record list so rows from the old month are
     * not shown, and reloads; the totals keep their old values until the response arrives.
     */
    @Override
    public void onItemClickListener(MonthBean.ListBean listBean) {
        month = listBean.getMonth();
        // The label is not zero-padded, so month 3 shows as time-3.
        date.setText(time + "-" + listBean.getMonth());
        exchangeDetailAdapter.getDataAll().clear();
        exchangeDetailAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onItemClickListener(int position) {

    }

    /**
     * Four-digit year string that both requests and the date labels read.
     */
    private String time;

    @OnClick(R.id.year)
    public void onViewClicked() {
        showTimeDialog();
    }

    /**
     * Opens a picker whose type array enables only the year column.
     */
    private void showTimeDialog() {
        TimePickerView build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                year.setText(DateUtil.getStringByFormat(date, "yyyy") + "年");
                time = DateUtil.getStringByFormat(date, "yyyy");
                // The date label copies the year label, so it shows only the year until a month is
                // tapped.
                ExchangeDetailActivity.this.date.setText(year.getText().toString());
                // Both adapters are cleared before both requests are sent; `month` is not changed,
                // so loadData asks for the same month number in the new year.
                monthAdapter.getDataAll().clear();
                monthAdapter.notifyDataSetChanged();
                loadingTime();
                exchangeDetailAdapter.getDataAll().clear();
                exchangeDetailAdapter.notifyDataSetChanged();
                loadData();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("日期")
                .setTitleColor(getResources().getColor(R.color.color_313131))
                .setSubCalSize(17)
                .setSubmitColor(getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(18)
                .setBgColor(getResources().getColor(R.color.white))
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        build.show();
    }


    @Override
    public void onItemDeleteListener(int position) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exchange_detail;
    }


    @Override
    public void onItemClickListener(int position, String url) {

        // Opens the player with the tapped item's url.
        VideoPlayActivity.startActivity(mAc, url, "视频播放");
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> infos) {
        // Opens the image viewer on the tapped image out of infos, with a numeric page indicator.
        GPreviewBuilder
                .from(this)
                .to(ImageLookActivity.class)
                .setData(infos)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                .start();//启动
    }
}
