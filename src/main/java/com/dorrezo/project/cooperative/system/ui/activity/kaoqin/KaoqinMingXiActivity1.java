/*
 * Shows one person's attendance for a day, with a check-in row and a check-out row, each giving a
 * time, a location and a status badge. initView fills the header from a ResumptionCheckPostBean
 * passed in the intent under "data", or from the logged-in user's stored info when there is none,
 * and then calls loadingTime to fetch a month of records. In the response, the entry whose
 * checkdate equals today is passed to setData. onItemClickListener does the same for a day chosen
 * through CalendarAdapter. The month picker rewrites the year label and reloads, and the shared
 * field times holds the date string currently shown in the header.
 */
package com.dorrezo.project.cooperative.system.ui.activity.kaoqin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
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

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements CalendarAdapter.OnItemClick so that a tapped day record is delivered to
 * onItemClickListener and drawn by setData.
 */
public class KaoqinMingXiActivity1 extends BaseActivity implements CalendarAdapter.OnItemClick {
    @Override
    public BasePresenter initPresenter() {
        // No presenter is used here; the request goes directly through HttpMethod in loadingTime.
        return null;
    }

    @BindView(R.id.qiandao)
    ImageView qiandao;
    @BindView(R.id.qiandaoHint)
    TextView qiandaoHint;
    @BindView(R.id.qiandaostatus)
    TextView qiandaostatus;
    @BindView(R.id.qiandaoshijian)
    TextView qiandaoshijian;
    @BindView(R.id.qiandaodizhi)
    TextView qiandaodizhi;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.xiaban)
    ImageView xiaban;
    @BindView(R.id.xiabanHint)
    TextView xiabanHint;
    @BindView(R.id.xiabanstatus)
    TextView xiabanstatus;
    @BindView(R.id.xiabanshijian)
    TextView xiabanshijian;
    @BindView(R.id.xiabandizhi)
    TextView xiabandizhi;
    @BindView(R.id.rlHistory)
    RelativeLayout rlHistory;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(cn.jzvd.R.id.time)
    TextView time;
    @BindView(R.id.company)
    TextView company;
    /**
     * Date being shown. initView, today's match and a tapped day set it in yyyy-MM-dd form; after
     * a month is picked it holds only yyyy-MM.
     */
    private String times = "";
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    /**
     * Record received in the intent. When it is null the screen shows the logged-in user, and
     * loadingTime chooses the userId by the same test.
     */
    ResumptionCheckPostBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        
        return R.layout.activity_kaoqin_ming_xi1;
    }

    @Override
    protected void initView() {

        setTitle("考勤明细");
        showBackwardViewIco(R.drawable.back);
        // getParcelableExtra gives null when the extra is absent, which sends initView down the
        // else branch.
        bean = getIntent().getParcelableExtra("data");
        ResumptionBean.ListBean.ParticipateListBean.DutiesListBean dutiesListBean = getIntent().getParcelableExtra("participant");
        if (bean!=null) {
            // The first 7 characters give the yyyy-MM prefix for the label and the first 10 give
            // yyyy-MM-dd for times, so getCheckDate must be at least 10 characters long or
            // substring throws.
            year.setText(bean.getCheckDate().substring(0,7));
            times = bean.getCheckDate().substring(0,10);

            name.setText(bean.getUserName());
            if (dutiesListBean!=null)
            company.setText(dutiesListBean.getCompanyName());
            time.setText(bean.getCheckDate());
            Calendar calendar = bean.getCalendar();
            // Scrolls the calendar to the record's own day, so the month shown agrees with the
            // year label.
            calendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        }else {
            year.setText(DateUtil.getStringByFormat(new Date(),"yyyy-MM"));
            times = DateUtil.getStringByFormat(new Date(),"yyyy-MM-dd");
            name.setText(SPUtil.getUserInfo().getUser().getUserName());
            company.setText(SPUtil.getUserInfo().getCompany().getName());
            // Shows today with dots in place of dashes, followed by the weekday that
            // DateUtil.weekStr derives from the same yyyy-MM-dd string.
            time.setText(DateUtil.getStringByFormat(new Date(),"yyyy-MM-dd").replace("-", ".") + " " + DateUtil.weekStr(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd"));

        }
        // Must come after the year label is set, because loadingTime reads monthDate back from
        // that label.
        loadingTime();
    }

    /**
     * Fetches one month of attendance for bean's user, or for the logged-in user when there is no
     * bean. monthDate is the trimmed month label, in "yyyy-MM" form.
     */
    private void loadingTime(){
        // onNext, onError and onComplete all cancel this dialog, so it closes whatever the
        // outcome.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("userId", bean != null ? bean.getUserId() : SPUtil.getUserId());
        // Reads the label text instead of a field, so whichever path runs last must already have
        // written the month there as yyyy-MM.
        map.put("monthDate", year.getText().toString().trim());
        // The observer is added to compositeDisposable, and the map is sent as the parameters of
        // checkPersonList.
        compositeDisposable.add(HttpMethod.getInstance().checkPersonList(new DisposableObserver<KaoQinHistoryBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                MyLog.i(e.getLocalizedMessage()+"请求错误");
                ToastUtil.showHttpError(e,mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(KaoQinHistoryBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 is handled as success. 401 opens the exit dialog, any other code is
                // toasted as the code followed by the message, and a null body toasts a generic
                // data error.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    if (resourceBeanHttpResult.getList()!=null && !resourceBeanHttpResult.getList().isEmpty())
                        for (int i = 0;i<7-DateUtil.week(resourceBeanHttpResult.getList().get(0).getCheckdate(),"yyyy-MM-dd");i++){

                        }
                    // Show the details of today's entry, if the month contains it
                    if (resourceBeanHttpResult.getList() != null)
                    for (KaoQinHistoryBean.ListBean bean : resourceBeanHttpResult.getList()) {
                        MyLog.i(DateUtil.getStringByFormat(java.util.Calendar.getInstance().getTime(),"yyyy-MM-dd")+"对比"+bean.getCheckdate());
                        // Compares strings, so a match needs the server's checkdate in exactly
                        // yyyy-MM-dd form. The break means only the first matching entry is shown.
                        if (DateUtil.getStringByFormat(java.util.Calendar.getInstance().getTime(),"yyyy-MM-dd").equals(bean.getCheckdate())){
                            times = bean.getCheckdate();
                            MyLog.i(times+"time");
                            time.setText(times.replace("-", ".") + " " + DateUtil.weekStr(times, "yyyy-MM-dd"));
                            // Clears both times and both addresses first, so a side with no entry
                            // shows blank instead of keeping the previous day's text.
                            qiandaoshijian.setText("");
                            xiabanshijian.setText("");
                            xiabandizhi.setText("");
                            qiandaodizhi.setText("");
                            // When the day has no detail entries both address views are hidden. An
                            // empty list still reaches setData's status switch, while a null list
                            // makes setData return at once.
                            if (bean == null || bean.getCheckDeailVoList() == null || bean.getCheckDeailVoList().size() == 0) {
                                xiabandizhi.setVisibility(View.INVISIBLE);
                                qiandaodizhi.setVisibility(View.INVISIBLE);
                            } else {
                                xiabandizhi.setVisibility(View.VISIBLE);
                                qiandaodizhi.setVisibility(View.VISIBLE);
                            }
                            setData(bean);
                            break;
                        }
                    }
                }else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc,"数据异常");
                }
            }
        },map));

    }

    @OnClick(R.id.rlYear)
    public void onViewClicked() {
        // Opens the month picker; confirming a month reloads the data through loadingTime.
        showTimeDialog();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // Calls finish after the base handling so that the back icon closes this screen.
        finish();
    }

    @Override
    public void onItemClickListener(KaoQinHistoryBean.ListBean list) {
        // The day detail panel is hidden when a new month is picked and made visible again here
        // once a day is chosen.
        rlHistory.setVisibility(View.VISIBLE);
        times = list.getCheckdate();
        time.setText(times.replace("-", ".") + " " + DateUtil.weekStr(times, "yyyy-MM-dd"));
        qiandaoshijian.setText("");
        xiabanshijian.setText("");
        xiabandizhi.setText("");
        qiandaodizhi.setText("");
        if (list == null || list.getCheckDeailVoList() == null || list.getCheckDeailVoList().size() == 0) {
            xiabandizhi.setVisibility(View.INVISIBLE);
            qiandaodizhi.setVisibility(View.INVISIBLE);
        } else {
            xiabandizhi.setVisibility(View.VISIBLE);
            qiandaodizhi.setVisibility(View.VISIBLE);
        }
        setData(list);
    }


   /**
    * Fills both rows from one day record. Detail entries whose type name contains 上 fill the
    * check-in row and those containing 下 fill the check-out row, with HH:mm:ss taken from a
    * yyyy-MM-dd HH:mm:ss check time. A later entry for the same side overwrites an earlier one.
    * The check state then sets the icon colours and badge text, and a state outside 0 to 4 leaves
    * the badges as the loop left them.
    */
   private void setData(KaoQinHistoryBean.ListBean list) {
        if (list == null || list.getCheckDeailVoList() == null) {
            return;
        }
       // Starts with every address and status view hidden, so only sides that have an entry become
       // visible again in the loop.
       xiabandizhi.setVisibility(View.INVISIBLE);
       xiabanstatus.setVisibility(View.INVISIBLE);
       qiandaodizhi.setVisibility(View.INVISIBLE);
       qiandaostatus.setVisibility(View.INVISIBLE);
       
        for (KaoQinHistoryBean.ListBean.CheckDeailVoListBean bean : list.getCheckDeailVoList()) {
            if (bean.getCheckTypeName().contains("上")) {
                qiandaodizhi.setVisibility(View.VISIBLE);
                qiandaostatus.setVisibility(View.VISIBLE);
                qiandaoshijian.setText("打卡时间" + DateUtil.stringDate2String(bean.getCheckTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                qiandaodizhi.setText(bean.getCheckPosition());
            } else if (bean.getCheckTypeName().contains("下")) {
                xiabandizhi.setVisibility(View.VISIBLE);
                xiabanstatus.setVisibility(View.VISIBLE);
                xiabanshijian.setText("打卡时间" + DateUtil.stringDate2String(bean.getCheckTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                xiabandizhi.setText(bean.getCheckPosition());
            }
        }
        // State 0 and state 3 turn both icons red. State 1 turns only the check-in icon red and
        // state 2 only the check-out icon, each hiding the other badge. State 4 turns both icons
        // blue and uses the normal badge style and blue text.
        switch (list.getCheckState()) {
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
            case 2://未签退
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
        }
    }

    /**
     * Builds a picker showing only year and month, since just the first two type flags are true.
     * Its choices scroll cyclically, and tapping outside does not dismiss it.
     */
    private void showTimeDialog() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Updates the label before loadingTime runs, because the request reads monthDate
                // from this label.
                year.setText(DateUtil.getStringByFormat(date,"yyyy-MM"));
                times = DateUtil.getStringByFormat(date, "yyyy-MM");
                // With no day chosen yet, the header shows just the month, for example yyyy.MM.
                time.setText(times.replace("-", "."));
                loadingTime();
                // Hides the day detail until a day is tapped, because the data it shows belongs to
                // the previous month.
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
                .isCyclic(true)// 是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)// 是否显示为对话框样式
                .build()
                .show();
    }
}
