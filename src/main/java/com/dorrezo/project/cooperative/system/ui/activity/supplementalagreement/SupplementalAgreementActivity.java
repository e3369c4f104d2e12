/*
 * Shows the supplemental-agreement metering entries for one metering batch and contract, and lets
 * the user change an entry's metering or payment amount. The batch arrives as a serializable
 * "bean" extra, and initView reads it to fill the header, decide editability, build the list and
 * request data through the presenter. Amount edits are recorded in the fields lastPosition,
 * updateType and mUpdateMoney before the update request goes out. doUpdateSuccess later reads
 * those fields to patch the matching row in place instead of reloading the list. Every request
 * shows a progress dialog that each presenter callback dismisses first.
 */
package com.dorrezo.project.cooperative.system.ui.activity.supplementalagreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.bean.MeasureSupportBean;
import com.dorrezo.project.cooperative.system.contract.SupAgreementContract;
import com.dorrezo.project.cooperative.system.presenter.SupAgreementPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class SupplementalAgreementActivity extends BaseActivity<SupAgreementContract.View, SupAgreementPresenter> implements SupAgreementContract.View {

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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.imgBase)
    ImageView imgBase;
    @BindView(R.id.contractBaseHint)
    TextView contractBaseHint;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.numberBase)
    TextView numberBase;
    @BindView(R.id.timeBase)
    TextView timeBase;

    /**
     * Holds the rows from the last getSupAgreementNext call; doUpdateSuccess edits these items
     * directly.
     */
    BaseQuickAdapter<MeasureSupportBean.MeterSupAgrBean, BaseViewHolder> adapter;
    /**
     * The batch read from the intent in initView; its ids drive initData and it is forwarded to
     * the attachment screen.
     */
    MeasureBean.MeteringPayMapListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    String statusFormat = "%s（%s）";

    @Override
    public SupAgreementPresenter initPresenter() {
        return new SupAgreementPresenter();
    }

    /**
     * Puts the batch under the key "bean", which initView reads back; initView dereferences it
     * with no null check, so callers must pass a non-null bean. A null context silently does
     * nothing.
     */
    public static void startActivityWithMeasureDetailId(Context context, MeasureBean.MeteringPayMapListBean bean) {
        if (context != null) {
            Intent intent = new Intent(context, SupplementalAgreementActivity.class);
            intent.putExtra("bean", bean);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        setTitle("补充协议计量");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        showTitleLine();
        // 4: loading state of LoadingLayout
        loading.setStatus(LoadingLayout.Loading);
        // The cast must match the type written by startActivityWithMeasureDetailId; any other
        // extra under "bean" fails here.
        bean = (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");

        numberBase.setText("计量期次：" + bean.getMeteringBetch());
        timeBase.setText("计量时间：" + bean.getMeteringDate());
        contract.setText(bean.getContractName());
        // Editing is allowed only when the flag is true and the check status equals exactly the
        // audit-in-progress text. This must be set before initAdapter, because convert reads it to
        // decide whether to hide the edit controls.
        isCanEdit = bean.getFlag() && "审核进行中".equals(bean.getCheckStatus());
        initAdapter();
        initData();
    }

    boolean isCanEdit;

    void initAdapter() {
        // convert hides the two edit controls only when editing is off and never makes them
        // visible. The rest of each row comes straight from the item's getters.
        adapter = new BaseQuickAdapter<MeasureSupportBean.MeterSupAgrBean, BaseViewHolder>(R.layout.list_item_supplemental) {
            @Override
            protected void convert(BaseViewHolder helper, MeasureSupportBean.MeterSupAgrBean item) {
                TextView time = helper.findView(R.id.time);
                TextView agreement = helper.findView(R.id.agreement);
                TextView money = helper.findView(R.id.money);
                TextView materials = helper.findView(R.id.materials);
                TextView applyPerson = helper.findView(R.id.applyPerson);
                TextView gist = helper.findView(R.id.gist);
                TextView payMoney = helper.findView(R.id.payMoney);
                TextView editPayMoney = helper.findView(R.id.editPayMoney);
                TextView editMoney = helper.findView(R.id.editMoney);
                if (!isCanEdit) {
                    editMoney.setVisibility(View.GONE);
                    editPayMoney.setVisibility(View.GONE);
                }

                time.setText(item.getTime());
                agreement.setText(item.getSupplementAgreementName());
                money.setText("¥" + item.getMeteringMoney());
                payMoney.setText("¥" + item.getPayMoney());
                // An empty or null count shows a bare "0"; otherwise the unit is appended, so "3"
                // becomes "3个".
                materials.setText(TextUtils.isEmpty(item.getFileNum()) ? "0" : item.getFileNum() + "个");
                applyPerson.setText(item.getMeteringApplyUserName());
                gist.setText(item.getPayGist());

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Child clicks fire only for these registered ids; the switch below acts on the
        // attachment, metering-amount and payment-amount controls.
        adapter.addChildClickViewIds(R.id.rlAgreement, R.id.materialsCheck, R.id.editMoney, R.id.editPayMoney);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyLog.i("点击");
                MeasureSupportBean.MeterSupAgrBean item = (MeasureSupportBean.MeterSupAgrBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.materialsCheck:
                        // Passes the whole batch plus this row's id to the attachment screen.
                        AttachmentActivity.startActivityWithData(SupplementalAgreementActivity.this,
                                bean, item.getId(), true, true);
                        break;
                    case R.id.editMoney:
                        DialogShowUtils.showMoneyDialog(mAc, "修改-本次计量金额", "本次计量金额",
                                "请输入修改金额", item.getMeteringMoney(), new DialogShowUtils.EditNumberClick() {
                                    @Override
                                    public void onConfirm(String content) {
                                        // The position, type 0 and the new text are saved before
                                        // the request so doUpdateSuccess knows which row and field
                                        // to patch. The unchanged payment amount is sent alongside
                                        // the new metering amount.
                                        lastPosition = position;
                                        updateType = 0;
                                        mUpdateMoney = content;
                                        updateMoney(item.getId(),mUpdateMoney, item.getPayMoney());
                                    }

                                    @Override
                                    public void oncancel() {

                                    }
                                });
                        break;
                    case R.id.editPayMoney:
                        DialogShowUtils.showMoneyDialog(mAc, "修改-本次支付金额", "本次支付金额",
                                "请输入修改金额", item.getPayMoney(), new DialogShowUtils.EditNumberClick() {
                                    @Override
                                    public void onConfirm(String content) {
                                        // Type 1 marks a payment edit. For example, entering "500"
                                        // sends meteringMoney equal to the row's current metering
                                        // amount and payMoney "500". Only one pending edit is
                                        // tracked; confirming another before the reply overwrites
                                        // these fields.
                                        lastPosition = position;
                                        updateType = 1;
                                        mUpdateMoney = content;
                                        updateMoney(item.getId(),item.getMeteringMoney(), mUpdateMoney);
                                    }

                                    @Override
                                    public void oncancel() {

                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * Queries by the batch's metering and contract ids. The progress dialog is dismissed in
     * getSupAgreementNext or getSupAgreementError.
     */
    void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("meteringId", bean.getMeteringId());
        map.put("contractId", bean.getContractId());
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getSupAgreement(map, mAc);
    }

    String mUpdateMoney;

    int updateType;

    /**
     * Sends the full pair of amounts for the row id, so the caller must supply the field it is not
     * changing.
     */
    void updateMoney(String id,String meterMoney, String payMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("meteringMoney", meterMoney);
        map.put("payMoney", payMoney);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.doUpdateMoney(map, mAc);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_supplemental_agreement;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Leaves through the application-wide exitGoWorkActivity instead of just finishing this
     * screen.
     */
    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @Override
    public void getSupAgreementNext(MeasureSupportBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        // With null data only the dialog is dismissed, so the layout stays in its loading state
        // and the totals keep their previous text.
        if (data == null) return;
        metering.setText(data.getTotalMeasurementMoney());
        pay.setText(data.getTotalPay());
        adapter.setList(data.getList());
        // 0: content shown, 1: empty
        loading.setStatus(adapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
    }

    @Override
    public void getSupAgreementError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // 2: error state
        loading.setStatus(LoadingLayout.Error);
        // The presenter's message is shown as is.
        ToastUtil.toast(this, msg);
    }

    /**
     * -1 means no edit is pending; it is reset after a successful patch.
     */
    int lastPosition = -1;

    @Override
    public void doUpdateSuccess(Boolean resultBean) {
        LoadingDialogUtil.cancelProgressDialog();
        // A false result dismisses the dialog and returns with no toast and no row change.
        if (!resultBean) return;
        if (adapter != null && lastPosition != -1) {
            // updateType picks which amount mUpdateMoney replaces, matching the dialog that set
            // it. notifyItemChanged then rebinds only that row.
            switch (updateType) {
                case 1:
                    adapter.getItem(lastPosition).setPayMoney(mUpdateMoney);
                    break;
                case 0:
                    adapter.getItem(lastPosition).setMeteringMoney(mUpdateMoney);
                    break;
            }
            adapter.notifyItemChanged(lastPosition);
            lastPosition = -1;
        }
        ToastUtil.toast(mAc, "修改成功");
    }

    @Override
    public void doUpdateError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // A fixed failure text is shown instead of msg, and the pending-edit fields are left as
        // they were.
        ToastUtil.toast(mAc, "修改失败");
    }
}
