/*
 * Shows the inventory line items recorded in one metering period of a contract.
 * startActivityWithData passes the period bean and a contractMeteringId through the Intent.
 * initView reads them back, builds the list adapter, fills the header and asks the presenter for
 * the list. The presenter answers through getDetailListSuccess or getDetailListError. Both
 * callbacks close the loading dialog and set the LoadingLayout state, and success flattens the
 * children of every returned entry into the rows. Tapping a row opens InventoryDetailActivity with
 * the same period bean and that row's id.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.InventoryBean;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.InventoryDetailListContract;
import com.dorrezo.project.cooperative.system.presenter.InventoryDetailListPresenter;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the adapter's item-click listener and as the view that the presenter calls back
 * with results.
 */
public class InventoryDetailListActivity extends BaseActivity<InventoryDetailListContract.View, InventoryDetailListPresenter> implements OnItemClickListener , InventoryDetailListContract.View {

    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.contractHint)
    TextView contractHint;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.rlContract)
    RelativeLayout rlContract;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.allNumber)
    TextView allNumber;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Period read from the Intent in initView; it fills the header and is handed on unchanged to
     * the detail screen.
     */
    MeasureBean.MeteringPayMapListBean meteringPayMapListBean;
    /**
     * Sent as the only request parameter, under the same key name.
     */
    String contractMeteringId;
    /**
     * Built once in initAdapter; each successful response replaces its whole list.
     */
    BaseQuickAdapter<InventoryBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public InventoryDetailListPresenter initPresenter() {
        return new InventoryDetailListPresenter();
    }

    /**
     * Puts the extras under the keys "bean" and "contractMeteringId", which initView reads back by
     * the same names; the bean travels as a Serializable extra. With a null context nothing is
     * started.
     */
    public static void startActivityWithData(Context mContext, MeasureBean.MeteringPayMapListBean bean, String contractMeteringId) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, InventoryDetailListActivity.class);
            intent.putExtra("bean", bean);
            intent.putExtra("contractMeteringId", contractMeteringId);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_inventory_detail;
    }

    @Override
    protected void initView() {
        setTitle("单项工程项目明细列表");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        // The layout stays in the loading state until one of the two presenter callbacks switches
        // it to Success or Empty.
        loading.setStatus(LoadingLayout.Loading);
        // Registers this screen with the application; onForward later calls exitGoWorkActivity on
        // the same application instance.
        MyApplication.getInstance().addGoWorkActivity(this);
        meteringPayMapListBean = (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");
        contractMeteringId = getIntent().getStringExtra("contractMeteringId");
        // The adapter is attached before the request is sent, so a response always has an adapter
        // to fill.
        initAdapter();
        initData();
    }

    /**
     * The header comes from the period bean, and the project name comes from the stored user info;
     * the progress dialog opened here is closed by whichever callback runs.
     */
    void initData() {
        number.setText("计量期次：" + meteringPayMapListBean.getMeteringBetch());
        time.setText("计量时间：" + meteringPayMapListBean.getMeteringDate());
        contract.setText(meteringPayMapListBean.getContractName());
        projectName.setText(SPUtil.getUserInfo().getProjectName());
        Map<String, Object> map = new HashMap<>();
        map.put("contractMeteringId", contractMeteringId);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getInventoryDetailList(map, mAc);
    }

    void initAdapter() {
        // Each row gets only its sequence number and a two-line name and amount text.
        adapter = new BaseQuickAdapter<InventoryBean, BaseViewHolder>(R.layout.list_item_inventory_detail) {
            @Override
            protected void convert(BaseViewHolder holder, InventoryBean bean) {
                TextView number = holder.findView(R.id.number);
                TextView projectNameAndMoney = holder.findView(R.id.projectNameAndMoney);
                TextView countNumber = holder.findView(R.id.countNumber);
                TextView detail = holder.findView(R.id.detail);
                LinearLayout llParent = holder.findView(R.id.llParent);
                number.setText(bean.getSequenceNum());
                // For example, a project "A" with a metering money value of 100 shows as "A" on
                // one line and "¥100" on the next.
                projectNameAndMoney.setText(String.format("%s\n%s", bean.getProjectName(), "¥" + bean.getThisMeteringMoney()));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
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
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item at the position is one of the flattened children, so the id passed on belongs
        // to that child and not to its parent entry.
        InventoryBean bean = (InventoryBean) adapter.getItem(position);
        InventoryDetailActivity.startActivityWithData(this, meteringPayMapListBean, bean.getId());
    }

    @Override
    public void getDetailListSuccess(List<InventoryBean> data) {
        LoadingDialogUtil.cancelProgressDialog();
        if (data == null || data.size() == 0) {
            loading.setStatus(LoadingLayout.Empty);
            ToastUtil.toast(this, "暂无数据");
            return;
        }
        loading.setStatus(LoadingLayout.Success);
        // Only the children are shown, never the parent entries. For example, parents holding 2
        // children, 3 children and a null list give 5 rows, and the count label reads 5. If every
        // parent has a null list, the state is still Success with a count of 0.
        List<InventoryBean> beans = new ArrayList<>();
        for (InventoryBean parent : data) {
            if (parent.getList() != null) {
                beans.addAll(parent.getList());
            }
        }
        adapter.setList(beans);
        allNumber.setText("数量：" + adapter.getItemCount());
    }

    @Override
    public void getDetailListError(String message) {
        LoadingDialogUtil.cancelProgressDialog();
        loading.setStatus(LoadingLayout.Empty);
        ToastUtil.toast(this, message);
    }
}
