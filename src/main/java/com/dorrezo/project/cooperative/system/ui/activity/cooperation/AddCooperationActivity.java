/*
 * Form for creating a task cooperation post. The project starts as the stored one and can be
 * switched through a project dialog filled by a myProjects request. The receiver and copy users
 * come back from picker screens under one request code, and the position field tells them apart.
 * Attachments go into a grid adapter that ends with an "add" entry. Submit checks the fields in
 * order, then opens a confirm dialog; onConfirm builds the parameters and multipart parts for
 * presenter.addMessage, whose answer arrives in addMessageNext or addMessageError. A second
 * presenter, attached and detached here by hand, feeds companyAdapter, whose bottom-list dialog
 * fills the receipt unit field.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class AddCooperationActivity extends BaseActivity<CooperationAddMessageContract.View, CooperationAddMessagePresenter>
        implements ScreenProjectAdapter.OnItemClick, DialogShowUtils.Click, AllCompanyContract.View, CooperationAddMessageContract.View {
    /**
     * Shared by both person pickers; position decides whether the result is read as one user or as
     * a list.
     */
    private static final int REQUESTCODEUSER = 1004;

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.receiptUnit)
    EditText receiptUnit;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.addperson)
    ImageView addperson;
    @BindView(R.id.personHint)
    TextView personHint;
    @BindView(R.id.checkPerson)
    TextView checkPerson;
    @BindView(R.id.addCheckPerson)
    ImageView addCheckPerson;
    @BindView(R.id.checkPersonHint)
    TextView checkPersonHint;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.contentHint)
    TextView contentHint;
    @BindView(R.id.rg_level)
    RadioGroup rgLevel;
    @BindView(R.id.normal)
    RadioButton normal;
    @BindView(R.id.urgency)
    RadioButton urgency;
    @BindView(R.id.urgent)
    RadioButton urgent;
    @BindView(R.id.target)
    EditText target;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.submit)
    TextView submit;
    private AllCompanyPresenter companyPresenter;
    /**
     * Starts as the stored project id and changes in onItemClickListener. It is passed to both
     * pickers and sent as projectId.
     */
    private String mProjectId;
    /**
     * Single receiver id; while empty, submit stops with a toast.
     */
    private String mReceiveId;
    /**
     * Comma-joined copy user ids; sent only when not empty.
     */
    private String mCopyUserIds;
    private ScreenProjectAdapter screenProjectAdapter;
    private BaseQuickAdapter<CompanyBean, BaseViewHolder> companyAdapter;
    /**
     * Id of the company picked last, used to draw that row red in the company list.
     */
    private String mLastCompanyId;
    private CooperationFileAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_cooperation;
    }

    @Override
    public CooperationAddMessagePresenter initPresenter() {
        companyPresenter = new AllCompanyPresenter();
        // Attached to this activity here and detached in onDestroy.
        companyPresenter.attach(this);
        return new CooperationAddMessagePresenter();
    }

    @Override
    protected void initView() {
        setTitle("任务协作");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        MyApplication.getInstance().addGoWorkActivity(this);
        attentions = new ArrayList<>();
        checkAttentions = new ArrayList<>();
        // Name and id both come from stored values, so the form opens on the current project.
        projectName.setText(SPUtil.getUserInfo().getProjectName());
        mProjectId = SPUtil.getProjectId();
        initAdapter();
    }


    private void initAdapter() {
        // Passing this as listener routes project picks to onItemClickListener.
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        companyAdapter = new BaseQuickAdapter<CompanyBean, BaseViewHolder>(R.layout.list_item_deal_project) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CompanyBean bean) {
                TextView tv = baseViewHolder.findView(R.id.title);
                String id = bean.getId();
                // The last chosen company is drawn red and every other one in the default color.
                // The click below updates mLastCompanyId, so the highlight follows the choice the
                // next time the list is shown.
                if (id.equals(mLastCompanyId)) {
                    tv.setTextColor(Color.RED);
                } else {
                    tv.setTextColor(Color.parseColor("#28343C"));
                }
                tv.setText(bean.getName());
                tv.setOnClickListener(v -> {
                    mLastCompanyId = id;
                    receiptUnit.setText(bean.getName());
                    DialogUtil.dismissDialog();
                });
            }
        };
        fileAdapter = new CooperationFileAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo);
        // The trailing "add" entry opens the file picker; onActivityResult replaces it with each
        // picked path and adds it back while there is room.
        fileAdapter.addData("add");
        fileAdapter.setClickAddListener(() -> ActivityUtils.openFile(this));
        // Attachments are laid out three to a row.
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


    @OnClick({R.id.projectName, R.id.addperson, R.id.addCheckPerson,R.id.submit,R.id.time,R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addCheckPerson:
                // 2 marks a multi-user pick for copy users, read back in onActivityResult.
                position = 2;
                Intent intentCheckTwo = new Intent(this, SelectPersonMoreActivity.class);
                intentCheckTwo.putExtra("from_part", "cooperation_part");
                intentCheckTwo.putExtra("projectId", mProjectId);
                startActivityForResult(intentCheckTwo, REQUESTCODEUSER);
                break;
            case R.id.addperson:
                // 1 marks a single-user pick for the receiver.
                position = 1;
                Intent intentCheckOne = new Intent(this, SelectPersonActivity.class);
                intentCheckOne.putExtra("from_part", "cooperation_part");
                intentCheckOne.putExtra("projectId", mProjectId);
                startActivityForResult(intentCheckOne, REQUESTCODEUSER);
                break;
            case R.id.projectName:
                // The observer in requestProjectData closes this dialog in each of its callbacks.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                requestProjectData();
                break;
            case R.id.submit:
                // Checks run in order, and only the first missing value is reported. Copy users
                // are the only optional choice. When all checks pass, the confirm dialog's confirm
                // button calls onConfirm.
                if (TextUtils.isEmpty(title.getText().toString())) {
                    ToastUtil.toast(this, "请输入发文标题");
                } else if (TextUtils.isEmpty(receiptUnit.getText().toString())) {
                    ToastUtil.toast(this, "请输入收文单位");
                } else if (TextUtils.isEmpty(time.getText().toString())) {
                    ToastUtil.toast(this, "请选择审核开始时间");
                } else if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    ToastUtil.toast(this, "请选择审核结束时间");
                } else if (TextUtils.isEmpty(content.getText().toString())) {
                    ToastUtil.toast(this, "请输入任务内容");
                } else if (TextUtils.isEmpty(target.getText().toString())) {
                    ToastUtil.toast(this, "请输入完成目标");
                } else if (fileAdapter.getFileList().size() == 0) {
                    ToastUtil.toast(this, "请选择附件");
                } else if (TextUtils.isEmpty(mReceiveId)) {
                    ToastUtil.toast(this, "请添加接收人");
                } else {
                    DialogShowUtils.showDangerDialog(this,"请确认是否任务协作？",this);
                }
                break;
            case R.id.time:
                hideKeyBoard();
                DialogShowUtils.showTimeDialog(this, (date, v) -> {
                    time.setText(DateUtil.getDateToString(date, "yyyy-MM-dd"));
                    String endTime = tvEndTime.getText().toString();
                    // Changing the start date clears an end date that now falls before it, so
                    // submit then stops on the empty end time.
                    if (!TextUtils.isEmpty(endTime) && DateUtil.IsDateABeforeDateB(endTime, time.getText().toString())) {
                        ToastUtil.toast(this, "审核结束时间不能在审核开始时间之前");
                        tvEndTime.setText("");
                    }
                });
                break;
            case R.id.tv_end_time:
                hideKeyBoard();
                // The end date is compared with the start date as it was when this dialog opened.
                // The check runs when an end date is picked, and again when the start date
                // changes. If the end comes before the start, the end is cleared, and submit then
                // blocks on the empty end time.
                final String finaltime = time.getText().toString();
                if(TextUtils.isEmpty(finaltime)){
                    ToastUtil.toast(this,"请先选择审核开始时间");
                    return;
                }
                DialogShowUtils.showTimeDialog(this, (date, v) -> {
                    tvEndTime.setText(DateUtil.getDateToString(date, "yyyy-MM-dd"));
                    if(DateUtil.IsDateABeforeDateB(tvEndTime.getText().toString(),finaltime)){
                        ToastUtil.toast(this,"审核结束时间不能在审核开始时间之前");
                        tvEndTime.setText("");
                    }
                });
                break;
            default:
                break;
        }
    }


    private void requestProjectData() {
        Map<String, String> params = new HashMap<>();
        params.put("companyUserId", SPUtil.getUserId());
        // The observer is held in compositeDisposable along with the activity's other
        // subscriptions.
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
            public void onNext(MyProjectBean myProjectBean) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 fills and shows the project dialog. Any other code is shown with the
                // message joined directly after it, so code 500 with message "x" shows "500x".
                if (myProjectBean != null && myProjectBean.getCode() == 200) {
                    screenProjectAdapter.setData(myProjectBean.getList());
                    DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter);
                } else if (myProjectBean != null) {
                    ToastUtil.toast(mAc, myProjectBean.getCode() + myProjectBean.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, params));
    }

    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX listBeanX) {
        // The name is shown even if the same project is picked again; only a different id clears
        // the chosen people.
        projectName.setText(listBeanX.getProjectName());
        // 有切换项目则重新选择接收人、抄送人
        if (!mProjectId.equals(listBeanX.getId() + "")) {
            mProjectId = listBeanX.getId() + "";
            mReceiveId = "";
            mCopyUserIds = "";
            person.setText("");
            checkPerson.setText("");
        }
        DialogUtil.dismissDialog();
    }

    List<Long> attentions;
    /**
     * 1 for the receiver pick, 2 for the copy pick; set in onViewClicked before the picker starts.
     */
    int position;
    private List<Long> checkAttentions;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityUtils.REQUEST_OPEN_FILE: {
                    Uri uri = data == null ? null : data.getData();
                    if (uri != null) {
                        try {
                            String path = FileUtils.getPath(this, data.getData());
                            // The picker opens only from the "add" entry, so the last item is that
                            // entry. Since getPath runs first, a failure there leaves the list as
                            // it was. With getMax_num of 3 and items [f1, add], a pick gives [f1,
                            // f2], which is under 3, so add returns. The next pick gives [f1, f2,
                            // f3] and no add entry.
                            fileAdapter.remove(fileAdapter.getItemCount() - 1);
                            fileAdapter.addData(path);
                            if (fileAdapter.getItemCount() < fileAdapter.getMax_num()) {
                                fileAdapter.addData("add");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.toast(this, "文件读取失败");
                        }
                    }
                    break;
                }
                case REQUESTCODEUSER: {
                    if (position == 1) {
                        // A single pick comes back as one bean under "userBean".
                        VisaCheckUserBean userBean = (VisaCheckUserBean) data.getSerializableExtra("userBean");
                        mReceiveId = userBean.getId();
                        person.setText(userBean.getUserName());
                    } else {
                        List<VisaCheckUserBean> userBeans = (List<VisaCheckUserBean>) data.getSerializableExtra("userBean");
                        StringBuilder sBuilder = new StringBuilder();
                        StringBuilder ids = new StringBuilder();
                        // Ids and names are joined in the same order. Ids 7 and 9 give "7,9", and
                        // an empty list gives an empty string, so carbonCopyUser is then left out.
                        for (int i = 0; i < userBeans.size(); i++) {
                            if (i == 0) {
                                ids.append(userBeans.get(i).getId());
                                sBuilder.append(userBeans.get(i).getUserName());
                            } else {
                                ids.append(",").append(userBeans.get(i).getId());
                                sBuilder.append(",").append(userBeans.get(i).getUserName());
                            }
                        }
                        mCopyUserIds = ids.toString();
                        checkPerson.setText(sBuilder.toString());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onConfirm() {
        Map<String, Object> params = new HashMap<>();
        params.put("postType", "5");
        params.put("projectId", mProjectId);
        params.put("postName", title.getText().toString());
        params.put("getPostDepartment", receiptUnit.getText().toString());
        params.put("auditStartTime", time.getText().toString());
        params.put("auditEndTime", tvEndTime.getText().toString());
        params.put("getPostUser", mReceiveId);
        // Copy users are optional, so the key is sent only when some were picked.
        if (!TextUtils.isEmpty(mCopyUserIds)) {
            params.put("carbonCopyUser", mCopyUserIds);
        }
        // The urgency is sent as the label of the checked button, so the layout's button texts are
        // the values the server receives.
        RadioButton rb = findViewById(rgLevel.getCheckedRadioButtonId());
        // 紧急程度
        params.put("urgencyDegree", rb.getText().toString().trim());
        params.put("postContent", content.getText().toString());
        params.put("postGoal", target.getText().toString());
        List<File> files = fileAdapter.getFileList();
        // The attachment check is made again before the upload parts are built.
        if (files == null || files.size() == 0) {
            ToastUtil.toast(this, "请选择附件");
        } else {
            // Each file becomes one multipart part under the field name "file".
            List<MultipartBody.Part> parts = RxPartMapUtils.filesToMultipartParts(files, "file");
            LoadingDialogUtil.showLoadingProgressDialog(this);
            // The result arrives in addMessageNext or addMessageError, and both close this dialog.
            presenter.addMessage(params, parts, mAc);
        }
    }

    @Override
    public void oncancel() {

    }

    @Override
    public void getAllCompanyListNext(List<CompanyBean> data) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null or empty list only shows a toast. Otherwise the rows are shown in a bottom
        // dialog, where a tap sets the receipt unit.
        if (data == null || data.size() == 0) {
            ToastUtil.toast(this, "未查询到收文单位");
        } else {
            companyAdapter.setList(data);
            DialogShowUtils.showBottomListDialog(this, companyAdapter);
        }
    }

    @Override
    public void getAllCompanyListError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "未查询到收文单位" : msg);
    }

    @Override
    protected void onDestroy() {
        if (companyPresenter != null) {
            // The second presenter is detached before the base class tears down.
            companyPresenter.dettach();
        }
        super.onDestroy();
    }

    @Override
    public void addMessageNext(ChangeResultBean bean) {
        LoadingDialogUtil.cancelProgressDialog();
        // Only an isSuccess of "1" closes the screen. Any other result cancels the loading
        // dialog, shows the server message or a default one and leaves the form as it is.
        if(bean != null && "1".equals(bean.getIsSuccess())){
            ToastUtil.toast(this,TextUtils.isEmpty(bean.getMsg()) ? "创建成功": bean.getMsg());
            // Lets the starting screen see through its result that a post was created.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.toast(this, bean != null && !TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "创建失败");
        }
    }

    @Override
    public void addMessageError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // An empty error message falls back to the default failure text.
        ToastUtil.toast(this,TextUtils.isEmpty(msg)? "创建失败":msg);
    }
}
