/*
 * Shows one user's attendance for a month as a calendar grid, with the clock-in detail for a
 * chosen day below it. initView fills the header from the "data" extra when present, otherwise
 * from the logged-in user and the current date, then initRecyclerView builds the grid and calls
 * loadingTime. loadingTime requests checkList for the month held in the year text, pads the grid,
 * appends the days, and shows the detail of the entry whose date is today. A day tap goes through
 * onItemClickListener into setData, and the month picker clears the grid and reloads. The year
 * text, times and bean are the state these steps share.
 */
package com.dorrezo.project.cooperative.system.ui.activity.kaoqin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.CalendarAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.KaoQinHistoryBean;
import com.dorrezo.project.cooperative.system.bean.ResumptionBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionCheckPostBean;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

import io.reactivex.observers.DisposableObserver;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements CalendarAdapter.OnItemClick so that taps on grid cells arrive in onItemClickListener.
 */
public class KaoqinMingXiActivity extends BaseActivity implements CalendarAdapter.OnItemClick {

    @BindView(R.id.timeRecyclerView)
    RecyclerView timeRecyclerView;
    @BindView(cn.jzvd.R.id.time)
    TextView time;
    @BindView(R.id.rlYear)
    RelativeLayout rlYear;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.rlHistory)
    RelativeLayout rlHistory;
    @BindView(2131297762)
    TextView name;
    @BindView(2131296656)
    TextView company;
    @BindView(2131297179)
    CircleImageView head;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.qiandao)
    ImageView qiandao;
    @BindView(R.id.xiaban)
    ImageView xiaban;
    @BindView(R.id.qiandaoshijian)
    TextView qiandaoshijian;
    @BindView(R.id.xiabanshijian)
    TextView xiabanshijian;
    @BindView(R.id.qiandaodizhi)
    TextView qiandaodizhi;
    @BindView(R.id.xiabandizhi)
    TextView xiabandizhi;
    @BindView(R.id.qiandaoHint)
    TextView qiandaoHint;
    @BindView(R.id.qiandaostatus)
    TextView qiandaostatus;
    @BindView(R.id.xiabanHint)
    TextView xiabanHint;
    @BindView(R.id.xiabanstatus)
    TextView xiabanstatus;
    @BindView(R.id.view1)
    View view1;
    /**
     * Created in initRecyclerView. loadingTime only appends to it, so showTimeDialog must clear it
     * before a reload.
     */
    private CalendarAdapter calendarAdapter;
    /**
     * Date string behind the time label: yyyy-MM-dd for a single day, but only yyyy-MM after the
     * month picker sets it.
     */
    private String times = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("考勤明细");
        showBackwardViewIco(R.drawable.back);
        // Defaults for the current user and date. The branch below sets them again, and the year
        // text set here is the month that loadingTime requests.
        year.setText(DateUtil.getStringByFormat(new Date(), "yyyy-MM"));
        times = DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd");
        name.setText(SPUtil.getUserInfo().getUser().getUserName());
        company.setText(SPUtil.getUserInfo().getCompany().getName());
        // Label format is the date with dashes turned into dots, followed by the weekday text that
        // DateUtil.weekStr derives from the yyyy-MM-dd string.
        time.setText(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd").replace("-", ".") + " " + DateUtil.weekStr(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd"));
        // A non-null extra switches the screen to that record's user and month, and is kept in the
        // bean field for the userId request parameter.
        bean = getIntent().getParcelableExtra("data");
        if (bean != null) {
            ResumptionBean.ListBean.ParticipateListBean.DutiesListBean participant = getIntent().getParcelableExtra("participant");
            // Assumes checkDate starts with yyyy-MM-dd: the first seven characters give the month
            // and the first ten give the day. A shorter string throws
            // StringIndexOutOfBoundsException.
            year.setText(bean.getCheckDate().substring(0, 7));
            times = bean.getCheckDate().substring(0, 10);
            name.setText(bean.getUserName());
            // The company name comes only from the optional "participant" extra; without it the
            // company label keeps the logged-in user's company set above.
            if (participant != null) {
                company.setText(participant.getCompanyName());
            }
            // Shows checkDate as it arrives, without the dot and weekday formatting used for the
            // other date labels.
            time.setText(bean.getCheckDate());
        } else {
            year.setText(DateUtil.getStringByFormat(new Date(), "yyyy-MM"));
            times = DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd");
            name.setText(SPUtil.getUserInfo().getUser().getUserName());
            company.setText(SPUtil.getUserInfo().getCompany().getName());
            time.setText(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd").replace("-", ".") + " " + DateUtil.weekStr(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd"));
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Passing this as the listener routes cell taps to onItemClickListener.
        calendarAdapter = new CalendarAdapter(this, R.layout.list_item_day, this);
        // Seven columns, one per weekday, which is what makes the padding cells added in onNext
        // line the first day up under its weekday.
        timeRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        timeRecyclerView.setAdapter(calendarAdapter);
        loadingTime();
    }

    /**
     * Record passed in the "data" extra; null when the screen opens for the logged-in user.
     */
    ResumptionCheckPostBean bean;

    private void loadingTime() {
        // The dialog is closed again in whichever of onNext, onError or onComplete runs.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        // The month comes from the year TextView, so callers must set that text before calling
        // here, as showTimeDialog does.
        map.put("monthDate", year.getText().toString().trim());
        if (bean != null) {
            // Added only when opened with a record; otherwise the request carries just projectId
            // and monthDate.
            map.put("userId", bean.getUserId());
        }

        // Added to compositeDisposable so the subscription is held with the base class's other
        // disposables.
        compositeDisposable.add(HttpMethod.getInstance().checkList(new DisposableObserver<KaoQinHistoryBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                MyLog.i(e.getLocalizedMessage() + "请求错误");
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(KaoQinHistoryBean result) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 fills the grid, 401 shows the exit dialog, and any other code or a null
                // result shows a toast.
                if (result != null && result.getCode() == 200) {
                    // Padding count is 7 minus DateUtil.week of the first entry's date. If week
                    // returns 3, four empty ListBean cells go in before the first day.
                    if (result.getList() != null && !result.getList().isEmpty()) {
                        //添加补充的空位
                        for (int i = 0; i < 7 - DateUtil.week(result.getList().get(0).getCheckdate(), "yyyy-MM-dd"); i++) {
                            calendarAdapter.addData(new KaoQinHistoryBean.ListBean());
                        }
                        // Appends after the padding; nothing already in the adapter is removed
                        // here.
                        calendarAdapter.addDataAll(result.getList());
                    }
                    KaoQinHistoryBean.ListBean jintianData = null;
                    // With a null list the grid gets nothing and the detail area keeps what
                    // initView set.
                    if (result.getList() == null) {
                        return;
                    }
                    // Only the first entry whose checkdate equals today's date as yyyy-MM-dd is
                    // shown. If none matches, the detail area is left unchanged.
                    for (KaoQinHistoryBean.ListBean bean : result.getList()) {
                        MyLog.i(DateUtil.getStringByFormat(Calendar.getInstance().getTime(), "yyyy-MM-dd") + "对比" + bean.getCheckdate());
                        if (DateUtil.getStringByFormat(Calendar.getInstance().getTime(), "yyyy-MM-dd").equals(bean.getCheckdate())) {
                            jintianData = bean;
                            times = jintianData.getCheckdate();
                            MyLog.i(times + "time");
                            time.setText(times.replace("-", ".") + " " + DateUtil.weekStr(times, "yyyy-MM-dd"));
                            qiandaoshijian.setText("");
                            xiabanshijian.setText("");
                            xiabandizhi.setText("");
                            qiandaodizhi.setText("");
                            // Address rows are hidden when the day has no detail records; setData
                            // then sets visibility again for each check type it finds.
                            if (jintianData == null || jintianData.getCheckDeailVoList() == null || jintianData.getCheckDeailVoList().size() == 0) {
                                xiabandizhi.setVisibility(View.INVISIBLE);
                                qiandaodizhi.setVisibility(View.INVISIBLE);
                            } else {
                                xiabandizhi.setVisibility(View.VISIBLE);
                                qiandaodizhi.setVisibility(View.VISIBLE);

                            }
                            setData(jintianData);
                            return;
                        }

                    }
                } else if (result != null && result.getCode() == 401) {
                    // Status 401 gets the exit dialog instead of a toast.
                    ToastUtil.showExitDialog(mAc);
                } else {
                    // Other failures show the code followed by the server message, or a fixed
                    // message when the result itself is null.
                    if (result != null)
                        ToastUtil.toast(mAc, result.getCode() + result.getMsg());
                    else
                        ToastUtil.toast(mAc, "数据异常");
                }

            }
        }, map));
    }


    /**
     * No presenter; loadingTime calls HttpMethod directly.
     */
    @Override
    public BasePresenter initPresenter() {

        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_kaoqin_ming_xi;
    }

    /**
     * Opens the month picker.
     */
    @OnClick(2131298354)
    public void onViewClicked() {
        showTimeDialog();
    }


    /**
     * Calls finish after the base handling so the back icon always closes the screen.
     */
    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public void onItemClickListener(KaoQinHistoryBean.ListBean listBeanX) {

        // The detail panel becomes visible only here; showTimeDialog hides it again.
        rlHistory.setVisibility(View.VISIBLE);
        // listBeanX is dereferenced here, before the null check below, so a tapped cell must carry
        // a non-null bean.
        times = listBeanX.getCheckdate();
        time.setText(times.replace("-", ".") + " " + DateUtil.weekStr(times, "yyyy-MM-dd"));
        qiandaoshijian.setText("");
        xiabanshijian.setText("");
        xiabandizhi.setText("");
        qiandaodizhi.setText("");
        // Same clearing and visibility logic as the today branch in onNext, so both routes leave
        // the panel alike before setData.
        if (listBeanX == null || listBeanX.getCheckDeailVoList() == null || listBeanX.getCheckDeailVoList().size() == 0) {
            xiabandizhi.setVisibility(View.INVISIBLE);
            qiandaodizhi.setVisibility(View.INVISIBLE);
        } else {
            xiabandizhi.setVisibility(View.VISIBLE);
            qiandaodizhi.setVisibility(View.VISIBLE);

        }
        setData(listBeanX);
    }

    /**
     * Returns early when there is no detail list, leaving the labels the caller cleared. Otherwise
     * it hides all four address and status views and shows each pair again only for a matching
     * check type. For each type, the last matching record's time and position win.
     */
    private void setData(KaoQinHistoryBean.ListBean listBeanX) {
        if (listBeanX == null || listBeanX.getCheckDeailVoList() == null) {
            return;
        }
        xiabandizhi.setVisibility(View.INVISIBLE);
        xiabanstatus.setVisibility(View.INVISIBLE);
        qiandaodizhi.setVisibility(View.INVISIBLE);
        qiandaostatus.setVisibility(View.INVISIBLE);
        for (KaoQinHistoryBean.ListBean.CheckDeailVoListBean checkDeailVoListBean : listBeanX.getCheckDeailVoList()) {
            // Names containing 上 fill the qiandao views, names containing 下 fill the xiaban views,
            // and a name with neither is skipped.
            if (checkDeailVoListBean.getCheckTypeName().contains("上")) {
                qiandaodizhi.setVisibility(View.VISIBLE);
                qiandaostatus.setVisibility(View.VISIBLE);
                // Converts checkTime from yyyy-MM-dd HH:mm:ss down to HH:mm:ss and prefixes the
                // fixed label.
                qiandaoshijian.setText("打卡时间" + DateUtil.stringDate2String(checkDeailVoListBean.getCheckTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                qiandaodizhi.setText(checkDeailVoListBean.getCheckPosition());
            } else if (checkDeailVoListBean.getCheckTypeName().contains("下")) {
                xiabandizhi.setVisibility(View.VISIBLE);
                xiabanstatus.setVisibility(View.VISIBLE);
                xiabanshijian.setText("打卡时间" + DateUtil.stringDate2String(checkDeailVoListBean.getCheckTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                xiabandizhi.setText(checkDeailVoListBean.getCheckPosition());
            }
        }
        // Sets both dot images and both status labels from checkState. State 5, and any value not
        // listed, matches no case, so the dots and status texts keep their previous look while the
        // visibility set above remains.
        switch (listBeanX.getCheckState()) {
            case 0://缺勤
                xiaban.setBackgroundResource(R.drawable.circle_red);
                qiandao.setBackgroundResource(R.drawable.circle_red);
                qiandaostatus.setVisibility(View.VISIBLE);
                xiabanstatus.setVisibility(View.VISIBLE);
                qiandaostatus.setText("缺勤");
                xiabanstatus.setText("缺勤");
                qiandaostatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                xiabanstatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                qiandaostatus.setTextColor(getResources().getColor(R.color.color_E25170));
                xiabanstatus.setTextColor(getResources().getColor(R.color.color_E25170));
                break;
            // Only the qiandao side is marked here: its dot is red and the xiaban dot is blue, and
            // the xiaban status is blanked and hidden.
            case 1://未签到
                xiaban.setBackgroundResource(R.drawable.circle_blue);
                qiandao.setBackgroundResource(R.drawable.circle_red);
                qiandaostatus.setText("未签到");
                xiabanstatus.setText("");
                xiabanstatus.setVisibility(View.INVISIBLE);
                qiandaostatus.setVisibility(View.VISIBLE);
                qiandaostatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                xiabanstatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                qiandaostatus.setTextColor(getResources().getColor(R.color.color_E25170));
                xiabanstatus.setTextColor(getResources().getColor(R.color.color_E25170));
                break;
            // The mirror of state 1: the xiaban side is flagged and the qiandao status is blanked
            // and hidden.
            case 2://未签退是下面的异常，上面正常。
                xiaban.setBackgroundResource(R.drawable.circle_red);
                qiandao.setBackgroundResource(R.drawable.circle_blue);
                qiandaostatus.setText("");
                qiandaostatus.setVisibility(View.INVISIBLE);
                xiabanstatus.setVisibility(View.VISIBLE);
                xiabanstatus.setText("未签退");
                qiandaostatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                xiabanstatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                qiandaostatus.setTextColor(getResources().getColor(R.color.color_E25170));
                xiabanstatus.setTextColor(getResources().getColor(R.color.color_E25170));
                break;
            case 3://未达标
                xiaban.setBackgroundResource(R.drawable.circle_red);
                qiandao.setBackgroundResource(R.drawable.circle_red);
                qiandaostatus.setVisibility(View.VISIBLE);
                xiabanstatus.setVisibility(View.VISIBLE);
                qiandaostatus.setText("未达标");
                xiabanstatus.setText("未达标");
                qiandaostatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                xiabanstatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                qiandaostatus.setTextColor(getResources().getColor(R.color.color_E25170));
                xiabanstatus.setTextColor(getResources().getColor(R.color.color_E25170));
                break;
            // The only case that uses the normal badge drawable and baseblue text; every other
            // case uses circular_2_yezhu with color_E25170.
            case 4://正常
                xiaban.setBackgroundResource(R.drawable.circle_blue);
                qiandao.setBackgroundResource(R.drawable.circle_blue);
                qiandaostatus.setVisibility(View.VISIBLE);
                xiabanstatus.setVisibility(View.VISIBLE);
                qiandaostatus.setText("正常");
                xiabanstatus.setText("正常");
                qiandaostatus.setBackgroundResource(R.drawable.circular_2_normal);
                xiabanstatus.setBackgroundResource(R.drawable.circular_2_normal);
                qiandaostatus.setTextColor(getResources().getColor(R.color.baseblue));
                xiabanstatus.setTextColor(getResources().getColor(R.color.baseblue));
                break;
            // Both sides get the same red dot and the same label, as in states 0, 3 and 7.
            case 6:
                xiaban.setBackgroundResource(R.drawable.circle_red);
                qiandao.setBackgroundResource(R.drawable.circle_red);
                qiandaostatus.setVisibility(View.VISIBLE);
                xiabanstatus.setVisibility(View.VISIBLE);
                qiandaostatus.setText("迟到");
                xiabanstatus.setText("迟到");
                qiandaostatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                xiabanstatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                qiandaostatus.setTextColor(getResources().getColor(R.color.color_E25170));
                xiabanstatus.setTextColor(getResources().getColor(R.color.color_E25170));
                break;
            case 7://暂录
                xiaban.setBackgroundResource(R.drawable.circle_red);
                qiandao.setBackgroundResource(R.drawable.circle_red);
                qiandaostatus.setVisibility(View.VISIBLE);
                xiabanstatus.setVisibility(View.VISIBLE);
                qiandaostatus.setText("暂录");
                xiabanstatus.setText("暂录");
                qiandaostatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                xiabanstatus.setBackgroundResource(R.drawable.circular_2_yezhu);
                qiandaostatus.setTextColor(getResources().getColor(R.color.color_E25170));
                xiabanstatus.setTextColor(getResources().getColor(R.color.color_E25170));
                break;
        }
    }

    /**
     * Month-only picker. After a pick, both the grid and the detail panel are reset and the month
     * is fetched again.
     */
    private void showTimeDialog() {
        // The builder options show only the year and month wheels, loop them, and do not close the
        // picker on an outside tap.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The year text is written first because loadingTime reads monthDate from it.
                year.setText(DateUtil.getStringByFormat(date, "yyyy-MM"));
                // times now holds only yyyy-MM, so the time label shows the month without a
                // weekday until a day is chosen.
                times = DateUtil.getStringByFormat(date, "yyyy-MM");
                time.setText(times.replace("-", "."));
                // Clearing the data is required because onNext appends. Without it, the new
                // month's cells and padding would follow the old month's cells.
                calendarAdapter.getDataAll().clear();
                calendarAdapter.notifyDataSetChanged();
                loadingTime();
                // The panel stays hidden until a day is tapped, even if onNext later fills in
                // today's detail.
                rlHistory.setVisibility(View.INVISIBLE);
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
                .build().show();
    }
}
