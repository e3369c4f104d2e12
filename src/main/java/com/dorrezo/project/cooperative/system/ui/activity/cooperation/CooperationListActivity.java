/*
 * Lists the current project's cooperation documents in three tabs and loads them a page at a time
 * through CooperationListPresenter, which answers in getCooperationListNext or
 * getCooperationListError. Choosing a tab sets the type that is sent and reloads from page 0.
 * Pull-to-refresh also restarts at page 0, while load-more moves on to the next page. Each answer
 * refreshes the three tab badges as well, and returning from a detail screen or from the type
 * picker reloads the first page.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.content.Intent;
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
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationListBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationListContract;
import com.dorrezo.project.cooperative.system.presenter.cooperation.CooperationListPresenter;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 协同: the project's documents in three tabs (unread, read, sent by me), paged. A row opens the
 * supervisor notice or the work detail by its type; 发文 opens the document type picker.
 */
public class CooperationListActivity extends BaseActivity<CooperationListContract.View, CooperationListPresenter>
        implements CooperationListContract.View {
    /**
     * Number of rows asked for per page; a page shorter than this ends load-more.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * These request codes are used only to tell, on return, that the list should be reloaded.
     */
    private static final int REQUEST_DETAIL = 1201;
    private static final int REQUEST_CREATE = 1202;

    @BindView(R.id.unRead)
    TextView unRead;
    @BindView(R.id.unReadNumber)
    TextView unReadNumber;
    @BindView(R.id.unReadView)
    View unReadView;
    @BindView(R.id.rlUnRead)
    RelativeLayout rlUnRead;
    @BindView(R.id.read)
    TextView read;
    @BindView(R.id.readNumber)
    TextView readNumber;
    @BindView(R.id.readView)
    View readView;
    @BindView(R.id.rlread)
    RelativeLayout rlread;
    @BindView(R.id.sponsor)
    TextView sponsor;
    @BindView(R.id.sponsorNumber)
    TextView sponsorNumber;
    @BindView(R.id.sponsorView)
    View sponsorView;
    @BindView(R.id.rlIsMy)
    RelativeLayout rlIsMy;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /** Zero-based page; page 0 replaces the list, later pages append. */
    private int mPage = 0;
    /** Sent as type: "0" unread, "1" read, "2" sent by me. */
    private String mType = "0";
    private BaseQuickAdapter<CooperationListBean.ListBean, BaseViewHolder> adapter;

    @Override
    public CooperationListPresenter initPresenter() {
        return new CooperationListPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cooperation_list;
    }

    @Override
    protected void initView() {
        // Each row shows the title, the type label from typeName, the department and sender joined
        // by two spaces, and the time; it shows 已阅 when isReader is "1" and 待阅 otherwise.
        adapter = new BaseQuickAdapter<CooperationListBean.ListBean, BaseViewHolder>(R.layout.list_item_cooperation) {
            @Override
            protected void convert(BaseViewHolder helper, CooperationListBean.ListBean item) {
                helper.setText(R.id.title, item.getName())
                        .setText(R.id.tag, typeName(item.getPostType()))
                        .setText(R.id.dept, item.getPostDept() + "  " + item.getUser())
                        .setText(R.id.time, item.getPostTime())
                        .setText(R.id.readState, "1".equals(item.getIsReader()) ? "已阅" : "待阅");
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> openDetail(adapter.getItem(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smart.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; getCooperationListError steps it
                // back if the load fails.
                mPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 0;
                initData();
            }
        });
        // Selecting the unread tab here also makes the first request, so the list loads once when
        // the screen opens.
        selectTab(rlUnRead);
    }

    /**
     * Maps the postType codes "1" to "5" to their labels; null or any other code gives 其他.
     */
    static String typeName(String postType) {
        if (postType == null) return "其他";
        switch (postType) {
            case "1": return "工作联系函";
            case "2": return "监理通知单";
            case "3": return "甲方通知单";
            case "4": return "罚款单";
            case "5": return "任务协作";
            default: return "其他";
        }
    }

    private void openDetail(CooperationListBean.ListBean item) {
        // Type "2" (监理通知单) opens SupervisorDetailActivity; every other type, null included, opens
        // WorkDetailActivity. Both receive the id and type under WorkDetailActivity's keys.
        Intent intent = new Intent(this, "2".equals(item.getPostType())
                ? SupervisorDetailActivity.class : WorkDetailActivity.class);
        intent.putExtra(WorkDetailActivity.POST_ID, item.getId());
        intent.putExtra(WorkDetailActivity.MESSAGE_TYPE, item.getPostType());
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // pageNo carries the zero-based mPage, so the first page is requested as 0.
        map.put("pageNo", mPage);
        map.put("pageSize", PAGE_SIZE);
        map.put("projectId", SPUtil.getProjectId());
        map.put("type", mType);
        // The loading dialog is dismissed in both getCooperationListNext and
        // getCooperationListError.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getCooperationList(map, mAc);
    }

    private void selectTab(View tab) {
        // Any view other than the unread tab or the read tab counts as the sent-by-me tab, type
        // "2".
        mType = tab == rlUnRead ? "0" : tab == rlread ? "1" : "2";
        int on = getResources().getColor(R.color.color_28343C);
        int off = getResources().getColor(R.color.color_b8b8b8);
        unRead.setTextColor(tab == rlUnRead ? on : off);
        read.setTextColor(tab == rlread ? on : off);
        sponsor.setTextColor(tab == rlIsMy ? on : off);
        unReadView.setVisibility(tab == rlUnRead ? View.VISIBLE : View.INVISIBLE);
        readView.setVisibility(tab == rlread ? View.VISIBLE : View.INVISIBLE);
        sponsorView.setVisibility(tab == rlIsMy ? View.VISIBLE : View.INVISIBLE);
        // Switching tabs drops the pages of the previous tab and loads page 0 of the new type.
        mPage = 0;
        initData();
    }

    @OnClick({R.id.rlUnRead, R.id.rlread, R.id.rlIsMy, R.id.rlBack, R.id.llCreat})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rlBack) {
            finish();
        } else if (id == R.id.llCreat) {
            // A new document is sent through the type picker, and this screen reloads when the
            // picker closes.
            startActivityForResult(new Intent(this, SelectSendTypeActivity.class), REQUEST_CREATE);
        } else {
            selectTab(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The type picker closes itself after a document is sent, without a result of its own.
        if (requestCode == REQUEST_DETAIL || requestCode == REQUEST_CREATE) {
            mPage = 0;
            initData();
        }
    }

    private void setNumber(TextView view, int number) {
        // A count of zero hides the badge but keeps its space, because an INVISIBLE view still
        // takes part in layout.
        view.setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
        view.setText(String.valueOf(number));
    }

    @Override
    public void getCooperationListNext(CooperationListBean listBean) {
        // The refresh and load-more indicators are both stopped first, so they end even when the
        // answer is null.
        smart.finishRefresh();
        smart.finishLoadmore();
        LoadingDialogUtil.cancelProgressDialog();
        if (listBean == null) return;
        setNumber(unReadNumber, listBean.getUnReadNumber());
        setNumber(readNumber, listBean.getReadNumber());
        setNumber(sponsorNumber, listBean.getSponsorNumber());
        // On page 0 the list is replaced, even by a null list; on later pages a null list adds
        // nothing.
        if (mPage == 0) {
            adapter.setList(listBean.getList());
        } else if (listBean.getList() != null) {
            adapter.addData(listBean.getList());
        }
        // Load-more stops when a page has fewer than 15 rows: a first page of 15 leaves it on, and
        // a next page of 7 is appended and turns it off.
        smart.setLoadmoreFinished(listBean.getList() == null || listBean.getList().size() < PAGE_SIZE);
        // The empty state shows only when the adapter has no rows at all after this page is
        // applied.
        loading.setStatus(adapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
    }

    @Override
    public void getCooperationListError(String message) {
        // Undoes the raise made by load-more: a failed page 2 sets mPage back to 1, so the next
        // load-more asks for page 2 again, while a failed page 0 stays at 0.
        if (mPage > 0) mPage--;
        smart.finishRefresh();
        smart.finishLoadmore();
        LoadingDialogUtil.cancelProgressDialog();
        loading.setStatus(LoadingLayout.Error);
        ToastUtil.toast(this, message);
    }
}
