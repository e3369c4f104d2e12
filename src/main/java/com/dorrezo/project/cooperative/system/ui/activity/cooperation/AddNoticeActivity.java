/*
 * Lets the user compose and send a supervising engineer's notice for a project: pick a project,
 * fill in title, receiving unit, reason and content, choose one receiver and optional copy
 * recipients, then confirm to send. The project list comes from a network call, is shown in a
 * dialog, and the tapped row comes back through onItemClickListener. People are chosen in separate
 * activities whose results arrive in onActivityResult, where the position field tells which picker
 * answered. Submit validates the form and asks for confirmation, then onConfirm builds the request
 * for the presenter, whose callbacks close the loading dialog and report the outcome.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.AllCompanyContract;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationAddMessageContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.presenter.cooperation.AllCompanyPresenter;
import com.dorrezo.project.cooperative.system.presenter.cooperation.CooperationAddMessagePresenter;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNoticeActivity extends BaseActivity<CooperationAddMessageContract.View, CooperationAddMessagePresenter> implements
        ScreenProjectAdapter.OnItemClick, DialogShowUtils.Click, AllCompanyContract.View, CooperationAddMessageContract.View {
    /**
     * Both person pickers use this one request code, so the code alone cannot tell them apart;
     * position does that.
     */
    private static final int REQUESTCODEUSER = 1004;
    /**
     * Set to 1 before opening the single-receiver picker and to 2 before the multi-select copy
     * picker, then read in onActivityResult.
     */
    private int position;
    private String mProjectId;
    private String mReceiveId;//接收人
    /**
     * Built in onActivityResult as a comma-joined id list; for example, ids 3 and 8 give "3,8". It
     * is sent only when non-empty.
     */
    private String mCopyUserIds;//抄送人
    private AllCompanyPresenter companyPresenter;
    private ScreenProjectAdapter screenProjectAdapter;
    private BaseQuickAdapter<CompanyBean, BaseViewHolder> companyAdapter;
    /**
     * Id of the company last tapped in the company list. Its row is drawn red, and its name is
     * copied into the unit field.
     */
    private String mLastCompanyId;//收文单位

    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.normal)
    RadioButton normal;
    @BindView(R.id.urgency)
    RadioButton urgency;
    @BindView(R.id.urgent)
    RadioButton urgent;
    @BindView(R.id.rg_level)
    RadioGroup rgLevel;
    @BindView(R.id.contentHint)
    TextView contentHint;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.addperson)
    ImageView addperson;
    @BindView(R.id.checkPersonHint)
    TextView checkPersonHint;
    @BindView(R.id.checkPerson)
    TextView checkPerson;
    @BindView(R.id.addCheckPerson)
    ImageView addCheckPerson;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.reason)
    EditText reason;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.unit)
    EditText unit;
    @BindView(R.id.personHint)
    TextView personHint;
    private List<Long> attentions;
    private List<Long> checkAttentions;
    @BindView(R.id.title)
    EditText title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public CooperationAddMessagePresenter initPresenter() {
        // Besides returning the main presenter, attaches a second presenter for company lists.
        // That presenter is held in a field and detached in onDestroy.
        companyPresenter = new AllCompanyPresenter();
        companyPresenter.attach(this);
        return new CooperationAddMessagePresenter();
    }

    @Override
    protected void initView() {
        setTitle("监理工程师通知单");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        // Registers this screen in the application's go-work group, which onForward later asks the
        // application to exit.
        MyApplication.getInstance().addGoWorkActivity(this);
        attentions = new ArrayList<>();
        checkAttentions = new ArrayList<>();
        // Starts from the project saved in preferences; choosing another project in the dialog
        // replaces mProjectId.
        projectName.setText(SPUtil.getUserInfo().getProjectName());
        mProjectId = SPUtil.getProjectId();
        initAdapter();
    }

    private void initAdapter() {
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        // Reuses the project row layout for companies. Each bind compares the row's id with
        // mLastCompanyId, so the red mark reflects the selection as of the last bind.
        companyAdapter = new BaseQuickAdapter<CompanyBean, BaseViewHolder>(R.layout.list_item_deal_project) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CompanyBean item) {
                TextView textView = baseViewHolder.findView(R.id.title);
                String id = item.getId();
                if (id.equals(mLastCompanyId)) {
                    textView.setTextColor(Color.RED);
                } else {
                    textView.setTextColor(Color.parseColor("#28343C"));
                }
                textView.setText(item.getName());
                // A tap records the choice, fills the unit field and closes the dialog without
                // refreshing the list, so the red mark moves on the next bind.
                textView.setOnClickListener(v -> {
                    mLastCompanyId = id;
                    unit.setText(item.getName());
                    DialogUtil.dismissDialog();
                });
            }
        };
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_notice;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // Returns to the work screen by asking the application to exit every activity registered
        // in the go-work group, this one included.
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @OnClick({R.id.projectName, R.id.addperson, R.id.addCheckPerson, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.projectName:
                // The loading dialog shown here is closed in each callback of requestProjectData's
                // observer.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                requestProjectData();
                break;
            case R.id.addperson://添加接收人
                position = 1;
                Intent i = new Intent(this, SelectPersonActivity.class);
                i.putExtra("from_part", "cooperation_part");
                i.putExtra("projectId", mProjectId);
                startActivityForResult(i, REQUESTCODEUSER);
                break;
            case R.id.addCheckPerson://添加抄送人
                position = 2;
                Intent intent = new Intent(this, SelectPersonMoreActivity.class);
                intent.putExtra("from_part", "cooperation_part");
                intent.putExtra("projectId", mProjectId);
                startActivityForResult(intent, REQUESTCODEUSER);
                break;
            case R.id.submit:
                // Checks run in order and stop at the first empty field: title, unit, reason,
                // content, then receiver. Copy recipients are optional. Nothing is sent here;
                // confirming the dialog calls onConfirm.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    ToastUtil.toast(this, "请输入发文标题");
                    return;
                }
                if (TextUtils.isEmpty(unit.getText().toString())) {
                    ToastUtil.toast(this, "请输入收文单位");
                    return;
                }
                if (TextUtils.isEmpty(reason.getText().toString())) {
                    ToastUtil.toast(this, "请输入事由");
                    return;
                }
                if (TextUtils.isEmpty(content.getText().toString())) {
                    ToastUtil.toast(this, "请填写主要内容");
                    return;
                }
                if (TextUtils.isEmpty(mReceiveId)) {
                    ToastUtil.toast(this, "请添加接收人");
                    return;
                }
                DialogShowUtils.showDangerDialog(AddNoticeActivity.this, "请确认是否发布监理师通知单？", AddNoticeActivity.this);
                break;
        }
    }

    /**
     * Fetches the user's projects by user id. The observer is added to compositeDisposable so the
     * BaseActivity can dispose it.
     */
    private void requestProjectData() {
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", SPUtil.getUserId());
        compositeDisposable.add(HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(
                    MyProjectBean projectBean) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 fills the adapter and shows the project dialog, whose row taps reach
                // onItemClickListener. Code 401 shows the exit dialog, and any other code toasts
                // the code and message.
                if (projectBean != null && projectBean.getCode() == 200) {
                    screenProjectAdapter.setData(projectBean.getList());
                    DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter);
                } else if (projectBean != null && projectBean.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (projectBean != null) {
                    // Code and message are joined without a separator; for example, 500 and "err"
                    // give "500err".
                    ToastUtil.toast(mAc, projectBean.getCode() + projectBean.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        switch (requestCode) {
            case REQUESTCODEUSER:
                if (resultCode == RESULT_OK) {
                    if (position == 1) {
                        // The single picker returns one VisaCheckUserBean under "userBean". The
                        // multi picker returns a list under the same key, handled in the else
                        // branch.
                        VisaCheckUserBean userBean = (VisaCheckUserBean) Data.getSerializableExtra("userBean");
                        mReceiveId = userBean.getId();
                        person.setText(userBean.getUserName());
                    } else {
                        List<VisaCheckUserBean> userBeans = (List<VisaCheckUserBean>) Data.getSerializableExtra("userBean");
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sb1 = new StringBuilder();
                        // Joins ids and names with commas and no leading comma; for example, users
                        // (3, A) and (8, B) give "3,8" and "A,B".
                        for (int i = 0; i < userBeans.size(); i++) {
                            if (i == 0) {
                                sb.append(userBeans.get(i).getId());
                                sb1.append(userBeans.get(i).getUserName());
                            } else {
                                sb.append(",").append(userBeans.get(i).getId());
                                sb1.append(",").append(userBeans.get(i).getUserName());
                            }
                        }
                        mCopyUserIds = sb.toString();
                        checkPerson.setText(sb1.toString());
                    }
                }
                break;

        }
    }


    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX item) {
        projectName.setText(item.getProjectName());
        // Ids are compared as strings, so the numeric id is appended to "". Receiver and copy
        // recipients are cleared only when the project really changes, because they were picked
        // for the previous projectId; choosing the same project again keeps them.
        if (!mProjectId.equals(item.getId() + "")) {
            mProjectId = item.getId() + "";
            mReceiveId = "";
            mCopyUserIds = "";
            person.setText("");
            checkPerson.setText("");
        }
        DialogUtil.dismissDialog();
    }

    @Override
    public void onConfirm() {
        // postType is fixed to "2", and carbonCopyUser is left out when no copy recipients were
        // chosen.
        Map<String, Object> params = new HashMap<>();
        params.put("postType", "2");
        params.put("projectId", mProjectId);
        params.put("postName", etTitle.getText().toString());
        params.put("getPostDepartment", unit.getText().toString());
        params.put("getPostUser", mReceiveId);
        if (!TextUtils.isEmpty(mCopyUserIds)) {
            params.put("carbonCopyUser", mCopyUserIds);
        }
        // urgencyDegree is the label text of the checked radio button in rgLevel, trimmed, not an
        // id or code.
        RadioButton button = findViewById(rgLevel.getCheckedRadioButtonId());
        String degree = button.getText().toString().trim();
        params.put("urgencyDegree", degree);
        // The reason field goes to postContent and the content field goes to postGoal.
        params.put("postContent", reason.getText().toString());
        params.put("postGoal", content.getText().toString());
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The second argument is passed as null. The reply arrives in addMessageNext or
        // addMessageError, and both close the loading dialog shown just above.
        presenter.addMessage(params, null, mAc);
    }

    @Override
    public void oncancel() {

    }

    @Override
    public void getAllCompanyListNext(List<CompanyBean> data) {
        LoadingDialogUtil.cancelProgressDialog();
        if (data != null && data.size() != 0) {
            companyAdapter.setList(data);
            DialogShowUtils.showBottomListDialog(this, companyAdapter);
        } else {
            ToastUtil.toast(this, "未查询到收文单位");
        }
    }

    @Override
    public void getAllCompanyListError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "未查询到收文单位" : msg);
    }

    @Override
    protected void onDestroy() {
        // Only the extra company presenter is detached here, before the base class's own teardown
        // runs.
        if (companyPresenter != null)
            companyPresenter.dettach();
        super.onDestroy();
    }

    @Override
    public void addMessageNext(ChangeResultBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        // The screen closes with RESULT_OK only when isSuccess is "1". Otherwise the dialog closes
        // and the form stays open, showing the server message or a default one.
        if (data != null && "1".equals(data.getIsSuccess())) {
            ToastUtil.toast(this, TextUtils.isEmpty(data.getMsg()) ? "创建成功" : data.getMsg());
            // RESULT_OK tells the calling screen that a notice was created.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.toast(this, data != null && !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : "创建失败");
        }
    }

    @Override
    public void addMessageError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // Uses the same default text as a failed reply when the error message is empty.
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "创建失败" : msg);
    }
}
