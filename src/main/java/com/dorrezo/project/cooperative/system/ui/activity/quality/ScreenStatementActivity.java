/*
 * Lets the user pick a project, a start and end date and a category, then hands the edited
 * ScreenStatementBean back to the caller. The bean arrives as the "bean" extra through
 * startActivityForResult and is loaded into the text views in initView. The item-click callbacks
 * then change it in place, and submit copies the two date texts into it and returns it as the
 * "bean" extra with RESULT_OK. Project choices come from a network request sent when the project
 * row is tapped. The period presets and the date pickers both write straight into the type view,
 * which holds the start date, and the endTime view.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.app.Activity;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ScreenAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.bean.ScreenStatementBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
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
 * 报表筛选：选择项目、时间范围和类型，通过 setResult 返回筛选条件
 */
public class ScreenStatementActivity extends BaseActivity implements ScreenAdapter.OnItemClick, ScreenProjectAdapter.OnItemClick {

    @BindView(R.id.projectHint)
    TextView projectHint;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.projectView)
    View projectView;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.typeHint)
    TextView typeHint;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.resultHint)
    TextView resultHint;
    @BindView(R.id.typeRecyclerView)
    RecyclerView typeRecyclerView;
    @BindView(R.id.typeTextHint)
    TextView typeTextHint;
    @BindView(R.id.typeTextRecyclerView)
    RecyclerView typeTextRecyclerView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.startTimeView)
    View startTimeView;
    @BindView(R.id.endTimeHint)
    TextView endTimeHint;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.rlEndTime)
    RelativeLayout rlEndTime;
    /**
     * Preset adapter for this month, quarter and year, shown in typeRecyclerView; every check in
     * it is cleared whenever a date is picked by hand in showTimeDialog.
     */
    private ScreenAdapter resultAdapter;
    private ScreenAdapter typeAdapter;
    /**
     * Filter state received from the caller: initView reads it, the click callbacks change it and
     * submit returns it, so it must be non-null before initView runs.
     */
    private ScreenStatementBean screenStatementBean;
    /**
     * Filled with the list from myProjects and then handed to the project dialog, whose clicks
     * come back to onItemClickListener(MyProjectBean.ListBeanX).
     */
    private ScreenProjectAdapter screenProjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The caller gets the updated bean under "bean" in its onActivityResult with the same request
     * code, or RESULT_CANCELED if the user leaves without submitting.
     */
    public static void startActivityForResult(Activity ac, ScreenStatementBean screenStatementBean, int code){
        Intent intent = new Intent(ac, ScreenStatementActivity.class);
        intent.putExtra("bean", screenStatementBean);
        ac.startActivityForResult(intent, code);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; this screen calls HttpMethod directly in requestData.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_screen_statement;
    }


    @Override
    protected void initView() {
        setTitle("筛选");
        showBackwardViewIco(R.drawable.back);
        screenStatementBean  = (ScreenStatementBean) getIntent().getSerializableExtra("bean");
        project.setText(screenStatementBean.getProjectName());
        // The start date lives in the type view; submit and check() read it back from there.
        type.setText(TextUtils.isEmpty(screenStatementBean.getStartTime()) ? "" : screenStatementBean.getStartTime());
        endTime.setText(TextUtils.isEmpty(screenStatementBean.getEndTime()) ? "" : screenStatementBean.getEndTime());
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Both grids use three columns, one row for the three options in each list.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        typeTextRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new ScreenAdapter(this, R.layout.list_item_quality_screen, this);
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        resultAdapter = new ScreenAdapter(this, R.layout.list_item_quality_screen, this);
        typeAdapter = new ScreenAdapter(this, R.layout.list_item_quality_screen, this);
        // Ids 0, 1 and 2 pick month, quarter and year in onItemClickListener(ScreenBean); the
        // "time" tag routes the click to that branch.
        List<ScreenBean> bquestionResultBeans = new ArrayList<>();
        bquestionResultBeans.add(new ScreenBean("time", "本月", 0));
        bquestionResultBeans.add(new ScreenBean("time", "本季度",1));
        bquestionResultBeans.add(new ScreenBean("time", "本年度", 2));
        resultAdapter.setData(bquestionResultBeans);
        List<ScreenBean> typeBeans = new ArrayList<>();
        // For "type" entries only the title is read back, and "全部" is stored as an empty type.
        typeBeans.add(new ScreenBean("type", "全部", 0));
        typeBeans.add(new ScreenBean("type", "安全", 2));
        typeBeans.add(new ScreenBean("type", "质量", 1));
        // Pre-checks the entry whose title equals the bean's type; after "全部" the stored type is
        // empty, so it matches no title and nothing starts checked.
        for (int i = 0; i < typeBeans.size(); i++) {
            if (typeBeans.get(i).getTitle().equals(screenStatementBean.getType())) {
                typeBeans.get(i).setIscheck(true);
            }
        }
        typeAdapter.setData(typeBeans);
        typeRecyclerView.setAdapter(resultAdapter);
        typeTextRecyclerView.setAdapter(typeAdapter);
        typeTextRecyclerView.setHasFixedSize(true);
        typeTextRecyclerView.setNestedScrollingEnabled(false);
        typeRecyclerView.setHasFixedSize(true);
        typeRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @OnClick({R.id.submit, R.id.rlProject, R.id.rlType, R.id.rlEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Project id, project name and type are already in the bean from the click
                // callbacks; only the two dates are copied from the views here.
                if (check()){
                    Intent intent = new Intent();
                    screenStatementBean.setStartTime(type.getText().toString().trim());
                    screenStatementBean.setEndTime(endTime.getText().toString().trim());
                    intent.putExtra("bean", screenStatementBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.rlProject:
                // requestData closes this loading dialog in each of its observer callbacks.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                requestData();
                break;
            case R.id.rlType:
                showTimeDialog(type);
                break;
                case R.id.rlEndTime:
                showTimeDialog(endTime);
                break;
        }


    }

    /**
     * Checks project, then start, then end, and toasts for the first empty one only.
     */
    private boolean check() {

        if (TextUtils.isEmpty(project.getText().toString())){
            ToastUtil.toast(this, "请选择项目");
            return false;
        }
        if (TextUtils.isEmpty(type.getText().toString())){
            ToastUtil.toast(this, "请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTime.getText().toString())){
            ToastUtil.toast(this, "请选择结束时间");
            return false;
        }
        return true;
    }

    /**
     * Asks for the projects of the logged-in user, keyed by companyUserId; the observer goes into
     * compositeDisposable.
     */
    private void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("companyUserId", SPUtil.getUserId());
        compositeDisposable.add(HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>() {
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
            public void onNext(MyProjectBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // 200 fills the adapter and opens the picker dialog, and 401 shows the exit
                // dialog. Any other code is toasted as the code followed by the message, so 500
                // with "fail" shows "500fail". A null result shows a generic data error.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    screenProjectAdapter.setData(resourceBeanHttpResult.getList());
                    DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, params));
    }

    /**
     * Shows a date picker and writes the chosen day as yyyy-MM-dd into the given view, which is
     * either the start (type) or end view.
     */
    private void showTimeDialog(final TextView textView) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(DateUtil.date2yyyy_MM_dd(date));
                // A date picked by hand no longer matches any preset, so every preset is unchecked
                // and the grid redrawn.
                for (int i = 0; i < resultAdapter.getDataAll().size(); i++) {
                        resultAdapter.getItem(i).setIscheck(false);
                    }
                resultAdapter.notifyDataSetChanged();
            }

        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("完成")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("日期")//标题文字
                .setTitleColor(getResources().getColor(R.color.color_313131))
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setBgColor(getResources().getColor(R.color.white))
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "秒")//单位文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    @Override
    public void onItemClickListener(ScreenBean bean) {

        switch (bean.getType()) {
            case "time":
                switch (bean.getId()) {
                    case 0://本月
                        type.setText(DateUtil.getFirstDayOfMonth("yyyy-MM-dd"));
                        endTime.setText(DateUtil.getLastDayOfMonth("yyyy-MM-dd"));
                        break;
                    case 1://本季度
                        // getCurrQuarter's result is used as a pair: index 0 is the start date and
                        // index 1 the end date.
                        type.setText(DateUtil.getCurrQuarter(DateUtil.getQuarter())[0]);
                        endTime.setText(DateUtil.getCurrQuarter(DateUtil.getQuarter())[1]);
                        break;
                    case 2://本年度
                        type.setText(DateUtil.getStringByFormat(new Date(), "yyyy") + "-01-01");
                        endTime.setText(DateUtil.getStringByFormat(new Date(), "yyyy") + "-12-31");
                        break;
                }
                break;
            case "type":
                // "全部" is kept as an empty string; any other title is stored as it stands.
                screenStatementBean.setType("全部".equals(bean.getTitle()) ? "" : bean.getTitle());
                break;
        }
    }

    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX bean) {
        DialogUtil.dismissDialog();
        screenStatementBean.setProjectId(bean.getId()+"");
        screenStatementBean.setProjectName(bean.getProjectName());
        project.setText(bean.getProjectName());

    }
}
