/*
 * Screen for composing and sending a cooperation message with post type 6. The user picks a
 * project, one receiver and optional copy users (each chosen on another activity and returned
 * through onActivityResult), and fills in a title, a receiving unit, content, an urgency level and
 * at least one attachment. Submitting checks the fields, asks for confirmation, then sends the
 * form plus the files as multipart parts through CooperationAddMessagePresenter. The outcome comes
 * back in addMessageNext or addMessageError. Changing the project clears the chosen people. A
 * second presenter, AllCompanyPresenter, feeds a company list dialog that fills the receiving
 * unit.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.CooperationFileAdapter;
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
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.presenter.cooperation.AllCompanyPresenter;
import com.dorrezo.project.cooperative.system.presenter.cooperation.CooperationAddMessagePresenter;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity;
import com.dorrezo.project.cooperative.system.utils.ActivityUtils;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Acts as the view for two presenters: the base-class presenter created by initPresenter, and the
 * companyPresenter attached alongside it.
 */
public class AddOtherActivity extends BaseActivity<CooperationAddMessageContract.View, CooperationAddMessagePresenter>
        implements ScreenProjectAdapter.OnItemClick, DialogShowUtils.Click, AllCompanyContract.View,
        CooperationAddMessageContract.View {
    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.receiptUnit)
    EditText receiptUnit;
    @BindView(R.id.normal)
    RadioButton normal;
    @BindView(R.id.urgency)
    RadioButton urgency;
    @BindView(R.id.urgent)
    RadioButton urgent;
    @BindView(R.id.title)
    EditText title;
    @BindView(com.drake.brv.R.id.content)
    EditText content;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.addperson)
    ImageView addperson;
    @BindView(R.id.addCheckPerson)
    ImageView addCheckPerson;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.personHint)
    TextView personHint;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.checkPersonHint)
    TextView checkPersonHint;
    @BindView(R.id.checkPerson)
    TextView checkPerson;
    @BindView(R.id.rgLevel)
    RadioGroup rgLevel;
    @BindView(R.id.contentHint)
    TextView contentHint;
    /**
     * Starts from the stored project id, is replaced when another project is picked, and is passed
     * to both person pickers.
     */
    private String mProjectId;
    //接收人
    private String mReceiveId;
    /**
     * Comma-joined ids of the copy users. It is sent as carbonCopyUser only when non-empty.
     */
    private String mCopyUserIds;
    /**
     * Id of the company last chosen in the company list. It is used to draw that row in red.
     */
    private String mLastCompanyId;
    private CooperationFileAdapter fileAdapter;
    private ScreenProjectAdapter screenProjectAdapter;
    /**
     * Tells which picker was launched: 1 for the single receiver, 2 for the copy users. Both
     * pickers share REQUESTCODEUSER, so only this field routes the result.
     */
    private int position;
    private BaseQuickAdapter<CompanyBean, BaseViewHolder> companyAdapter;
    private List<Long> attentions;
    private List<Long> checkAttentions;
    private AllCompanyPresenter companyPresenter;
    private static final int REQUESTCODEUSER = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public CooperationAddMessagePresenter initPresenter() {
        // The company presenter is attached to this activity here and detached in onDestroy. Only
        // the returned presenter becomes the base class's presenter.
        companyPresenter = new AllCompanyPresenter();
        companyPresenter.attach(this);
        return new CooperationAddMessagePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_other;
    }

    @Override
    protected void initView() {
        setTitle("其他");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        MyApplication.getInstance().addGoWorkActivity(this);
        projectName.setText(SPUtil.getUserInfo().getProjectName());
        // The id and the displayed name are read separately: the name from the stored user info,
        // the id from SPUtil.
        mProjectId = SPUtil.getProjectId();
        initAdapter();
    }

    private void initAdapter() {
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        companyAdapter = new BaseQuickAdapter<CompanyBean, BaseViewHolder>(R.layout.list_item_deal_project) {
            @Override
            protected void convert(BaseViewHolder holder, CompanyBean bean) {
                TextView title = (TextView) holder.findView(R.id.title);
                String companyId = bean.getId();
                if (companyId.equals(mLastCompanyId)) {
                    title.setTextColor(Color.RED);
                } else {
                    title.setTextColor(Color.parseColor("#28343C"));
                }
                title.setText(bean.getName());
                title.setOnClickListener(v -> {
                    //选中的收文单位
                    mLastCompanyId = companyId;
                    receiptUnit.setText(bean.getName());
                    DialogUtil.dismissDialog();
                });

            }
        };
        fileAdapter = new CooperationFileAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo);
        // The "add" string is a placeholder tile kept as the last item. Tapping it opens the file
        // chooser, and onActivityResult swaps it for the chosen path.
        fileAdapter.addData("add");
        fileAdapter.setClickAddListener(() -> ActivityUtils.openFile(AddOtherActivity.this));
        rvFile.setLayoutManager(new GridLayoutManager(this, 3));
        rvFile.setAdapter(fileAdapter);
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

    @OnClick(value = {R.id.projectName, R.id.addperson, R.id.addCheckPerson, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.projectName:
                // The loading dialog is cancelled in every observer callback: onNext, onError and
                // onComplete.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                requestProjectData();
                break;
            case R.id.addperson:
                // Set before launching the picker, because the shared request code alone cannot
                // say which picker answered.
                position = 1;
                Intent intent = new Intent(this, SelectPersonActivity.class);
                intent.putExtra("from_part", "cooperation_part");
                intent.putExtra("projectId", mProjectId);
                startActivityForResult(intent, REQUESTCODEUSER);
                break;
            case R.id.addCheckPerson:
                position = 2;
                Intent intent1 = new Intent(this, SelectPersonMoreActivity.class);
                intent1.putExtra("from_part", "cooperation_part");
                intent1.putExtra("projectId", mProjectId);
                startActivityForResult(intent1, REQUESTCODEUSER);
                break;
            case R.id.submit:
                // Checks run in the order title, receiving unit, content, attachments, receiver.
                // The first failure shows its toast and stops. Copy users are optional.
                if (TextUtils.isEmpty(title.getText().toString())) {
                    ToastUtil.toast(this, "请输入发文标题");
                    return;
                }
                if (TextUtils.isEmpty(receiptUnit.getText().toString())) {
                    ToastUtil.toast(this, "请输入收文单位");
                    return;
                }
                if (TextUtils.isEmpty(content.getText().toString())) {
                    ToastUtil.toast(this, "请输入任务内容");
                    return;
                }
                if (fileAdapter.getFileList().size() == 0) {
                    ToastUtil.toast(this, "请选择附件");
                    return;
                }
                if (TextUtils.isEmpty(mReceiveId)) {
                    ToastUtil.toast(this, "请添加接收人");
                    return;
                }
                // Confirming calls onConfirm on this activity. Cancelling calls oncancel, which
                // does nothing.
                DialogShowUtils.showDangerDialog(this, "请确认是否发布？", this);
                break;

        }
    }

    /**
     * Loads the current user's projects. Code 200 fills the project adapter and opens the picker
     * dialog, 401 shows the exit dialog, and any other code is shown as the code followed directly
     * by the message (code 500 with message "x" gives "500x"). A null result shows a generic
     * error.
     */
    private void requestProjectData() {
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", SPUtil.getUserId());
        // The subscription goes into compositeDisposable, which the base class holds.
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
            public void onNext(MyProjectBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null
                        && resourceBeanHttpResult.getCode() == 200) {
                    screenProjectAdapter.setData(resourceBeanHttpResult.getList());
                    DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter);
                } else if (resourceBeanHttpResult != null
                        && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);

                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }

            }
        }, map));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so a cancelled picker leaves every earlier
        // choice as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result carrying a content Uri in data.getData(). If resolving the path fails,
                // the error is printed and a toast is shown.
                case ActivityUtils.REQUEST_OPEN_FILE:
                    if (data != null && data.getData() != null) {
                        try {
                            String filePath = FileUtils.getPath(this, data.getData());
                            // Removes the trailing "add" tile, appends the path, and adds the tile
                            // back only while below the limit. For example, if getMax_num()
                            // returned 3 and two files were already there, the count becomes 3,
                            // and no tile is added, so no more files can be picked.
                            fileAdapter.remove(fileAdapter.getItemCount() - 1);
                            fileAdapter.addData(filePath);
                            if (fileAdapter.getItemCount() < fileAdapter.getMax_num())
                                fileAdapter.addData("add");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.toast(this, "附件添加失败");
                        }
                    }

                    break;
                case REQUESTCODEUSER:
                    if (position == 1) {
                        // The single-person picker returns one VisaCheckUserBean under "userBean".
                        VisaCheckUserBean checkUserBean = (VisaCheckUserBean) data.getSerializableExtra("userBean");
                        mReceiveId = checkUserBean.getId();
                        person.setText(checkUserBean.getUserName());
                    } else {
                        // The multi-person picker returns a list under the same "userBean" key.
                        List<VisaCheckUserBean> userList = (List<VisaCheckUserBean>) data.getSerializableExtra("userBean");
                        StringBuilder userName = new StringBuilder();
                        StringBuilder userId = new StringBuilder();
                        // Joins ids and names with commas and no leading comma. Users with ids 5
                        // and 7 named A and B give "5,7" and "A,B".
                        for (int i = 0; i < userList.size(); i++) {
                            if (i == 0) {
                                userId.append(userList.get(i).getId());
                                userName.append(userList.get(i).getUserName());
                            } else {
                                userId.append(",").append(userList.get(i).getId());
                                userName.append(",").append(userList.get(i).getUserName());
                            }

                        }
                        mCopyUserIds = userId.toString();
                        checkPerson.setText(userName.toString());
                    }

                    break;

            }

        }
    }

    /**
     * 选择项目回调
     */
    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX listBeanX) {
        projectName.setText(listBeanX.getProjectName());
        // Ids are compared as strings. Only a real change clears the receiver and copy users,
        // which were picked with the old project id.
        if (!mProjectId.equals(listBeanX.getId() + "")) {
            mProjectId = listBeanX.getId() + "";
            mReceiveId = "";
            mCopyUserIds = "";
            person.setText("");
            checkPerson.setText("");
        }
        DialogUtil.dismissDialog();
    }

    @Override
    public void oncancel() {

    }

    @Override
    public void onConfirm() {
        // Builds the form fields. postType is fixed at "6", and carbonCopyUser is added only when
        // copy users were picked.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("postType", "6");
        paramMap.put("projectId", mProjectId);
        paramMap.put("postName", title.getText().toString());
        paramMap.put("getPostDepartment", receiptUnit.getText().toString());
        paramMap.put("getPostUser", mReceiveId);
        if (!TextUtils.isEmpty(mCopyUserIds)) {
            paramMap.put("carbonCopyUser", mCopyUserIds);
        }
        RadioButton radioButton = findViewById(rgLevel.getCheckedRadioButtonId());
        // The urgency sent is the checked radio button's visible text, trimmed, not an id or code.
        String level = radioButton.getText().toString().trim();
        paramMap.put("urgencyDegree", level);
        paramMap.put("postContent", content.getText().toString());
        List<File> fileList = fileAdapter.getFileList();
        // Checked again because the file list is read afresh here, after the confirmation dialog.
        if (fileList == null || fileList.size() == 0) {
            ToastUtil.toast(this, "请选择附件");
            return;
        }
        // Each file becomes one multipart part under the field name "file".
        List<MultipartBody.Part> partList = RxPartMapUtils.filesToMultipartParts(fileList, "file");
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The loading dialog shown just above is cancelled in addMessageNext or addMessageError.
        presenter.addMessage(paramMap, partList, mAc);
    }

    @Override
    public void getAllCompanyListNext(List<CompanyBean> data) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null or empty list shows the "no receiving unit found" toast and opens no dialog.
        if (data == null || data.size() == 0) {
            ToastUtil.toast(this, "未查询到收文单位");
            return;
        }
        // Replaces the adapter's rows and opens them as a bottom list dialog, where a tap fills
        // receiptUnit.
        companyAdapter.setList(data);
        DialogShowUtils.showBottomListDialog(this, companyAdapter);
    }

    @Override
    public void getAllCompanyListError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "未查询到收文单位" : msg);
    }

    @Override
    protected void onDestroy() {
        // The company presenter is detached before the base class tears down.
        if (companyPresenter != null)
            companyPresenter.dettach();
        super.onDestroy();
    }

    @Override
    public void addMessageNext(ChangeResultBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        // A missing response or an isSuccess other than "1" stays on the screen, showing the
        // server message or a default one.
        if (data == null || !"1".equals(data.getIsSuccess())) {
            ToastUtil.toast(this, data != null && !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : "创建失败");
            return;
        }
        // Success shows the server message or a default one. RESULT_OK then tells the launching
        // activity that the message was created.
        ToastUtil.toast(this, TextUtils.isEmpty(data.getMsg()) ? "创建成功" : data.getMsg());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addMessageError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // A failure keeps the screen open so the user can try again, and shows the given message
        // or a default one.
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "创建失败" : msg);
    }
}
