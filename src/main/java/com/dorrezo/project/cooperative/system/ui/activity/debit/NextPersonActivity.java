/*
 * Lets the user pick the next reviewer for a record and submit an approval, sending it through one
 * of two audit presenters. On start it reads detailId and fromActivity from the launching intent,
 * builds the list adapter and asks the main presenter for candidates for the project id held in
 * SPUtil. The result is cached in mUserList. Tapping the selector shows that list in a bottom
 * dialog, or re-requests it if it is empty and lets the callback open the dialog. Choosing a row
 * sets nextAuditUserId, which the pass button requires, and a successful audit sets RESULT_OK and
 * closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.debit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.contract.debit.DebitAuditContract;
import com.dorrezo.project.cooperative.system.contract.visa.VisaAuditContract;
import com.dorrezo.project.cooperative.system.contract.visa.VisaNextPersonContract;
import com.dorrezo.project.cooperative.system.presenter.debit.DebitAuditPresenter;
import com.dorrezo.project.cooperative.system.presenter.visa.VisaAuditPresenter;
import com.dorrezo.project.cooperative.system.presenter.visa.VisaNextPersonPresenter;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下一审核人员选择界面
 */
public class NextPersonActivity extends BaseActivity<VisaNextPersonContract.View, VisaNextPersonPresenter> implements VisaAuditContract.View, VisaNextPersonContract.View, DebitAuditContract.View {

    /**
     * Request code checked in onActivityResult; only a result carrying this code and RESULT_OK
     * replaces the chosen reviewer.
     */
    private static final int REQUESTCODEUSER = 1004;
    @BindView(R.id.suggest)
    EditText suggest;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.reject)
    TextView reject;
    @BindView(R.id.pass)
    TextView pass;
    @BindView(R.id.view)
    View view;

    /**
     * Both values come from the launching intent in initView. mFromActivity selects which audit
     * request is sent, and detailId is the record id put in that request.
     */
    private String detailId, mFromActivity;
    private VisaAuditPresenter visaAuditPresenter;
    /**
     * Id of the currently chosen reviewer, set by a dialog row tap or onActivityResult. Pass
     * refuses to submit while it is null or empty, and the adapter uses it to highlight the
     * matching row.
     */
    private String nextAuditUserId;
    /**
     * Candidate list from the last non-empty getVisaPersonNext result. While it is null or empty,
     * the selector triggers a new request instead of opening the dialog.
     */
    private List<VisaCheckUserBean> mUserList;
    private BaseQuickAdapter<VisaCheckUserBean, BaseViewHolder> userAdapter;
    /**
     * Set only when the selector was tapped before the list had loaded, so the next list callback
     * opens the dialog once and then clears the flag. The automatic load from initView leaves it
     * false and shows nothing.
     */
    private boolean isPressShow = false;
    private DebitAuditPresenter debitAuditPresenter;

    @BindView(R.id.selectPerson)
    RelativeLayout selectPerson;
    @BindView(R.id.suggestHint)
    TextView suggestHint;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.person)
    TextView person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The base class attaches the returned VisaNextPersonPresenter. The visa and debit audit
     * presenters are created and attached here by hand, so onDestroy must detach them.
     */
    @Override
    public VisaNextPersonPresenter initPresenter() {
        visaAuditPresenter = new VisaAuditPresenter();
        visaAuditPresenter.attach(this);
        debitAuditPresenter = new DebitAuditPresenter();
        debitAuditPresenter.attach(this);
        return new VisaNextPersonPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_next_person;
    }

    @Override
    protected void initView() {
        setTitle("选择审核人");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        pass.setText("确认通过");
        reject.setText("取消");
        // Both extras may be absent. In that case detailId is sent as null and any value other
        // than "VisaAuditActivity" falls to the debit branch.
        detailId = getIntent().getStringExtra("detailId");
        mFromActivity = getIntent().getStringExtra("fromActivity");
        // The adapter must exist before the list request, because getVisaPersonNext may call
        // userAdapter.setList.
        initAdapter();
        getUserList();
    }

    private void initAdapter() {
        userAdapter = new BaseQuickAdapter<VisaCheckUserBean, BaseViewHolder>(R.layout.list_item_deal_project) {
            @Override
            protected void convert(BaseViewHolder holder, VisaCheckUserBean bean) {
                TextView clickView = holder.findView(R.id.title);
                String userId = bean.getId();
                // The row whose id equals nextAuditUserId is drawn red and the others in the
                // default text colour. Rows are colored as they are bound, so after a pick the
                // highlight appears the next time the dialog is opened.
                if (userId.equals(nextAuditUserId)) {
                    clickView.setTextColor(Color.RED);
                } else {
                    clickView.setTextColor(Color.parseColor("#28343C"));
                }
                clickView.setText(bean.getUserName());
                // A tap records the id, shows the name in the selector and closes the bottom
                // dialog opened by showUserDialog.
                clickView.setOnClickListener(view -> {
                    nextAuditUserId = userId;
                    person.setText(bean.getUserName());
                    DialogUtil.dismissDialog();
                });
            }
        };
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Fetches reviewer candidates for the stored project. The reply arrives in getVisaPersonNext
     * or getVisaPersonError, and both close the loading dialog.
     */
    private void getUserList() {
        String projectId = SPUtil.getProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        presenter.getVisaPerson(map, mAc);
    }

    @OnClick({R.id.pass, R.id.reject,R.id.selectPerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pass:
                // A reviewer must be chosen before any request is sent.
                if (TextUtils.isEmpty(nextAuditUserId)) {
                    ToastUtil.toast(this, "请选择下一审核人员");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                String infoData = suggest.getText().toString().trim();
                // An empty or whitespace-only remark is replaced by a fixed placeholder text, so
                // "option" is never empty.
                map.put("option", TextUtils.isEmpty(infoData) ? "无" : infoData);
                map.put("state", 2);
                map.put("nextAuditUserId", nextAuditUserId);
                LoadingDialogUtil.showLoadingProgressDialog(mAc);
                // Only this exact string sends a visa audit keyed by recipientVisaId. Every other
                // value, null included, sends a debit audit keyed by reviewPriceId, with the same
                // option, state and reviewer fields.
                if ("VisaAuditActivity".equals(mFromActivity)) {
                    map.put("recipientVisaId", detailId);
                    visaAuditPresenter.doVisaAudit(map, mAc);
                } else {
                    map.put("reviewPriceId", detailId);
                    debitAuditPresenter.doDebitAudit(map, mAc);
                }
                break;
            case R.id.reject:
                finish();
                break;
            case R.id.selectPerson:
                // No list is cached yet, so a loading dialog is shown and the list is
                // re-requested. isPressShow makes the reply open the picker.
                if (mUserList == null || mUserList.size() <= 0) {
                    LoadingDialogUtil.showLoadingProgressDialog(mAc);
                    isPressShow = true;
                    getUserList();
                } else {
                    userAdapter.setList(mUserList);
                    showUserDialog();
                }
                break;
        }
    }

    /**
     * data is cast to CooperationPersonnelBean.DataBean. The company user id is converted to a
     * string with + "" so it is stored in the same form as ids picked from the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUESTCODEUSER) {
            CooperationPersonnelBean.DataBean dataBean = (CooperationPersonnelBean.DataBean) data.getSerializableExtra("userBean");
            nextAuditUserId = dataBean.getCompanyUserId() + "";
            person.setText(dataBean.getName());
        }
    }

    @Override
    public void doVisaAuditNext(ChangeResultBean baseBean) {
        LoadingDialogUtil.cancelProgressDialog();
        // The audit counts as a success only when isSuccess equals "1". Any other reply only
        // closes the loading dialog and keeps the screen open with no message.
        if (baseBean != null && "1".equals(baseBean.getIsSuccess())) {
            String msg = baseBean.getMsg();
            ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "审核成功" : msg);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void doVisaAuditError(String error) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, TextUtils.isEmpty(error) ? "审核失败" : error);
    }

    /**
     * Releases the two presenters attached in initPresenter before the base class tears down the
     * rest.
     */
    @Override
    protected void onDestroy() {
        if (visaAuditPresenter != null) {
            visaAuditPresenter.dettach();
        }
        if (debitAuditPresenter != null) {
            debitAuditPresenter.dettach();
        }
        super.onDestroy();
    }

    /**
     * An empty or null list is ignored, so mUserList keeps its previous value and a pending
     * isPressShow stays set.
     */
    @Override
    public void getVisaPersonNext(List<VisaCheckUserBean> list) {
        LoadingDialogUtil.cancelProgressDialog();
        if (list == null || list.size() == 0) {
            return;
        }
        mUserList = list;
        // The flag is cleared before the dialog is shown, so a later reply does not reopen it.
        if (isPressShow) {
            isPressShow = false;
            userAdapter.setList(list);
            showUserDialog();
        }
    }

    /**
     * Builds a new dialog view on each call but reuses the one userAdapter, so the highlight logic
     * in convert sees the current nextAuditUserId.
     */
    private void showUserDialog() {
        View viewDialog = LayoutInflater.from(mAc).inflate(R.layout.dialog_screen_project, null);
        RecyclerView recyclerView = viewDialog.findViewById(R.id.projectRecyclerView);
        TextView text = viewDialog.findViewById(R.id.dialog_return);
        int itemCount = userAdapter.getItemCount();
        // The height value grows with the number of rows. For example 5 items give 300*5 = 1500, 3
        // items give 350*3 = 1050, 2 items give 700 and a single item gets a fixed 900.
        DialogUtil.customViewShowBottom(this, viewDialog, itemCount > 3 ? (300 * itemCount) : itemCount == 1 ? 900 : (350 * itemCount));
        recyclerView.setLayoutManager(new LinearLayoutManager(mAc));
        recyclerView.setAdapter(userAdapter);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissDialog();
            }
        });
    }

    @Override
    public void getVisaPersonError(String error) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, error);
    }

    /**
     * Same success rule as the visa path: only isSuccess "1" closes the screen with RESULT_OK.
     */
    @Override
    public void doDebitAuditNext(ChangeResultBean baseBean) {
        LoadingDialogUtil.cancelProgressDialog();
        if (baseBean != null && "1".equals(baseBean.getIsSuccess())) {
            String msg = baseBean.getMsg();
            ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "审核成功" : msg);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void doDebitAuditError(String error) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, TextUtils.isEmpty(error) ? "审核失败" : error);
    }
}
