/*
 * Lets the user choose a review period, either a week or a month of a chosen year, and returns it
 * in a KqFilterParams. All state lives in filterParams: P1 is the year, P2 is the week number or
 * the one-based month, type is 1 for week and 2 for month, and start and end hold the period's
 * first and last day as yyyy-MM-dd. Each picker changes filterParams, through setupWithWeek,
 * setupWithMonth or direct setters, and then calls updateTime to redraw the labels from it.
 * Picking a year clears the period, so a week or month must be chosen again before check() lets
 * submit return the params with RESULT_OK.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.KqFilterParams;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class KqDateRangeActivity extends BaseActivity {

    @BindView(R.id.typeHint)
    TextView typeHint;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.startTimeHint)
    TextView startTimeHint;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTimeHint)
    TextView endTimeHint;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * The screen's only state; updateTime redraws the labels from it, and no code in this class
     * reads label text back.
     */
    private KqFilterParams filterParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Started from a Fragment so that the result returns to that fragment's onActivityResult; the
     * "bean" key matches the one read in initView.
     */
    public static void startActivityForResult(Fragment fragment, KqFilterParams bean, int code) {
        Intent intent = new Intent(fragment.getActivity(), KqDateRangeActivity.class);
        intent.putExtra("bean", bean);
        fragment.startActivityForResult(intent, code);
    }

    @Override
    protected void initView() {
        setTitle("筛选");
        showBackwardViewIco(R.drawable.back);
        filterParams = (KqFilterParams) getIntent().getSerializableExtra("bean");
        // With no bean passed in, the screen starts on the current month.
        if (filterParams == null) {
            filterParams = new KqFilterParams();
            setupCurrentMonth();
        }
        updateTime();

        // The adapter is created when the field is initialised, so it already exists when initView
        // fills it with the two type names.
        typeAdapter.setList(Arrays.asList(new String[]{"周考核", "月考核"}));
        // Choosing a type resets the period to the current week or month instead of keeping a
        // previously picked year, redraws, and then closes the bottom list.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = typeAdapter.getItem(position);
            if (TextUtils.equals(item, "周考核")) {
                setupCurrentWeek();
            } else if (TextUtils.equals(item, "月考核")) {
                setupCurrentMonth();
            }
            updateTime();
            DialogUtil.dismissDialog();
        });
    }

    /**
     * With Monday as the first day and a seven-day minimum, week 1 begins on the first Monday of
     * January, and any earlier January days belong to the previous year's last week. For that
     * reason a January date reporting week 52 or 53 is credited to the previous year. For example,
     * if January 2nd is a Friday, it lies in week 52 or 53 of the year before.
     */
    private void setupCurrentWeek() {
        Calendar c = Calendar.getInstance();

        //首先设置一周的开始时间为周一
        c.setFirstDayOfWeek(Calendar.MONDAY);
        //判断年首周是否完整
        c.setMinimalDaysInFirstWeek(7);

        int year = c.get(Calendar.YEAR);
        int weekOfYear = c.get(Calendar.WEEK_OF_YEAR);
        if (c.get(Calendar.MONTH) == Calendar.JANUARY && weekOfYear >= 52) {
            year--;
        }
        setupWithWeek(year , weekOfYear);
    }

    /**
     * Builds the Monday-to-Sunday range of the given week number and stores it, together with the
     * year and the week, in filterParams as a weekly (type 1) period.
     */
    private void setupWithWeek(int year ,int weekOfYear){
        Calendar c = Calendar.getInstance();

        //首先设置一周的开始时间为周一
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        //判断年首周是否完整
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        // Setting the weekday after the year and week resolves the calendar to that week's Monday,
        // which becomes the start. Because the week starts on Monday, Sunday then gives the last
        // day.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        filterParams.setStartTime(DateUtil.date2yyyy_MM_dd(c.getTime()));
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        filterParams.setEndTime(DateUtil.date2yyyy_MM_dd(c.getTime()));

        filterParams.setP1(year);
        filterParams.setP2(weekOfYear);
        // Type 1 is the value that updateTime, check() and showMonthDialog branch on for weekly
        // periods.
        filterParams.setType(1);
        filterParams.setTypeStr("周考核");
    }

    private void setupCurrentMonth() {
        Calendar c = Calendar.getInstance();

        //首先设置一周的开始时间为周一
        c.setFirstDayOfWeek(Calendar.MONDAY);
        //判断年首周是否完整
        c.setMinimalDaysInFirstWeek(7);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        setupWithMonth(year, month);
    }

    /**
     * Stores the year, the one-based month, and the first and last day of the given zero-based
     * month as a monthly (type 2) period. Example: year Y with monthOfYear 1 stores P2 as 2, a
     * start of Y-02-01, and an end of Y-02-28 or Y-02-29 depending on the leap year.
     */
    private void setupWithMonth(int year, int monthOfYear) {
        Calendar c = Calendar.getInstance();

        //首先设置一周的开始时间为周一
        c.setFirstDayOfWeek(Calendar.MONDAY);
        //判断年首周是否完整
        c.setMinimalDaysInFirstWeek(7);

        // Day 1 is set before the month so that a current day such as the 31st cannot roll a
        // shorter month over into the next one when the calendar recomputes.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        // Reading the fields back makes the calendar compute. MONTH is zero-based, hence the +1
        // for P2.
        filterParams.setP1(c.get(Calendar.YEAR));
        filterParams.setP2(c.get(Calendar.MONTH)+1);
        c.add(Calendar.MONTH, 0);

        // 月初
        c.set(Calendar.DAY_OF_MONTH, 1);
        filterParams.setStartTime(DateUtil.date2yyyy_MM_dd(c.getTime()));

        // 下月第 0 天即本月最后一天
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 0);
        filterParams.setEndTime(DateUtil.date2yyyy_MM_dd(c.getTime()));
        filterParams.setType(2);
        filterParams.setTypeStr("月考核");
    }


    /**
     * Redraws the year, the period and the type labels from filterParams. Week 5 shows as 第05周
     * followed by the stored start and end in brackets, and month 3 shows as 03月. A null P2, as
     * left after picking a year, clears the period text.
     */
    private void updateTime() {
        if (filterParams != null) {
            startTime.setText(filterParams.getP1() + "年");
            // 类型
            if (filterParams.getType() == 1) {
                // 周考核
                endTimeHint.setText("考核周期");
                if (filterParams.getP2() == null) {
                    endTime.setText(null);
                } else {
                    endTime.setText(String.format("第%02d周(%s-%s)",
                            filterParams.getP2(),
                            filterParams.getStartTime(),
                            filterParams.getEndTime()));
                }
            } else {
                // 月考核
                endTimeHint.setText("考核月份");
                if (filterParams.getP2() == null) {
                    endTime.setText(null);
                } else {
                    endTime.setText(String.format("%02d月", filterParams.getP2()));
                }
            }
            type.setText(filterParams.getTypeStr());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_kq_date_range;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @OnClick({R.id.submit, R.id.rl_type, R.id.rl_year, R.id.rl_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                // 类型
                showTypeDialog();
                break;
            case R.id.rl_year:
                // 年份
                showYearDialog();
                break;
            // The same row opens either a week list or a month list, depending on the type held in
            // filterParams.
            case R.id.rl_end_time:
                // 周数或月份
                showMonthDialog();
                break;
            case R.id.submit:
                // Submit returns filterParams as it stands; no label text is read back.
                if (check()) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", filterParams);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Returns false without a prompt only when filterParams is null, which initView prevents.
     * Otherwise each missing value gets its own toast, and the period prompt asks for a week when
     * type is 1 and for a month otherwise.
     */
    private boolean check() {
        if (filterParams == null) {
            return false;
        }
        if (filterParams.getType() == null) {
            ToastUtil.toast(this, "请选择考核类型");
            return false;
        }
        if (filterParams.getP1() == null) {
            ToastUtil.toast(this, "请选择考核年份");
            return false;
        }
        if (filterParams.getP2() == null) {
            if (filterParams.getType() == 1) {
                ToastUtil.toast(this, "请选择考核周数");
            } else {
                ToastUtil.toast(this, "请选择考核月份");
            }
            return false;
        }
        return true;
    }

    /**
     * Feeds the bottom list opened by showTypeDialog; its item click listener is attached in
     * initView.
     */
    private BaseQuickAdapter<String, BaseViewHolder> typeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_item_deal_project) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.title, item);
        }
    };

    /**
     * Closes any open progress dialog first, then shows the two type names in a bottom list.
     */
    private void showTypeDialog() {
        LoadingDialogUtil.cancelProgressDialog();
        DialogShowUtils.showBottomListDialog(this, typeAdapter);
    }

    // 年份选择弹窗，从 1970 年到今年
    private void showYearDialog() {
        Calendar calendar = Calendar.getInstance();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Option index 0 is 1970, so the year is the index plus 1970. The week or month
                // and its dates are cleared, which leaves check() blocking submit until a new
                // period is picked.
                filterParams.setP1(1970+options1);
                filterParams.setP2(null);
                filterParams.setStartTime(null);
                filterParams.setEndTime(null);
                updateTime();
            }
        })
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
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        int currentYear = calendar.get(Calendar.YEAR);
        List<String> list = new ArrayList<>();
        // Lists every year from 1970 through the current one inclusive, and preselects the last
        // entry, the current year.
        for (int i=1970; i<=currentYear; i++) {
            list.add(i+"年");
        }
        pvOptions.setPicker(list);
        pvOptions.setSelectOptions(currentYear - 1970);
        pvOptions.show();
    }

    /**
     * Lists the weeks or months of the chosen year and, on selection, rebuilds the period from
     * that year. The selected index is zero-based: week index i becomes week i+1, while month
     * index i is passed on unchanged because setupWithMonth takes a zero-based month.
     */
    private void showMonthDialog() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (filterParams.getType() == 1) {
                    setupWithWeek(filterParams.getP1(), options1+1);
                } else if (filterParams.getType() == 2) {
                    setupWithMonth(filterParams.getP1(), options1);
                }
                updateTime();
            }
        })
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
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        if (filterParams.getType() == 1) {
            Calendar c = Calendar.getInstance();
            //首先设置一周的开始时间为周一
            c.setFirstDayOfWeek(Calendar.MONDAY);
            //判断年首周是否完整
            c.setMinimalDaysInFirstWeek(7);
            int weekOfYear;
            // For the current year the list stops at the current week, so later weeks of that year
            // are not offered.
            if (c.get(Calendar.YEAR) == filterParams.getP1()) {
                // 当前年份
                weekOfYear = c.get(Calendar.WEEK_OF_YEAR);
            } else {
                // 不是当前年份
                c.set(Calendar.YEAR, filterParams.getP1());
                // December plus one month, then day 0, lands on 31 December of the chosen year.
                // With a seven-day minimum first week, that day always belongs to the year's last
                // week, 52 or 53, which becomes the number of weeks listed.
                c.set(Calendar.MONTH, 11);
                c.add(Calendar.MONTH, 1);
                c.set(Calendar.DAY_OF_MONTH, 0);
                weekOfYear = c.get(Calendar.WEEK_OF_YEAR);
            }
            List<String> list = new ArrayList<>();
            for (int i=1; i<=weekOfYear; i++) {
                list.add("第"+i+"周");
            }
            pvOptions.setPicker(list);
            pvOptions.setSelectOptions(weekOfYear);
        } else if (filterParams.getType() == 2) {
            Calendar c = Calendar.getInstance();
            //首先设置一周的开始时间为周一
            c.setFirstDayOfWeek(Calendar.MONDAY);
            //判断年首周是否完整
            c.setMinimalDaysInFirstWeek(7);
            List<String> list = new ArrayList<>();
            // Twelve months are listed as one-based labels but are picked by zero-based index.
            for (int i=1; i<=12; i++) {
                list.add(i+"月");
            }
            pvOptions.setPicker(list);
            pvOptions.setSelectOptions(12);
        }
        pvOptions.show();
    }

}
