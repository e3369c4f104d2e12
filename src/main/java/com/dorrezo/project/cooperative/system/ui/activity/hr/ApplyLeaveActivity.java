/*
 * Collects a leave application from the signed-in user and passes it to ApplyLeavePresenter, which
 * answers through the ApplyLeaveContract.View callbacks implemented here. One ApplyLeaveRequest
 * field is the shared state. initView seeds it with project and user data, each picker callback
 * writes one part (post, leave type, start and end half-days, reviewers, people to notify), and
 * presenter callbacks add the day count and base-info fields. Choosing a date asks the presenter
 * for a new day count and new base info, and choosing a post is handed to presenter.selectPost.
 * submit copies the audit selections and the reason into the request, checks it in a fixed order,
 * and sends it with the photo list.
 */
package com.dorrezo.project.cooperative.system.ui.activity.hr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.ApplyLeaveRequest;
import com.dorrezo.project.cooperative.system.bean.CanLeaveBean;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditBean;
import com.dorrezo.project.cooperative.system.bean.LeaveBaseInfoBean;
import com.dorrezo.project.cooperative.system.bean.LeaveTypeBean;
import com.dorrezo.project.cooperative.system.bean.PostBean;
import com.dorrezo.project.cooperative.system.bean.event.RefreshLeaveEvent;
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity;
import com.dorrezo.project.cooperative.system.contract.hr.ApplyLeaveContract;
import com.dorrezo.project.cooperative.system.presenter.hr.ApplyLeavePresenter;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback;
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 请假申请
 */
public class ApplyLeaveActivity extends BaseActivity<ApplyLeaveContract.View, ApplyLeavePresenter>
        implements PhotoAdapter.OnItemClick, ApplyLeaveContract.View {

    @Override
    public ApplyLeavePresenter initPresenter() {
        return new ApplyLeavePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_leave_apply;
    }

    @BindView(R.id.tv_leave_project)
    TextView tvLeaveProject;
    @BindView(R.id.tv_leave_company)
    TextView tvLeaveCompany;
    @BindView(R.id.tv_leave_person)
    TextView tvLeavePerson;
    @BindView(R.id.tv_leave_describe)
    TextView tvLeaveDescribe;
    @BindView(R.id.tv_leave_suggest)
    TextView tvLeaveSuggest;
    @BindView(R.id.tv_leave_position)
    TextView tvLeavePosition;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.ll_leave_tips)
    LinearLayout llLeaveTips;
    @BindView(R.id.tv_leave_tips)
    TextView tvLeaveTips;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_leave_diff)
    TextView tvLeaveDiff;
    @BindView(R.id.tv_leave_limit)
    TextView tvLeaveLimit;
    @BindView(R.id.tv_leave_remind)
    TextView tvLeaveRemind;
    @BindView(R.id.recyclerAudit)
    RecyclerView recyclerAudit;
    @BindView(R.id.et_leave_reason)
    EditText etLeaveReason;
    @BindView(R.id.iv_leave_flag)
    ImageView ivLeaveFlag;
    @BindView(R.id.tv_leave_pass_state)
    TextView tvLeavePassState;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Request code for the person picker started by onRemindClick; image picking uses the literal
     * 909 instead.
     */
    private static final int REQUESTCODEUSER = 1004;
    @BindView(R.id.recyclerViewPhoto)
    RecyclerView recyclerViewPhoto;
    /**
     * Photo grid whose last item is the empty-string placeholder shown as the add-photo cell; each
     * change made in this class removes that item, appends paths, then appends it again.
     */
    private PhotoAdapter photoAdapter;

    /**
     * Rows of approval steps filled by showAuditList; showAuditPicker sets each row's chosen
     * reviewer and submit reads it back.
     */
    private BaseQuickAdapter<LeaveAuditBean, BaseViewHolder> auditAdapter;

    private PostBean currentPostBean;
    private List<String> localMedias = new ArrayList<>();

    /**
     * The request being built; a field stays empty until its picker or presenter callback fills
     * it, and submit's checks test exactly those empty fields.
     */
    private ApplyLeaveRequest applyLeaveRequest = new ApplyLeaveRequest();
    /**
     * Maps a path parsed by FileUtils.parseImage to the id of the uploaded file, filled in
     * showAddPhoto.
     */
    private Map<String, String> imageMap = new HashMap<>();

    @Override
    protected void initView() {
        setTitle("请假申请");
        showBackwardViewIco(R.drawable.back);
        // The layout stays in Loading until showPost switches it to Success or Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        initRecyclerView();

        tvLeaveProject.setText(SPUtil.getUserInfo().getProjectName());
        tvLeaveCompany.setText(SPUtil.getUserInfo().getCompany().getName());
        tvLeavePerson.setText(SPUtil.getUserInfo().getUser().getUserName());

        // Project and person come from stored user info, so submit does not need to check them.
        applyLeaveRequest.setProjectId(SPUtil.getProjectId());
        applyLeaveRequest.setProjectName(SPUtil.getUserInfo().getProjectName());
        applyLeaveRequest.setPeopleId(SPUtil.getUserId());
        applyLeaveRequest.setPeopleName(SPUtil.getUserInfo().getUser().getUserName());
    }

    private void initRecyclerView() {

        photoAdapter = new PhotoAdapter(this,
                R.layout.list_item_show_photo, R.layout.list_item_take_photo,
                true, this);
        // The empty string is the add-photo placeholder; it must stay last because
        // onItemClickListener treats the final position as the add button.
        photoAdapter.addData("");
        recyclerViewPhoto.setAdapter(photoAdapter);

        auditAdapter = new BaseQuickAdapter<LeaveAuditBean, BaseViewHolder>(R.layout.listitem_leave_audit) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, LeaveAuditBean leaveAuditBean) {
                baseViewHolder.setText(R.id.tv_position, leaveAuditBean.getPostName());
                // Setting null when no reviewer is chosen clears the name left over from a
                // recycled view.
                if (leaveAuditBean.getSelected() != null)
                    baseViewHolder.setText(R.id.tv_name, leaveAuditBean.getSelected().getUserName());
                else baseViewHolder.setText(R.id.tv_name, null);
            }
        };
        recyclerAudit.setAdapter(auditAdapter);

        auditAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each row carries its own candidate list, so the picker offers only the reviewers
                // for that row's post.
                showAuditPicker(position, auditAdapter.getItem(position).getAudit());

            }
        });
    }

    //选择审核人
    private void showAuditPicker(int position, List<LeaveAuditBean.AuditBean> list) {
        // The chosen candidate is stored on the row itself and the whole list is redrawn. With an
        // empty candidate list a toast shows instead of the picker, the row stays unselected, and
        // submit then refuses the form.
        OptionsPickerView pvOptions = this.createPicker("审核人员", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                auditAdapter.getItem(position).setSelected(list.get(options1));
                auditAdapter.notifyDataSetChanged();
            }
        });
        pvOptions.setNPicker(list, null, null);
        if (list.size() > 0)
            pvOptions.show();
        else showToast("此岗位暂未配置审核人员");
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onTimeClick(View view) {
        // 1 edits the start half-day and 2 the end; showDatePickerDialog branches on this value.
        if (view.getId() == R.id.tv_start_time)
            showDatePickerDialog(1);
        else if (view.getId() == R.id.tv_end_time)
            showDatePickerDialog(2);
    }

    @OnClick({R.id.ll_leave_type})
    public void onLeaveTypeClick() {
        // The presenter answers through showLeaveTypeOptions.
        presenter.getLeaveType();
    }

    //显示请假类型
    @Override
    public void showLeaveTypeOptions(List<LeaveTypeBean> list) {
        // Single-column picker. A choice writes the type's name to the screen and its id to
        // leaveInstanceType, which submit checks. The builder settings match those in
        // createPicker.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ApplyLeaveActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvLeaveType.setText(list.get(options1).getName());
                applyLeaveRequest.setLeaveInstanceType(list.get(options1).getId());
            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请假类型")//标题
                .setTitleColor(getResources().getColor(R.color.color_313131))//标题文字颜色
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)
                .setBgColor(getResources().getColor(R.color.white))
                .setOutSideCancelable(false)//点击外部不消失
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvOptions.setNPicker(list, null, null);

        pvOptions.show();
    }

    @OnClick({R.id.ll_position})
    public void onPositionClick() {
        // The presenter answers through showPostOptions.
        presenter.getPostInfo();
    }

    @Override
    public void showPostOptions(List<PostBean> list) {
        OptionsPickerView pvOptions = this.createPicker("请假岗位", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // No view is updated here; the chosen post goes to the presenter, which decides
                // what to call back.
                presenter.selectPost(list.get(options1));
            }
        });

        pvOptions.setNPicker(list, null, null);

        pvOptions.show();
    }

    @Override
    public void showPost(List<PostBean> list) {
        // A null or empty list leaves the form in the Error state with no post filled in.
        if (list == null || list.isEmpty()) {
            loadingLayout.setStatus(LoadingLayout.Error);
            showToast("暂无可请假岗位信息");
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Success);

        // The first post becomes the default, and its id and name go into the request so submit's
        // post check passes without the user choosing one.
        PostBean bean = list.get(0);
        currentPostBean = bean;
        tvLeavePosition.setText(bean.getPostName());
        applyLeaveRequest.setPostId(bean.getPostId());
        applyLeaveRequest.setPostName(bean.getPostName());

        // The can-leave check uses whatever dates and day count the request holds at this moment,
        // which may still be unset right after start-up; its answer comes back in
        // updateLeaveButton.
        presenter.checkCanLeave(applyLeaveRequest.getStartLeaveTime(), applyLeaveRequest.getStartLeaveTimeState(),
                applyLeaveRequest.getEndLeaveTime(), applyLeaveRequest.getEndLeaveTimeState(),
                applyLeaveRequest.getPostId(), applyLeaveRequest.getLeaveDays());
    }

    @Override
    public void showLeaveBaseInfo(LeaveBaseInfoBean leaveBaseInfoBean) {
        tvLeaveDescribe.setText(leaveBaseInfoBean.getDescribe());
        tvLeaveSuggest.setText(leaveBaseInfoBean.getCommentsOfProjectDepartment());

        // These values are not shown in any input but are sent with the request on submit.
        applyLeaveRequest.setWeekCountLeaveDay(leaveBaseInfoBean.getWeekCountLeaveDay());
        applyLeaveRequest.setUsedLeaveDayPercent(leaveBaseInfoBean.getUsedLeaveDayPercent());
        applyLeaveRequest.setTips(leaveBaseInfoBean.getTips());
        applyLeaveRequest.setCommentsOfProjectDepartment(leaveBaseInfoBean.getCommentsOfProjectDepartment());
        tvLeaveTips.setText(leaveBaseInfoBean.getTips());

        // Over-limit leave empties the approval rows, so submit's per-row reviewer check has
        // nothing to test.
        if (leaveBaseInfoBean.isLeaveOverrun()) {
            auditAdapter.setList(new ArrayList<>());
        }

        ViewKt.setVisible(findViewById(R.id.desc), !TextUtils.isEmpty(leaveBaseInfoBean.getDescribe()));
        ViewKt.setVisible(findViewById(R.id.suggest), !TextUtils.isEmpty(leaveBaseInfoBean.getCommentsOfProjectDepartment()));
        // This method and updateLeaveButton both set llLeaveTips visibility, so whichever runs
        // last decides whether the tips show.
        ViewKt.setVisible(llLeaveTips, !TextUtils.isEmpty(leaveBaseInfoBean.getTips()) && leaveBaseInfoBean.isLeaveOverrun());
    }

    @Override
    public void showAuditList(List<LeaveAuditBean> list) {
        auditAdapter.setList(list);
        // The audit section is hidden when the list is empty; the list must not be null here.
        ViewKt.setVisible(findViewById(R.id.auditList), list.size() > 0);
    }

    @Override
    public void showLeaveDays(String days) {
        // For example "1.5" shows as "1.5天"; submit parses the same string with
        // Double.parseDouble, so it must be numeric.
        tvLeaveDiff.setText(days + "天");
        applyLeaveRequest.setLeaveDays(days);
    }

    @Override
    public void showAddPhoto(UploadFileEntity entity) {
        String parseImage = FileUtils.parseImage(entity.getPath());
        // The uploaded file's id is kept under its parsed path.
        imageMap.put(parseImage, entity.getId());

        // Placeholder out, new items in, placeholder back, so the add cell stays last.
        photoAdapter.remove(photoAdapter.getItemCount() - 1);
        photoAdapter.addDataAll(localMedias);
        photoAdapter.addData("");
    }

    @Override
    public void applySuccess() {
        // The event is posted before the screen closes so that subscribers can reload leave data.
        EventBus.getDefault().post(new RefreshLeaveEvent());
        showToast("申请成功，请等待审批");
        // Closing waits one second so the toast can be seen; the timer runs on the io scheduler,
        // and finish is called back on the main thread.
        Flowable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        finish();
                    }
                });
    }


    @Override
    public void updateLeaveButton(CanLeaveBean canLeaveBean) {
        // A null result leaves every view as it is.
        if (canLeaveBean == null) return;
        if (!canLeaveBean.isCanLeave() && !TextUtils.isEmpty(canLeaveBean.getTips()))
            showToast(canLeaveBean.getTips());

        // Both tip views are hidden first, so they appear only when the branch below turns them
        // on.
        llLeaveTips.setVisibility(View.GONE);
        tvLeaveLimit.setVisibility(View.GONE);
        if (canLeaveBean.isCanLeave()) {
            ivLeaveFlag.setVisibility(View.VISIBLE);
            // overState 1 wins over compensatoryLeaveState 1: when both are 1, the over flag,
            // limit text and tips are shown.
            if (canLeaveBean.getOverState() == 1) {
                tvLeaveLimit.setVisibility(View.VISIBLE);
                ivLeaveFlag.setImageResource(R.mipmap.ic_leave_flag_over);
                llLeaveTips.setVisibility(View.VISIBLE);
                tvLeaveTips.setText(canLeaveBean.getTips());
            } else if (canLeaveBean.getCompensatoryLeaveState() == 1) {
                ivLeaveFlag.setImageResource(R.mipmap.ic_leave_flag_bu);
            } else {
                ivLeaveFlag.setImageResource(R.mipmap.ic_leave_flag_qing);
            }
        } else ivLeaveFlag.setVisibility(View.GONE);
    }


    @OnClick({R.id.ll_remind})
    public void onRemindClick() {
        // The chosen people come back in onActivityResult under REQUESTCODEUSER.
        Intent intent = new Intent(this, SelectPersonMoreActivity.class);
        intent.putExtra("projectId", SPUtil.getProjectId());
        startActivityForResult(intent, REQUESTCODEUSER);
    }

    @OnClick({R.id.btn_submit})
    public void onSubmitClick() {
        submit();
    }

    private void submit() {
        // Only rows with a chosen reviewer go into this list; the loop near the end of this method
        // catches rows without one.
        List<ApplyLeaveRequest.AuditBean> list = new ArrayList<>();
        if (auditAdapter.getData() != null) {
            for (LeaveAuditBean bean : auditAdapter.getData()) {
                if (bean.getSelected() != null) {
                    list.add(new ApplyLeaveRequest.AuditBean(bean.getSelected().getUserId(), bean.getPostId()));
                }
            }
        }
        applyLeaveRequest.setLeaveReviewerVos(list);
        applyLeaveRequest.setLeaveDescribe(etLeaveReason.getText().toString().trim());

        // Checks run in this order: post, type, start, end, day count, reason, reviewers. The
        // first failure shows its toast and returns, so problems are reported one at a time.
        if (TextUtils.isEmpty(applyLeaveRequest.getPostName())) {
            showToast("请选择请假岗位");
            return;
        }
        if (TextUtils.isEmpty(applyLeaveRequest.getLeaveInstanceType())) {
            showToast("请选择请假类别");
            return;
        }
        if (TextUtils.isEmpty(applyLeaveRequest.getStartLeaveTime())
                || TextUtils.isEmpty(applyLeaveRequest.getStartLeaveTimeState())) {
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(applyLeaveRequest.getEndLeaveTime())
                || TextUtils.isEmpty(applyLeaveRequest.getEndLeaveTimeState())) {
            showToast("请选择结束时间");
            return;
        }
        // leaveDays is set by showLeaveDays. The date pickers compare only calendar days, so this
        // check on the computed count is the one that refuses a count of zero or less.
        if (Double.parseDouble(applyLeaveRequest.getLeaveDays()) <= 0) {
            showToast("结束时间必须大于开始时间");
            return;
        }
        if (TextUtils.isEmpty(applyLeaveRequest.getLeaveDescribe())) {
            showToast("请填写请假理由");
            return;
        }
        if (applyLeaveRequest.getLeaveReviewerVos() == null) {
            showToast("请选择审核人员");
            return;
        }
        // Every approval row needs a reviewer; the toast names the post of the first row without
        // one.
        for (LeaveAuditBean bean : auditAdapter.getData()) {
            if (bean.getSelected() == null) {
                showToast("请选择" + bean.getPostName() + "审核人员");
                return;
            }
        }

        List<String> images = photoAdapter.removeEndString();

        Log.d("TAG","请假参数："+new Gson().toJson(applyLeaveRequest));

        // The loading dialog is shown just before the request goes to the presenter.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.submitApply(images, applyLeaveRequest);
    }

    /**
     * Builds a two-column picker of days and half-days. type 1 sets the start and type 2 the end,
     * and an accepted choice asks the presenter for a new day count and new base info.
     */
    private void showDatePickerDialog(int type) {
        List<String> dateList = new ArrayList<>();

        // 可选日期从昨天到一年后，icurrent 记录今天之后的位置
        Calendar calendarStart = Calendar.getInstance();
        // The list begins at yesterday, which is index 0.
        calendarStart.add(Calendar.DATE, -1);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.YEAR, 1);
        // Holds today; it is used only to find today's index in the list.
        Calendar calendar15 = Calendar.getInstance();

        dateList.add(DateUtil.formatDate(calendarStart.getTime(), "yyyy年MM月dd日"));
        int icurrent = 0;
        while (true) {
            // The loop stops once the running date's year, month and day-of-year all reach those
            // of the end date, one year from today.
            if (calendarStart.get(Calendar.YEAR) >= calendarEnd.get(Calendar.YEAR) &&
                    calendarStart.get(Calendar.MONTH) >= calendarEnd.get(Calendar.MONTH) &&
                    calendarStart.get(Calendar.DAY_OF_YEAR) >= calendarEnd.get(Calendar.DAY_OF_YEAR))
                break;
            calendarStart.add(Calendar.DATE, 1);
            dateList.add(DateUtil.formatDate(calendarStart.getTime(), "yyyy年MM月dd日"));
            // Trace: yesterday is index 0. The first pass adds today at index 1, so icurrent
            // becomes 2, and setSelectOptions(icurrent - 1) below selects today.
            if (calendarStart.get(Calendar.YEAR) == calendar15.get(Calendar.YEAR) &&
                    calendarStart.get(Calendar.MONTH) == calendar15.get(Calendar.MONTH) &&
                    calendarStart.get(Calendar.DAY_OF_YEAR) == calendar15.get(Calendar.DAY_OF_YEAR))
                icurrent = dateList.size();
        }

        // options2 is 0 for the first entry and 1 for the second; that index is stored as the time
        // state, "0" or "1".
        List<String> periodList = Arrays.asList("上午", "下午");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(ApplyLeaveActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (type == 1) {
                    String date = dateList.get(options1) + periodList.get(options2);
                    // The request stores this value, which is parsed with the pattern yyyy-MM-dd,
                    // while the screen shows the picker's own wording plus the half-day.
                    String s = DateUtil.toSimpleYMD(dateList.get(options1));
                    // The order check runs only when the other end is already set. It compares
                    // days only, so the same day passes whichever half-days are chosen.
                    if (!TextUtils.isEmpty(applyLeaveRequest.getEndLeaveTime())
                            && !TextUtils.isEmpty(applyLeaveRequest.getEndLeaveTimeState())) {

                        Date startDate = DateUtil.string2Date(s, "yyyy-MM-dd");
                        Date endDate = DateUtil.string2Date(applyLeaveRequest.getEndLeaveTime(), "yyyy-MM-dd");
                        if (startDate.after(endDate)) {
                            showToast("开始时间不能大于结束时间");
                            // Returning here also skips the presenter calls below, so the request
                            // and the screen keep their earlier values.
                            return;
                        }
                    }

                    tvStartTime.setText(date);
                    applyLeaveRequest.setStartLeaveTime(s);
                    applyLeaveRequest.setStartLeaveTimeState(String.valueOf(options2));
                } else if (type == 2) {
                    String date = dateList.get(options1) + periodList.get(options2);
                    String s = DateUtil.toSimpleYMD(dateList.get(options1));
                    if (!TextUtils.isEmpty(applyLeaveRequest.getStartLeaveTime())
                            && !TextUtils.isEmpty(applyLeaveRequest.getStartLeaveTimeState())) {

                        Date startDate = DateUtil.string2Date(applyLeaveRequest.getStartLeaveTime(), "yyyy-MM-dd");
                        Date endDate = DateUtil.string2Date(s, "yyyy-MM-dd");
                        if (startDate.after(endDate)) {
                            showToast("结束时间不能小于开始时间");
                            return;
                        }
                    }

                    tvEndTime.setText(date);
                    applyLeaveRequest.setEndLeaveTime(s);
                    applyLeaveRequest.setEndLeaveTimeState(String.valueOf(options2));
                }
                // Runs after either branch, even when the other end is still unset.
                presenter.getLeaveDays(applyLeaveRequest.getStartLeaveTime(), applyLeaveRequest.getStartLeaveTimeState(),
                        applyLeaveRequest.getEndLeaveTime(), applyLeaveRequest.getEndLeaveTimeState());
                presenter.getLeaveBaseInfo();

            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("日期")//标题
                .setTitleColor(getResources().getColor(R.color.color_313131))//标题文字颜色
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)
                .setBgColor(getResources().getColor(R.color.white))
                .setOutSideCancelable(false)//点击外部不消失
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvOptions.setNPicker(dateList, periodList, null);
        // The picker opens on today, first half-day.
        pvOptions.setSelectOptions(icurrent - 1, 0);

        pvOptions.show();
    }


    /**
     * True only when the end day is strictly after the start day.
     */
    private boolean validateDate(String startTime, String endTime) {
        Date startDate = DateUtil.string2Date(startTime, "yyyy-MM-dd");
        Date endDate = DateUtil.string2Date(endTime, "yyyy-MM-dd");
        return endDate.after(startDate);
    }


    /**
     * Shared builder settings for the audit and post pickers; callers supply the data through
     * setNPicker before show.
     */
    private <T> OptionsPickerView<T> createPicker(String title, OnOptionsSelectListener listener) {
        OptionsPickerView<T> pvOptions = new OptionsPickerBuilder(ApplyLeaveActivity.this, listener)
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setTitleColor(getResources().getColor(R.color.color_313131))//标题文字颜色
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)
                .setBgColor(getResources().getColor(R.color.white))
                .setOutSideCancelable(false)//点击外部不消失
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        return pvOptions;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }


    @Override
    public void onItemClickListener(int position) {
        // Every position before the last is a photo and opens the preview at that index; the last
        // position is the placeholder.
        if (position < photoAdapter.getItemCount() - 1) {
            GPreviewBuilder.from(this)
                    .to(ImageLookActivity.class)
                    .setData(photoAdapter.getPreviewList())
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else {
            // The item count includes the placeholder, so 13 items means 12 photos are already
            // present.
            if (photoAdapter.items.size() >= 13) {
                ToastUtil.toast(this, "最多只能上传12张照片");
            } else
                MediaSelectorUtil.selectSingleImage(this, 909);
        }
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> thumbViewInfos) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling either picker leaves the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 909) {
                MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                    @Override
                    public void onSuccess(List<String> paths, List<File> files, List<LocalMedia> result) {
                        localMedias.clear();

                        // The picked paths go in before the placeholder, which is added back last.
                        photoAdapter.remove(photoAdapter.getItemCount() - 1);
                        photoAdapter.addDataAll(paths);
                        photoAdapter.addData("");
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toast(ApplyLeaveActivity.this, msg);
                    }
                });
            } else if (requestCode == REQUESTCODEUSER) {
                // Names and ids are joined with commas in the same order. For example, two people
                // with ids 7 and 9 give followPeoples "7,9", and the screen shows their names
                // joined by a comma. An empty list gives empty strings.
                List<CooperationPersonnelBean.DataBean> userList = (List<CooperationPersonnelBean.DataBean>) data.getSerializableExtra("userBean");
                StringBuffer userNameString = new StringBuffer();
                StringBuilder userIdString = new StringBuilder();
                for (int i = 0; i < userList.size(); i++) {
                    if (i == 0) {
                        userNameString.append(userList.get(i).getName());
                        userIdString.append(userList.get(i).getCompanyUserId());
                    } else {
                        userNameString.append(",").append(userList.get(i).getName());
                        userIdString.append(",").append(userList.get(i).getCompanyUserId());
                    }
                }
                applyLeaveRequest.setFollowPeoples(userIdString.toString());
                tvLeaveRemind.setText(userNameString.toString());
            }
        }
    }

}
