/*
 * Shows the modification history of one inventory detail item within a metering period.
 * startActivityWithData passes the period bean and the item's detailId. initView fills the header
 * from the bean, attaches the list adapter and asks the presenter for the record, keyed "id".
 * getEditRecordSuccess loads the record's list, shows the edit count and picks the Success or
 * Empty state. getEditRecordError shows a toast and the Empty state, and both callbacks close the
 * progress dialog. getRecordAdapter builds a separate adapter that renders before and after value
 * pairs as coloured HTML text.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.EditRecordBean;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.InventoryEditRecordContract;
import com.dorrezo.project.cooperative.system.presenter.InventoryEditRecordPresenter;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class InventoryEditRecordActivity extends BaseActivity<InventoryEditRecordContract.View, InventoryEditRecordPresenter> implements InventoryEditRecordContract.View {

    @BindView(R.id.contractHint)
    TextView contractHint;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.editNUmber)
    TextView editNUmber;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Read from the Intent in initView and used only for the three header texts.
     */
    MeasureBean.MeteringPayMapListBean meteringPayMapListBean;
    /**
     * Holds one row per modification; the edit-count label is derived from its item count.
     */
    BaseQuickAdapter<EditRecordBean.ListBean, BaseViewHolder> editAdapter;
    /**
     * The item whose history is requested, sent as the "id" parameter.
     */
    String detailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public InventoryEditRecordPresenter initPresenter() {
        return new InventoryEditRecordPresenter();
    }

    /**
     * The extras use the keys "bean" and "detailId", which initView reads back; with a null
     * context nothing is started.
     */
    public static void startActivityWithData(Context mContext, MeasureBean.MeteringPayMapListBean bean, String detailId) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, InventoryEditRecordActivity.class);
            intent.putExtra("bean", bean);
            intent.putExtra("detailId", detailId);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_inventory_edit_record;
    }

    @Override
    protected void initView() {
        setTitle("清单修改记录");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        MyApplication.getInstance().addGoWorkActivity(this);
        showTitleLine();
        meteringPayMapListBean = (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");
        detailId = getIntent().getStringExtra("detailId");
        initAdapter();
        // The adapter is attached before the layout enters the loading state and before the
        // request goes out in initData.
        loading.setStatus(LoadingLayout.Loading);
        number.setText("记量期次：" + meteringPayMapListBean.getMeteringBetch());
        time.setText("记量时间：" + meteringPayMapListBean.getMeteringDate());
        contract.setText(meteringPayMapListBean.getContractName());
        initData();
    }

    void initData() {
        // The progress dialog opened here is closed by both presenter callbacks.
        Map<String, Object> map = new HashMap<>();
        map.put("id", detailId);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getEditRecord(map, mAc);
    }

    void initAdapter() {
        editAdapter = new BaseQuickAdapter<EditRecordBean.ListBean, BaseViewHolder>(R.layout.list_item_edit_record) {

            @Override
            protected void convert(BaseViewHolder holder, EditRecordBean.ListBean bean) {
                TextView editTime = holder.findView(R.id.editTime);
                TextView unit = holder.findView(R.id.unit);
                TextView man = holder.findView(R.id.man);
                TextView reson = holder.findView(R.id.reson);
                TextView mRecyclerView = holder.findView(R.id.tv_content);
                editTime.setText(bean.getUpdateTime());
                unit.setText(bean.getUpdateUnit());
                man.setText(bean.getUpdateUserName());
                reson.setText(bean.getReason());
                // Joins up to three non-empty content names, each followed by a newline except
                // name3. For example, "a", "" and "c" give "a\nc", while "a", "b" and "" give
                // "a\nb\n". All empty, or no content object, shows the placeholder text.
                if (bean.getUpdateContent() != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String name1 = bean.getUpdateContent().getName1();
                    String name2 = bean.getUpdateContent().getName2();
                    String name3 = bean.getUpdateContent().getName3();
                    if (!TextUtils.isEmpty(name1)) stringBuilder.append(name1).append("\n");
                    if (!TextUtils.isEmpty(name2)) stringBuilder.append(name2).append("\n");
                    if (!TextUtils.isEmpty(name3)) stringBuilder.append(name3);
                    mRecyclerView.setText(TextUtils.isEmpty(stringBuilder.toString()) ? "暂无记录" : stringBuilder.toString());
                } else {
                    mRecyclerView.setText("暂无记录");
                }
            }
        };
        // mAc is used as the context for the layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(mAc));
        recyclerView.setAdapter(editAdapter);
    }

    /**
     * Each row shows one change as grey label text, the old value in dark text, a grey label, then
     * the new value in dark text. Html.fromHtml turns the font colour tags into styled text.
     */
    public BaseQuickAdapter getRecordAdapter(String stateName) {
        return new BaseQuickAdapter<EditRecordBean.RecordBean, BaseViewHolder>(R.layout.list_item_edit_record_edit) {

            @Override
            protected void convert(BaseViewHolder holder, EditRecordBean.RecordBean element) {
                TextView textRecord = holder.findView(R.id.textRecord);
                // For example, a before value of 5 and an after value of 6 give "5" and "6" in
                // dark text, each preceded by a grey label.
                String editTem = "<font color=\"#717B81\">修改</font>" + "<font color=\"#28343C\">" + element.getEditBefore() + "</font>"
                        + "<font color=\"#717B81\">改为</font>" + "<font color=\"#28343C\">" + element.getEditAfter() + "</font>";
                textRecord.setText(Html.fromHtml(editTem));
            }
        };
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
    public void getEditRecordSuccess(EditRecordBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        editAdapter.setList(data.getList());
        editNUmber.setText("修改次数：" + editAdapter.getItemCount());
        loading.setStatus(editAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
    }

    @Override
    public void getEditRecordError(String message) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, message);
        loading.setStatus(LoadingLayout.Empty);
    }
}
