/*
 * Shows the measurement payment entries of one contract within one project, and lets the user
 * switch project and contract through dialogs. initView takes the project from the intent when
 * opened from MessageDetailActivity, and otherwise from stored preferences; it then builds the
 * adapters. onResume asks the presenter for the project's contract list on every resume. The
 * presenter answers through getMeasureListNext or getMeasureListError. mLastCheckIndex, an index
 * into measureBeanList, decides which contract's entries the list shows. Picking a project resets
 * that index and reloads, picking a contract swaps the shown entries directly, and tapping an
 * entry opens MeasureDetailActivity with that entry tagged by the current contract.
 */
package com.dorrezo.project.cooperative.system.ui.activity.measure;

import android.os.Bundle;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ScreenContractAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.contract.MeaesureListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.presenter.MeaesureListPresenter;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener in three roles: project picks from the project dialog, taps on
 * measure rows, and presenter callbacks.
 */
public class MeasureListActivity extends BaseActivity<MeaesureListContract.View, MeaesureListPresenter> implements ScreenProjectAdapter.OnItemClick, OnItemClickListener, MeaesureListContract.View {
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.contractNo)
    TextView contractNo;
    @BindView(R.id.contractNoMore)
    ImageView contractNoMore;
    @BindView(R.id.rlContract)
    RelativeLayout rlContract;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ScreenProjectAdapter screenProjectAdapter;
    private String projectId;
    /**
     * Row adapter for the selected contract's entries; its data is always replaced whole through
     * setList, never appended to.
     */
    private BaseQuickAdapter<MeasureBean.MeteringPayMapListBean, BaseViewHolder> adapter;
    private ScreenContractAdapter contractAdapter;
    /**
     * Index into measureBeanList of the contract being shown. It is read on every reload, so it
     * has to stay below that list's size.
     */
    private int mLastCheckIndex = 0;
    /**
     * Latest contract list from the presenter. It is null until the first response, which is why
     * the contract dialog does not open before then.
     */
    List<MeasureBean> measureBeanList;
    private String mFromActivity;
    /**
     * True until the first non-empty response. Only that response may move mLastCheckIndex to the
     * first contract with checkNum above 0; later reloads keep the user's choice.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_measure_list;
    }

    @Override
    public MeaesureListPresenter initPresenter() {
        return new MeaesureListPresenter();
    }

    @Override
    protected void initView() {
        setTitle("计量申报表");
        showBackwardViewIco(R.drawable.back);
        MyApplication.getInstance().addGoWorkActivity(this);
        // Only the exact value MessageDetailActivity takes projectId and projectName from the
        // intent. Any other value, or none, uses the stored user's project.
        mFromActivity = getIntent().getStringExtra("fromActivity");
        String projectTitle = SPUtil.getUserInfo().getProjectName();
        if ("MessageDetailActivity".equals(mFromActivity)) {
            projectId = getIntent().getStringExtra("projectId");
            projectTitle = getIntent().getStringExtra("projectName");
        } else {
            projectId = SPUtil.getProjectId();
        }
        // Starts in the loading state; getMeasureListNext or getMeasureListError later replaces
        // it.
        loading.setStatus(LoadingLayout.Loading);
        initAdapter();
        projectName.setText(projectTitle);
    }

    /**
     * Sends the current projectId to the presenter. Both result callbacks close the progress
     * dialog opened here.
     */
    private void initData() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        presenter.getMeasureList(map, mAc);
    }

    private void initAdapter() {
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        // Rows are bound inline. INVISIBLE rather than GONE keeps each row's layout the same size
        // whether or not the edit icon and the number mark show.
        adapter = new BaseQuickAdapter<MeasureBean.MeteringPayMapListBean, BaseViewHolder>(R.layout.list_item_measure1) {
            @Override
            protected void convert(BaseViewHolder helper, MeasureBean.MeteringPayMapListBean item) {
                ImageView imgEdit = helper.findView(R.id.imgEdit);
                TextView serialNumber = helper.findView(R.id.serialNumber);
                TextView time = helper.findView(R.id.time);
                TextView accumulative = helper.findView(R.id.accumulative);
                TextView sameMonth = helper.findView(R.id.sameMonth);
                TextView submit = helper.findView(R.id.submit);
                TextView number = helper.findView(R.id.number);


                //是否可编辑
                imgEdit.setVisibility(item.getUpdateState() == 0 ? View.VISIBLE : View.INVISIBLE);
                serialNumber.setText(item.getMeteringBetch());
                time.setText(item.getMeteringDate());
                accumulative.setText(item.getTotalMeasurementMoney());
                sameMonth.setText(item.getCurrentPeriodPay());
                // number shows only when flag is true and checkStatus equals the fixed status text
                // exactly.
                number.setVisibility(item.getFlag() && "审核进行中".equals(item.getCheckStatus()) ? View.VISIBLE : View.INVISIBLE);

            }
        };
        // Picking a contract only swaps the shown entries from the list already loaded; no request
        // is sent.
        contractAdapter = new ScreenContractAdapter(this, R.layout.list_item_deal_contract, new ScreenContractAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position) {
                mLastCheckIndex = position;
                contractNo.setText(measureBeanList.get(position).getContractName());
                if (adapter != null)
                    adapter.setList(measureBeanList.get(mLastCheckIndex).getMeteringPayMapList());
                DialogUtil.dismissDialog();
            }
        });
        // Row taps go to this activity's onItemClick.
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load also happens here, because initView does not request data. Coming back
        // from the detail screen reloads the list.
        initData();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @OnClick({R.id.rlProject, R.id.rlContract})
    public void onViewClicked(View view) {
        // The project row fetches the user's projects before showing its dialog. The contract row
        // reuses measureBeanList and does nothing until that list is loaded.
        switch (view.getId()) {
            case R.id.rlProject:
                LoadingDialogUtil.showLoadingProgressDialog(this);
                requestProjectData();
                break;
            case R.id.rlContract:
                if (measureBeanList != null) {
                    contractAdapter.setData(measureBeanList);
                    DialogShowUtils.showContractDialog(this, contractAdapter);
                }
                break;
        }
    }

    private void requestProjectData() {
        Map<String, String> post = new HashMap<>();
        post.put("companyUserId", SPUtil.getUserId());
        // The observer is added to compositeDisposable, alongside the activity's other
        // subscriptions.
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
            public void onNext(MyProjectBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 opens the project dialog, and 401 shows the exit dialog. Any other code
                // toasts the code joined directly to the message, so code 500 with msg "x" reads
                // "500x".
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    screenProjectAdapter.setData(resourceBeanHttpResult.getList());
                    DialogShowUtils.showProjectDialog(MeasureListActivity.this, screenProjectAdapter);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, post));
    }


    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX itemData) {
        // Switching projects resets the contract choice to the first entry, both here and in the
        // contract adapter, before reloading. Because isFirst is already false, the reload keeps
        // index 0 rather than searching by checkNum.
        projectId = "" + itemData.getId();
        projectName.setText(itemData.getProjectName());
        DialogUtil.dismissDialog();
        mLastCheckIndex = 0;
        contractAdapter.resetIndex();
        initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Before the detail screen opens, the tapped entry is tagged with the contract name as
        // displayed and the id of the contract at mLastCheckIndex.
        MeasureBean.MeteringPayMapListBean measureBean = (MeasureBean.MeteringPayMapListBean) adapter.getItem(position);
        measureBean.setContractName(contractNo.getText().toString());
        measureBean.setContractId(measureBeanList.get(mLastCheckIndex).getId());
        MeasureDetailActivity.startActivityWithMeasureDetailId(this, measureBean);
    }

    @Override
    public void getMeasureListNext(List<MeasureBean> bean) {
        // Stored as given, including null or empty, so the contract dialog always reflects the
        // latest response.
        measureBeanList = bean;
        LoadingDialogUtil.cancelProgressDialog();
        if (measureBeanList != null && measureBeanList.size() > 0) {
            if (isFirst) {
                isFirst = false;
                // For example, checkNum values 0, 2, 5 pick index 1. If none is above 0, the index
                // keeps its current value, which is 0 on the first load.
                for (int i = 0; i < measureBeanList.size(); i++) {
                    if (measureBeanList.get(i).getCheckNum() > 0) {
                        mLastCheckIndex = i;
                        break;
                    }
                }
            }
            adapter.setList(measureBeanList.get(mLastCheckIndex).getMeteringPayMapList());
            contractNo.setText(measureBeanList.get(mLastCheckIndex).getContractName());
            loading.setStatus(LoadingLayout.Success);
        } else {
            // A null or empty list shows the empty state and leaves the previous rows in the
            // adapter.
            loading.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void getMeasureListError(String Msg) {
        // Closes the dialog opened by initData and shows the error state together with the
        // presenter's message.
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, Msg);
        loading.setStatus(LoadingLayout.Error);
    }
}
