/*
 * Shows leave records in two tabs, one backed by LeaveRecordPresenter.MY_SUBMIT and one by
 * MY_AUDIT, in a pull-to-refresh list with paging. The activity asks the presenter for a fresh
 * first page with getRecordList(true) or the next page with getRecordList(false). The presenter
 * answers through getRecordNext or getRecordError, which stop the refresh spinners, close the
 * loading dialog and update the list and the LoadingLayout state. The presenter's type decides
 * which list in the response is shown, so a tab switch changes that type before reloading. A
 * RefreshLeaveEvent posted on EventBus reloads the current tab while the activity is registered.
 */
package com.dorrezo.project.cooperative.system.ui.activity.hr;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.LeaveRecordAdapter;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.LeaveRecordListBean;
import com.dorrezo.project.cooperative.system.bean.event.RefreshLeaveEvent;
import com.dorrezo.project.cooperative.system.contract.hr.LeaveRecordContract;
import com.dorrezo.project.cooperative.system.presenter.hr.LeaveRecordPresenter;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaveRecordActivity extends BaseActivity<LeaveRecordContract.View, LeaveRecordPresenter> implements LeaveRecordContract.View {


    @BindView(R.id.allView)
    View allView;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.allText)
    TextView allText;
    @BindView(R.id.contractNumber)
    TextView contractNumber;
    @BindView(R.id.rlUncheck)
    RelativeLayout rlUncheck;
    @BindView(R.id.uncheckText)
    TextView uncheckText;
    @BindView(R.id.alterationNumber)
    TextView alterationNumber;
    @BindView(R.id.uncheckView)
    View uncheckView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * One adapter serves both tabs; its audit flag and contents are swapped when the tab changes.
     */
    private LeaveRecordAdapter recordAdapter;

    @Override
    public LeaveRecordPresenter initPresenter() {
        return new LeaveRecordPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_leave_record;
    }

    @Override
    protected void initView() {
        setTitle("请假记录");
        showBackwardViewIco(R.drawable.back);
        MyApplication.getInstance().addGoWorkActivity(this);
        // Loading more stays off until a first page comes back non-empty in getRecordNext.
        smart.setEnableLoadmore(false);
        // Registered here and unregistered in onDestroy, so refresh events arrive only between
        // those two calls.
        EventBus.getDefault().register(this);
        initAdapter();
        initListener();
        // initData runs last because it uses the presenter, the adapter and the views prepared
        // above.
        initData();
    }

    private void initAdapter() {
        recordAdapter = new LeaveRecordAdapter(false);
        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
            LeaveRecordListBean.MyAuditDTO recordBean = recordAdapter.getItem(position);
            // The detail screen gets the record id and a flag that is true only when the record's
            // state is the string "2".
            LeaveDetailActivity.start(mAc, recordBean.getId(), recordBean.getState().equals("2"));
        });
        recyclerView.setAdapter(recordAdapter);
    }

    private void initListener() {
        smart.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // false asks the presenter for the next page of the current tab; getRecordNext
                // then appends rather than replaces.
                presenter.getRecordList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh runs the same path as the first load, including the intent's type
                // check and the loading dialog.
                initData();
            }
        });
    }

    private void initData() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // An intent extra type of "2" opens the audit tab by simulating a tap on rlUncheck, which
        // also sets the presenter type and loads; "1", any other value or no extra loads the first
        // page of the current presenter type.
        if (getIntent().hasExtra("type")) {
            String type = getIntent().getStringExtra("type");
            if (TextUtils.equals(type, "1")) {
                presenter.getRecordList(true);
            } else if (TextUtils.equals(type, "2")) {
                rlUncheck.performClick();
            } else {
                presenter.getRecordList(true);
            }
        } else {
            presenter.getRecordList(true);
        }

    }

    private void setNumberViewVisTxt(TextView view, int number) {
        // Badges show only positive counts, e.g. 3 shows "3"; 0 or a negative count hides the view
        // with INVISIBLE, which keeps its layout space.
        if (number > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(number + "");
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getRecordNext(boolean isRefresh, LeaveRecordListBean data) {
        // Both spinners are stopped whichever kind of request finished, since one callback serves
        // refresh and load more.
        smart.finishLoadmore();
        smart.finishRefresh();
        LoadingDialogUtil.cancelProgressDialog();
        // On null data the list and the LoadingLayout state are left as they were.
        if (data == null) {
            return;
        }
        boolean next;
        // A refresh replaces the list, and load more is enabled only if this first page had items;
        // e.g. an empty mySubmit list empties the adapter and turns load more off.
        if (isRefresh) {
            if (presenter.getType() == LeaveRecordPresenter.MY_SUBMIT) {
                next = data.getMySubmit() != null && !data.getMySubmit().isEmpty();
                recordAdapter.setList(data.getMySubmit());
                smart.setEnableLoadmore(next);
            } else if (presenter.getType() == LeaveRecordPresenter.MY_AUDIT) {
                next = data.getMyAudit() != null && !data.getMyAudit().isEmpty();
                recordAdapter.setList(data.getMyAudit());
                smart.setEnableLoadmore(next);
            }
            // The two tab badges are updated only on a refresh, from the counts in the response,
            // whichever tab is active.
            setNumberViewVisTxt(contractNumber, data.getMySubmitNum());
            setNumberViewVisTxt(alterationNumber, data.getMyAuditNum());
        } else {
            // A later page is appended, and an empty page turns load more off, which ends paging
            // for this tab.
            if (presenter.getType() == LeaveRecordPresenter.MY_SUBMIT) {
                recordAdapter.addData(data.getMySubmit());
                next = data.getMySubmit() != null && !data.getMySubmit().isEmpty();
                smart.setEnableLoadmore(next);
            } else if (presenter.getType() == LeaveRecordPresenter.MY_AUDIT) {
                next = data.getMyAudit() != null && !data.getMyAudit().isEmpty();
                recordAdapter.addData(data.getMyAudit());
                smart.setEnableLoadmore(next);
            }
        }
        // status 1: empty, 0: content
        loading.setStatus(recordAdapter.getItemCount() <= 0 ? LoadingLayout.Empty : LoadingLayout.Success);
    }

    @Override
    public void getRecordError(String errorMsg) {
        smart.finishRefresh();
        smart.finishLoadmore();
        LoadingDialogUtil.cancelProgressDialog();
        // The LoadingLayout is set to Error even when the adapter still holds earlier items.
        loading.setStatus(LoadingLayout.Error);
        ToastUtil.toast(this, errorMsg);
    }

    @OnClick({R.id.rlAll, R.id.rlUncheck, R.id.tv_apply_leave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlAll:
                allText.setTextColor(getResources().getColor(R.color.color_28343C));
                uncheckText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                allView.setVisibility(View.VISIBLE);
                uncheckView.setVisibility(View.INVISIBLE);
                // Switching tab sets the adapter mode and presenter type before loading, so
                // getRecordNext reads the response against the new tab.
                recordAdapter.setIsAudit(false);
                presenter.setType(LeaveRecordPresenter.MY_SUBMIT);
                presenter.getRecordList(true);
                recyclerView.setAdapter(recordAdapter);
                break;
            case R.id.rlUncheck:
                allText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                uncheckText.setTextColor(getResources().getColor(R.color.color_28343C));
                allView.setVisibility(View.INVISIBLE);
                uncheckView.setVisibility(View.VISIBLE);
                recordAdapter.setIsAudit(true);
                presenter.setType(LeaveRecordPresenter.MY_AUDIT);
                presenter.getRecordList(true);
                recyclerView.setAdapter(recordAdapter);
                break;
            case R.id.tv_apply_leave:
                startActivity(new Intent(mAc, ApplyLeaveActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshLeaveEvent event) {
        // Reloads the first page of whichever tab the presenter type currently points to.
        this.presenter.getRecordList(true);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from keeping this activity as a
        // subscriber after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }
}
