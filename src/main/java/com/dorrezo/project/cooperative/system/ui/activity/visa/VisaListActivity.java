/*
 * Shows a paged, filterable list of visa records for the project id held by SPUtil, and lets the
 * user open a record for audit or view its attachments. initView builds the adapter, sends the
 * first request through the presenter and wires pull-to-refresh and load-more. Every request goes
 * through initData, which reads the shared mPage and mCheckState fields. The presenter answers
 * through getVisaListNext or getVisaListError, which stop the indicators and either replace or
 * append rows depending on whether mPage is zero. Tab clicks and a successful return from the
 * audit screen reset mPage to 0, so the list restarts from the first page.
 */
package com.dorrezo.project.cooperative.system.ui.activity.visa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.visa.VisaListBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaListContract;
import com.dorrezo.project.cooperative.system.presenter.visa.VisaListPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is also the contract's View, so the presenter created in initPresenter reports back
 * through getVisaListNext and getVisaListError.
 */
public class VisaListActivity extends BaseActivity<VisaListContract.View, VisaListPresenter> implements VisaListContract.View {

    @BindView(R.id.allText)
    TextView allText;
    @BindView(R.id.contractNumber)
    TextView contractNumber;
    @BindView(R.id.allView)
    View allView;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.uncheckText)
    TextView uncheckText;
    @BindView(R.id.alterationNumber)
    TextView alterationNumber;
    @BindView(R.id.uncheckView)
    View uncheckView;
    @BindView(R.id.rlUncheck)
    RelativeLayout rlUncheck;
    @BindView(R.id.checkingText)
    TextView checkingText;
    @BindView(R.id.checkingTextNumber)
    TextView checkingTextNumber;
    @BindView(R.id.checkingView)
    View checkingView;
    @BindView(R.id.rlChecking)
    RelativeLayout rlChecking;
    @BindView(R.id.checkedText)
    TextView checkedText;
    @BindView(R.id.checkedTextNumber)
    TextView checkedTextNumber;
    @BindView(R.id.checkedView)
    View checkedView;
    @BindView(R.id.rlChecked)
    RelativeLayout rlChecked;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * One adapter serves every tab; getVisaListNext replaces its contents on page 0 and appends to
     * them on later pages.
     */
    private BaseQuickAdapter<VisaListBean.VisaItemBean, BaseViewHolder> visaAdapter;
    /**
     * Filter sent as "checkState" with every request: empty for the all tab, otherwise "1", "2" or
     * "3" as set in onViewClicked.
     */
    private String mCheckState = "";

    /**
     * Zero-based page index sent as "pageNo". Refresh, tab switches and audit returns set it to 0,
     * load-more increments it, and getVisaListError rolls a load-more increment back by one.
     */
    private int mPage = 0;
    /**
     * Rows requested per page; a page shorter than this tells getVisaListNext that there is
     * nothing more to load.
     */
    private static final int PAGE_SIZE = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public VisaListPresenter initPresenter() {
        return new VisaListPresenter();
    }

    /**
     * initAdapter runs before initData so that visaAdapter exists when the response reaches
     * getVisaListNext.
     */
    @Override
    protected void initView() {
        setTitle("收方签证");
        showBackwardViewIco(R.drawable.back);
        MyApplication.getInstance().addGoWorkActivity(this);
        initAdapter();
        initData();
        initListener();
    }

    /**
     * Builds the request from the current page, the fixed page size, the stored project id and the
     * filter, then shows a progress dialog. Both getVisaListNext and getVisaListError dismiss that
     * dialog.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", mPage);
        map.put("pageSize", PAGE_SIZE);
        map.put("projectId", SPUtil.getProjectId());
        map.put("checkState", mCheckState);

        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getVisaList(map, mAc);
    }

    private void initAdapter() {
        visaAdapter = new BaseQuickAdapter<VisaListBean.VisaItemBean, BaseViewHolder>(R.layout.list_item_visa) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, VisaListBean.VisaItemBean item) {
                TextView state = baseViewHolder.findView(R.id.state);
                TextView time = baseViewHolder.findView(R.id.time);
                TextView agreement = baseViewHolder.findView(R.id.agreement);
                TextView money = baseViewHolder.findView(R.id.money);
                TextView materials = baseViewHolder.findView(R.id.materials);
                TextView gist = baseViewHolder.findView(R.id.gist);
                TextView creadTime = baseViewHolder.findView(R.id.creadTime);
                TextView check = baseViewHolder.findView(R.id.check);
                RelativeLayout root = baseViewHolder.findView(R.id.root);

                // The time field is always hidden, and no bound value is written to it.
                time.setVisibility(View.INVISIBLE);
                state.setText(item.getState());
                agreement.setText(item.getDirectoryName());
                money.setText(item.getDept());

                // Each date keeps only the text before its first space, so a date-time value shows
                // just its date part. A missing value becomes "-", so a row with neither date
                // reads "- ~ -".
                String[] startTime = {"-"};
                String[] endTime = {"-"};
                if (!TextUtils.isEmpty(item.getStartTime())) {
                    startTime = item.getStartTime().split(" ");
                }

                if (!TextUtils.isEmpty(item.getEndTime())) {
                    endTime = item.getEndTime().split(" ");
                }

                materials.setText(startTime[0] + " ~ " + endTime[0]);
                // An empty remark falls back to the literal "无" so the field is never blank.
                gist.setText(TextUtils.isEmpty(item.getRemark()) ? "无" : item.getRemark());
                creadTime.setText("创建时间：" + item.getCreateTime());

                // Only "待我审核" shows the check button, with an amber background and text. "完成审核" is
                // green, and "审核进行中" and any other state string fall through to the blue default.
                switch (item.getState()) {
                    case "完成审核":
                        check.setVisibility(View.INVISIBLE);
                        root.setBackgroundResource(R.drawable.circular_12_top_green);
                        state.setTextColor(getResources().getColor(R.color.color_24C68E));
                        break;
                    case "待我审核":
                        check.setVisibility(View.VISIBLE);
                        root.setBackgroundResource(R.drawable.circular_12_top_yibanyinhuan);
                        state.setTextColor(getResources().getColor(R.color.color_FFB000));
                        break;
                    case "审核进行中":
                    default:
                        check.setVisibility(View.INVISIBLE);
                        root.setBackgroundResource(R.drawable.circular_12_top_blue);
                        state.setTextColor(getResources().getColor(R.color.baseblue));
                        break;
                }
            }

        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(visaAdapter);
        // Registering rlAgreement as a child-click view is what routes its taps to the item-child
        // listener below instead of the item listener.
        visaAdapter.addChildClickViewIds(R.id.rlAgreement);
        // A row tap opens the audit screen with the record id and directory name. isMyCheck is
        // true only for the "待我审核" state, and request code 1757 is matched again in
        // onActivityResult.
        visaAdapter.setOnItemClickListener((adapter, view, position) -> {
            VisaListBean.VisaItemBean itemBean = (VisaListBean.VisaItemBean) adapter.getItem(position);
            Intent intent = new Intent(this, VisaAuditActivity.class);
            intent.putExtra("recipientVisaId", itemBean.getId());
            intent.putExtra("DirectoryName", itemBean.getDirectoryName());
            intent.putExtra("isMyCheck", "待我审核".equals(itemBean.getState()));
            startActivityForResult(intent, 1757);
        });
        // A tap on the agreement area opens AttachmentActivity for the same record id, with both
        // "show" flags false and this activity named as the source.
        visaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VisaListBean.VisaItemBean itemBean = (VisaListBean.VisaItemBean) adapter.getItem(position);
            if (view.getId() == R.id.rlAgreement) {
                Intent intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("show", false);
                intent.putExtra("showContract", false);
                intent.putExtra("detailId", itemBean.getId());
                intent.putExtra("fromActivity", "VisaListActivity");
                startActivity(intent);
            }
        });
    }

    /**
     * Refresh resets to page 0 before requesting. Load-more increments the page first, so a
     * failure must undo that increment in getVisaListError.
     */
    private void initListener() {
        smart.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 0;
                initData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPage++;
                initData();
            }
        });
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Only a RESULT_OK coming back from the audit request (1757) reloads from page 0. Cancelled or
     * other results leave the current list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1757) {
                mPage = 0;
                initData();
            }
        }
    }

    /**
     * Each tab sets its filter and darkens its own label while greying the other three. It shows
     * only its own underline, then restarts paging at 0 and reloads.
     */
    @OnClick({R.id.rlAll, R.id.rlUncheck, R.id.rlChecking, R.id.rlChecked})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlAll://全部
                mCheckState = "";
                allText.setTextColor(getResources().getColor(R.color.color_28343C));
                uncheckText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                checkingText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                checkedText.setTextColor(getResources().getColor(R.color.color_b8b8b8));

                allView.setVisibility(View.VISIBLE);
                uncheckView.setVisibility(View.INVISIBLE);
                checkingView.setVisibility(View.INVISIBLE);
                checkedView.setVisibility(View.INVISIBLE);
                mPage = 0;
                initData();
                break;
            case R.id.rlUncheck://待审核
                mCheckState = "1";
                allText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                uncheckText.setTextColor(getResources().getColor(R.color.color_28343C));
                checkingText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                checkedText.setTextColor(getResources().getColor(R.color.color_b8b8b8));

                allView.setVisibility(View.INVISIBLE);
                uncheckView.setVisibility(View.VISIBLE);
                checkingView.setVisibility(View.INVISIBLE);
                checkedView.setVisibility(View.INVISIBLE);
                mPage = 0;
                initData();
                break;
            case R.id.rlChecking://审核中
                mCheckState = "2";
                allText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                uncheckText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                checkingText.setTextColor(getResources().getColor(R.color.color_28343C));
                checkedText.setTextColor(getResources().getColor(R.color.color_b8b8b8));

                allView.setVisibility(View.INVISIBLE);
                uncheckView.setVisibility(View.INVISIBLE);
                checkingView.setVisibility(View.VISIBLE);
                checkedView.setVisibility(View.INVISIBLE);
                mPage = 0;
                initData();
                break;
            case R.id.rlChecked://已审核
                mCheckState = "3";
                allText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                uncheckText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                checkingText.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                checkedText.setTextColor(getResources().getColor(R.color.color_28343C));

                allView.setVisibility(View.INVISIBLE);
                uncheckView.setVisibility(View.INVISIBLE);
                checkingView.setVisibility(View.INVISIBLE);
                checkedView.setVisibility(View.VISIBLE);
                mPage = 0;
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Both refresh and load-more animations are stopped whichever one triggered the request, along
     * with the progress dialog.
     */
    @Override
    public void getVisaListNext(VisaListBean data) {
        smart.finishRefresh();
        smart.finishLoadmore();
        LoadingDialogUtil.cancelProgressDialog();

        // loading status: 0 = content, 1 = empty, 2 = error
        if (data == null) {
            loading.setStatus(LoadingLayout.Empty);
            return;
        }
        // An empty page clears the list only on page 0. On a later page the rows already loaded
        // stay and the status remains Success. Load-more is then disabled in both cases.
        if (data.getPageData() == null || data.getPageData().size() == 0) {
            if (mPage == 0) {
                visaAdapter.setList(null);
            }
            loading.setStatus(visaAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
            setNumberViewVisTxt(alterationNumber, data.getMineNo());
            setNumberViewVisTxt(checkingTextNumber, data.getDoingNo());
            smart.setLoadmoreFinished(true);
            return;
        }

        // For example, 15 rows keep load-more enabled, while 7 rows mark this as the last page.
        if (data.getPageData().size() < PAGE_SIZE) {
            smart.setLoadmoreFinished(true);
        } else {
            smart.setLoadmoreFinished(false);
        }

        // The badges and header text are refreshed on every non-empty response. The header
        // combines the total count, and the second line combines the doing and finish counts.
        setNumberViewVisTxt(alterationNumber, data.getMineNo());
        setNumberViewVisTxt(checkingTextNumber, data.getDoingNo());
        title.setText("共" + data.getTotaNo() + "条记录");
        StringBuilder tab = new StringBuilder();
        tab.append("待审核(").append(data.getDoingNo()).append(") ")
                .append("已审核(").append(data.getFinishNo()).append(")");
        number.setText(tab.toString());

        // Page 0 replaces the adapter's rows, and later pages append to them.
        if (mPage == 0) {
            visaAdapter.setList(data.getPageData());
        } else {
            visaAdapter.addData(data.getPageData());
        }
        loading.setStatus(visaAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
    }

    /**
     * Shows the count only when it is positive: 3 becomes "3". Zero or less uses INVISIBLE, so the
     * badge keeps its space in the layout.
     */
    private void setNumberViewVisTxt(TextView textView, int num) {
        if (num > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(num + "");
        } else textView.setVisibility(View.INVISIBLE);
    }

    /**
     * A failed load-more takes the page back down so the next load-more asks for the same page
     * again. A failed page-0 request stays at 0. The layout then switches to Error and the message
     * is toasted.
     */
    @Override
    public void getVisaListError(String msg) {
        if (mPage > 0) {
            mPage--;
        }
        smart.finishRefresh();
        smart.finishLoadmore();
        LoadingDialogUtil.cancelProgressDialog();
        loading.setStatus(LoadingLayout.Error);
        ToastUtil.toast(this, msg);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_debit_list;
    }
}
