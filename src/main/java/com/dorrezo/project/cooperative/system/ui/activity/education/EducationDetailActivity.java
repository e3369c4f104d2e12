/*
 * Shows a monthly day grid and the per-day pre-job education records, with totals, for one
 * project. startActivity passes the project id and name as extras. initView then sets the month
 * label and the selected date from today and starts two requests: loadingTime fills the
 * seven-column day grid for the month in the year label, and loadData fills the record list and
 * totals for the date held in time. Tapping a day changes time and reloads the records. Choosing a
 * month in the picker clears both adapters and reruns both requests.
 */
package com.dorrezo.project.cooperative.system.ui.activity.education;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dorrezo.project.cooperative.system.adapter.DayAdapter;
import com.dorrezo.project.cooperative.system.adapter.EucationDetailAdapter;
import com.dorrezo.project.cooperative.system.adapter.ShowPhotoAdapter;
import com.dorrezo.project.cooperative.system.adapter.ShowVideoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.DayBean;
import com.dorrezo.project.cooperative.system.bean.EducationBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EducationDetailActivity extends BaseActivity implements DayAdapter.OnItemClick, ShowPhotoAdapter.OnItemClick, ShowVideoAdapter.OnItemClick {

    @BindView(R.id.timeRecyclerView)
    RecyclerView timeRecyclerView;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.jiaoyupici)
    TextView jiaoyupici;
    @BindView(R.id.jiaoyupiciHint)
    TextView jiaoyupiciHint;
    @BindView(R.id.banzhushu)
    TextView banzhushu;
    @BindView(R.id.banzhushuHint)
    TextView banzhushuHint;
    @BindView(R.id.zuoyerenshu)
    TextView zuoyerenshu;
    @BindView(R.id.zuoyerenshuHint)
    TextView zuoyerenshuHint;
    @BindView(R.id.pici)
    TextView pici;
    @BindView(R.id.piciHint)
    TextView piciHint;
    @BindView(R.id.rlTotal)
    RelativeLayout rlTotal;
    @BindView(R.id.rlYear)
    RelativeLayout rlYear;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.projectName)
    TextView projectName;
    EucationDetailAdapter eucationDetailAdapter;
    DayAdapter dayAdapter;
    private String time;
    private DayBean.ListBean dayBean;

    /**
     * The id is stored under the "projectId" extra, whatever the caller names it. Both request
     * methods read it back through getIntent, and initView shows the "projectName" extra.
     */
    public static void startActivity(Activity activity, String projectsInspectionId, String projectName) {
        Intent intent = new Intent(activity, EducationDetailActivity.class);
        intent.putExtra("projectId", projectsInspectionId);
        intent.putExtra("projectName", projectName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_education_detail;
    }

    /**
     * No presenter is used. Both requests go directly through HttpMethod and are added to
     * compositeDisposable.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * The year label gets the "yyyy-MM" form of today, which loadingTime sends. time gets the
     * "yyyy-MM-dd" form, which loadData sends.
     */
    @Override
    protected void initView() {
        setTitle("岗前教育明细");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();

        year.setText(DateUtil.getStringByFormat(new Date(), "yyyy-MM"));
        time = DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd");
        date.setText(time);
        date.setVisibility(View.VISIBLE);
        projectName.setText(getIntent().getStringExtra("projectName"));
        initRecyclerView();
    }

    /**
     * Layout managers and adapters are attached before the requests start, because the callbacks
     * write straight into the adapters. The grid uses seven columns, one per weekday cell. The two
     * requests run at the same time, and whichever callback ends first closes the loading dialog
     * that loadingTime opened.
     */
    private void initRecyclerView() {
        dayAdapter = new DayAdapter(this, R.layout.list_item_day, this);
        eucationDetailAdapter = new EucationDetailAdapter(this, R.layout.list_item_education_detail_list, this, this);
        timeRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(eucationDetailAdapter);
        timeRecyclerView.setAdapter(dayAdapter);
        loadingTime();
        loadData();
    }

    /**
     * Sends the project id and the current time value. Handling follows the response code: 200
     * fills the list and the three totals, 401 shows the exit dialog, any other code is toasted,
     * and a null response gets a fixed toast.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", getIntent().getStringExtra("projectId"));
        map.put("date", time);
        compositeDisposable.add(HttpMethod.getInstance().preJobEducation(new DisposableObserver<EducationBean>() {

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
            public void onNext(EducationBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    eucationDetailAdapter.setData(resourceBeanHttpResult.getList());
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    rlTotal.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string turns each count into text before it is
                    // shown.
                    jiaoyupici.setText(resourceBeanHttpResult.getCount().getBatchNum() + "");
                    banzhushu.setText(resourceBeanHttpResult.getCount().getClassNum() + "");
                    zuoyerenshu.setText(resourceBeanHttpResult.getCount().getEduNum() + "");
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    // Shows the code followed directly by the message, with no separator.
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    /**
     * Opens the loading dialog, then requests the day list for the project and the trimmed
     * year-label value. This is a month string after initView or the picker.
     */
    private void loadingTime() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", getIntent().getStringExtra("projectId"));
        map.put("date", year.getText().toString().trim());
        compositeDisposable.add(HttpMethod.getInstance().month(new DisposableObserver<DayBean>() {
            @Override
            public void onNext(DayBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    if (resourceBeanHttpResult.getList() != null && !resourceBeanHttpResult.getList().isEmpty()) {
                        // Adds (7 minus DateUtil.week of the first day's date) blank ListBean
                        // cells ahead of the real days to offset them in the seven-column grid.
                        // For example, if week returns 3, four blanks are added; if it returns 7,
                        // none are.
                        for (int i = 0; i < (7 - DateUtil.week(resourceBeanHttpResult.getList().get(0).getCreatedAtYmd(), "yyyy-MM-dd")); i++) {
                            MyLog.i("第一天是周" + DateUtil.week(resourceBeanHttpResult.getList().get(0).getCreatedAtYmd(), "yyyy-MM-dd"));
                            dayAdapter.addData(new DayBean.ListBean());
                        }
                        // The real days are appended after the padding, so grid position and list
                        // position differ by the blank count.
                        dayAdapter.addDataAll(resourceBeanHttpResult.getList());
                        // Looks for the entry whose date equals today in "yyyy-MM-dd". The status
                        // badge is therefore filled only when the loaded month contains today, and
                        // that entry is remembered in dayBean.
                        for (DayBean.ListBean bean : resourceBeanHttpResult.getList()) {
                            if (DateUtil.getStringByFormat(Calendar.getInstance().getTime(), "yyyy-MM-dd").equals(bean.getCreatedAtYmd())) {
                                dayBean = bean;
                                date.setVisibility(View.VISIBLE);
                                status.setVisibility(View.VISIBLE);
                                status.setText(dayBean.getProcessStatus());
                                // Both listed status labels use the blue text and background. An
                                // empty or null status hides the badge by making it transparent,
                                // and any other value gets the alternate color. Putting the
                                // literal first keeps equals from failing on a null status.
                                if ("无记录".equals(dayBean.getProcessStatus())) {
                                    status.setTextColor(getResources().getColor(R.color.baseblue));
                                    status.setBackgroundResource(R.drawable.circular_2_shigong);
                                } else if ("正常进行".equals(dayBean.getProcessStatus())) {
                                    status.setTextColor(getResources().getColor(R.color.baseblue));
                                    status.setBackgroundResource(R.drawable.circular_2_shigong);
                                } else if (TextUtils.isEmpty(dayBean.getProcessStatus())) {
                                    status.setTextColor(Color.TRANSPARENT);
                                    status.setBackgroundColor(Color.TRANSPARENT);
                                } else {
                                    status.setTextColor(getResources().getColor(R.color.color_E25170));
                                    status.setBackgroundResource(R.drawable.circular_2_yezhu);
                                }
                            }
                        }
                    }
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }
        },
                map));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * The month row opens the year-month picker.
     */
    @OnClick(R.id.rlYear)
    public void onViewClicked() {
        showTimeDialog();
    }

    @Override
    public void onItemClickListener(int position) {

    }

    @Override
    public void onItemDeleteListener(int position) {

    }

    /**
     * Restyles the status badge with the same mapping used for today. It then makes the tapped day
     * the selected date and reloads that day's records.
     */
    @Override
    public void onItemClickListener(DayBean.ListBean listBeanX) {
        date.setVisibility(View.VISIBLE);
        status.setVisibility(View.VISIBLE);
        status.setText(listBeanX.getProcessStatus());
        if ("无记录".equals(listBeanX.getProcessStatus())) {
            status.setTextColor(getResources().getColor(R.color.baseblue));
            status.setBackgroundResource(R.drawable.circular_2_shigong);
        } else if ("正常进行".equals(listBeanX.getProcessStatus())) {
            status.setTextColor(getResources().getColor(R.color.baseblue));
            status.setBackgroundResource(R.drawable.circular_2_shigong);
        } else if (TextUtils.isEmpty(listBeanX.getProcessStatus())) {
            status.setTextColor(Color.TRANSPARENT);
            status.setBackgroundColor(Color.TRANSPARENT);
        } else {
            status.setTextColor(getResources().getColor(R.color.color_E25170));
            status.setBackgroundResource(R.drawable.circular_2_yezhu);
        }
        // The old records are cleared before the reload, so they are not shown while the request
        // is pending or if it fails.
        eucationDetailAdapter.items.clear();
        eucationDetailAdapter.notifyDataSetChanged();
        time = listBeanX.getCreatedAtYmd();
        date.setText(time);
        loadData();
    }

    // 设置显示时间
    private void showTimeDialog() {
        // The setType flags enable only the year and month columns. On selection both the year
        // label and time get the "yyyy-MM" form, so the loadData that follows sends a month string
        // as "date" rather than a day.
        TimePickerView pve = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                year.setText(DateUtil.getStringByFormat(date, "yyyy-MM"));
                time = DateUtil.getStringByFormat(date, "yyyy-MM");
                EducationDetailActivity.this.date.setText(time);
                // The day list is cleared in place through getDataAll before loadingTime appends
                // the new padding and days. Without this, the new month would be added after the
                // old cells.
                dayAdapter.getDataAll().clear();
                dayAdapter.notifyDataSetChanged();
                loadingTime();
                eucationDetailAdapter.items.clear();
                eucationDetailAdapter.notifyDataSetChanged();
                loadData();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("日期")
                .setTitleColor(getResources().getColor(R.color.color_313131))
                .setSubCalSize(17)
                .setSubmitColor(getResources().getColor(R.color.baseblue))
                .setCancelColor(getResources().getColor(R.color.color_717B81))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(18)
                .setBgColor(getResources().getColor(R.color.white))
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pve.show();

    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> arrayList) {
        // Opens ImageLookActivity on the tapped photo's index within the given list, with a
        // numeric page indicator.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(arrayList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    @Override
    public void onItemClickListener(int position, String videoUrl) {
        // Plays the tapped record's video URL in VideoPlayActivity.
        VideoPlayActivity.startActivity(mAc, videoUrl, "视频播放");
    }
}
