/*
 * Shows one leave application loaded by id and lets an approver pass or reject it, or its
 * applicant withdraw it. start packs the id and an audit flag into the Intent. initView reads them
 * back, sets up the photo and approver-list adapters, shows a loading dialog and asks
 * LeaveDetailPresenter for the record, which arrives through showLeaveDetail. The pass and reject
 * buttons in the bottom bar, which is visible only when audit is true, call presenter.auditApply
 * with the same id. The forward title action calls withdrawalLeave with that id. Both success
 * callbacks post a RefreshLeaveEvent and close the page after 500 ms, while the failure callbacks
 * only show a toast.
 */
package com.dorrezo.project.cooperative.system.ui.activity.hr;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.AmPmEnum;
import com.dorrezo.project.cooperative.system.bean.LeaveDetailBean;
import com.dorrezo.project.cooperative.system.bean.event.RefreshLeaveEvent;
import com.dorrezo.project.cooperative.system.contract.hr.LeaveDetailContract;
import com.dorrezo.project.cooperative.system.presenter.hr.LeaveDetailPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 请假申请详情页面
 */
public class LeaveDetailActivity extends BaseActivity<LeaveDetailContract.View, LeaveDetailPresenter> implements LeaveDetailContract.View, PhotoAdapter.OnItemClick {

    @BindView(R.id.tv_leave_project)
    TextView tvLeaveProject;
    @BindView(R.id.tv_leave_company)
    TextView tvLeaveCompany;
    @BindView(R.id.tv_leave_person)
    TextView tvLeavePerson;
    @BindView(R.id.tv_leave_create_time)
    TextView tvLeaveCreateTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_leave_diff)
    TextView tvLeaveDiff;
    @BindView(R.id.tv_leave_reason)
    TextView tvLeaveReason;
    @BindView(R.id.ll_leave_tips)
    LinearLayout llLeaveTips;
    @BindView(R.id.tv_leave_tips)
    TextView tvLeaveTips;
    @BindView(R.id.tv_leave_describe)
    TextView tvLeaveDescribe;
    @BindView(R.id.tv_leave_suggest)
    TextView tvLeaveSuggest;
    @BindView(R.id.recyclerAudit)
    RecyclerView recyclerAudit;
    @BindView(R.id.tv_leave_state)
    TextView tvLeaveState;
    @BindView(R.id.bottoms)
    View bottoms;
    @BindView(R.id.divider_leave_position)
    View dividerLeavePosition;
    @BindView(R.id.tv_leave_position)
    TextView tvLeavePosition;
    @BindView(R.id.ll_leave_position)
    View llLeavePosition;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.iv_leave_flag)
    ImageView ivLeaveFlag;
    @BindView(R.id.tv_leave_limit)
    TextView tvLeaveLimit;
    @BindView(R.id.tv_leave_attention)
    TextView tvLeaveAttention;
    @BindView(R.id.mRecyclerViewPhoto)
    RecyclerView recyclerViewPhoto;

    /**
     * Leave record id from the Intent; the audit and withdrawal requests reuse it.
     */
    private String id;
    /**
     * Controls the visibility of the approve/reject bar; it is false when the extra is missing.
     */
    private boolean audit;
    PhotoAdapter photoAdapter;
    /**
     * Renders one row per approver with post name, user name and a colored state label.
     */
    BaseQuickAdapter<LeaveDetailBean.AuditBean, BaseViewHolder> auditAdapter;

    /**
     * Launch helper: the "id" and "audit" extra keys must match what initView reads.
     */
    public static void start(Context context, String id, boolean audit) {
        Intent intent = new Intent(context, LeaveDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("audit", audit);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_leave_detail;
    }

    @Override
    public LeaveDetailPresenter initPresenter() {
        return new LeaveDetailPresenter();
    }

    @Override
    protected void initView() {
        setTitle("请假申请");
        showBackwardViewIco(R.drawable.back);
        showForwardViewColor(ContextCompat.getColor(this, R.color.color_E25170));
        // Passes this as the PhotoAdapter.OnItemClick callback so that photo taps reach this
        // activity.
        photoAdapter = new PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, false, this);
        auditAdapter = new BaseQuickAdapter<LeaveDetailBean.AuditBean, BaseViewHolder>(R.layout.listitem_leave_check_item) {
            @Override
            protected void convert(BaseViewHolder holder, LeaveDetailBean.AuditBean item) {
                holder.setText(R.id.tv_position, item.getPostName())
                        .setText(R.id.tv_name, item.getUserName());
                TextView tvState = holder.getView(R.id.tv_check_state);
                // Approver codes map "2" to pending, "0" to rejected and "1" to passed, while the
                // overall record uses "-1" for pending. Any other code sets neither text nor
                // color, and auditState must not be null because switch on a null String throws.
                String auditState = item.getAuditState();
                switch (auditState) {
                    case "2":
                        tvState.setText("待审核");
                        tvState.setTextColor(getResources().getColor(R.color.color_FFB000));
                        break;
                    case "0":
                        tvState.setText("未通过");
                        tvState.setTextColor(getResources().getColor(R.color.color_E25170));
                        break;
                    case "1":
                        tvState.setText("已通过");
                        tvState.setTextColor(getResources().getColor(R.color.color_24C68E));
                        break;
                    default:
                        break;
                }
            }
        };
        recyclerViewPhoto.setAdapter(photoAdapter);
        recyclerAudit.setAdapter(auditAdapter);
        id = getIntent().getStringExtra("id");
        audit = getIntent().getBooleanExtra("audit", false);
        // A null or empty id closes the page without sending a request.
        if (!TextUtils.isEmpty(id)) {
            LoadingDialogUtil.showLoadingProgressDialog(this);
            presenter.getLeaveDetail(id);
        } else {
            finish();
        }
        if (audit) {
            bottoms.setVisibility(View.VISIBLE);
        } else {
            bottoms.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClickListener(int position) {
        // Opens ImageLookActivity on the adapter's preview list, starting at the tapped index,
        // with a numeric page indicator.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(photoAdapter.getPreviewList())
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> list) {

    }

    @Override
    public void showLeaveDetail(LeaveDetailBean leaveDetailBean) {
        tvLeaveProject.setText(leaveDetailBean.getProjectsName());
        tvLeaveCompany.setText(leaveDetailBean.getCompanyName());
        tvLeavePerson.setText(leaveDetailBean.getPeopleName());
        tvLeaveType.setText(leaveDetailBean.getLeaveTypeName());
        // Each time reads as the date followed by a space and the AmPmEnum label for its half-day
        // code, which marks whether leave starts or ends in the morning or afternoon.
        tvStartTime.setText(leaveDetailBean.getLeaveStartTime() + " " + AmPmEnum.valueOfCode(leaveDetailBean.getStartLeaveTimeState()).getValue());
        tvEndTime.setText(leaveDetailBean.getLeaveEndTime() + " " + AmPmEnum.valueOfCode(leaveDetailBean.getEndLeaveTimeState()).getValue());
        // For example, a leave of 2 days reads "2天".
        tvLeaveDiff.setText(leaveDetailBean.getLeaveDays() + "天");
        tvLeaveReason.setText(leaveDetailBean.getLeaveReason());
        tvLeaveCreateTime.setText(leaveDetailBean.getLeaveCreateTime());
        tvLeaveDescribe.setText(leaveDetailBean.getDescribe());
        tvLeaveSuggest.setText(leaveDetailBean.getCommentsOfProjectDepartment());
        // When the leave exceeds its allowance, the limit notice and the tips block are shown with
        // the server's tips. Otherwise both are hidden and the tips text is cleared, so no old
        // text remains.
        if (leaveDetailBean.isLeaveOverrun()) {
            tvLeaveLimit.setVisibility(View.VISIBLE);
            llLeaveTips.setVisibility(View.VISIBLE);
            tvLeaveTips.setText(leaveDetailBean.getTips());
        } else {
            tvLeaveLimit.setVisibility(View.GONE);
            llLeaveTips.setVisibility(View.GONE);
            tvLeaveTips.setText("");
        }

        // The position row and its divider appear only when a post name is present, whether it is
        // missing or empty.
        if (TextUtils.isEmpty(leaveDetailBean.getPostName())) {
            llLeavePosition.setVisibility(View.GONE);
            dividerLeavePosition.setVisibility(View.GONE);
        } else {
            llLeavePosition.setVisibility(View.VISIBLE);
            dividerLeavePosition.setVisibility(View.VISIBLE);
            tvLeavePosition.setText(leaveDetailBean.getPostName());
        }
        // Names are joined with a trailing comma and the last character is then removed, so A and
        // B give "A,B," and then "A,B". The list is non-empty here, so at least one comma is there
        // to remove.
        if (leaveDetailBean.getAttentionUserList() != null && !leaveDetailBean.getAttentionUserList().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (LeaveDetailBean.AttentionUserBean userBean : leaveDetailBean.getAttentionUserList()) {
                builder.append(userBean.getUserName()).append(",");
            }
            tvLeaveAttention.setText(builder.deleteCharAt(builder.length() - 1).toString());
        } else {
            tvLeaveAttention.setText("");
        }
        // Each file URL goes through FileUtils.parseImage. With no files the list stays empty,
        // which still resets the photo adapter.
        List<String> list = new ArrayList<>();
        if (leaveDetailBean.getLeaveFiles() != null && !leaveDetailBean.getLeaveFiles().isEmpty()) {
            for (LeaveDetailBean.LeaveFileBean bean : leaveDetailBean.getLeaveFiles()) {
                list.add(FileUtils.parseImage(bean.getFileUrl()));
            }
        }
        photoAdapter.setData(list);
        auditAdapter.setList(leaveDetailBean.getAuditList());
        // The overall state must be non-null. "-1" shows as pending, "0" as rejected and "1" as
        // passed, and any other value leaves the label unchanged.
        String state = leaveDetailBean.getState();
        switch (state) {
            case "-1":
                tvLeaveState.setText("待审核");
                tvLeaveState.setTextColor(getResources().getColor(R.color.color_FFB000));
                break;
            case "0":
                tvLeaveState.setText("未通过");
                tvLeaveState.setTextColor(getResources().getColor(R.color.color_E25170));
                break;
            case "1":
                tvLeaveState.setText("已通过");
                tvLeaveState.setTextColor(getResources().getColor(R.color.color_24C68E));
                break;
            default:
                break;
        }
        //撤回
        if (TextUtils.equals(leaveDetailBean.getPeopleId(), SPUtil.getUserId()) && TextUtils.equals(leaveDetailBean.getState(), "-1")) {
            // Withdrawal is offered only when the current user is the applicant and the record is
            // still pending ("-1").
            showForwardView("撤回", ContextCompat.getColor(this, R.color.color_E25170), true);
        }
        // overState 1 takes priority over compensatoryLeaveState 1. If both are 1 the first icon
        // is shown, and if neither is 1 the third icon is shown.
        ivLeaveFlag.setVisibility(View.VISIBLE);
        if (leaveDetailBean.getOverState() == 1) {
            ivLeaveFlag.setImageResource(R.mipmap.ic_leave_flag_over);
        } else if (leaveDetailBean.getCompensatoryLeaveState() == 1) {
            ivLeaveFlag.setImageResource(R.mipmap.ic_leave_flag_bu);
        } else {
            ivLeaveFlag.setImageResource(R.mipmap.ic_leave_flag_qing);
        }
    }

    /**
     * Both bottom buttons route here. Each opens a confirmation dialog, and only onConfirm sends
     * auditApply, with "0" for reject or "1" for pass; cancel does nothing.
     */
    @OnClick({R.id.tv_leave_unpass, R.id.tv_leave_pass})
    public void onPassClick(View view) {
        if (view.getId() == R.id.tv_leave_unpass) {
            DialogShowUtils.showLeaveUnPassDialog(LeaveDetailActivity.this, new DialogShowUtils.Click() {

                @Override
                public void onConfirm() {
                    LoadingDialogUtil.showLoadingProgressDialog(mAc);
                    presenter.auditApply(id, "0");
                }

                @Override
                public void oncancel() {

                }
            });
        } else if (view.getId() == R.id.tv_leave_pass) {
            DialogShowUtils.showLeavePassDialog(LeaveDetailActivity.this, new DialogShowUtils.Click() {

                @Override
                public void onConfirm() {
                    LoadingDialogUtil.showLoadingProgressDialog(mAc);
                    presenter.auditApply(id, "1");
                }

                @Override
                public void oncancel() {

                }
            });
        }
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Sends the withdrawal for the current id straight away, with no confirmation dialog.
     */
    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        presenter.withdrawalLeave(id);
    }

    /**
     * Posting RefreshLeaveEvent lets subscribers reload their leave data. The 500 ms timer runs on
     * the io scheduler and finish is observed on the main thread, so the toast has time to appear
     * before the page closes.
     */
    @Override
    public void showAuditSuccess() {
        showToast("操作成功");
        EventBus.getDefault().post(new RefreshLeaveEvent());
        Flowable.timer(500, TimeUnit.MILLISECONDS)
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
    public void showAuditFailed() {
        showToast("审核失败");
    }

    /**
     * Same as audit success: the event is posted first, then the toast, then the page closes after
     * 500 ms.
     */
    @Override
    public void withdrawalSuccess() {
        EventBus.getDefault().post(new RefreshLeaveEvent());
        showToast("撤回成功");
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        finish();
                    }
                });
    }

    /**
     * Only a toast is shown and the page stays open, so the user can try again.
     */
    @Override
    public void withdrawalFailed() {
        showToast("撤回失败");

    }
}
