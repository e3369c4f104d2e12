/*
 * Loads and shows the metering record for one detail id. The static starter puts a bean and the id
 * into the Intent, and initView reads both back, shows the loading state and asks the presenter
 * for the record, with the id as the only request parameter. The presenter answers through
 * getRecordSuccess or getRecordError; both close the progress dialog and set the loading layout.
 * Each outer row is one record, and it holds a nested list of its flow entries built by
 * getRecordAdapter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.bean.MeasureRecordBean;
import com.dorrezo.project.cooperative.system.contract.MeasureRecordContract;
import com.dorrezo.project.cooperative.system.presenter.MeasureRecordPresenter;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：计量记录界面
 */
public class MeasureRecordActivity extends BaseActivity<MeasureRecordContract.View,MeasureRecordPresenter> implements  MeasureRecordContract.View{
    @BindView(R.id.loading)
    LoadingLayout loading;

    MeasureBean.MeteringPayMapListBean meteringPayMapListBean;
    /**
     * Read from the "detailId" extra in initView and sent as the "id" parameter by initData.
     */
    String detailId;
    /**
     * Outer adapter; it holds at most the one record from the last successful response.
     */
    BaseQuickAdapter<MeasureRecordBean,BaseViewHolder> adapter;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_measure_record;
    }

    @Override
    public MeasureRecordPresenter initPresenter() {
        return new MeasureRecordPresenter();
    }


    /**
     * 启动该界面
     * @param context     上下文
     * @param bean        传递进来的bean
     * @param id          详情id
     */
    public static void startActivityWithData(Context context, MeasureBean.MeteringPayMapListBean bean,String id){
        // A null context starts nothing. The keys "bean" and "detailId" must match the reads in
        // initView, and the bean goes in as a Serializable extra.
        if(context != null){
            Intent intent = new Intent(context,MeasureRecordActivity.class);
            intent.putExtra("bean",bean);
            intent.putExtra("detailId",id);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        setTitle("计量记录");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        MyApplication.getInstance().addGoWorkActivity(this);
        // The adapter is built before the request is made, so a response always finds an adapter
        // to fill.
        initAdapter();
        loading.setStatus(LoadingLayout.Loading);
        meteringPayMapListBean = (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");
        detailId = getIntent().getStringExtra("detailId");
        // Must run after detailId is read, because the request map takes its value from that
        // field.
        initData();
    }
    /**
     * 加载数据
     */
    void initData(){
        Map<String,Object> map = new HashMap<>();
        map.put("id",detailId);
        // This dialog is closed by whichever of getRecordSuccess or getRecordError the presenter
        // calls.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getMeasureRecord(map,mAc);
    }
    /**
     * 初始化适配器
     */
    void initAdapter(){
         adapter = new BaseQuickAdapter<MeasureRecordBean,BaseViewHolder>(R.layout.list_item_measure_record) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MeasureRecordBean measureRecordBean) {
                TextView number = baseViewHolder.findView(R.id.number);
                TextView currentNumber = baseViewHolder.findView(R.id.currentNumber);
                TextView calculation = baseViewHolder.findView(R.id.calculation);
                RecyclerView recyclerView = baseViewHolder.findView(R.id.rv_list);
                number.setText(measureRecordBean.getMeteringBatch());
                currentNumber.setText(measureRecordBean.getThisMeteringWorkAmount());
                calculation.setText(measureRecordBean.getCalculationMethod());
                // Each bind gives the nested list a new layout manager and a new flow adapter, so
                // a recycled row never keeps the flows of the record it showed before.
                recyclerView.setLayoutManager(new LinearLayoutManager(mAc));
                recyclerView.setAdapter(getRecordAdapter(measureRecordBean));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    /**
     * 记录里流转适配器
     */
    public BaseQuickAdapter getRecordAdapter(MeasureRecordBean bean){
        BaseQuickAdapter<MeasureRecordBean.FlowBean,BaseViewHolder> recordAdapter = new BaseQuickAdapter<MeasureRecordBean.FlowBean,BaseViewHolder>(R.layout.list_item_measure_record_flow) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MeasureRecordBean.FlowBean flowBean) {
                TextView number = baseViewHolder.findView(R.id.number);
                TextView companyBefore = baseViewHolder.findView(R.id.companyBefore);
                TextView companyAfter = baseViewHolder.findView(R.id.companyAfter);
                number.setText(flowBean.getThisMeteringWorkAmount());
                companyBefore.setText(flowBean.getUpDeptName());
                companyAfter.setText(flowBean.getThisDeptName());
            }
        };
        // The flow list is filled when the adapter is created; each row shows the amount, the
        // upper department and the current department of one flow step.
        recordAdapter.setList(bean.getList());
        return recordAdapter;

    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // Calls exitGoWorkActivity, the counterpart of the addGoWorkActivity registration in
        // initView.
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @Override
    public void getRecordSuccess(MeasureRecordBean bean) {
        LoadingDialogUtil.cancelProgressDialog();
        // The response is a single record, so it is wrapped in a one-item list. After setList the
        // count is then above zero, and the layout shows success.
        List<MeasureRecordBean> list = new ArrayList<>();
        list.add(bean);
        adapter.setList(list);
        loading.setStatus(adapter.getItemCount() > 0 ? LoadingLayout.Success: LoadingLayout.Empty);
    }

    @Override
    public void getRecordError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this,msg);
        // Any error clears to the empty state after the message is shown.
        loading.setStatus(LoadingLayout.Empty);
    }
}
