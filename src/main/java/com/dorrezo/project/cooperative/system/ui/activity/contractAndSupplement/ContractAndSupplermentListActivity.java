/*
 * Shows a paged list of contract and supplement records for one project and lets the user switch
 * to another project. initView reads the project from SPUtil, builds both adapters and then calls
 * initData, which sends projectId, pageNo and pageSize to the presenter. The presenter answers
 * through getConAndSupListNext or getConAndSupListError. Refresh, load-more, project switching and
 * both callbacks all share mPage: it is reset to 0 for a new list, raised for the next page, and
 * lowered again when a later page fails. Tapping a row opens the detail screen with that row's
 * contract id.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractAndSupplement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupListBean;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.contract.ConAndSupListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.presenter.ConAndSupListPresenter;
import com.dorrezo.project.cooperative.system.utils.ActivityUtils;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class ContractAndSupplermentListActivity extends BaseActivity<ConAndSupListContract.View, ConAndSupListPresenter>
        implements ConAndSupListContract.View, OnItemClickListener {

    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.rl_project)
    RelativeLayout rlProject;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Binds each list row in convert; rows are replaced or appended by getConAndSupListNext.
     */
    BaseQuickAdapter<ContractAndSupListBean.ListBean, BaseViewHolder> contractAdapter;
    ScreenProjectAdapter screenProjectAdapter;
    /**
     * Starts from SPUtil and is overwritten when a project is picked in the dialog; every initData
     * call reads the current value.
     */
    String projectId;
    /**
     * Zero-based page index sent as pageNo; a value of 0 also tells getConAndSupListNext to
     * replace the list instead of appending.
     */
    int mPage = 0;
    /**
     * Sent as pageSize and reused as the threshold: a reply with fewer rows than this marks the
     * last page.
     */
    final static int mPageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contract_and_supplerment_list;
    }

    @Override
    public ConAndSupListPresenter initPresenter() {
        return new ConAndSupListPresenter();
    }

    /**
     * Order matters: the loading state is shown before the request, and projectId and
     * contractAdapter must exist before initData, because the reply reads mPage and writes into
     * the adapter.
     */
    @Override
    protected void initView() {
        setTitle("合同与补充协议列表");
        showBackwardViewIco(R.drawable.back);
        MyApplication.getInstance().addGoWorkActivity(this);
        // 4: loading
        loading.setStatus(LoadingLayout.Loading);
        projectName.setText(SPUtil.getUserInfo().getProjectName());
        projectId = SPUtil.getProjectId();
        initAdapter();
        initData();
        initListener();
    }

    /**
     * Builds the query from the current fields, e.g. mPage 2 sends pageNo "2" and pageSize "15".
     */
    void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("pageNo", mPage + "");
        map.put("pageSize", mPageSize + "");
        presenter.getConAndSupList(map, mAc);
    }

    void initAdapter() {
        // Picking a project swaps projectId and resets mPage to 0, so the reply replaces the old
        // project's rows; the progress dialog shown here is cancelled by either list callback.
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, (dataBean) -> {
            projectId = dataBean.getId() + "";
            projectName.setText(dataBean.getProjectName());
            mPage = 0;
            DialogUtil.dismissDialog();
            LoadingDialogUtil.showLoadingProgressDialog(mAc);
            initData();
        });

        contractAdapter = new BaseQuickAdapter<ContractAndSupListBean.ListBean, BaseViewHolder>
                (R.layout.list_item_contract_and_supplerment) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ContractAndSupListBean.ListBean listBean) {
                TextView NO = (TextView) baseViewHolder.findView(R.id.NO);
                TextView time = (TextView) baseViewHolder.findView(R.id.time);
                TextView name = (TextView) baseViewHolder.findView(R.id.name);
                TextView type = (TextView) baseViewHolder.findView(R.id.type);
                TextView signed = (TextView) baseViewHolder.findView(R.id.signed);
                TextView money = (TextView) baseViewHolder.findView(R.id.money);
                TextView numeration = (TextView) baseViewHolder.findView(R.id.numeration);
                TextView source = (TextView) baseViewHolder.findView(R.id.source);

                NO.setText(listBean.getCode());
                time.setText(listBean.getCreateTime());
                name.setText(listBean.getName());
                type.setText(listBean.getType());
                signed.setText(listBean.getSignTime());
                // The amount is concatenated after the currency sign, so whatever getAmout returns
                // is shown through its string form.
                money.setText("¥ " + listBean.getAmout() + "");
                numeration.setText(listBean.getCode());
                // Calling equals on the literal means only source "2" gets the first label; any
                // other value, including null, gets the second.
                source.setText("2".equals(listBean.getSource()) ? "新增" : "业务系统");
            }
        };
        contractAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(contractAdapter);
    }

    void initListener() {
        // Load-more raises mPage before requesting; refresh resets it to 0 so the reply replaces
        // the list.
        smart.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 0;
                initData();
            }
        });

        // The progress dialog is shown before the project list is fetched and is cancelled in
        // every branch of the response.
        rlProject.setOnClickListener((v) -> {
            LoadingDialogUtil.showLoadingProgressDialog(this);
            requestProjectData();
        });
    }

    /*获取项目列表数据*/
    void requestProjectData() {
        // The request is keyed by the stored user id, and its subscription is kept in
        // compositeDisposable alongside the activity's other subscriptions.
        Map<String, String> params = new HashMap<>();
        params.put("companyUserId", SPUtil.getUserId());
        compositeDisposable.add(HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(MyProjectBean myProjectBeanHttpResult) {
                // Code 200 fills the picker and opens the dialog, 401 shows the exit dialog, any
                // other code shows the server message, and a null result shows a fixed message.
                LoadingDialogUtil.cancelProgressDialog();
                if (myProjectBeanHttpResult != null && myProjectBeanHttpResult.getCode() == 200) {
                    screenProjectAdapter.setData(myProjectBeanHttpResult.getList());
                    DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter);
                } else if (myProjectBeanHttpResult != null && myProjectBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (myProjectBeanHttpResult != null) {
                    ToastUtil.toast(mAc, myProjectBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, params));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // The position is mapped back to the adapter's data, so the contract id belongs to the
        // tapped row.
        ActivityUtils.startActivityWithMeasureDetailId(this, contractAdapter.getItem(position).getContractId(),
                ContractAndSupplermentDetailActivity.class);
    }

    @Override
    public void getConAndSupListNext(ContractAndSupListBean data) {
        // Both refresh and load-more are finished whichever one started the request, because one
        // callback serves both.
        LoadingDialogUtil.cancelProgressDialog();
        smart.finishRefresh();
        smart.finishLoadmore();
        if (data != null && data.getList() != null && data.getList().size() != 0) {
            // With 40 records, pages 0 and 1 return 15 rows and leave load-more open, and page 2
            // returns 10 rows and closes it. A last page of exactly 15 leaves load-more open until
            // the next, empty page closes it through the branch below.
            if (data.getList().size() < mPageSize) {
                smart.setLoadmoreFinished(true);
            } else {
                smart.setLoadmoreFinished(false);
            }
            number.setText("当前合同记录" + data.getTotalNo() + "条");
            // Page 0 comes from the first load, a refresh or a project switch, so it replaces the
            // rows; later pages append.
            if (mPage == 0) {
                contractAdapter.setList(data.getList());
            } else {
                contractAdapter.addData(data.getList());
            }
            // 0: success
            loading.setStatus(LoadingLayout.Success);
        } else if (mPage > 0) {
            smart.setLoadmoreFinished(true);
        } else {
            number.setText("当前合同记录0条");
            // 1: empty
            loading.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void getConAndSupListError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        smart.finishRefresh();
        smart.finishLoadmore();
        // A failed later page steps mPage back so the next load-more asks for the same page again:
        // if page 3 fails, mPage returns to 2 and the next load-more requests 3. The error state
        // is shown for any page.
        if (mPage > 0) {
            mPage--;
        }
        // 2: error
        loading.setStatus(LoadingLayout.Error);
        number.setText("当前合同记录0条");
        ToastUtil.toast(this, msg);
    }
}
