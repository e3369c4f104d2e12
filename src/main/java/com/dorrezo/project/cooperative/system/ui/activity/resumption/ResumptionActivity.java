/*
 * Shows the duty-performance records of the current project for one reporting period, either last
 * week or last month. initView attaches a ResumptionAdapter to the list and loads the weekly
 * report. The week and month tabs empty the adapter, swap the underline views and reload with type
 * 2 or 1. On code 200 the response list replaces the adapter data, 401 opens the exit dialog, and
 * other codes show a toast. Tapping a record or one of its duties opens ResumptionDetailsActivity
 * with the record, a participant or duty, and a dateType flag taken from whether weekView is
 * visible.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ResumptionAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ResumptionBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 履职情况列表页，可按周或按月查看
 */
public class ResumptionActivity extends BaseActivity implements ResumptionAdapter.OnItemClick {
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.weekView)
    View weekView;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.monthView)
    View monthView;
    @BindView(R.id.rlYear)
    RelativeLayout rlYear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the rows of the period being shown; tab switches clear it, and onItemChildClick looks
     * records up in it by position.
     */
    ResumptionAdapter resumptionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_resumption;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        setTitle("履职情况");
        showBackwardViewIco(R.drawable.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the adapter's click callback, so row taps arrive in
        // onItemClickListener and child taps in onItemChildClick.
        resumptionAdapter = new ResumptionAdapter(this, R.layout.list_item_resumption_role, this);
        recyclerView.setAdapter(resumptionAdapter);
        // Loads the weekly report first; loadingData treats any type other than 1 as weekly.
        loadingData(2);
    }

    /**
     * @param type 1 按月，其他按周
     */
    void loadingData(int type) {
        // The header label follows the requested period: type 1 shows DateUtil.getLastMonth(), and
        // type 2 (or any other value) shows DateUtil.getLastWeek().
        year.setText(1 == type ? DateUtil.getLastMonth() : DateUtil.getLastWeek());
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so a missing stored project id is sent
        // as an empty string rather than null.
        map.put("projectId", TextUtils.isEmpty(SPUtil.getProjectId()) ? "" : SPUtil.getProjectId());
        map.put("reportType", type);
        // Adding the observer to compositeDisposable ties this request to the activity's shared
        // disposable container instead of leaving it unmanaged.
        compositeDisposable.add(HttpMethod.getInstance().userDuties(new DisposableObserver<ResumptionBean>() {
            @Override
            public void onError(Throwable e) {
                // onError, onComplete and onNext all dismiss the loading dialog, so it closes
                // whether the request fails or succeeds.
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);

            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResumptionBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Codes are checked in order: 200 replaces the adapter data with getList(), 401
                // opens the exit dialog, and any other code is shown as the code followed directly
                // by the message, so code 500 with message "x" becomes "500x".
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    resumptionAdapter.setData(resourceBeanHttpResult.getList());

                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else {
                    if (resourceBeanHttpResult != null) {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                    } else {
                        ToastUtil.toast(mAc, "数据异常");
                    }
                }
            }
        }, map));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @OnClick({R.id.week, R.id.month, R.id.rlYear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.week:
                // Emptying the adapter and notifying before the reload keeps rows of the previous
                // period off screen while the new request runs.
                resumptionAdapter.getDataAll().clear();
                resumptionAdapter.notifyDataSetChanged();
                loadingData(2);
                // This visibility is later read as the dateType extra, so it must follow the
                // selected tab: visible means weekly.
                weekView.setVisibility(View.VISIBLE);
                monthView.setVisibility(View.GONE);
                break;
            case R.id.month:
                resumptionAdapter.getDataAll().clear();
                resumptionAdapter.notifyDataSetChanged();
                weekView.setVisibility(View.GONE);
                monthView.setVisibility(View.VISIBLE);
                loadingData(1);
                break;
            default:
                break;
        }
    }

    /**
     * 时间弹框
     */
    void showTimeDialog() {
        // Builds a wheel picker with year, month, day, hour and minute columns. A confirmed choice
        // only rewrites the header label as "yyyy-MM" and does not reload the list.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                year.setText(DateUtil.getStringByFormat(date, "yyyy-MM"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                .setSubmitText("完成")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("日期")//标题文字
                .setTitleColor(getResources().getColor(R.color.color_313131))//标题文字颜色
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "秒")//设置选中项的label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }

    @Override
    public void onItemClickListener(ResumptionBean.ListBean listBeanX) {
        // Opens the detail page for a whole record, passing the record and its first participant.
        // The flattened duty list is built here but is not put into the intent.
        Intent intent = new Intent(this, ResumptionDetailsActivity.class);
        List<ResumptionBean.ListBean.ParticipateListBean.DutiesListBean> dutiesListBeans = new ArrayList<>();
        for (ResumptionBean.ListBean.ParticipateListBean item : listBeanX.getParticipateList()) {
            dutiesListBeans.addAll(item.getDutiesList());
        }
        intent.putExtra("data", listBeanX);
        // The cast requires the participant bean to be Parcelable for putExtra to accept it as a
        // parcel.
        intent.putExtra("participate", (Parcelable) listBeanX.getParticipateList().get(0));
        // true when the weekly tab is selected, false when the monthly tab is selected.
        intent.putExtra("dateType", weekView.getVisibility() == View.VISIBLE);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(int position, int childPosition, int position2) {
        Intent intent = new Intent(this, ResumptionDetailsActivity.class);
        // The record is taken from the adapter by position. Duties of all participants are
        // flattened in participant order, so childPosition counts across participants: with 2 and
        // 3 duties, childPosition 3 is the second duty of the second participant.
        ResumptionBean.ListBean resourceBean = resumptionAdapter.getItem(position);
        List<ResumptionBean.ListBean.ParticipateListBean.DutiesListBean> dutiesListBeans = new ArrayList<>();
        for (ResumptionBean.ListBean.ParticipateListBean item : resourceBean.getParticipateList()) {
            dutiesListBeans.addAll(item.getDutiesList());
        }
        intent.putExtra("data", resourceBean);
        intent.putExtra("duties", (Parcelable) dutiesListBeans.get(childPosition));
        intent.putExtra("dateType", weekView.getVisibility() == View.VISIBLE);
        startActivity(intent);
    }
}
