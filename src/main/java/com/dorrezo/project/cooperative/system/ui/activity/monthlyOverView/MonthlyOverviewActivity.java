/*
 * Month overview screen with two tabs sharing one container. The left tab shows a
 * QualityOverviewFragment and the right a MonthlyOtherFragment, each built from dateStr, the
 * selected month as "yyyy-MM". Tapping the year label opens a year-and-month picker. A pick
 * updates dateStr and the label, then passes the month to the visible fragment through
 * setMonthData. Switching tabs builds a fresh fragment from the current dateStr, so the chosen
 * month carries over between tabs.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.ui.fragment.MonthlyOtherFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.QualityOverviewFragment;
import com.dorrezo.project.cooperative.system.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class MonthlyOverviewActivity extends BaseActivity {
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.leftView)
    View leftView;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.rightView)
    View rightView;
    @BindView(R.id.rlRight)
    RelativeLayout rlRight;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    /**
     * Container that changeFragment fills; its id comes from com.drake.brv.R, and the replace
     * calls must use that same id.
     */
    @BindView(com.drake.brv.R.id.content)
    RelativeLayout content;
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    /**
     * Each field holds only the latest instance for its tab. showTimeDialog relies on the one
     * matching isLeft being the fragment on screen.
     */
    QualityOverviewFragment qualityOverviewFragment;
    MonthlyOtherFragment monthlyOtherFragment;
    @BindView(R.id.line)
    View line;
    TimePickerView pvTime;
    /**
     * True while the left tab is shown; it starts true to match the changeFragment(true) call in
     * initView.
     */
    boolean isLeft = true;
    /**
     * Month passed to new fragments and to setMonthData, always in the "yyyy-MM" pattern.
     */
    String dateStr;
    /**
     * Starting position of the picker; it is moved only when the user confirms a date, so
     * reopening the picker shows the last choice.
     */
    Calendar selectedDate = Calendar.getInstance();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_monthly_overview;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);
        setTitle("月度概览");
        // dateStr must be set before changeFragment below, or the first fragment would be created
        // with null.
        dateStr = DateUtil.getStringByFormat(new Date(), "yyyy-MM");
        year.setText(DateUtil.date2yyyyMM(new Date()));
        Calendar.getInstance().setTime(new Date());
        changeFragment(true);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @OnClick({R.id.year, R.id.rlLeft, R.id.rlRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.year:
                showTimeDialog();
                break;
            case R.id.rlLeft:
                // Clicking the tab that is already shown still recolors it and replaces its
                // fragment with a new instance.
                isLeft = true;
                left.setTextColor(getResources().getColor(R.color.color_313131));
                leftView.setVisibility(View.VISIBLE);
                right.setTextColor(getResources().getColor(R.color.color_B8BEC5));
                rightView.setVisibility(View.INVISIBLE);
                changeFragment(isLeft);
                break;
            case R.id.rlRight:
                isLeft = false;
                right.setTextColor(getResources().getColor(R.color.color_313131));
                rightView.setVisibility(View.VISIBLE);
                left.setTextColor(getResources().getColor(R.color.color_B8BEC5));
                leftView.setVisibility(View.INVISIBLE);
                changeFragment(isLeft);
                break;
        }
    }

    /**
     * Each call creates a new fragment and replaces whatever is in the container, so the previous
     * fragment and its state are dropped. commitAllowingStateLoss lets the commit run even after
     * state has been saved, at the cost that the change may not survive a restore.
     */
    void changeFragment(boolean isLeft) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        if (isLeft) {
            qualityOverviewFragment = QualityOverviewFragment.newInstance(dateStr);
            transaction
                    .replace(com.drake.brv.R.id.content, qualityOverviewFragment);
        } else {
            monthlyOtherFragment = MonthlyOtherFragment.newInstance(dateStr);
            transaction
                    .replace(com.drake.brv.R.id.content, monthlyOtherFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    void showTimeDialog() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateStr = DateUtil.getStringByFormat(date, "yyyy-MM");
                year.setText(DateUtil.date2yyyyMM(date));
                // monthlyOtherFragment is created only when the right tab is first chosen, and
                // isLeft is false only after that, so the field used here has been set.
                if (isLeft)
                    qualityOverviewFragment.setMonthData(dateStr);
                else
                    monthlyOtherFragment.setMonthData(dateStr);
                selectedDate.setTime(date);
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
                .setDate(selectedDate)
                .setRangDate(null, Calendar.getInstance())
                .build();
        pvTime.show();
    }

    void setDate(Date date) {
    }
}
