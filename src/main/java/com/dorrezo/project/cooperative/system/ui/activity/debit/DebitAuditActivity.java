/*
 * Shows the audit history of one price review, whose id comes from the reviewPriceId intent extra,
 * and lets the user pass, reject or forward the review when the screen is opened as the user's own
 * check. Two presenters split the work. The one returned by initPresenter loads the log, and its
 * result arrives in getDebitAuditLogNext or getDebitAuditLogError. The second is created and
 * attached by hand in initPresenter, submits the decision, and reports to doDebitAuditNext or
 * doDebitAuditError; onDestroy detaches it. initView sets up the header, buttons and adapter
 * before it requests the log. A successful submit, or an OK result from the next-person screen,
 * sets RESULT_OK and finishes the activity.
 */
package com.dorrezo.project.cooperative.system.ui.activity.debit;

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
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.debit.DebitAuditListBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaAuditLogBean;
import com.dorrezo.project.cooperative.system.contract.debit.DebitAuditContract;
import com.dorrezo.project.cooperative.system.contract.debit.DebitAuditLogContract;
import com.dorrezo.project.cooperative.system.presenter.debit.DebitAuditLogPresenter;
import com.dorrezo.project.cooperative.system.presenter.debit.DebitAuditPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 审核流程
 */
public class DebitAuditActivity extends BaseActivity<DebitAuditLogContract.View, DebitAuditLogPresenter> implements OnItemChildClickListener
        , DialogShowUtils.EditClick, DebitAuditLogContract.View, DebitAuditContract.View {


    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.contractName)
    TextView contractName;
    @BindView(R.id.contractNameHint)
    TextView contractNameHint;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pass)
    TextView pass;
    @BindView(R.id.reject)
    TextView reject;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.rlAudit)
    RelativeLayout rlAudit;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    /**
     * Draws each log entry as one row of a vertical timeline. It is built in initAdapter before
     * initData runs, so the log callback always finds it.
     */
    private BaseQuickAdapter<VisaAuditLogBean, BaseViewHolder> auditAdapter;

    /**
     * This presenter is attached by the activity itself rather than by the base class, so
     * onDestroy has to detach it.
     */
    private DebitAuditPresenter debitAuditPresenter;

    /**
     * The review id read from the intent. It is the key for the log request and for the submit,
     * and it is passed on as detailId to the next-person and attachment screens.
     */
    private String mReviewPriceId;
    /**
     * Records which button opened the opinion dialog, so the success toast can pick a matching
     * default text.
     */
    private boolean mIsPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public DebitAuditLogPresenter initPresenter() {
        // Created and attached before the base presenter is returned. The activity serves as its
        // view because it implements DebitAuditContract.View.
        debitAuditPresenter = new DebitAuditPresenter();
        debitAuditPresenter.attach(this);
        return new DebitAuditLogPresenter();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_debit_audit;
    }

    @Override
    protected void initView() {
        setTitle("核价审核");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        MyApplication.getInstance().addGoWorkActivity(this);

        showTitleLine();

        // If the extra is absent this is null, and that null is then placed in every request map.
        mReviewPriceId = getIntent().getStringExtra("reviewPriceId");
        boolean isMyCheck = getIntent().getBooleanExtra("isMyCheck", false);

        // The header layout is shared, so the contract label and the time are hidden and the
        // project name from the saved user info is shown instead.
        contract.setVisibility(View.INVISIBLE);
        time.setVisibility(View.GONE);
        contractNameHint.setText("项目名称：");
        contractName.setText(SPUtil.getUserInfo().getProjectName());

        // The audit bar appears only for the user's own check; here pass is relabelled "end audit
        // and pass" and next is shown. getDebitAuditLogNext can still hide the bar once the state
        // reads complete.
        if (isMyCheck) {//我审核的
            rlAudit.setVisibility(View.VISIBLE);
            pass.setText("结束审核并通过");
            next.setVisibility(View.VISIBLE);
        } else {
            rlAudit.setVisibility(View.GONE);
        }

        // The adapter must exist before initData, since the log response is written straight into
        // it.
        initAdapter();
        initData();
    }

    private void initAdapter() {
        auditAdapter = new BaseQuickAdapter<VisaAuditLogBean, BaseViewHolder>(R.layout.list_item_audit) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, VisaAuditLogBean auditBean) {
                TextView unit = baseViewHolder.findView(R.id.unit);
                TextView person = baseViewHolder.findView(R.id.person);
                TextView state = baseViewHolder.findView(R.id.state);
                TextView time = baseViewHolder.findView(R.id.time);
                ImageView pointer = baseViewHolder.findView(R.id.pointer);
                View line = baseViewHolder.findView(R.id.line);
                TextView content = baseViewHolder.findView(R.id.content);
                LinearLayout llContent = baseViewHolder.findView(R.id.llContent);
                unit.setText(auditBean.getDept());
                person.setText(TextUtils.isEmpty(auditBean.getCheckUser()) ? "-" : auditBean.getCheckUser());
                // An empty result becomes "-". That value is then used by the switches below, so
                // such a row gets the default pointer and no colour change.
                String stateStr = TextUtils.isEmpty(auditBean.getResult()) ? "-" : auditBean.getResult();
                state.setText(stateStr);
                time.setText(TextUtils.isEmpty(auditBean.getCheckTime()) ? "-" : auditBean.getCheckTime());
                content.setText(auditBean.getOption());
                llContent.setVisibility(View.VISIBLE);
                // Only the last row gets the grey pointer and no connecting line. For example,
                // with 3 entries the row at position 2 equals 3 - 1.
                if (auditAdapter.getItemPosition(auditBean) == auditAdapter.getItemCount() - 1) {//最后一个显示灰色点，并且无竖线
                    pointer.setBackgroundResource(R.drawable.changeauditgray);
                    line.setVisibility(View.INVISIBLE);
                } else {//显示线
                    line.setVisibility(View.VISIBLE);
                    // On rows that are not last, a passed entry gets the first-style pointer and
                    // every other state gets the plain point.
                    switch (stateStr) {
                        case "通过":
                            pointer.setBackgroundResource(R.drawable.changeauditfirst);
                            break;
                        default:
                            pointer.setBackgroundResource(R.drawable.changeauditpoint);
                            break;
                    }
                }

                switch (stateStr) {
                    case "通过":
                        state.setTextColor(getResources().getColor(R.color.color_24C68E));
                        unit.setTextColor(getResources().getColor(R.color.color_28343C));
                        break;
                    case "待审核":
                        state.setTextColor(getResources().getColor(R.color.color_FFB000));
                        unit.setTextColor(getResources().getColor(R.color.color_28343C));
                        break;
                    case "未审核": //未审核时隐藏意见
                        llContent.setVisibility(View.GONE);
                        state.setTextColor(getResources().getColor(R.color.color_717B81));
                        unit.setTextColor(getResources().getColor(R.color.color_717B81));
                        break;

                }
            }
        };
        // Taps on a row's content view are sent to onItemChildClick.
        auditAdapter.addChildClickViewIds(R.id.content);
        auditAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(auditAdapter);
    }

    private void initData() {
        // The log request carries only the review id. The progress dialog shown here is closed in
        // both log callbacks.
        Map<String, Object> map = new HashMap<>();
        map.put("reviewPriceId", mReviewPriceId);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getDebitAuditLog(map, mAc);
    }

    @Override
    protected void onBackward(View view) {
        super.onBackward(view);
        finish();
    }


    @Override
    protected void onForward(View view) {
        super.onForward(view);
        // The forward icon closes every activity registered with addGoWorkActivity, this one
        // included.
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1323 is the request code used for NextPersonActivity. An OK result from it means the
        // review was forwarded, so this screen passes OK up and closes; any other code or result
        // is ignored.
        if (resultCode == RESULT_OK && requestCode == 1323) {//有结果回调
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.check, R.id.next, R.id.pass, R.id.reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pass:
                // Pass and reject open the same opinion dialog and differ only in the isPass flag,
                // which comes back in onConfirm.
                DialogShowUtils.showOpinionDialog(this, true, this);
                break;
            case R.id.reject:
                DialogShowUtils.showOpinionDialog(this, false, this);
                break;
            case R.id.next://通过并发给下一人
                // Forwarding is handed to NextPersonActivity with the review id, and the reply
                // returns through onActivityResult under 1323.
                Intent intent = new Intent(this, NextPersonActivity.class);
                intent.putExtra("detailId", mReviewPriceId);
                intent.putExtra("fromActivity", "DebitAuditActivity");
                startActivityForResult(intent, 1323);
                break;
            case R.id.check:
                // Opens the attachment viewer with both display flags set to false and the
                // fromActivity value "DebitListActivity", not this class's name.
                Intent intent1 = new Intent(this, AttachmentActivity.class);
                intent1.putExtra("show", false);
                intent1.putExtra("showContract", false);
                intent1.putExtra("detailId", mReviewPriceId);
                intent1.putExtra("fromActivity", "DebitListActivity");
                startActivity(intent1);

                break;

        }
    }

    @Override
    public void onConfirm(String opinion, boolean isPass) {
        mIsPass = isPass;
        Map<String, Object> map = new HashMap<>();
        map.put("reviewPriceId", mReviewPriceId);
        // An empty opinion is sent as "无". State is 4 for pass and 3 for reject, and
        // nextAuditUserId is left empty because no next person is chosen on this path.
        map.put("option", TextUtils.isEmpty(opinion) ? "无" : opinion);
        map.put("state", isPass ? 4 : 3);
        map.put("nextAuditUserId", "");
        // This dialog is closed by doDebitAuditNext or doDebitAuditError.
        LoadingDialogUtil.showLoadingProgressDialog(mAc);
        debitAuditPresenter.doDebitAudit(map, mAc);
    }

    @Override
    public void oncancel() {

    }

    @Override
    public void getDebitAuditLogNext(DebitAuditListBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        // 状态：0 成功，1 无数据，2 出错
        if (data == null) {
            loading.setStatus(LoadingLayout.Empty);
            return;
        }
        // A finished audit hides the buttons even when isMyCheck was true.
        if ("完成审核".equals(data.getState())) {//审核完成后隐藏审核按钮
            rlAudit.setVisibility(View.GONE);
        }
        number.setText("标题：" + data.getTitle());
        tvState.setText(TextUtils.isEmpty(data.getState()) ? "-" : data.getState());
        // setList replaces all rows. An empty list shows the Empty status even though the title
        // and state were already filled in.
        auditAdapter.setList(data.getList());
        loading.setStatus(auditAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
    }

    @Override
    public void getDebitAuditLogError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        loading.setStatus(LoadingLayout.Error);
        ToastUtil.toast(this, msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void doDebitAuditNext(ChangeResultBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null response, or any isSuccess other than "1", leaves the screen open and shows no
        // message.
        if (data == null) return;
        if ("1".equals(data.getIsSuccess())) {
            String msg = data.getMsg();
            if (TextUtils.isEmpty(msg)) {
                // With no message from the server, the default text depends on mIsPass: "审核成功"
                // after a pass and "驳回通过" after a reject.
                msg = mIsPass ? "审核成功" : "驳回通过";
            }
            ToastUtil.toast(this, msg);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void doDebitAuditError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // Falls back to "审核失败" when the error message is empty.
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "审核失败" : msg);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so that a response arriving late is not delivered to a
        // destroyed activity through this presenter.
        if (debitAuditPresenter != null)
            debitAuditPresenter.dettach();
        super.onDestroy();
    }
}
