/*
 * Shows one measurement-list detail record and lets the user edit its current quantity,
 * calculation formula and change reason. initView reads the pay-list entry and detail id from the
 * launching intent, fills the header, then asks the presenter for the detail. The presenter
 * answers through getInventoryDetailSuccess or getInventoryDetailError; the success path stores
 * the bean in inventoryDetail and fills the fields. Each edit dialog writes into inventoryDetail
 * or mReasonStr and then calls updateContent, and doUpdateDetailSuccess copies those stored values
 * back into the views. A loading dialog is shown before each request and dismissed in all four
 * presenter callbacks.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.AccessoryBean;
import com.dorrezo.project.cooperative.system.bean.InventoryDetailBean;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.InventoryDetailContract;
import com.dorrezo.project.cooperative.system.presenter.InventoryDetailPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryDetailActivity extends BaseActivity<InventoryDetailContract.View, InventoryDetailPresenter> implements DialogShowUtils.EditNumberClick, InventoryDetailContract.View {

    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.contractName)
    TextView contractName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.inventoryNumberHint)
    TextView inventoryNumberHint;
    @BindView(R.id.inventoryNumber)
    TextView inventoryNumber;
    @BindView(R.id.measureUnitHint)
    TextView measureUnitHint;
    @BindView(R.id.measureUnit)
    TextView measureUnit;
    @BindView(R.id.priceHint)
    TextView priceHint;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.projectNameHint)
    TextView projectNameHint;
    @BindView(R.id.projectName1)
    TextView projectName1;
    @BindView(R.id.moneyHint)
    TextView moneyHint;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.projectNumberHint)
    TextView projectNumberHint;
    @BindView(R.id.projectNumber)
    TextView projectNumber;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.addProjectHint)
    TextView addProjectHint;
    @BindView(R.id.addProject)
    TextView addProject;
    @BindView(R.id.surplusHint)
    TextView surplusHint;
    @BindView(R.id.surplus)
    TextView surplus;
    @BindView(R.id.calculationHint)
    TextView calculationHint;
    @BindView(R.id.calculation)
    TextView calculation;
    @BindView(R.id.editCalculation)
    TextView editCalculation;
    @BindView(R.id.sketchHint)
    TextView sketchHint;
    @BindView(R.id.sketch)
    RecyclerView sketch;
    @BindView(R.id.fileHint)
    TextView fileHint;
    @BindView(R.id.file)
    TextView file;
    @BindView(R.id.examineFile)
    TextView examineFile;
    @BindView(R.id.recordHint)
    TextView recordHint;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.recordFile)
    TextView recordFile;
    @BindView(R.id.reasonHint)
    TextView reasonHint;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.reject)
    TextView reject;
    @BindView(R.id.pass)
    TextView pass;
    @BindView(R.id.contractNumber)
    TextView contractNumber;
    @BindView(R.id.rl_sketch)
    RelativeLayout rlSketch;
    @BindView(R.id.iv_ct)
    ImageView ivCt;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Id of the detail record, taken from the "detailId" extra and sent as "id" in both the fetch
     * and the update request.
     */
    String detailId;

    /**
     * Entry passed in the "bean" extra. It supplies the header text and the edit-permission check,
     * and it is forwarded to the record, attachment and measure-record screens.
     */
    MeasureBean.MeteringPayMapListBean meteringPayMapListBean;

    /**
     * Null until getInventoryDetailSuccess receives a non-null bean. The edit handlers write into
     * it and updateContent reads every editable value from it.
     */
    InventoryDetailBean inventoryDetail;
    @BindView(R.id.tv_dept_name)
    TextView tvDeptName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Launches this screen and does nothing when context is null. The extra keys "bean" and
     * "detailId" must match the ones read in initView.
     */
    public static void startActivityWithData(Context context, MeasureBean.MeteringPayMapListBean meteringPayMapListBean, String detailId) {
        if (context != null) {
            Intent intent = new Intent(context, InventoryDetailActivity.class);
            intent.putExtra("bean", meteringPayMapListBean);
            intent.putExtra("detailId", detailId);
            context.startActivity(intent);
        }
    }

    /**
     * Sets up the title bar and registers the screen through addGoWorkActivity, which pairs with
     * exitGoWorkActivity in onForward. The intent must carry the "bean" extra, because the entry
     * is dereferenced straight away with no null check.
     */
    @Override
    protected void initView() {
        setTitle("计量清单明细详情");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        MyApplication.getInstance().addGoWorkActivity(this);
        showTitleLine();
        detailId = getIntent().getStringExtra("detailId");
        meteringPayMapListBean = (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");
        number.setText("计量期次：" + meteringPayMapListBean.getMeteringBetch());
        time.setText("计量时间：" + meteringPayMapListBean.getMeteringDate());
        contractName.setText("合同：" + meteringPayMapListBean.getContractName());
        projectName.setText(SPUtil.getUserInfo().getProjectName());

        // Editing is allowed only when the entry's flag is true and its check status equals the
        // fixed status literal. If the flag is false, both edit buttons are hidden and the reason
        // view is disabled, so none of the edit dialogs can be reached.
        boolean isEdit = meteringPayMapListBean.getFlag() && "审核进行中".equals(meteringPayMapListBean.getCheckStatus());

        if (!isEdit) {
            edit.setVisibility(View.GONE);
            editCalculation.setVisibility(View.GONE);
            reason.setEnabled(false);
        }
        // The fetch starts only after the header views have been filled.
        initData();
    }

    //请求数据
    void initData() {
        // The fetch request carries only the detail id. The result arrives in
        // getInventoryDetailSuccess or getInventoryDetailError, and both dismiss the loading
        // dialog shown here.
        Map<String, Object> map = new HashMap<>();
        map.put("id", detailId);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getInventoryDetail(map, mAc);
    }

    /**
     * Reason sent with every update. It keeps this default literal until the reason dialog is
     * confirmed, and doUpdateDetailSuccess writes it into the reason view even when only the
     * quantity or formula changed.
     */
    String mReasonStr = "无";

    //更新当前数据
    void updateContent() {
        // Every update sends the full editable set, not only the field that changed. Null or empty
        // values are sent as "" (for example, a null calculation method goes out as ""). It
        // requires inventoryDetail to be non-null because its getters are called directly.
        Map<String, Object> map = new HashMap<>();
        map.put("id", detailId);
        map.put("thisMeteringWorkAmount", TextUtils.isEmpty(inventoryDetail.getThisMeteringWorkAmount()) ? "" : inventoryDetail.getThisMeteringWorkAmount());
        map.put("meteringPositiont", TextUtils.isEmpty(inventoryDetail.getMeteringPositiont()) ? "" : inventoryDetail.getMeteringPositiont());
        map.put("calculationMethod", TextUtils.isEmpty(inventoryDetail.getCalculationMethod()) ? "" : inventoryDetail.getCalculationMethod());
        map.put("reason", mReasonStr);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The server's answer comes back in doUpdateDetailSuccess or doUpdateDetailError.
        presenter.doUpdateDetail(map, mAc);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_inventory_detail2;
    }

    @Override
    public InventoryDetailPresenter initPresenter() {
        return new InventoryDetailPresenter();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Instead of only finishing this screen, it asks MyApplication to exit the registered go-work
     * activities.
     */
    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        MyApplication.getInstance().exitGoWorkActivity();
    }

    /**
     * Handles exactly the six ids given click listeners in the binding class. Edit cases change
     * local state first and then call updateContent; the other cases open related screens with the
     * same entry and detail id.
     */
    @OnClick({R.id.contract, R.id.edit, R.id.reason, R.id.editCalculation, R.id.examineFile, R.id.recordFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A confirmed reason replaces mReasonStr and triggers an update; cancelling leaves
            // everything as it was.
            case R.id.reason:
                //修改原因
                DialogShowUtils.showReasonDialog(this, new DialogShowUtils.EditNumberClick() {
                    @Override
                    public void onConfirm(String msg) {
                        mReasonStr = msg;
                        updateContent();
                    }

                    @Override
                    public void oncancel() {

                    }
                });
                break;
            case R.id.edit:
                // 本次计量工程量
                MyLog.i("点击");
                // The quantity shown on screen is passed as the value before editing. The activity
                // itself is the callback, so a confirm lands in the onConfirm method below.
                DialogShowUtils.showMoneyDialog(this, "修改-本次计量数量", "修改前本次计量数量", "请输入修改本次计量数量", projectNumber.getText().toString().trim(), this);

                break;
            // The formula is stored in inventoryDetail before updateContent so that the request
            // carries it; the calculation view changes only after the server reports success.
            case R.id.editCalculation:
                //计算方式
                DialogShowUtils.showTextDialog(this, "输入计算式", "请输入计算式", new DialogShowUtils.EditNumberClick() {
                    @Override
                    public void onConfirm(String msg) {
                        inventoryDetail.setCalculationMethod(msg);
                        //修改本身的数值
                        updateContent();
                    }

                    @Override
                    public void oncancel() {

                    }
                });
                break;
            case R.id.contract:
                //清单记录
                InventoryEditRecordActivity.startActivityWithData(this, meteringPayMapListBean, detailId);
                break;
            case R.id.examineFile:
                //查看附件
                AttachmentActivity.startActivityWithData(this, meteringPayMapListBean, detailId, true, true);
                break;
            case R.id.recordFile:
                //修改记录
                MeasureRecordActivity.startActivityWithData(this, meteringPayMapListBean, detailId);
                break;
        }
    }


    /**
     * Callback for the quantity dialog. It ignores the input if the detail has not loaded yet;
     * otherwise it stores the new quantity and sends the update, leaving the view unchanged until
     * success.
     */
    @Override
    public void onConfirm(String msg) {
        MyLog.i(msg + "输入的值");
        if (inventoryDetail == null) {
            return;
        }
        inventoryDetail.setThisMeteringWorkAmount(msg);
        updateContent();
    }

    @Override
    public void oncancel() {

    }

    /**
     * Fills the views from the fetched bean and keeps the bean for later edits. A null bean leaves
     * inventoryDetail and the views unchanged.
     */
    @Override
    public void getInventoryDetailSuccess(InventoryDetailBean bean) {
        LoadingDialogUtil.cancelProgressDialog();
        if (bean == null) {
            return;
        }
        inventoryDetail = bean;
        inventoryNumber.setText(bean.getSequenceNum());

        measureUnit.setText(bean.getMeasureUnit());
        price.setText("¥" + bean.getPriceUnit());
        projectName1.setText(bean.getProjectName());
        contractNumber.setText(bean.getWorkAmount());
        money.setText(bean.getThisMeteringMoney());
        projectNumber.setText(bean.getThisMeteringWorkAmount());
        addProject.setText(bean.getTotalWorkAmount());
        surplus.setText(bean.getResidueWorkAmount());
        calculation.setText(bean.getCalculationMethod());
        tvDeptName.setText(bean.getMeteringPositiont());
        String msg;
        // Attachment count falls back to 0 when the list is null, so three attachments show as
        // "附件3个" and a null list as "附件0个".
        msg = "附件" + ((bean.getListfj() == null) ? 0 : bean.getListfj().size()) + "个";
        // An empty reason shows the click prompt in the grey colour, and a stored reason shows in
        // the dark colour used after updates.
        if (TextUtils.isEmpty(bean.getReason())) {
            reason.setText("点击输入修改原因");
            reason.setTextColor(Color.parseColor("#B8BEC5"));
        } else {
            reason.setTextColor(Color.parseColor("#28343C"));
            reason.setText(bean.getReason());
        }
        file.setText(msg);

        //草图
        if (bean.getListct() != null && bean.getListct().size() != 0) {
            // The sketch block appears only when the sketch list has at least one item. The
            // thumbnail is the first item's parsed path, with the empty drawable used as both
            // placeholder and error image, and tapping it previews the whole list.
            rlSketch.setVisibility(View.VISIBLE);
            tvNum.setText("数量(" + bean.getListct().size() + ")");
            String path = FileUtils.parseImage(bean.getListct().get(0).getFilePath());
            Glide.with(mAc).load(path).apply(new RequestOptions().error(R.drawable.empty)
                    .placeholder(R.drawable.empty)).into(ivCt);
            //图片查看
            ivCt.setOnClickListener(v -> {
                showPhoto(bean.getListct());
            });
        } else {
            rlSketch.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the preview list and skips entries whose parsed path is empty, so three sketches with
     * one empty path give two images. Each entry gets an empty Rect as bounds, and the preview
     * opens at index 0 with a number indicator.
     */
    void showPhoto(List<AccessoryBean> list) {
        ArrayList<ThumbViewInfo> imgList = new ArrayList<>();
        for (AccessoryBean accessoryBean : list) {
            String img = FileUtils.parseImage(accessoryBean.getFilePath());
            if (TextUtils.isEmpty(img)){
                continue;
            }
            Rect rect = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(img);
            info.setBounds(rect);
            imgList.add(info);
        }
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(imgList)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * A fetch failure only dismisses the loading dialog; no message is shown and inventoryDetail
     * stays null.
     */
    @Override
    public void getInventoryDetailError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
    }

    /**
     * Refreshes the edited views from local state rather than fetching the record again.
     */
    @Override
    public void doUpdateDetailSuccess(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
        projectNumber.setText(inventoryDetail.getThisMeteringWorkAmount());
        calculation.setText(inventoryDetail.getCalculationMethod());
        reason.setText(mReasonStr);
        reason.setTextColor(Color.parseColor("#28343C"));
    }

    /**
     * The edited values stay in inventoryDetail while the views keep their earlier text.
     */
    @Override
    public void doUpdateDetailError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }
}
