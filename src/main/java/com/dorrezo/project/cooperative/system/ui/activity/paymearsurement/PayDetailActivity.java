/*
 * Shows the payment breakdown for one metering record passed in as a Serializable extra, and lets
 * the user edit three headline amounts on screen. initView calls initData, which fills the header
 * from the record, shows the loading dialog and asks PayDetailPresenter for details keyed by
 * meteringPayId. The presenter answers through getPayDetailNext or getPayDetailError, and each of
 * them dismisses the dialog. Each edit button takes a snapshot of the current amounts, records in
 * position which amount is being edited and opens a money dialog. Its onConfirm writes the new
 * value and keeps the previous one visible, struck through.
 */
package com.dorrezo.project.cooperative.system.ui.activity.paymearsurement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.bean.PayDetailBean;
import com.dorrezo.project.cooperative.system.contract.PayDetailContract;
import com.dorrezo.project.cooperative.system.presenter.PayDetailPresenter;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PayDetailActivity extends BaseActivity<PayDetailContract.View, PayDetailPresenter> implements DialogShowUtils.EditNumberClick, PayDetailContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.production)
    TextView production;
    @BindView(R.id.productionEdit)
    TextView productionEdit;
    @BindView(R.id.productionHint)
    TextView productionHint;
    @BindView(R.id.productionOld)
    TextView productionOld;
    @BindView(R.id.earnest)
    TextView earnest;
    @BindView(R.id.earnestEdit)
    TextView earnestEdit;
    @BindView(R.id.earnestHint)
    TextView earnestHint;
    @BindView(R.id.earnestOld)
    TextView earnestOld;
    @BindView(R.id.currentPay)
    TextView currentPay;
    @BindView(R.id.currentPayEdit)
    TextView currentPayEdit;
    @BindView(R.id.currentPayHint)
    TextView currentPayHint;
    @BindView(R.id.currentPayOld)
    TextView currentPayOld;
    @BindView(R.id.numberBase)
    TextView numberBase;
    @BindView(R.id.timeBase)
    TextView timeBase;
    @BindView(R.id.imgBase)
    ImageView imgBase;
    @BindView(R.id.contractBaseHint)
    TextView contractBaseHint;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.branch)
    TextView branch;
    @BindView(R.id.safety)
    TextView safety;
    @BindView(R.id.measure)
    TextView measure;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.programme)
    TextView programme;
    @BindView(R.id.taxes)
    TextView taxes;
    @BindView(R.id.subtotal)
    TextView subtotal;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.retain)
    TextView retain;
    @BindView(R.id.inventoryPay)
    TextView inventoryPay;
    @BindView(R.id.inventoryRetain)
    TextView inventoryRetain;
    @BindView(R.id.inventorySubtotal)
    TextView inventorySubtotal;
    @BindView(R.id.supplementPay)
    TextView supplementPay;
    @BindView(R.id.alteration)
    TextView alteration;

    /**
     * Holds the record from the intent; initData sets it and reads it for the header and the
     * request id.
     */
    MeasureBean.MeteringPayMapListBean bean;
    /**
     * Says which amount the open dialog edits: 1 is production, 2 is earnest and 3 is currentPay.
     * onViewClicked sets it and onConfirm reads it.
     */
    int position;
    /**
     * These hold the texts of the three amounts as captured on an edit click, so onConfirm can
     * show the value from before the edit.
     */
    String productionStr;
    String earnestStr;
    String currentPayStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //<editor-fold desc="前页面传过来">

    public static void startActivityWithData(Context context, MeasureBean.MeteringPayMapListBean bean) {
        // A null context returns quietly without starting anything.
        if (context == null)
            return;
        Intent intent = new Intent(context, PayDetailActivity.class);
        // The bean travels as an extra under the key "bean" and is read back with
        // getSerializableExtra in initData.
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    //</editor-fold>


    @Override
    protected void initView() {
        setTitle("支付详情");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        showTitleLine();
        initData();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_detail;
    }

    void initData() {
        // This expects the extra written by startActivityWithData, because the lines below call
        // getters on bean directly.
        this.bean = (MeasureBean.MeteringPayMapListBean)
                getIntent().getSerializableExtra("bean");

        // setFlags replaces the whole flag set, so anti-aliasing is passed again next to
        // strike-through. These views hold the amounts from before an edit.
        currentPayOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        earnestOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        productionOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //获取数据
        numberBase.setText("计量期次：" + bean.getMeteringBetch());
        timeBase.setText("计量时间：" + bean.getMeteringDate());
        contract.setText(bean.getContractName());

        //网络请求
        Map<String, String> map = new HashMap<>();
        // The request sends the record's meteringId under the key meteringPayId.
        map.put("meteringPayId", bean.getMeteringId());
        // The dialog shown here is dismissed by whichever of getPayDetailNext or getPayDetailError
        // the presenter calls.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getPayDetail(map, mAc);

    }

    @Override
    public PayDetailPresenter initPresenter() {
        return new PayDetailPresenter();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    //跳转到工作界面
    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @OnClick({R.id.productionEdit, R.id.earnestEdit, R.id.currentPayEdit})
    public void onViewClicked(View view) {
        // All three amounts are captured on every click, though only the one matching position is
        // used later. The old value is therefore the text shown just before this dialog opened.
        currentPayStr = currentPay.getText().toString().trim();
        earnestStr = earnest.getText().toString().trim();
        productionStr = production.getText().toString().trim();
        switch (view.getId()) {
            case R.id.productionEdit:
                position = 1;
                // The dialog gets the current text and this activity as its EditNumberClick
                // listener, so the result comes back through onConfirm or oncancel.
                DialogShowUtils.showMoneyDialog(this,
                        "修改-当前产值",
                        "当前产值为",
                        "请输入您要修改的产值金额",
                        production.getText().toString().trim(), this);
                break;
            case R.id.earnestEdit:
                position = 2;
                DialogShowUtils.showMoneyDialog(this,
                        "修改-当前保证金",
                        "当前保证金为",
                        "请输入您要修改的保证金金额",
                        earnest.getText().toString().trim(), this);
                break;
            case R.id.currentPayEdit:
                position = 3;
                DialogShowUtils.showMoneyDialog(this,
                        "修改-当前支付金额",
                        "当前支付金额为",
                        "请输入您要修改的支付金额",
                        currentPay.getText().toString().trim(), this);
                break;
        }
    }

    @Override
    public void onConfirm(String s) {
        // For example, if production shows ¥1000 and the user confirms 1200 with position 1,
        // productionOld becomes ¥1000 struck through and production becomes 1200, exactly as the
        // dialog returned it. A second edit of the same field moves the text current at that
        // moment, not the first value, into the old view.
        switch (position) {
            case 1:
                productionOld.setText(productionStr);
                production.setText(s);
                productionOld.setVisibility(View.VISIBLE);
                break;
            case 2:
                earnestOld.setText(earnestStr);
                earnest.setText(s);
                earnestOld.setVisibility(View.VISIBLE);
                break;
            case 3:
                currentPayOld.setText(currentPayStr);
                currentPay.setText(s);
                currentPayOld.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void oncancel() {

    }

    //<editor-fold desc="网络请求回调">

    @Override
    public void getPayDetailNext(PayDetailBean bean) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null result only dismisses the dialog. Otherwise the contract, non-list,
        // supplemental-agreement and change sections are read without null checks, so each must be
        // present.
        if (bean == null)
            return;
        PayDetailBean.ContractPayBean contractListMeasurement = bean.getContractListMeasurement();
        branch.setText(contractListMeasurement.getFbfx());
        safety.setText(contractListMeasurement.getAqwmsgzxf());
        measure.setText(contractListMeasurement.getCsxmf());
        other.setText(contractListMeasurement.getQtxmfy());
        programme.setText(contractListMeasurement.getGf());
        taxes.setText(contractListMeasurement.getSj());
        inventoryPay.setText(contractListMeasurement.getTotalPayMoney());
        inventoryRetain.setText(contractListMeasurement.getInContractRetentionMoney());
        inventorySubtotal.setText(contractListMeasurement.getInContractSubtotal());

        PayDetailBean.ContractNoAgrePayBean contractNonListMeasurement = bean.getContractNonListMeasurement();
        total.setText(contractNonListMeasurement.getTotalNonListMeasuredMoney());
        pay.setText(contractNonListMeasurement.getTotalNonListPayMoney());
        retain.setText(contractNonListMeasurement.getInContractNonListRetentionMoney());
        subtotal.setText(contractNonListMeasurement.getInContractNonListSubtotal());

        supplementPay.setText(bean.getSupplementalAgreementMeasurement().getTotalSupplementalAgreementPayMoney());
        alteration.setText(bean.getChangeMeasurement().getTotalChangePayMoney());
        // production is set to ¥ followed by the server total, and this is the text the production
        // edit dialog later starts from.
        production.setText("¥" + bean.getTatalMoneyAll());

    }

    @Override
    public void getPayDetailError(String Msg) {
        // Errors show only as a toast with the presenter's message, and the fields stay as
        // initData left them.
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, Msg);
    }

    //</editor-fold>
}
