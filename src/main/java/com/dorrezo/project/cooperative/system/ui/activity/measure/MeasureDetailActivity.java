/*
 * Shows one measurement-payment record passed in the intent as a serializable bean: initView
 * formats its amounts and ratios into the text views and decides whether the audit button is
 * visible. The other buttons open the change-measurement, supplemental-agreement,
 * contract-measurement and pay-detail screens, each given the same bean, while the audit button
 * opens AuditActivity for a result. When that result comes back OK, the screen sets the button's
 * visibility from the returned flag and closes. No presenter is used.
 */
package com.dorrezo.project.cooperative.system.ui.activity.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.ui.activity.changeMeasurement.ChangeMeasurementListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement.ContractMeasurementListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.paymearsurement.PayDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.supplementalagreement.SupplementalAgreementActivity;

/* 计量详情（变更计量，合同计量）*/
public class MeasureDetailActivity extends BaseActivity {

    @BindView(R.id.imgBase)
    ImageView imgBase;
    @BindView(R.id.numberBase)
    TextView numberBase;
    @BindView(R.id.timeBase)
    TextView timeBase;
    @BindView(R.id.Basis)
    TextView Basis;
    @BindView(R.id.BasisHint)
    TextView BasisHint;

    @BindView(R.id.aggregateMoney)
    TextView aggregateMoney;
    @BindView(R.id.aggregateMoneyHint)
    TextView aggregateMoneyHint;
    @BindView(R.id.aggregatePay)
    TextView aggregatePay;
    @BindView(R.id.aggregatePayHint)
    TextView aggregatePayHint;
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.totalMoneyHint)
    TextView totalMoneyHint;
    @BindView(R.id.currentPay)
    TextView currentPay;
    @BindView(R.id.currentPayHint)
    TextView currentPayHint;
    @BindView(R.id.proportion)
    TextView proportion;
    @BindView(R.id.proportionHint)
    TextView proportionHint;

    @BindView(R.id.alteration)
    TextView alteration;
    @BindView(R.id.alterationHint)
    TextView alterationHint;
    @BindView(R.id.alterationNumber)
    TextView alterationNumber;
    @BindView(R.id.contractNumber)
    TextView contractNumber;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.contractBaseHint)
    TextView contractBaseHint;
    @BindView(R.id.audit)
    TextView audit;

    @BindView(R.id.alterationBottom)
    TextView alterationBottom;
    @BindView(R.id.supplementNumber)
    TextView supplementNumber;
    @BindView(R.id.supplement)
    TextView supplement;
    @BindView(R.id.contractBottom)
    TextView contractBottom;
    @BindView(R.id.attachHint)
    TextView attachHint;
    @BindView(R.id.attach)
    TextView attach;
    @BindView(R.id.payDetailNumber)
    View payDetailNumber;
    @BindView(R.id.payDetail)
    TextView payDetail;

    private String detailId;
    /**
     * Read from the "bean" extra in initView; every click target passes it on to the next screen.
     */
    MeasureBean.MeteringPayMapListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this screen works without a presenter.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_measure_detail;
    }

    /**
     * Despite the parameter name, the extra holds the whole bean under the key "bean"; a null
     * context starts nothing.
     */
    public static void startActivityWithMeasureDetailId(Context context, MeasureBean.MeteringPayMapListBean detailId) {
        if (context != null) {
            Intent intent = new Intent(context, MeasureDetailActivity.class);
            intent.putExtra("bean", detailId);
            context.startActivity(intent);
        }
    }

    // 初始化
    @Override
    protected void initView() {
        // initView requires this extra, since the lines below call the bean's getters directly.
        bean = (MeasureBean.MeteringPayMapListBean) getIntent().getSerializableExtra("bean");
        setTitle("计量申报详情");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        MyApplication.getInstance().addGoWorkActivity(this);
        showTitleLine();

        detailId = getIntent().getStringExtra("detailId");
        // Each amount is written only when non-empty, so a blank value leaves the layout's default
        // text; for example a total pay of "1200.50" shows as "¥ 1200.50".
        if (!TextUtils.isEmpty(bean.getTotalMeasurementMoney())) {
            aggregateMoney.setText("¥ " + bean.getTotalMeasurementMoney());
        }
        if (!TextUtils.isEmpty(bean.getTotalPay())) {
            aggregatePay.setText("¥ " + bean.getTotalPay());
        }
        if (!TextUtils.isEmpty(bean.getProjectMeteringMoney())) {
            totalMoney.setText("¥ " + bean.getProjectMeteringMoney());
        }
        if (!TextUtils.isEmpty(bean.getCurrentPeriodPay())) {
            currentPay.setText("¥ " + bean.getCurrentPeriodPay());
        }
        if (!TextUtils.isEmpty(bean.getPayRatio())) {
            // The pay ratio gets a percent sign, so "30" shows as "30%", while the change ratio
            // below is shown unchanged.
            proportion.setText(bean.getPayRatio() + "%");
        }
        if (!TextUtils.isEmpty(bean.getChangePayRatio())) {
            alteration.setText(bean.getChangePayRatio());
        }

        // Period and date are set unconditionally, each prefixed with its label.
        numberBase.setText("计量期次：" + bean.getMeteringBetch());
        timeBase.setText("计量时间：" + bean.getMeteringDate());
        contract.setText(bean.getContractName());

        // The audit button stays visible only when the status is exactly 审核进行中 (audit in progress)
        // and getFlag is true; failing either condition hides it.
        if (!"审核进行中".equals(bean.getCheckStatus())||!bean.getFlag()) {
            audit.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);

        // Calls the application's exit for the screens registered through addGoWorkActivity, which
        // initView did for this screen.
        MyApplication.getInstance().exitGoWorkActivity();
    }


    // 点击事件
    @OnClick({R.id.supplement, R.id.payDetail, R.id.alterationBottom, R.id.audit, R.id.contractBottom})
    public void onViewClicked(View view) {
        // All listed ids arrive here; each navigation passes the same bean, and only audit waits
        // for a result.
        switch (view.getId()) {
            case R.id.alterationBottom:
                //跳转到【合同变更计量】列表

                ChangeMeasurementListActivity.startActivityWithMeasureDetailId(this, bean);
                break;
            case R.id.supplement:
                //跳转到【补充协议】列表
                SupplementalAgreementActivity.startActivityWithMeasureDetailId(this, bean);
                break;
            case R.id.contractBottom://跳转 【合同计量】列表
                ContractMeasurementListActivity.startActivityWithMeasureDetailId(this, bean);
                break;
            case R.id.payDetail:
                PayDetailActivity.startActivityWithData(this, bean);
                break;
            case R.id.audit:
                Intent intent = new Intent(this, AuditActivity.class);
                intent.putExtra("bean", bean);
                // Request code 1202 must match the check in onActivityResult, or the returned flag
                // is ignored.
                startActivityForResult(intent, 1202);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires RESULT_OK, the same request code and non-null data; any other result leaves the
        // screen as it is.
        if (resultCode == RESULT_OK && requestCode == 1202 && null != data) {
            // A missing extra reads as false, which makes the button visible.
            boolean hideBtn = data.getBooleanExtra("hideBtn", false);
            audit.setVisibility(hideBtn ? View.GONE : View.VISIBLE);
            // After any accepted result the activity finishes and returns to the previous screen.
            finish();
        }

    }
}
