/*
 * Lets the user pick a start date and an end date for a statement filter and hands them back to
 * the calling screen. A caller opens it through startActivityForResult with a ScreenStatementBean
 * in the "bean" extra, and initView copies the bean's start and end text into the two labels.
 * Tapping either row opens a year-month-day wheel that writes its selection into that row's label
 * as yyyy-MM-dd. On submit, check() requires both dates and a valid order; the same bean then
 * receives the new values and goes back with RESULT_OK under the same "bean" key.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ScreenStatementBean;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import java.util.Date;

public class DateRangeActivity extends BaseActivity {

    @BindView(R.id.typeHint)
    TextView typeHint;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.startTimeView)
    View startTimeView;
    @BindView(R.id.endTimeHint)
    TextView endTimeHint;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;


    /**
     * Filter object received from the caller. initView reads it and submit writes back into it, so
     * it must be set before any click is handled.
     */
    private ScreenStatementBean screenStatementBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The "bean" key here must match the one read in initView and by the caller's result handler;
     * code is the request code the caller later sees in onActivityResult.
     */
    public static void startActivityForResult(Activity activity, ScreenStatementBean bean, int code) {
        Intent intent = new Intent(activity, DateRangeActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void initView() {
        setTitle("筛选");
        showBackwardViewIco(R.drawable.back);
        // The extra is read as Serializable, so the bean class has to be Serializable; nothing
        // here handles a missing extra.
        screenStatementBean = (ScreenStatementBean) getIntent().getSerializableExtra("bean");
        // Despite its id, the "type" label holds the start date; a null or empty start time shows
        // as an empty label.
        type.setText(TextUtils.isEmpty(screenStatementBean.getStartTime()) ? "" : screenStatementBean.getStartTime());
        endTime.setText(!TextUtils.isEmpty(screenStatementBean.getEndTime()) ? screenStatementBean.getEndTime() : "");

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_date_range;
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

    @OnClick({R.id.submit, R.id.rl_type, R.id.rl_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_end_time:
                // 结束时间
                showTimeDialog(endTime);
                break;
            case R.id.rl_type:
                // 开始时间
                showTimeDialog(type);
                break;
            case R.id.submit:
                if (check()) {
                    Intent intent = new Intent();
                    // The trimmed label text is stored as is, so the bean carries either the
                    // picker's yyyy-MM-dd strings or whatever text the caller passed in.
                    screenStatementBean.setStartTime(type.getText().toString().trim());
                    screenStatementBean.setEndTime(endTime.getText().toString().trim());
                    intent.putExtra("bean", screenStatementBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Returns true only when both labels hold text and the end date is not earlier than the start.
     * Both strings are parsed with the same yyyy-MM-dd pattern the picker writes. Because before()
     * is strict, a start and an end on the same day pass.
     */
    private boolean check() {
        if (TextUtils.isEmpty(type.getText().toString())) {
            ToastUtil.toast(this, "请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTime.getText().toString())) {
            ToastUtil.toast(this, "请选择结束时间");
            return false;
        }
        Date start = DateUtil.string2Date(type.getText().toString(), "yyyy-MM-dd");
        Date end = DateUtil.string2Date(endTime.getText().toString(), "yyyy-MM-dd");
        if (end.before(start)) {
            ToastUtil.toast(this, "结束时间必须大于开始时间");
            return false;
        }
        return true;
    }

    // 日期选择弹窗，选中后写入 textView
    private void showTimeDialog(TextView textView) {
        // The listener captures the label passed in, so one method serves both rows. The type
        // flags show only the year, month and day columns, so the hour, minute and second labels
        // set below never appear. isCyclic makes each wheel wrap around, and taps outside the
        // picker do not close it.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(DateUtil.date2yyyy_MM_dd(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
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
                .build()

                .show();
    }
}
