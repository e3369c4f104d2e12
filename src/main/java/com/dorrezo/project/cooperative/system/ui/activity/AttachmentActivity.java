/*
 * Shows the attachment list of one record. initView fills the header from the extras, builds the
 * adapter, sets the frame to Loading and asks FJFileListPresenter for the list. The presenter
 * replies through getFJFileListSuccess or getFJFileListError, which fill the adapter and set the
 * LoadingLayout status. open passes a tapped file's path to DownFileUtil.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.FileBean;
import com.dorrezo.project.cooperative.system.bean.FileListBean;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.FJFileListContract;
import com.dorrezo.project.cooperative.system.presenter.FJFileListPresenter;
import com.dorrezo.project.cooperative.system.utils.DownFileUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Attachments of one record ("detailId"). "showContract" adds the contract name ("contractName"
 * or the bean's), "show" the metering batch and date of the "bean" extra. A tap downloads and
 * opens the file.
 */
public class AttachmentActivity extends BaseActivity<FJFileListContract.View, FJFileListPresenter>
        implements FJFileListContract.View {
    private LoadingLayout loading;
    private BaseQuickAdapter<FileBean, BaseViewHolder> adapter;

    /**
     * This starter puts no "contractName" extra, so the header then uses the contract name from
     * the bean.
     */
    public static void startActivityWithData(Context context, MeasureBean.MeteringPayMapListBean bean,
                                             String detailId, boolean show, boolean showContract) {
        Intent intent = new Intent(context, AttachmentActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("detailId", detailId);
        intent.putExtra("show", show);
        intent.putExtra("showContract", showContract);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attachment;
    }

    @Override
    public FJFileListPresenter initPresenter() {
        return new FJFileListPresenter();
    }

    @Override
    protected void initView() {
        setTitle("附件");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        MeasureBean.MeteringPayMapListBean bean =
                (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");
        String contractName = getIntent().getStringExtra("contractName");
        // An empty or missing extra falls back to the bean's name; when both are missing the label
        // shows an empty name.
        if (TextUtils.isEmpty(contractName) && bean != null) contractName = bean.getContractName();
        TextView contract = findViewById(R.id.contractName);
        contract.setText("合同名称：" + (contractName == null ? "" : contractName));
        contract.setVisibility(getIntent().getBooleanExtra("showContract", false) ? View.VISIBLE : View.GONE);
        View measure = findViewById(R.id.llMeasure);
        // The metering lines need both the flag and a bean, because they read fields of the bean.
        boolean show = getIntent().getBooleanExtra("show", false) && bean != null;
        measure.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            ((TextView) findViewById(R.id.measureNumber)).setText("计量期次：" + bean.getMeteringBetch());
            ((TextView) findViewById(R.id.measureTime)).setText("计量时间：" + bean.getMeteringDate());
        }

        loading = findViewById(R.id.loading);
        adapter = new BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.list_item_materials) {
            @Override
            protected void convert(BaseViewHolder helper, FileBean item) {
                helper.setText(R.id.fileName, item.getName());
                helper.setText(R.id.uploadName, "上传人：" + item.getUserName());
                helper.setText(R.id.time, item.getCreateDate());
            }
        };
        // The tapped row's FileBean, taken from the adapter by position, goes to open.
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getItem(position)));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Loading is set before the request, so the frame covers the list until a callback sets
        // Success, Empty or Error.
        loading.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        // The record id is sent under the key "id"; it is null if the extra is absent.
        params.put("id", getIntent().getStringExtra("detailId"));
        presenter.getFJFileList(params, this);
    }

    private void open(FileBean file) {
        // An empty or null path shows a toast and starts no download.
        if (TextUtils.isEmpty(file.getPath())) {
            ToastUtil.toast(this, "无效地址");
            return;
        }
        // The stored path goes through FileUtils.parseImage before the download.
        DownFileUtil.INSTANCE.getFilePermissionAndDownload(this, FileUtils.parseImage(file.getPath()), file.getName(), true);
    }

    @Override
    public void getFJFileListSuccess(FileListBean result) {
        // A null result, a null list or an empty list all clear the adapter and show Empty.
        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            adapter.setList(null);
            loading.setStatus(LoadingLayout.Empty);
        } else {
            adapter.setList(result.getList());
            loading.setStatus(LoadingLayout.Success);
        }
    }

    @Override
    public void getFJFileListError(String msg) {
        // The adapter is left untouched; only the frame changes to Error, and the message is shown
        // as a toast.
        loading.setStatus(LoadingLayout.Error);
        ToastUtil.toast(this, msg);
    }

    @Override
    protected void onBackward(View backwardView) {
        finish();
    }
}
