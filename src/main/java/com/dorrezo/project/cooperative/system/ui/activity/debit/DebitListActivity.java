/*
 * Shows a paged, filterable list of review items for the current project, and opens each item
 * either for audit or for its attachments. initView builds the adapter, requests page 0 and then
 * attaches the refresh and load-more listeners. Every later request goes through initData, which
 * reads the shared mPage and mCheckState fields. Tabs, refresh, load-more and a successful return
 * from the audit screen each change those fields before calling initData. Responses are handled by
 * getDebitListNext, which fills or extends the list and counters, and by getDebitListError, which
 * rolls the page back.
 */
package com.dorrezo.project.cooperative.system.ui.activity.debit;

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
import com.dorrezo.project.cooperative.system.bean.debit.DebitListBean;
import com.dorrezo.project.cooperative.system.contract.debit.DebitListContract;
import com.dorrezo.project.cooperative.system.presenter.debit.DebitListPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class DebitListActivity extends BaseActivity<DebitListContract.View, DebitListPresenter> implements DebitListContract.View {

    /**
     * Requested page size; a page shorter than this is taken as the last one, e.g. 7 rows stop
     * load-more while 15 keep it enabled.
     */
    private static final int PAGE_SIZE = 15;
    @BindView(R.id.allText)
    TextView allText;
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
    @BindView(R.id.contractNumber)
    TextView contractNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Zero-based index sent as pageNo. Load-more raises it before requesting, and the handlers
     * lower it again when that page comes back empty or fails, so the next load-more asks for the
     * same page.
     */
    private int mPage = 0;
    /**
     * Filter sent as checkState: empty for the all tab, or "1", "2" or "3" for the other three
     * tabs. It is kept across refresh and load-more, so paging stays within the chosen tab.
     */
    private String mCheckState = "";

    /**
     * Created in initAdapter before the first request, because getDebitListNext writes into it.
     */
    private BaseQuickAdapter<DebitListBean.DebitItemBean, BaseViewHolder> debitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public DebitListPresenter initPresenter() {
        return new DebitListPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_debit_list;
    }

    @Override
    protected void initView() {
        this.setTitle("核价管理");
        showBackwardViewIco(R.drawable.back);

        MyApplication.getInstance().addGoWorkActivity(this);
        // Order matters: the adapter must exist before initData sends a request whose result fills
        // it.
        initAdapter();
        initData();
        initListener();
    }

    private void initAdapter() {
        debitAdapter = new BaseQuickAdapter<DebitListBean.DebitItemBean, BaseViewHolder>(R.layout.list_item_debit) {

            @Override
            protected void convert(BaseViewHolder helper, DebitListBean.DebitItemBean item) {

                TextView typeName = helper.findView(R.id.typeName);
                TextView time = helper.findView(R.id.time);
                TextView agreement = helper.findView(R.id.agreement);
                TextView money = helper.findView(R.id.money);
                TextView materials = helper.findView(R.id.materials);
                TextView gist = helper.findView(R.id.gist);
                TextView creadTime = helper.findView(R.id.creadTime);
                TextView check = helper.findView(R.id.check);

                RelativeLayout text_layout = helper.findView(R.id.rlTitle);

                // Each row shows create time, state, user and department, plus the remark, or "无"
                // when the remark is empty.
                time.setText(item.getCreateTime());
                typeName.setText(item.getState());
                money.setText(item.getUser());
                materials.setText(item.getDept());
                gist.setText(!TextUtils.isEmpty(item.getRemark()) ? item.getRemark() : "无");

                // The state text picks the header background and the state color. Only "待我审核"
                // shows the check view, and any unlisted state gets the in-progress look. The
                // state must not be null, because a switch on a null String throws
                // NullPointerException.
                switch (item.getState()) {
                case "审核进行中":
                    check.setVisibility(View.GONE);
                    text_layout.setBackgroundResource(R.drawable.circular_12_top_blue);
                    typeName.setTextColor(getResources().getColor(R.color.baseblue));
                    break;
                case "完成审核":
                    check.setVisibility(View.GONE);
                    text_layout.setBackgroundResource(R.drawable.circular_12_top_green);
                    typeName.setTextColor(getResources().getColor(R.color.color_24C68E));
                    break;
                case "待我审核":
                    check.setVisibility(View.VISIBLE);
                    text_layout.setBackgroundResource(R.drawable.circular_12_top_yibanyinhuan);
                    typeName.setTextColor(getResources().getColor(R.color.color_FFB000));
                    break;
                default:
                    check.setVisibility(View.GONE);
                    text_layout.setBackgroundResource(R.drawable.circular_12_top_blue);
                    typeName.setTextColor(getResources().getColor(R.color.baseblue));
                }

            }
        };
        //2.创建LinearLayoutManager 线性布局（LinearLayout）
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //3.为RV与布局添加绑定
        recyclerView.setLayoutManager(manager);
        //4.为RV设置适配器
        recyclerView.setAdapter(debitAdapter);
        // Routes taps on rlAgreement to the child click listener instead of the item click
        // listener.
        debitAdapter.addChildClickViewIds(R.id.rlAgreement);

        //Item点击事件
        debitAdapter.setOnItemClickListener((adapter, view, position) -> {
            DebitListBean.DebitItemBean item = (DebitListBean.DebitItemBean) adapter.getItem(position);
            Intent intent = new Intent(this, DebitAuditActivity.class);
            // Passes the item's id and whether its state is "待我审核"; request code 1106 is matched
            // in onActivityResult to reload the list after a completed audit.
            intent.putExtra("reviewPriceId", item.getId());
            intent.putExtra("isMyCheck", "待我审核".equals(item.getState()));
            startActivityForResult(intent, 1106);
        });

        debitAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DebitListBean.DebitItemBean item = (DebitListBean.DebitItemBean) adapter.getItem(position);

            switch (view.getId()) {
            case R.id.rlAgreement:
                // Opens the attachment screen for this item with both show flags off, and tags the
                // caller by class name.
                Intent intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("show", false);
                intent.putExtra("showContract", false);
                intent.putExtra("detailId", item.getId());
                intent.putExtra("fromActivity", "DebitListActivity");
                startActivity(intent);
                break;

            }
        });
    }

    private void initListener() {
        smart.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; an empty or failed result undoes this
                // increment.
                mPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 0, which makes getDebitListNext replace the list
                // instead of appending to it.
                mPage = 0;
                initData();
            }
        });
    }

    private void initData() {
        // Builds the query from the current page and filter, so callers set mPage and mCheckState
        // first.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", mPage);
        map.put("pageSize", PAGE_SIZE);
        map.put("projectId", SPUtil.getProjectId());
        map.put("checkState", mCheckState);

        // Both result handlers below cancel this dialog.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getDebitList(map, mAc);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the audit screen reloads, starting from page 0 so the
        // changed item shows its new state. Any other return leaves the list and page as they are.
        if (resultCode == RESULT_OK && requestCode == 1106) {
            mPage = 0;
            initData();
        }
    }

    @OnClick({R.id.rlAll, R.id.rlUncheck, R.id.rlChecking, R.id.rlChecked})
    public void onViewClicked(View view) {
        // Each tab sets its filter, darkens its own label, shows only its own underline and greys
        // the rest. It then reloads from page 0, so rows from the previous filter are replaced,
        // not appended.
        switch (view.getId()) {
        case R.id.rlAll:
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
        case R.id.rlUncheck:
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
        case R.id.rlChecking:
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
        case R.id.rlChecked:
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
        }
    }

    @Override
    public void getDebitListNext(DebitListBean data) {
        // Both indicators are closed on every response, since either gesture may have started the
        // request.
        smart.finishRefresh();
        smart.finishLoadmore();
        LoadingDialogUtil.cancelProgressDialog();
        // A null body leaves the list, counters and loading status unchanged.
        if (data == null) return;

        if (data.getPageData() == null || data.getPageData().size() == 0) {
            // An empty later page means the end was passed, so the index steps back (e.g. from 3
            // to 2) and load-more is switched off. An empty first page shows the empty state
            // instead. The badge counters are refreshed in both cases.
            if (mPage > 0) {
                mPage--;
                smart.setLoadmoreFinished(true);
            } else {
                // 1: empty state
                loading.setStatus(LoadingLayout.Empty);
            }
            setNumberViewVisTxt(alterationNumber, data.getMineNo());
            setNumberViewVisTxt(checkingTextNumber, data.getDoingNo());
            return;
        }

        // A full page re-enables load-more, which matters after an earlier short page or a filter
        // change had switched it off.
        if (data.getPageData().size() < PAGE_SIZE) {
            smart.setLoadmoreFinished(true);
        } else {
            smart.setLoadmoreFinished(false);
        }

        setNumberViewVisTxt(alterationNumber, data.getMineNo());
        setNumberViewVisTxt(checkingTextNumber, data.getDoingNo());
        // The header shows the total, and the second line shows the doing and finish counts, e.g.
        // 4 and 9 give "待审核(4) 已审核(9)".
        title.setText("共" + data.getTotalNo() + "条记录");
        String sb = "待审核" +
                "(" + data.getDoingNo() + ") " +
                "已审核" +
                "(" + data.getFinishNo() + ")";
        number.setText(sb);

        // Page 0 replaces the list; later pages append to it.
        if (mPage == 0) {
            debitAdapter.setList(data.getPageData());
        } else {
            debitAdapter.addData(data.getPageData());
        }

        // 0: content shown, 1: empty state
        loading.setStatus(debitAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
    }

    /**
     * 设置数量View显示隐藏
     */
    private void setNumberViewVisTxt(TextView view, int number) {
        // A positive count shows the badge with its number, e.g. 3 shows "3". Zero or less hides
        // it with INVISIBLE, which keeps its space in the layout.
        if (number > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(number + "");
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getDebitListError(String msg) {
        smart.finishRefresh();
        smart.finishLoadmore();
        LoadingDialogUtil.cancelProgressDialog();
        // Undoes the load-more increment so the next attempt retries the failed page; a failed
        // page 0 stays at 0.
        if (mPage > 0) mPage--;
        // 2: error state
        loading.setStatus(LoadingLayout.Error);
        ToastUtil.toast(this, msg);
    }
}
