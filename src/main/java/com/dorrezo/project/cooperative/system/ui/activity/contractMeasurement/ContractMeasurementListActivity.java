/*
 * Shows the line items of one contract metering period and sends a tapped item to its detail
 * screen. A caller launches it through startActivityWithMeasureDetailId, which stores the
 * serialized bean under the "bean" extra, and initView reads that bean back and sets up the list.
 * Every onResume calls initData, which asks the presenter for the list using the contract and
 * metering ids from that bean. The presenter answers through getContractNext, which fills the
 * header and the adapter, or through getContractError, and both close the progress dialog that
 * initData opened.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.dorrezo.project.cooperative.system.bean.ContractMeasurementBean;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.ContractMeaesureListContract;
import com.dorrezo.project.cooperative.system.presenter.ContractMeaesureListPresenter;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 合同计量列表
 */
public class ContractMeasurementListActivity extends BaseActivity<ContractMeaesureListContract.View, ContractMeaesureListPresenter> implements ContractMeaesureListContract.View {

    @BindView(R.id.imgBase)
    ImageView imgBase;
    @BindView(R.id.contractBaseHint)
    TextView contractBaseHint;
    @BindView(R.id.numberBase)
    TextView numberBase;
    @BindView(R.id.timeBase)
    TextView timeBase;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.metering)
    TextView metering;
    @BindView(R.id.meteringHint)
    TextView meteringHint;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.payHint)
    TextView payHint;
    @BindView(R.id.centerView)
    View centerView;
    @BindView(R.id.rlMoney)
    RelativeLayout rlMoney;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.checkAll)
    CheckBox checkAll;
    @BindView(R.id.rlSelectAll)
    RelativeLayout rlSelectAll;


    /**
     * Rows come from getContractMeteringList in each successful response, and setList replaces the
     * earlier rows, so a reload after resume does not append them a second time.
     */
    BaseQuickAdapter<ContractMeasurementBean.ContractMeteringListBean, BaseViewHolder> adaper;
    /**
     * Read from the intent in initView and reused for the request ids, for the header's contract
     * name and as the bean passed on to both detail screens.
     */
    MeasureBean.MeteringPayMapListBean meteringPayMapListBean;
    String statusFormat = "%s（%s）";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ContractMeaesureListPresenter initPresenter() {
        return new ContractMeaesureListPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contract_measurement_list;
    }

    /**
     * Does nothing when context is null. The bean travels as a Serializable under the key "bean",
     * the same key initView reads back.
     */
    public static void startActivityWithMeasureDetailId(Context context, MeasureBean.MeteringPayMapListBean meteringPayMapListBean) {
        if (context != null) {
            Intent intent = new Intent(context, ContractMeasurementListActivity.class);
            intent.putExtra("bean", meteringPayMapListBean);
            context.startActivity(intent);

        }

    }

    @Override
    protected void initView() {
        setTitle("合同计量列表");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);

        // Registers this screen with the application so that the exitGoWorkActivity call in
        // onForward can act on it.
        MyApplication.getInstance().addGoWorkActivity(this);
        // Shows the loading state until getContractNext picks Success or Empty.
        loading.setStatus(LoadingLayout.Loading);
        showTitleLine();
        initAdapter();

        // The cast must match the type startActivityWithMeasureDetailId stored. If the activity is
        // started without this extra the field stays null, and the getContractId call in initData
        // then throws NullPointerException.
        meteringPayMapListBean = (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");
    }

    /**
     * Runs on every resume, so coming back from a detail screen requests the list again. The
     * dialog opened here is closed by whichever presenter callback arrives.
     */
    void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("contractId", meteringPayMapListBean.getContractId());
        params.put("meteringId", meteringPayMapListBean.getMeteringId());
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getContractList(params, mAc);
    }

    void initAdapter() {
        adaper = new BaseQuickAdapter<ContractMeasurementBean.ContractMeteringListBean, BaseViewHolder>(R.layout.list_item_contract) {
            @Override
            protected void convert(BaseViewHolder holder, ContractMeasurementBean.ContractMeteringListBean item) {

                TextView content = (TextView) holder.findView(R.id.content),
                        money = (TextView) holder.findView(R.id.money),
                        classfiy = (TextView) holder.findView(R.id.classfiy),
                        time = (TextView) holder.findView(R.id.time),
                        detailList = (TextView) holder.findView(R.id.detailList);
                // For example, a metering money of 1200 shows as ¥1200（本次计量金额）.
                money.setText("¥" + item.getMeteringMoney() + "（本次计量金额）");
                content.setText(item.getMeteringContent());
                // Only type "2" counts as 非清单 with the 查看详情 label. Every other value is shown as
                // 清单 with 明细列表.
                String moduleTypeStr = "2".equals(item.getType()) ? "非清单" : "清单";
                String detailStr = "2".equals(item.getType()) ? "查看详情" : "明细列表";
                classfiy.setText(String.format("清单类型：%s", moduleTypeStr));
                detailList.setText(detailStr);
                time.setText(item.getMeteringDate());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adaper);

        adaper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ContractMeasurementBean.ContractMeteringListBean contractMeteringListBean = (ContractMeasurementBean.ContractMeteringListBean) adapter.getItem(position);
                // The routing matches the labels set in convert: "2" opens the single metering
                // detail and "1" opens the inventory detail list, while any other type does
                // nothing on tap. Both screens receive the launching bean plus the tapped row's
                // id.
                switch (contractMeteringListBean.getType()) {
                    case "2":
                        //没有明细，跳转计量详情页面
                        ContractMeasurementDetailActivity.startActivityWithData(mAc, meteringPayMapListBean, contractMeteringListBean.getId());
                        break;
                    case "1":
                        //有明细
                        InventoryDetailListActivity.startActivityWithData(mAc, meteringPayMapListBean, contractMeteringListBean.getId());
                        break;
                }
            }
        });
    }

    @Override
    protected void onForward(View v) {
        super.onForward(v);
        // Paired with the addGoWorkActivity registration done in initView.
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @Override
    protected void onBackward(View v) {
        super.onBackward(v);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void getContractNext(ContractMeasurementBean contractMeasurementBean) {
        LoadingDialogUtil.cancelProgressDialog();
        // 头部信息
        /**
         * 合同概况
         * 合同名称：
         * 期次：
         * 时间：
         * 计量总额（本期计量金额）
         * 已付金额（本期计量申请付款）
         */
        contract.setText(meteringPayMapListBean.getContractName());
        // The contract name comes from the launching bean, while the period, date, count and
        // totals come from the response.
        numberBase.setText("计量期次：" + contractMeasurementBean.getMeteringBetch());
        timeBase.setText("计量时间：" + contractMeasurementBean.getMeteringDate());

        adaper.setList(contractMeasurementBean.getContractMeteringList());
        // 数量
        number.setText("数量：" + contractMeasurementBean.getSingleProjectNum());
        metering.setText("¥ " + contractMeasurementBean.getTotalMeasurementMoney());// 计量总额（本次计量金额）
        pay.setText("¥ " + contractMeasurementBean.getTotalPay()); // 已付 申请付款
        // Checks the adapter count after setList, so a response with an empty list shows Empty and
        // any rows show Success.
        loading.setStatus((adaper.getItemCount() > 0) ? LoadingLayout.Success : LoadingLayout.Empty);

    }

    @Override
    public void getContractError(String msg) {
        // Only the dialog and a toast are handled here, and the loading layout and existing rows
        // keep their current state.
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }
}
