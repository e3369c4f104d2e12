/*
 * Shows the approval flow for one metering record and lets the user pass or reject it.
 * startActivityWithData passes the record as the "bean" extra; initView reads it, fills the
 * header, builds the list adapter and asks the presenter for the audit list. The presenter answers
 * through getAuditListNext or getAuditListError, which set the loading layout to Success or Empty.
 * The pass and reject buttons open an opinion dialog whose onConfirm submits doAudit. On success
 * the screen returns RESULT_OK with hideBtn=true and finishes.
 */
package com.dorrezo.project.cooperative.system.ui.activity.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.MeasureAuditBean;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.MeasureAuditContract;
import com.dorrezo.project.cooperative.system.presenter.MeasureAuditPresenter;
import com.dorrezo.project.cooperative.system.utils.ActivityUtils;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：计量审批界面
 */
public class AuditActivity extends BaseActivity<MeasureAuditContract.View, MeasureAuditPresenter> implements OnItemChildClickListener, DialogShowUtils.EditClick, MeasureAuditContract.View {

    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.contractNameHint)
    TextView contractNameHint;
    @BindView(R.id.qici)
    TextView qici;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.reject)
    TextView reject;
    @BindView(R.id.pass)
    TextView pass;
    @BindView(R.id.rlAudit)
    RelativeLayout rlAudit;
    //通过还是拒绝 true 通过 false 拒绝
    private boolean isAuditPass = false;
    private BaseQuickAdapter<MeasureAuditBean.MeasureAuditItemBean, BaseViewHolder> auditAdapter;
    /**
     * Filled from the intent in initView; initView, initData, onConfirm and the contract click all
     * dereference it without a null check, so the "bean" extra must be present.
     */
    MeasureBean.MeteringPayMapListBean bean;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    @Override
    public MeasureAuditPresenter initPresenter() {
        return new MeasureAuditPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 跳转带数据
     */
    public static void startActivityWithData(Context activity, MeasureBean.MeteringPayMapListBean bean) {
        if (activity != null) {
            Intent intent = new Intent(activity, AuditActivity.class);
            intent.putExtra("bean", bean);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initView() {

        setTitle("单项工程审批");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);

        // Registers this screen in the application's go-work list, which onForward later asks the
        // application to exit.
        MyApplication.getInstance().addGoWorkActivity(this);
        showTitleLine();

        bean = (MeasureBean.MeteringPayMapListBean)getIntent().getSerializableExtra("bean");

        // Stays in the loading state until one of the list callbacks replaces it with Success or
        // Empty.
        loading.setStatus(LoadingLayout.Loading);

        // The adapter must exist before initData runs, because the list callback calls setList on
        // it.
        initAdapter();
        number.setText("合同：" + bean.getContractName());
        // The project name comes from the saved user info, not from the passed record.
        contractNameHint.setText(SPUtil.getUserInfo().getProjectName());
        qici.setText("计量期次：" + bean.getMeteringBetch());
        initData();
    }


    private void initAdapter() {
        // Binds one approval step per row, drawn as a vertical timeline of icons and connecting
        // lines.
        auditAdapter = new BaseQuickAdapter<MeasureAuditBean.MeasureAuditItemBean, BaseViewHolder>(R.layout.list_item_audit) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MeasureAuditBean.MeasureAuditItemBean auditBean) {
                TextView unit = (TextView) baseViewHolder.findView(R.id.unit );//单位
                TextView name = (TextView) baseViewHolder.findView(R.id.name );//姓名
                TextView status = (TextView) baseViewHolder.findView(R.id.status );//状态
                TextView rtime = (TextView) baseViewHolder.findView(R.id.time );//时间
                ImageView flowIcon = (ImageView) baseViewHolder.findView(R.id.flowIcon );//状态
                View verical = baseViewHolder.findView(R.id.verical );//竖线
                TextView content = (TextView) baseViewHolder.findView(R.id.content );//内容
                LinearLayout llContent = (LinearLayout) baseViewHolder.findView(R.id.llContent );//内容

                unit.setText(auditBean.getName());
                // An empty checker name or time is shown as "-" so the row never has a blank
                // field.
                name.setText(TextUtils.isEmpty(auditBean.getCheckPeople()) ? "-" : auditBean.getCheckPeople());
                status.setText(auditBean.getCheckResult());
                rtime.setText(TextUtils.isEmpty(auditBean.getTime()) ? "-" : auditBean.getTime());
                content.setText(auditBean.getOpinion());
                // Reset on every bind because a recycled row may have been hidden by the "未审核"
                // case below.
                llContent.setVisibility(View.VISIBLE);
                // The last row gets a gray icon and no connecting line. With three items the
                // positions are 0 to 2 and the count is 3, so only position 2 matches.
                if (auditAdapter.getItemPosition(auditBean) == auditAdapter.getItemCount() - 1) {
                    flowIcon.setBackgroundResource(R.drawable.changeauditgray);
                    verical.setVisibility(View.INVISIBLE);
                } else {
                    verical.setVisibility(View.VISIBLE);

                    // getCheckResult must not be null here: a switch on a null String throws
                    // NullPointerException.
                    switch (auditBean.getCheckResult()) {
                        case "已通过": {
                            flowIcon.setBackgroundResource(R.drawable.changeauditfirst);
                            break;
                        }
                        default:
                            flowIcon.setBackgroundResource(R.drawable.changeauditpoint);
                    }
                }

                // "已通过", "待审核" and "未审核" get their own colors. Any other result gets a neutral
                // status color, so a recycled row never keeps its previous colors.
                switch (auditBean.getCheckResult()) {
                    case "已通过": {
                        status.setTextColor(getResources().getColor(R.color.color_24C68E));
                        unit.setTextColor(getResources().getColor(R.color.color_28343C));
                        break;
                    }
                    case "待审核": {
                        status.setTextColor(getResources().getColor(R.color.color_FFB000));
                        unit.setTextColor(getResources().getColor(R.color.color_28343C));
                        break;
                    }
                    case "未审核": {
                        llContent.setVisibility(View.GONE);
                        status.setTextColor(getResources().getColor(R.color.color_717B81));
                        unit.setTextColor(getResources().getColor(R.color.color_717B81));
                        break;
                    }
                    default: {
                        status.setTextColor(getResources().getColor(R.color.color_717B81));
                        unit.setTextColor(getResources().getColor(R.color.color_28343C));
                        break;
                    }
                }
            }
        };
        // Taps on a row's content view are delivered to onItemChildClick.
        auditAdapter.addChildClickViewIds(R.id.content);
        auditAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(auditAdapter);
    }



    /**
     * Requests the approval steps for this record by meteringId; the progress dialog is closed in
     * both getAuditListNext and getAuditListError.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("meteringId", bean.getMeteringId());
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getAuditList(params, mAc);
    }


    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        this.finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_audit;
    }


    /**
     * Reject and pass open the same opinion dialog, differing only in the boolean that the dialog
     * hands back to onConfirm.
     */
    @OnClick({R.id.reject, R.id.pass, R.id.contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查看审核记录
            case R.id.contract:
                // Opens the audit log screen for the same metering record.
                ActivityUtils.startActivityWithMeasureDetailId(this, bean.getMeteringId(), AuditLogActivity.class);
                break;
            case R.id.reject:
                DialogShowUtils.showOpinionDialog(this, false, this);
                break;

            case R.id.pass:
                DialogShowUtils.showOpinionDialog(this, true, this);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onConfirm(String content, boolean isPass) {
        Map<String, Object> params = new HashMap<>();
        params.put("opinion", TextUtils.isEmpty(content) ? "无" : content);
        String type = isPass ? "1" : "2";
        isAuditPass = isPass;
        params.put("type", type);
        params.put("meteringId", bean.getMeteringId());
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.doAudit(params, mAc);
    }

    @Override
    public void oncancel() {

    }

    @Override
    public void getAuditListNext(MeasureAuditBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            loading.setStatus(LoadingLayout.Empty);
            return;
        }
        loading.setStatus(LoadingLayout.Success);
        tvStatus.setText(data.getCheckStatus());
        auditAdapter.setList(data.getList());
    }

    @Override
    public void getAuditListError(String err) {
        LoadingDialogUtil.cancelProgressDialog();
        loading.setStatus(LoadingLayout.Empty);
        ToastUtil.toast(AuditActivity.this, err);
    }

    @Override
    public void doAuditSuccess(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
        Intent intent = new Intent();
        intent.putExtra("hideBtn", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void doAuditError(String err) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, err);
    }
}
