/*
 * Shows the audit flow of one change request and, when opened with isMyCheck true, lets the
 * current user pass or reject it and submit the result. initView reads the detailId and isMyCheck
 * extras and builds the list adapters. initData then asks the presenter for the flow, and
 * getAuditFlowNext or getAuditFlowError fills the header and list or reports the error. The
 * pass/reject toggles, the stop/next radio group and the person picker all share nextAuditUserId
 * and tvAuditor, and these are cleared whenever the choice changes. The submit button runs
 * doPassProcess, which checks the choice and calls presenter.doAuditNext; on success the activity
 * returns RESULT_OK and finishes.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.changemanager.AuditFlowListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeAuditListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.contract.AuditDetailContract;
import com.dorrezo.project.cooperative.system.presenter.AuditDetailPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.AuditLogActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 变更审核页
 */
public class ChangeAuditActivity extends BaseActivity<AuditDetailContract.View, AuditDetailPresenter>
        implements OnItemChildClickListener, DialogShowUtils.EditClick, AuditDetailContract.View {
    /**
     * Binds ChangeAuditListBean rows and is filled by getChangeAuditListNext; initAdapter gives
     * recyclerView auditFlowAdapter, not this adapter.
     */
    BaseQuickAdapter<ChangeAuditListBean.ListBean, BaseViewHolder> auditAdapter;
    BaseQuickAdapter<AuditFlowListBean.ListBean, BaseViewHolder> auditFlowAdapter;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.pass)
    TextView pass;

    /**
     * Request id read from the "detailId" extra; it goes into every request map and is passed on
     * to AuditLogActivity. initData finishes the activity if it is empty.
     */
    String changeRequestId;
    @BindView(R.id.contractNameHint)
    TextView contractNameHint;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.contractName)
    TextView contractName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.reject)
    TextView reject;

    /**
     * Set by doPassProcess or onConfirm before a request is sent, and read by the success
     * callbacks to choose the toast text.
     */
    boolean mIsPass = false;
    @BindView(R.id.ctvPass)
    CheckedTextView ctvPass;
    @BindView(R.id.ctvUnPass)
    CheckedTextView ctvUnPass;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rbStop)
    RadioButton rbStop;
    @BindView(R.id.rbNext)
    RadioButton rbNext;
    @BindView(R.id.etPassSuggest)
    EditText etPassSuggest;
    @BindView(R.id.tvAuditor)
    TextView tvAuditor;
    @BindView(R.id.ivAddPerson)
    ImageView ivAddPerson;
    @BindView(R.id.rlAuditor)
    RelativeLayout rlAuditor;
    @BindView(R.id.llAuditSuggest)
    LinearLayout llAuditSuggest;
    @BindView(R.id.rlAudit)
    RelativeLayout rlAudit;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    /**
     * When true, initData shows the audit controls and getAuditFlowNext uses the amber status
     * colour for a status that is not yet passed.
     */
    boolean isMyCheck = false;
    /**
     * Request code for SelectPersonActivity; onActivityResult handles a result only when this code
     * matches.
     */
    static final int REQUESTCODEUSER = 1004;
    /**
     * Null until a person is picked in onActivityResult. onPassClicked and the rbStop choice clear
     * it, and doPassProcess requires it for state "2".
     */
    String nextAuditUserId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public AuditDetailPresenter initPresenter() {
        return new AuditDetailPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_audit;
    }

    @Override
    protected void initView() {
        setTitle("变更审核");
        showBackwardViewIco(R.drawable.back);
        isMyCheck = getIntent().getBooleanExtra("isMyCheck", false);//isMyCheck默认是false，true时显示审核操作
        // Registers with the application object; onForward later calls exitGoWorkActivity on the
        // same instance.
        MyApplication.getInstance().addGoWorkActivity(this);
        showForwardViewIco(R.drawable.gowork);
        changeRequestId = getIntent().getStringExtra("detailId");
        // The adapters are built before initData sends the request, so auditFlowAdapter exists
        // when getAuditFlowNext fills it.
        initAdapter();
        initData();
        // The reject button is hidden and pass loses its left margin, so pass is the only action
        // button and is relabelled as submit.
        reject.setVisibility(View.GONE);
        reject.setText("保存");
        // The cast requires pass to sit directly inside a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pass.getLayoutParams();
        params.leftMargin = 0;
        pass.setLayoutParams(params);
        pass.setText("提交");
    }

    /**
     * 初始化适配器
     */
    void initAdapter() {
        (auditFlowAdapter = new BaseQuickAdapter<AuditFlowListBean.ListBean, BaseViewHolder>(R.layout.list_item_audit) {
            @Override
            protected void convert(BaseViewHolder holder, AuditFlowListBean.ListBean auditFlowlBean) {
                // An empty auditor, result or remark is shown as "-"; the update time is shown as
                // given.
                holder.setText(R.id.unit, auditFlowlBean.getCompanyName())
                        .setText(R.id.name, TextUtils.isEmpty(auditFlowlBean.getCurrentAuditUser()) ? "-" : auditFlowlBean.getCurrentAuditUser())
                        .setText(R.id.result, TextUtils.isEmpty(auditFlowlBean.getAuditResult()) ? "-" : auditFlowlBean.getAuditResult())
                        .setText(R.id.time, auditFlowlBean.getUpdateTime())
                        .setText(R.id.content, !TextUtils.isEmpty(auditFlowlBean.getAuditRemark()) ? auditFlowlBean.getAuditRemark() : "-");
                ImageView ivIcon = (ImageView) holder.findView(R.id.ivIcon);
                View lineView = holder.findView(R.id.lineView);
                // Every flow row gets the same icon and only the result colour varies. The
                // contains("提交") branch checks for null first, because TextUtils.equals accepts
                // null but contains does not.
                ivIcon.setBackgroundResource(R.drawable.changeauditfirst);
                if (TextUtils.equals(auditFlowlBean.getAuditResult(), "通过")) {
                    holder.setTextColor(R.id.result, getResources().getColor(R.color.color_24C68E));
                } else if (TextUtils.equals(auditFlowlBean.getAuditResult(), "不通过")) {
                    holder.setTextColor(R.id.result, getResources().getColor(R.color.color_E25170));
                } else if (auditFlowlBean.getAuditResult() != null && auditFlowlBean.getAuditResult().contains("提交")) {
                    holder.setTextColor(R.id.result, getResources().getColor(R.color.baseblue));
                } else {
                    holder.setTextColor(R.id.result, getResources().getColor(R.color.color_212121));
                }
                // Hides the connector line under the last row. For example, with 3 items the row
                // at position 2 gets no line.
                if (auditFlowAdapter.getItemPosition(auditFlowlBean) == auditFlowAdapter.getItemCount() - 1) {
                    lineView.setVisibility(View.INVISIBLE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
            }
        }).addChildClickViewIds(R.id.content);
        // Taps on a row's content view go to onItemChildClick.
        auditFlowAdapter.setOnItemChildClickListener(this);

        (auditAdapter = new BaseQuickAdapter<ChangeAuditListBean.ListBean, BaseViewHolder>(R.layout.list_item_audit) {
            @Override
            protected void convert(BaseViewHolder holder, ChangeAuditListBean.ListBean auditBean) {
                TextView tvUnit = (TextView) holder.findView(R.id.unit);
                TextView tvCheckPeople = (TextView) holder.findView(R.id.name);
                TextView tvCheckResult = (TextView) holder.findView(R.id.result);
                TextView tvTime = (TextView) holder.findView(R.id.time);
                ImageView ivIcon = (ImageView) holder.findView(R.id.ivIcon);
                View lineView = holder.findView(R.id.lineView);
                TextView tvOpinion = (TextView) holder.findView(R.id.content);
                LinearLayout llContent = (LinearLayout) holder.findView(R.id.llContent);
                tvUnit.setText(auditBean.getName());
                tvCheckPeople.setText(TextUtils.isEmpty(auditBean.getCheckPeople()) ? "-" : auditBean.getCheckPeople());
                tvCheckResult.setText(auditBean.getCheckResult());
                tvTime.setText(!TextUtils.isEmpty(auditBean.getTime()) ? auditBean.getTime() : "-");
                tvOpinion.setText(auditBean.getOpinion());
                // Reset to visible on every bind, because a recycled view may still be hidden from
                // an earlier "未审核" row.
                llContent.setVisibility(View.VISIBLE);
                // The last row gets the gray icon and no line. Earlier rows get the first icon for
                // "通过" and the point icon for any other result.
                if (auditAdapter.getItemPosition(auditBean) == auditAdapter.getItemCount() - 1) {
                    ivIcon.setBackgroundResource(R.drawable.changeauditgray);
                    lineView.setVisibility(View.INVISIBLE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                    // getCheckResult must be non-null here, since a switch on a null String throws
                    // NullPointerException.
                    switch (auditBean.getCheckResult()) {
                        case "通过":
                            ivIcon.setBackgroundResource(R.drawable.changeauditfirst);
                            break;
                        default:
                            ivIcon.setBackgroundResource(R.drawable.changeauditpoint);
                    }
                }

                // Only these three results set text colours; any other result keeps the colours
                // the view already had.
                switch (auditBean.getCheckResult()) {
                    case "未审核":
                        llContent.setVisibility(View.GONE);
                        tvCheckResult.setTextColor(getResources().getColor(R.color.color_717B81));
                        tvUnit.setTextColor(getResources().getColor(R.color.color_717B81));
                        break;
                    case "待审核":
                        tvCheckResult.setTextColor(getResources().getColor(R.color.color_FFB000));
                        tvUnit.setTextColor(getResources().getColor(R.color.color_28343C));
                        break;
                    case "通过":
                        tvCheckResult.setTextColor(getResources().getColor(R.color.color_24C68E));
                        tvUnit.setTextColor(getResources().getColor(R.color.color_28343C));
                        break;
                }
            }
        }).addChildClickViewIds(R.id.content);
        auditAdapter.setOnItemChildClickListener(this);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // recyclerView shows the audit flow list from getAuditFlowNext.
        recyclerView.setAdapter(auditFlowAdapter);
    }

    /**
     * 加载审核流程数据
     */
    void initData() {
        Map<String, Object> params = new HashMap<>();
        // With no request id, the user sees a toast and the activity closes before any loading
        // dialog or request.
        if (TextUtils.isEmpty(changeRequestId)) {
            ToastUtil.toast(this, "系统异常，请重试");
            finish();
            return;
        }
        params.put("changeRequestId", changeRequestId);
        // The loading dialog opens before the request, and each flow callback cancels it.
        LoadingDialogUtil.showLoadingProgressDialog(ChangeAuditActivity.this);
        presenter.getAuditFlow(params, mAc);
        if (isMyCheck) {
            //显示审核按钮
            rlAudit.setVisibility(View.VISIBLE);
            llAuditSuggest.setVisibility(View.VISIBLE);
            // The simulated click preselects pass and runs onPassClicked, which sets the hint and
            // shows the radio group.
            ctvPass.performClick();
        } else {
            rlAudit.setVisibility(View.GONE);
            llAuditSuggest.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // Calls exitGoWorkActivity on the application object this activity registered with in
        // initView.
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @OnClick({R.id.ctvPass, R.id.ctvUnPass})
    public void onPassClicked(View view) {
        // Any toggle clears the picked auditor. For example, if the user picks an auditor, taps
        // reject and then pass again, the auditor must be picked again.
        tvAuditor.setText(null);
        nextAuditUserId = null;
        // rlAuditor shows only if rbNext is already checked.
        rlAuditor.setVisibility(rgGroup.getCheckedRadioButtonId() == R.id.rbNext ? View.VISIBLE : View.GONE);
        switch (view.getId()) {
            case R.id.ctvPass:
                ctvPass.setChecked(true);
                ctvUnPass.setChecked(false);
                // Pass shows the stop/next group, because only a pass needs the choice between a
                // next auditor and stopping.
                etPassSuggest.setHint("请输入审核通过意见，非必填，若不填系统默认为“无”");
                rgGroup.setVisibility(View.VISIBLE);
                break;
            case R.id.ctvUnPass:
                ctvPass.setChecked(false);
                ctvUnPass.setChecked(true);
                etPassSuggest.setHint("请输入审核驳回意见，非必填，若不填系统默认为“无”");
                // Reject hides the stop/next group; doPassProcess ignores the radio choice for a
                // reject.
                rgGroup.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.ivAddPerson)
    public void onAddPersonClick(View view) {
        // Opens the person picker with the stored project id; the chosen user comes back through
        // onActivityResult under REQUESTCODEUSER.
        Intent intent = new Intent(this, SelectPersonActivity.class);
        intent.putExtra("from_part", "cooperation_part");
        //从本地存储中获取项目ID
        intent.putExtra("projectId", SPUtil.getProjectId());
        startActivityForResult(intent, REQUESTCODEUSER);
    }


    @OnCheckedChanged({R.id.rbStop, R.id.rbNext})
    public void onCheckedChanged(CompoundButton view, boolean ischanged) {
        // Changing the radio choice fires this for both buttons; the one being unchecked arrives
        // with false and is skipped.
        if (!ischanged) return;
        switch (view.getId()) {
            case R.id.rbNext:
                rlAuditor.setVisibility(View.VISIBLE);
                break;
            case R.id.rbStop:
                // Choosing stop hides the auditor row and drops any picked auditor, so no stale id
                // is sent.
                rlAuditor.setVisibility(View.GONE);
                nextAuditUserId = null;
                tvAuditor.setText(null);
                break;
        }
    }


    @OnClick({R.id.contract, R.id.pass, R.id.reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contract:
                // Opens the audit log for the same request, tagged with this activity as the
                // source.
                Intent intent = new Intent(this, AuditLogActivity.class);
                intent.putExtra("fromActivity", "ChangeAuditActivity");
                intent.putExtra("detailId", changeRequestId);
                startActivity(intent);
                return;
            case R.id.reject:
                doSaveProcess();
                return;
            case R.id.pass:
                doPassProcess();
                return;
            default:
        }

    }

    @Override
    public void oncancel() {

    }

    @Override
    public void onConfirm(String content, boolean isPass) {
        Map<String, Object> params = new HashMap<>();
        params.put("changeRequestId", changeRequestId);
        params.put("opinion", TextUtils.isEmpty(content) ? "无" : content);
        mIsPass = isPass;
        params.put("state", isPass ? "通过" : "驳回");
        presenter.doAudit(params, mAc);
    }

    @Override
    public void doPassProcess() {
        // Sets state from the choices: pass with next is "2", pass with stop is "4", and reject is
        // "3". Pass with no radio button checked leaves state null.
        int rbState = rgGroup.getCheckedRadioButtonId();
        String state = null;
        if (ctvPass.isChecked()) {
            mIsPass = true;
            if (rbState == R.id.rbNext) {
                state = "2";
            } else if (rbState == R.id.rbStop) {
                state = "4";
            }
        } else if (ctvUnPass.isChecked()) {
            mIsPass = false;
            state = "3";
        }
        // A null state means no usable choice, so the user gets a toast and nothing is sent.
        if (TextUtils.isEmpty(state)) {
            ToastUtil.toast(this, "请选择审核结果");
            return;
        }
        // Sending on to a next auditor ("2") needs a picked user id.
        if (TextUtils.equals("2", state) && TextUtils.isEmpty(nextAuditUserId)) {
            ToastUtil.toast(this, "请选择下级审核人");
            return;
        }

        // The suggestion is trimmed, and whitespace-only or empty text is sent as "无".
        String suggest = etPassSuggest.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("changeRequestId", changeRequestId);
        if (TextUtils.isEmpty(suggest)) {
            suggest = "无";
        }
        // nextAuditUserId goes into the map only for state "2"; states "3" and "4" omit the key.
        if (TextUtils.equals("2", state)) {
            params.put("nextAuditUserId", nextAuditUserId);
        }
        params.put("remarks", suggest);
        params.put("state", state);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The result comes back through doAuditNextSuccess or doAuditNextError, and each one
        // cancels the dialog opened just above.
        presenter.doAuditNext(params, mAc);
    }

    @Override
    public void doSaveProcess() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void getChangeAuditListNext(ChangeAuditListBean listBean) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null or empty list gives a toast and leaves the header and list unchanged.
        if (listBean == null || listBean.getList() == null || listBean.getList().size() == 0) {
            ToastUtil.toast(this, "暂无数据");
            return;
        }
        contractName.setText(listBean.getContractName());
        number.setText("合同编号：" + listBean.getContractcode());
        auditAdapter.setList(listBean.getList());
        // getCheckStatus must be non-null, because String.concat throws NullPointerException on a
        // null argument.
        tvStatus.setText("当前状态：".concat(listBean.getCheckStatus()));
    }

    @Override
    public void getChangeAuditListError(String error) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, error);
    }

    @Override
    @Deprecated
    public void doAuditSuccess(ChangeResultBean resultBean) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null result only closes the dialog. A result whose isSuccess is not "1" is also
        // ignored silently.
        if (resultBean == null) return;
        if ("1".equals(resultBean.getIsSuccess())) {
            String msg = resultBean.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = mIsPass ? "审核成功" : "驳回成功";
            }
            // Sets the audit row's visibility from mIsPass just before the activity finishes.
            rlAudit.setVisibility(mIsPass ? View.GONE : View.VISIBLE);
            ToastUtil.toast(this, msg);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    @Deprecated
    public void doAuditError(String error) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, error);
    }

    @Override
    public void doAuditNextSuccess() {
        LoadingDialogUtil.cancelProgressDialog();
        // mIsPass comes from the doPassProcess call that sent this request.
        String msg = mIsPass ? "审核成功" : "驳回成功";
        rlAudit.setVisibility(View.GONE);
        llAuditSuggest.setVisibility(View.GONE);
        ToastUtil.toast(this, msg);
        // RESULT_OK tells the activity that started this one that the audit was submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void doAuditNextError(String error) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, error);
    }

    @Override
    public void getAuditFlowNext(AuditFlowListBean listBean) {
        LoadingDialogUtil.cancelProgressDialog();
        // listBean is used without a null check, unlike getChangeAuditListNext. An empty contract
        // code is shown as "-".
        contractName.setText(listBean.getContractName());
        number.setText("合同编号：" + (TextUtils.isEmpty(listBean.getContractcode()) ? "-" : listBean.getContractcode()));
        tvStatus.setText("当前状态：".concat(listBean.getCheckStatus()));
        // The flow rows come from getAuditMap.
        auditFlowAdapter.setList(listBean.getAuditMap());
        // Status colours are ARGB values: "审核通过" is green, otherwise amber if isMyCheck, otherwise
        // blue. Each background uses the same hue with alpha 0x1A (26/255, about 10%).
        if (TextUtils.equals("审核通过", listBean.getCheckStatus())) {
            tvStatus.setTextColor(0xff24C68E);
            rlStatus.setBackgroundColor(0x1A24C68E);
        } else if (isMyCheck) {
            tvStatus.setTextColor(0xffFFB000);
            rlStatus.setBackgroundColor(0x1AFFB000);
        } else {
            tvStatus.setTextColor(0xff3495FF);
            rlStatus.setBackgroundColor(0x1A3495FF);
        }
    }

    @Override
    public void getAuditFlowError(String error) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match. The picked user arrives as the
        // Serializable "userBean", whose name is shown and whose id is kept for doPassProcess.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODEUSER) {
            VisaCheckUserBean bean = (VisaCheckUserBean) data.getSerializableExtra("userBean");
            tvAuditor.setText(bean.getUserName());
            nextAuditUserId = bean.getId();
        }
    }
}
