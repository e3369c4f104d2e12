/*
 * Shows one contract metering record: the header fields come from the record passed in the
 * launching Intent, while the content, amounts and basis are fetched by
 * ContractMeasureDetailPresenter and the attached files by a second FJFileListPresenter, each
 * answering through the View callbacks below. When the record's flag is set and its check status
 * matches the in-progress value, two edit buttons open amount dialogs. Either confirmation sends
 * the metering and pay amounts together, so the one left untouched is read back from its TextView.
 * Tapping a file asks for storage permission, downloads it on a worker thread and opens it on the
 * UI thread.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.FileBean;
import com.dorrezo.project.cooperative.system.bean.FileListBean;
import com.dorrezo.project.cooperative.system.bean.MaterialsBean;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.ContractMeasureDetailContract;
import com.dorrezo.project.cooperative.system.contract.FJFileListContract;
import com.dorrezo.project.cooperative.system.presenter.ContractMeasureDetailPresenter;
import com.dorrezo.project.cooperative.system.presenter.FJFileListPresenter;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DownloadUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ContractMeasurementDetailActivity extends BaseActivity<ContractMeasureDetailContract.View, ContractMeasureDetailPresenter>
        implements DialogShowUtils.EditNumberClick, OnItemClickListener, ContractMeasureDetailContract.View, FJFileListContract.View {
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
    @BindView(R.id.contentHint)
    TextView contentHint;
    @BindView(R.id.ontent)
    TextView ontent;
    @BindView(R.id.moneyHint)
    TextView moneyHint;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.gistHint)
    TextView gistHint;
    @BindView(R.id.gist)
    TextView gist;
    @BindView(R.id.materialsHint)
    TextView materialsHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.reject)
    TextView reject;
    @BindView(R.id.pass)
    TextView pass;
    @BindView(R.id.rl_file)
    RelativeLayout rlFile;
    @BindView(R.id.payMoney)
    TextView payMoney;
    @BindView(R.id.pay_edit)
    TextView payEdit;


    /* 合同计量点记录 */
    MeasureBean.MeteringPayMapListBean meteringPayMapListBea;
    /**
     * Id from the "contractMeterId" extra; it is sent as contractMeteringId to the detail and
     * update requests and as id to the file-list request.
     */
    String contractMeteringId;
    MaterialsBean mMaterialsBean;


    /**
     * Amounts most recently sent to doUpdateMoney, held without the "¥ " prefix so
     * doUpdateMoneySuccess can add it back when it redisplays them.
     */
    String mUpdateMeterMoney;
    String mUpdatePayMoney;


    /**
     * Second presenter, for the attached-file list; it is created and attached in initPresenter
     * next to the main presenter and detached in onDestroy.
     */
    FJFileListPresenter fileListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds fileListPresenter as a side effect, so this must have run before initData calls
     * getFJFileList on it.
     */
    @Override
    public ContractMeasureDetailPresenter initPresenter() {
        fileListPresenter = new FJFileListPresenter();
        fileListPresenter.attach(this);
        return new ContractMeasureDetailPresenter();
    }

    /**
     * Does nothing when context is null; the record travels as the Serializable extra "bean",
     * which initView reads back with getSerializableExtra.
     */
    public static void startActivityWithData(Context context, MeasureBean.MeteringPayMapListBean meteringPayMapListBean, String id) {
        if (context != null) {
            Intent intent = new Intent(context, ContractMeasurementDetailActivity.class);
            intent.putExtra("bean", meteringPayMapListBean);
            intent.putExtra("contractMeterId", id);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        setTitle("合同计量详情");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        MyApplication.getInstance().addGoWorkActivity(this);

        // Precondition: the Intent must carry the record under "bean", since the visibility check
        // and initData read it directly.
        meteringPayMapListBea = (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");
        contractMeteringId= getIntent().getStringExtra("contractMeterId");

        showTitleLine();

        // The adapter must exist before initData starts the file-list request, because
        // getFJFileListSuccess fills it.
        initAdapter();

        // 这里根据是否是支付申请的审核状态，确认是否可以进行编辑
        boolean isUpdate = meteringPayMapListBea.getFlag() && "审核进行中".equals(meteringPayMapListBea.getCheckStatus());
        // Both edit buttons follow one rule: getFlag() must be true and the check status must
        // equal the exact in-progress string; flag true with any other status, or flag false,
        // hides both.
        edit.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        payEdit.setVisibility(isUpdate ? View.VISIBLE : View.GONE);

        initData();
    }


    /**
     * Fills the header from the Intent record and the project name from SPUtil, then starts two
     * independent requests; only the detail request shows the loading dialog, which
     * getContractMeasureDetailNext or getContractMeasureDetailError dismisses.
     */
    void initData() {
        number.setText("计量期次：" + meteringPayMapListBea.getMeteringBetch());
        time.setText("计量时间：" + meteringPayMapListBea.getMeteringDate());

        contract.setText(meteringPayMapListBea.getContractName());
        projectName.setText(SPUtil.getUserInfo().getProjectName());


        Map<String, Object> params1 = new HashMap<>();
        params1.put("contractMeteringId", contractMeteringId);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getContractMeasureDetail(params1, mAc);

        // The file-list request takes the same metering id, but under the key "id".
        Map<String, Object> params2 = new HashMap<>();
        params2.put("id", contractMeteringId);
        fileListPresenter.getFJFileList(params2,mAc);
    }

    BaseQuickAdapter<FileBean, BaseViewHolder> adapter;

    /**
     * Each row shows a FileBean's name, uploader and creation date; the local time view in convert
     * is the row's own view, not the activity's time field.
     */
    void initAdapter() {
        adapter = new BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.list_item_materials) {
            @Override
            protected void convert(BaseViewHolder helper, FileBean item) {
                TextView fileName = helper.findView(R.id.fileName);
                TextView uploadName = helper.findView(R.id.uploadName);
                TextView time = helper.findView(R.id.time);
                fileName.setText(item.getName());
                uploadName.setText("上传人：" + item.getUserName());
                time.setText(item.getCreateDate());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Row taps go to this activity's onItemClick.
        adapter.setOnItemClickListener(this);
    }


    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        this.finish();
    }


    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // Counterpart of the addGoWorkActivity registration made in initView.
        MyApplication.getInstance().exitGoWorkActivity();
    }


    /**
     * Both amount dialogs open prefilled with the current TextView text, which still carries the
     * "¥ " prefix once the detail has loaded.
     */
    @OnClick({R.id.edit,R.id.pay_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                DialogShowUtils.showMoneyDialog(this, "修改-本次计量金额", "本次计量金额", "请输入修改金额", money.getText().toString().trim(), this);
                break;
            case R.id.pay_edit:
                DialogShowUtils.showMoneyDialog(this, "修改-本次支付金额", "本次支付金额", "请输入修改金额", payMoney.getText().toString().trim(), new DialogShowUtils.EditNumberClick() {
                    @Override
                    public void onConfirm(String content) {
                        mUpdatePayMoney = content;

                        Map<String, Object> params = new HashMap<>();
                        // The metering amount is not being edited here, so it is taken from its
                        // TextView; substring(2) drops the two-character "¥ " prefix, e.g. "¥
                        // 1500" becomes "1500".
                        mUpdateMeterMoney = money.getText().toString().substring(2);
                        params.put("meteringMoney", mUpdateMeterMoney);
                        params.put("contractMeteringId", contractMeteringId);
                        params.put("payMoney", mUpdatePayMoney);
                        LoadingDialogUtil.showLoadingProgressDialog(mAc);
                        presenter.doUpdateMoney(params, mAc);
                    }

                    @Override
                    public void oncancel() {

                    }
                });
                break;
        }


    }

    /**
     * 修改计量金额的确认回调
     */
    @Override
    public void onConfirm(String content) {
        // Mirror of the pay-edit confirmation: the new metering amount comes from the dialog and
        // the pay amount is read back from payMoney.
        mUpdateMeterMoney = content;

        Map<String, Object> params = new HashMap<>();
        params.put("meteringMoney", mUpdateMeterMoney);
        params.put("contractMeteringId", contractMeteringId);
        // Relies on payMoney holding "¥ " plus a value, as written by getContractMeasureDetailNext
        // or doUpdateMoneySuccess; substring(2) strips that prefix.
        mUpdatePayMoney = payMoney.getText().toString().substring(2);
        params.put("payMoney",mUpdatePayMoney);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.doUpdateMoney(params, mAc);
    }

    @Override
    public void oncancel() {

    }

    /**
     * 打开或下载
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast holds because this listener is set only on the FileBean adapter built in
        // initAdapter.
        FileBean fileBean = (FileBean) adapter.getItem(position);
        // A null or empty path only shows a toast; otherwise FileUtils.parseImage turns the path
        // into the download URL and the FileBean name becomes the saved file name.
        if (!TextUtils.isEmpty(fileBean.getPath())) {

            final String fileUrl = FileUtils.parseImage(fileBean.getPath());
            final String fileName = fileBean.getName();

            getFilePermissionAndDownload(fileUrl, fileName);

        } else {
            ToastUtil.toast(mAc, "无效地址");
        }

    }

    /**
     * On grant the loading dialog is shown and downFile runs on a new plain thread, whose listener
     * callbacks move back to the UI thread before touching views; on denial a toast is shown and
     * the app details settings screen is opened.
     */
    void getFilePermissionAndDownload(String fileUrl, String fileName) {
        Permission permission = Permission.存储权限;
        ZZPermissionUtil.requestPermission(permission, permission.getTitle(), permission.getContent(), new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LoadingDialogUtil.showLoadingProgressDialog(ContractMeasurementDetailActivity.this);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        downFile(fileUrl, fileName);
                    }
                };
                new Thread(runnable).start();
            }

            @Override
            public void onDenied() {
                ToastUtil.toast(mAc, "请打开文件权限再使用该功能，否则无法使用");
                PermissionUtils.launchAppDetailsSettings();
            }
        });
    }

    void downFile(String fileUrl, String fileName) {
        MyLog.i(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator);
        // Saves into a folder named by the current millisecond time under the external storage
        // root, giving each download its own folder; success and failure both dismiss the dialog
        // shown in getFilePermissionAndDownload.
        DownloadUtil.get().download(fileUrl, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.cancelProgressDialog();
                        OpenFileUtil.openFileByPath(mAc, file.getAbsolutePath());
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc, "下载失败" + e.getLocalizedMessage());
                    }
                });
            }
        });
    }


    @Override
    public void getContractMeasureDetailNext(MaterialsBean materialsBean) {
        this.mMaterialsBean = materialsBean;
        LoadingDialogUtil.cancelProgressDialog();
        ontent.setText(materialsBean.getMeteringContent());
        money.setText("¥ " + materialsBean.getMeteringMoney());
        if (!TextUtils.isEmpty(materialsBean.getPayMoney())) {
            payMoney.setText("¥ " + materialsBean.getPayMoney());
        }
        gist.setText(materialsBean.getMeteringGist());
    }

    @Override
    public void getContractMeasureDetailError(String Msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, Msg);
    }


    @Override
    public void doUpdateMoneySuccess(String result) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, result);
        money.setText(String.format("¥ %s", mUpdateMeterMoney));
        payMoney.setText(String.format("¥ %s",mUpdatePayMoney));
    }

    @Override
    public void doUpdateMoneyError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }

    @Override
    public void getFJFileListSuccess(FileListBean data) {
        if (null == data || null == data.getList() || data.getList().size() == 0) {
            rlFile.setVisibility(View.GONE);
        } else {
            rlFile.setVisibility(View.VISIBLE);
            adapter.setList(data.getList());
        }
    }

    @Override
    public void getFJFileListError(String msg) {
        ToastUtil.toast(this,msg);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contract_measurement_detail;
    }

    @Override
    protected void onDestroy() {
        if (fileListPresenter != null){
            fileListPresenter.dettach();
        }
        super.onDestroy();
    }
}
