/*
 * Shows the audit history of one recipient visa and lets the current user pass it, reject it or
 * hand it on to a next person. initView reads the intent extras, fills the header, builds the list
 * adapter and calls initData. initData asks the log presenter for the history, which comes back
 * through getVisaAuditLogNext or getVisaAuditLogError. The pass and reject buttons open an opinion
 * dialog, and onConfirm sends the decision through the second presenter, which answers through
 * doVisaAuditNext or doVisaAuditError. A successful decision, or an OK result from the next-person
 * screen, returns RESULT_OK and closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.visa;

import android.app.Activity;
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
import com.dorrezo.project.cooperative.system.bean.visa.VisaAuditListBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaAuditLogBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaAuditContract;
import com.dorrezo.project.cooperative.system.contract.visa.VisaAuditLogContract;
import com.dorrezo.project.cooperative.system.presenter.visa.VisaAuditLogPresenter;
import com.dorrezo.project.cooperative.system.presenter.visa.VisaAuditPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.debit.NextPersonActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 收方签证 审核
 */
public class VisaAuditActivity extends BaseActivity<VisaAuditLogContract.View, VisaAuditLogPresenter>
        implements OnItemChildClickListener, DialogShowUtils.EditClick, VisaAuditLogContract.View, VisaAuditContract.View {

    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.contractNameHint)
    TextView contractNameHint;
    @BindView(R.id.contractName)
    TextView contractName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.reject)
    TextView reject;
    @BindView(R.id.pass)
    TextView pass;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.rlAudit)
    RelativeLayout rlAudit;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Holds the audit log rows. Each row binding compares its own position with the item count to
     * find the last row.
     */
    private BaseQuickAdapter<VisaAuditLogBean, BaseViewHolder> auditAdapter;
    /**
     * Taken from the intent. It keys both the log request and the audit submission, and it is
     * passed as detailId to the attachment and next-person screens.
     */
    private String mRecipientVisaId;
    /**
     * Comes from the intent and defaults to false when the extra is absent. Only when it is true
     * is the audit button bar shown.
     */
    private boolean isMyCheck;
    /**
     * A second presenter for submitting decisions, kept beside the one returned by initPresenter.
     * It is detached in onDestroy.
     */
    private VisaAuditPresenter visaAuditPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public VisaAuditLogPresenter initPresenter() {
        // Attaching it with this activity as its view lets doVisaAudit results reach
        // doVisaAuditNext and doVisaAuditError. The returned log presenter serves only the history
        // request.
        visaAuditPresenter = new VisaAuditPresenter();
        visaAuditPresenter.attach(this);
        return new VisaAuditLogPresenter();
    }

    @Override
    protected void initView() {
        setTitle("收方签证");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        //把activity放到application栈中管理
        MyApplication.getInstance().addGoWorkActivity(this);
        showTitleLine();

        // The adapter must exist before initData runs, because getVisaAuditLogNext calls setList
        // on it.
        initAdapter();

        // String extras that are missing come back as null, so the header would read the directory
        // type followed by null.
        String directoryName = getIntent().getStringExtra("DirectoryName");
        mRecipientVisaId = getIntent().getStringExtra("recipientVisaId");
        isMyCheck = getIntent().getBooleanExtra("isMyCheck", false);

        contract.setVisibility(View.INVISIBLE);
        time.setVisibility(View.GONE);
        // These header values are provisional: a non-null log response overwrites the directory
        // name and the project name.
        number.setText("目录类型：" + directoryName);
        contractNameHint.setText("项目名称：");
        contractName.setText(SPUtil.getUserInfo().getProjectName());

        // The bar shown here can still be hidden later, when the response state reports that the
        // audit is complete.
        if (isMyCheck) {
            rlAudit.setVisibility(View.VISIBLE);
            pass.setText("结束审核并通过");
            next.setVisibility(View.VISIBLE);
        } else {
            rlAudit.setVisibility(View.GONE);
        }

        initData();
    }

    private void initAdapter() {
        auditAdapter = new BaseQuickAdapter<VisaAuditLogBean, BaseViewHolder>(R.layout.list_item_audit) {
            @Override
            protected void convert(BaseViewHolder helper, VisaAuditLogBean item) {
                TextView unit = helper.findView(R.id.unit);
                TextView name = helper.findView(R.id.name);
                TextView result = helper.findView(R.id.result);
                TextView times = helper.findView(R.id.time);
                ImageView iv = helper.findView(R.id.iv);
                View lines = helper.findView(R.id.lines);
                TextView content = helper.findView(R.id.content);
                LinearLayout llContent = helper.findView(R.id.llContent);

                unit.setText(item.getDept());
                name.setText(TextUtils.isEmpty(item.getCheckUser()) ? "-" : item.getCheckUser());
                result.setText(item.getResult());
                times.setText(TextUtils.isEmpty(item.getCheckTime()) ? "-" : item.getCheckTime());
                content.setText(item.getOption());

                // Rows are recycled and the unaudited case hides this block, so every bind must
                // make it visible again first.
                llContent.setVisibility(View.VISIBLE);

                // The last row gets the gray icon and no connector line. For example, with 3 items
                // only the item at index 2 takes this branch, and indexes 0 and 1 keep the line
                // and pick an icon from their result.
                if (auditAdapter.getItemPosition(item) == auditAdapter.getItemCount() - 1) {
                    iv.setBackgroundResource(R.drawable.changeauditgray);
                    lines.setVisibility(View.INVISIBLE);
                } else {
                    lines.setVisibility(View.VISIBLE);
                    switch (item.getResult()) {
                        case "通过":
                            iv.setBackgroundResource(R.drawable.changeauditfirst);
                            break;
                        default:
                            iv.setBackgroundResource(R.drawable.changeauditpoint);
                            break;
                    }
                }

                // Result strings outside these three cases leave the text colors as they already
                // are on the recycled row.
                switch (item.getResult()) {
                    case "通过":
                        result.setTextColor(getResources().getColor(R.color.color_24C68E));
                        unit.setTextColor(getResources().getColor(R.color.color_28343C));
                        break;

                    case "待审核":
                        result.setTextColor(getResources().getColor(R.color.color_FFB000));
                        unit.setTextColor(getResources().getColor(R.color.color_28343C));
                        break;

                    case "未审核":
                        llContent.setVisibility(View.GONE);
                        result.setTextColor(getResources().getColor(R.color.color_717B81));
                        unit.setTextColor(getResources().getColor(R.color.color_717B81));
                        break;

                    default:
                        break;
                }
            }
        };
        // Clicks on a row's opinion text are delivered to onItemChildClick.
        auditAdapter.addChildClickViewIds(R.id.content);
        auditAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(auditAdapter);
    }

    private void initData() {
        // Only the visa id is sent. The loading dialog opened here is closed by either log
        // callback.
        Map<String, Object> map = new HashMap<>();
        map.put("recipientVisaId", mRecipientVisaId);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getVisaAuditLog(map, mAc);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_debit_audit;
    }

    @Override
    protected void onBackward(View v) {
        super.onBackward(v);
        finish();
    }

    @Override
    protected void onForward(View v) {
        super.onForward(v);
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @OnClick({R.id.check, R.id.next, R.id.pass, R.id.reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check:
                Intent intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("show", false);
                intent.putExtra("showContract", false);
                intent.putExtra("detailId", mRecipientVisaId);
                intent.putExtra("fromActivity", "VisaListActivity");
                startActivity(intent);
                break;

            case R.id.next:
                Intent intentNext = new Intent(this, NextPersonActivity.class);
                intentNext.putExtra("detailId", mRecipientVisaId);
                intentNext.putExtra("fromActivity", "VisaAuditActivity");
                // The request code 1823 must match the check in onActivityResult, or the
                // next-person outcome is ignored.
                startActivityForResult(intentNext, 1823);
                break;

            case R.id.reject:
                DialogShowUtils.showOpinionDialog(this, false, this);
                break;

            case R.id.pass:
                DialogShowUtils.showOpinionDialog(this, true, this);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the next-person screen is passed up to the caller, which then
        // closes this screen as well. Other results leave it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1823) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void oncancel() {
    }

    /**
     * The flag b is stored in mIsPass so that doVisaAuditNext can pick its toast. It maps to state
     * 4 when true and 3 when false, an empty opinion is sent as 无, and nextAuditUserId is always
     * empty here.
     */
    @Override
    public void onConfirm(String result, boolean b) {
        mIsPass = b;
        Map<String, Object> map = new HashMap<>();
        map.put("recipientVisaId", mRecipientVisaId);
        map.put("option", TextUtils.isEmpty(result) ? "无" : result);
        map.put("state", b ? 4 : 3);
        map.put("nextAuditUserId", "");
        LoadingDialogUtil.showLoadingProgressDialog(mAc);
        visaAuditPresenter.doVisaAudit(map, mAc);
    }

    @Override
    public void getVisaAuditLogNext(VisaAuditListBean data) {
        LoadingDialogUtil.cancelProgressDialog();

        // A null response marks the page empty and returns before the header or the list is
        // touched.
        if (data == null) {
            // 1: empty
            loading.setStatus(LoadingLayout.Empty);
            return;
        }

        // When the server reports the audit as finished, the decision buttons are hidden even if
        // isMyCheck was true.
        if ("完成审核".equals(data.getState())) {
            rlAudit.setVisibility(View.GONE);
        }
        contractName.setText(data.getProjectName());
        number.setText("目录类型：" + data.getDirectoryName());
        tvState.setText(TextUtils.isEmpty(data.getState()) ? "-" : data.getState());

        // The page shows success only when the list received at least one entry. An empty or
        // cleared list shows the empty state.
        auditAdapter.setList(data.getList());
        // 0: success, 1: empty
        loading.setStatus(auditAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
    }

    @Override
    public void getVisaAuditLogError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();

        // 2: error
        loading.setStatus(LoadingLayout.Error);
        ToastUtil.toast(this, msg);
    }

    /**
     * Written only by onConfirm and read by doVisaAuditNext, so it always reflects the most recent
     * decision sent.
     */
    private boolean mIsPass;

    @Override
    public void doVisaAuditNext(ChangeResultBean data) {
        LoadingDialogUtil.cancelProgressDialog();

        // Only an isSuccess value of "1" closes the screen. Any other value, or a null response,
        // just dismisses the dialog and shows no message.
        if (data != null) {
            if ("1".equals(data.getIsSuccess())) {
                ToastUtil.toast(this, mIsPass ? "审核成功" : "驳回成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void doVisaAuditError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();

        // Falls back to a fixed failure text when the presenter gives no message.
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "审核失败" : msg);
    }

    @Override
    protected void onDestroy() {
        // The second presenter is detached before super.onDestroy, so late audit responses are not
        // delivered to a finished activity.
        if (visaAuditPresenter != null) {
            visaAuditPresenter.dettach();
        }
        super.onDestroy();
    }
}
