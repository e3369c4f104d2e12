/*
 * Shows the audit history for one record as a list. initView reads the record id and the calling
 * screen's name from the intent, builds the adapter, then initData asks the presenter for either
 * change-request logs or business logs depending on that caller. The presenter answers through
 * getAuditLogListNext or getAuditLogListError, which close the progress dialog and switch the
 * LoadingLayout to empty, success or error. Tapping a row's reason view opens a dialog with the
 * rejection text, read from a different getter for change audits.
 */
package com.dorrezo.project.cooperative.system.ui.activity.measure;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.AuditBean;
import com.dorrezo.project.cooperative.system.contract.AuditLogListContract;
import com.dorrezo.project.cooperative.system.presenter.AuditLogListPresenter;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*审核日志*/
public class AuditLogActivity extends BaseActivity<AuditLogListContract.View, AuditLogListPresenter>
        implements OnItemChildClickListener, DialogShowUtils.CancelClick, AuditLogListContract.View {


    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Created in initAdapter, which initView calls before initData, so the adapter exists before
     * any request is sent.
     */
    private BaseQuickAdapter<AuditBean, BaseViewHolder> auditAdapter;

    /**
     * Id of the record whose log is shown; it is sent as changeRequestId or as businessId
     * depending on mFromActivity.
     */
    private String detailId;
    /**
     * Only the exact string ChangeAuditActivity selects the change-request path; any other value,
     * null included, uses the business path.
     */
    private String mFromActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public AuditLogListPresenter initPresenter() {
        return new AuditLogListPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_audit_log;
    }

    @Override
    protected void initView() {
        setTitle("审核日志");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        // Registers this screen with the application so onForward can later call
        // exitGoWorkActivity on the registered screens.
        MyApplication.getInstance().addGoWorkActivity(this);
        showTitleLine();
        detailId = getIntent().getStringExtra("detailId");
        mFromActivity = getIntent().getStringExtra("fromActivity");
        initAdapter();
        initData();
    }

    @Override
    public void oncancel() {

    }



    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Shown before the request and dismissed in both the success and the error callback.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // Same test as isFromChange; for example fromActivity "ChangeAuditActivity" with detailId
        // "42" sends {changeRequestId=42} through getChangeAuditLog.
        if ("ChangeAuditActivity".equals(mFromActivity)) {
            map.put("changeRequestId", detailId);
            presenter.getChangeAuditLog(map, mAc);
        } else {
            map.put("businessId", detailId);
            presenter.getAuditLogList(map, mAc);
        }

    }

    private void initAdapter() {
        (auditAdapter = new BaseQuickAdapter<AuditBean, BaseViewHolder>(R.layout.list_item_audit_log) {
            @Override
            protected void convert(BaseViewHolder holder, AuditBean item) {
                TextView tvTime = holder.findView(R.id.time);
                TextView tvStatus = holder.findView(R.id.status);
                TextView tvUnit = holder.findView(R.id.unit);
                TextView tvPrice = holder.findView(R.id.price);
                TextView tvReason = holder.findView(R.id.reason);
                // Each row shows the status text as-is, the time, the auditing unit, and the
                // auditing user in the view with id price.
                tvStatus.setText(item.getCheckStatus());
                tvTime.setText(item.getTime());
                tvUnit.setText(item.getAuditUnit());
                tvPrice.setText(item.getAuditUser());

                String type = item.getCheckStatus();
                // Only the exact status 不通过 (not passed) shows the reason link with the red style;
                // 通过 and every other value hide it and use the green style.
                switch (type) {
                    case "不通过":
                        tvReason.setVisibility(View.VISIBLE);
                        tvStatus.setBackgroundResource(R.drawable.circular_4_e251);
                        tvStatus.setTextColor(getResources().getColor(R.color.color_E25170));
                        break;
                    case "通过":
                    default:
                        tvReason.setVisibility(View.GONE);
                        tvStatus.setBackgroundResource(R.drawable.circular_4_qita);
                        tvStatus.setTextColor(getResources().getColor(R.color.color_24C68E));
                        break;
                }
            }
        }).addChildClickViewIds(R.id.reason);
        auditAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(auditAdapter);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AuditBean item = auditAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.reason:
                String text = item.getOpinion();
                // Change-request logs take the text from getOption, all others from getOpinion;
                // the dialog reports back through oncancel, which does nothing here.
                DialogShowUtils.showMoneyDialog(this, "驳回原因", isFromChange() ?
                                item.getOption() :
                                text,
                        this);
                break;
        }

    }

    private boolean isFromChange() {
        return "ChangeAuditActivity".equals(mFromActivity);
    }

    @Override
    public void getAuditLogListNext(List<AuditBean> auditBeans) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null and an empty list are handled alike: a toast plus the empty state, with setList
        // not called.
        if (auditBeans == null || auditBeans.size() == 0) {
            ToastUtil.toast(this, "暂无数据");
            loading.setStatus(LoadingLayout.Empty);
        } else {
            // setList replaces the whole data set rather than appending to it.
            auditAdapter.setList(auditBeans);
            loading.setStatus(LoadingLayout.Success);
        }
    }

    @Override
    public void getAuditLogListError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // Only the state changes to error; the adapter keeps whatever rows it already had.
        loading.setStatus(LoadingLayout.Error);
        ToastUtil.toast(this, msg);
    }
}
