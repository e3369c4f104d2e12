/*
 * Shows the details of one contract or supplementary agreement whose id arrives as the "detailId"
 * string extra. initView sets up the title bar, registers with the application's go-work list, and
 * sends the detail request with that id under the "contactId" key. getConAndSupDetailNext stores
 * the reply in mDataBean and fills the text views, while getConAndSupDetailError only closes the
 * dialog and toasts. Tapping the attachment view relies on mDataBean, so until a reply with files
 * has arrived it only shows a toast.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractAndSupplement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupBean;
import com.dorrezo.project.cooperative.system.contract.ConAndSupDetailContract;
import com.dorrezo.project.cooperative.system.presenter.ConAndSupDetailPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ContractAndSupplermentDetailActivity extends BaseActivity<ConAndSupDetailContract.View,ConAndSupDetailPresenter>
        implements ConAndSupDetailContract.View {
    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.contractName)
    TextView contractName;
    @BindView(R.id.contractNo)
    TextView contractNo;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.attach)
    TextView attach;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.time)
    TextView time;
    /**
     * Last detail the presenter returned; it stays null until a successful reply and is read by
     * onViewClicked.
     */
    ContractAndSupBean mDataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public ConAndSupDetailPresenter initPresenter() {
        return new ConAndSupDetailPresenter();
    }
    @Override
    protected void initView() {
        setTitle("合同与补充协议详情");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        // Puts this screen on the list that the exitGoWorkActivity call in onForward acts on.
        MyApplication.getInstance().addGoWorkActivity(this);
        showTitleLine();
        Map<String,String> map=new HashMap<>();
        // The key is spelled "contactId" here, and that is the key the presenter receives.
        map.put("contactId",getIntent().getStringExtra("detailId"));
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getConAndSupDetail(map,mAc);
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

    @OnClick({R.id.contractName, R.id.attach, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attach:
                // Three cases are rejected with the same toast: no detail yet, a null file list,
                // or an empty one.
                if(mDataBean==null||mDataBean.getFile()==null||mDataBean.getFile().size()==0){
                    ToastUtil.toast(this,"暂无附件");
                    return;
                }
                // AttachmentActivity receives the contract name, show=false, showContract=true and
                // the detail's id.
                Intent intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("contractName", mDataBean.getContractName());
                intent.putExtra("show", false);
                intent.putExtra("showContract", true);
                intent.putExtra("detailId",mDataBean.getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getConAndSupDetailNext(ContractAndSupBean data) {
        // Closed before the null check, so a null reply still removes the dialog but leaves the
        // views and mDataBean as they were.
        LoadingDialogUtil.cancelProgressDialog();
        if(data==null){
            return;
        }
        mDataBean=data;
        projectName.setText(data.getProjectName());
        contractName.setText(data.getContractName());
        contractNo.setText(data.getCode());
        sign.setText(data.getSignDate());
        type.setText(data.getContractType());
        money.setText("¥ "+data.getAmount());
        time.setText(data.getCreateTime());
        unit.setText(data.getRelevanceUnitName());
        setting.setText(data.getMeteringSetting());
        // Calling equals on the "2" literal also handles a null source: "2" maps to the first
        // label, and any other value, null included, maps to the second.
        String source1 = "2".equals(data.getSource()) ? "新增" : "业务系统";
        source.setText(source1);
        // A null file list counts as zero; a list of two files shows "2个".
        attach.setText((data.getFile()==null?0:data.getFile().size())+"个");
    }

    @Override
    public void getConAndSupDetailError(String msg) {
        // On error the dialog closes and the message is toasted; views and mDataBean keep their
        // previous values.
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this,msg);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contract_and_supplerment_detail;
    }


}
