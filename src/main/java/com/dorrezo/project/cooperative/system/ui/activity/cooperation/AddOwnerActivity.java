/*
 * Composes and submits a notice with file attachments for a project. initView fills in the project
 * from saved user info and builds the adapters. Tapping the project name fetches the user's
 * projects into a picker dialog, and the two add icons open person pickers whose results return
 * through onActivityResult. Submit validates the form and asks for confirmation, then onConfirm
 * builds the field map and file parts and hands them to CooperationAddMessagePresenter, whose
 * addMessageNext or addMessageError callback closes the loading dialog and reports. A second
 * presenter for company lists is attached in initPresenter and detached in onDestroy, and its
 * results fill a list dialog that writes the chosen company into the unit field.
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
import com.dorrezo.project.cooperative.system.utils.KeyboardStateObserver;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class AddOwnerActivity extends BaseActivity<CooperationAddMessageContract.View, CooperationAddMessagePresenter>
        implements DialogShowUtils.Click, ScreenProjectAdapter.OnItemClick, KeyboardStateObserver.OnKeyboardVisibilityListener, AllCompanyContract.View, CooperationAddMessageContract.View {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.unit)
    EditText unit;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.normal)
    RadioButton normal;
    @BindView(R.id.urgency)
    RadioButton urgency;
    @BindView(R.id.urgent)
    RadioButton urgent;
    @BindView(R.id.contentHint)
    TextView contentHint;
    @BindView(com.drake.brv.R.id.content)
    EditText content;
    @BindView(R.id.personHint)
    TextView personHint;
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
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.rgLevel)
    RadioGroup rgLevel;
    /**
     * Adapter for the project-picker dialog. Item clicks come back through onItemClickListener.
     */
    private ScreenProjectAdapter screenProjectAdapter;
    /**
     * Selected project id, sent with both person-picker intents and with the submit request. It
     * starts from SPUtil and changes when a different project is picked.
     */
    private String mProjectId;
    /**
     * Records which picker is open: 1 for the single receiver, 2 for the multi-select copy list.
     * onActivityResult reads it because both launches share REQUESTCODEUSER.
     */
    private int position;
    private List<Long> attentions;
    private List<Long> checkAttentions;
    /**
     * Comma-joined ids of copied users, e.g. "7,9". When it is empty or null, no carbonCopyUser
     * field is sent.
     */
    private String mCopyUserIds;
    /**
     * Id of the single receiver. Submit refuses to go on while it is empty, and switching projects
     * clears it.
     */
    private String mReceiveId;
    private AllCompanyPresenter companyPresenter;
    /**
     * Id of the company last chosen from the company list; convert draws that row red.
     */
    private String mLastCompanyId;
    private BaseQuickAdapter<CompanyBean, BaseViewHolder> companyAdapter;
    private CooperationFileAdapter fileAdapter;
    private static final int REQUESTCODEUSER = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_owner;
    }

    @Override
    public CooperationAddMessagePresenter initPresenter() {
        // The company presenter is created and attached beside the main presenter returned here,
        // so onDestroy detaches it separately.
        companyPresenter = new AllCompanyPresenter();
        companyPresenter.attach(this);
        return new CooperationAddMessagePresenter();
    }

    @Override
    protected void initView() {
        setTitle("甲方通知单");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        // Registers this screen with the application so that the forward icon's exitGoWorkActivity
        // call can close it together with the other registered screens.
        MyApplication.getInstance().addGoWorkActivity(this);
        projectName.setText(SPUtil.getUserInfo().getProjectName());
        mProjectId = SPUtil.getProjectId();
        initAdapter();
        // The observer reports keyboard visibility to onKeyboardShow and onKeyboardHide, which
        // toggle the submit button.
        new KeyboardStateObserver(this).setKeyboardVisibilityListener(this);
    }

    private void initAdapter() {
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        // Reuses the project row layout. Each row's click stores the company id, copies the name
        // into unit and closes the dialog.
        companyAdapter = new BaseQuickAdapter<CompanyBean, BaseViewHolder>(R.layout.list_item_deal_project) {
            @Override
            protected void convert(BaseViewHolder holder, CompanyBean companyBean) {
                TextView view = (TextView) holder.findView(R.id.title);
                String id = companyBean.getId();
                // Before any choice mLastCompanyId is null, so equals returns false and every row
                // gets the default color.
                if (id.equals(mLastCompanyId)) {
                    view.setTextColor(Color.RED);
                } else {
                    view.setTextColor(Color.parseColor("#28343C"));
                }
                view.setText(companyBean.getName());
                view.setOnClickListener(view1 -> {
                    mLastCompanyId = id;
                    unit.setText(companyBean.getName());
                    DialogUtil.dismissDialog();
                });
            }
        };
        fileAdapter = new CooperationFileAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo);
        // The "add" string is the placeholder tile whose tap opens the file chooser. It always
        // stays last, which onActivityResult relies on when it removes the final item.
        fileAdapter.addData("add");
        fileAdapter.setClickAddListener(() -> {
            ActivityUtils.openFile(AddOwnerActivity.this);
        });
        // Attachments are shown three tiles per row.
        rvFile.setLayoutManager(new GridLayoutManager(this, 3));
        rvFile.setAdapter(fileAdapter);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // Closes only this screen, whereas the forward icon closes every registered screen.
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @OnClick({R.id.projectName, R.id.addperson, R.id.addCheckPerson, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.projectName:
                // Every branch of the request's observer closes this loading dialog.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                requestProjectData();
                break;
            case R.id.addperson:
                // position is set before launching, so the shared result handler knows whether one
                // user or a list comes back.
                position = 1;
                Intent intent = new Intent(AddOwnerActivity.this, SelectPersonActivity.class);
                intent.putExtra("from_part", "cooperation_part");
                intent.putExtra("projectId", mProjectId);
                startActivityForResult(intent, REQUESTCODEUSER);
                break;
            case R.id.addCheckPerson:
                position = 2;
                Intent intent1 = new Intent(AddOwnerActivity.this, SelectPersonMoreActivity.class);
                intent1.putExtra("from_part", "cooperation_part");
                intent1.putExtra("projectId", mProjectId);
                startActivityForResult(intent1, REQUESTCODEUSER);
                break;
            case R.id.submit:
                // Checks run in form order and stop at the first failure with a toast. Only when
                // all of them pass does the confirm dialog appear, and its confirm action leads to
                // onConfirm.
                if (TextUtils.isEmpty(title.getText().toString())) {
                    ToastUtil.toast(this, "请输入发文标题");
                    return;
                }
                if (TextUtils.isEmpty(unit.getText().toString())) {
                    ToastUtil.toast(this, "请输入收文单位");
                    return;
                }
                if (TextUtils.isEmpty(content.getText().toString())) {
                    ToastUtil.toast(this, "请输入主要内容");
                    return;
                }
                // An empty attachment list blocks submission. onConfirm repeats this check before
                // building the request.
                if (fileAdapter.getFileList().size() == 0) {
                    ToastUtil.toast(this, "请选择附件");
                    return;
                }
                if (TextUtils.isEmpty(mReceiveId)) {
                    ToastUtil.toast(this, "请添加接收人");
                    return;
                }
                DialogShowUtils.showDangerDialog(this, "请确认是否发甲方通知单？", this);
                break;
            default:
                break;
        }
    }

    private void requestProjectData() {
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", SPUtil.getUserId());
        // Adding the request to compositeDisposable lets it be disposed along with the activity.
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
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    screenProjectAdapter.setData(resourceBeanHttpResult.getList());
                    DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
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
    public void onItemClickListener(MyProjectBean.ListBeanX listBeanX) {
        projectName.setText(listBeanX.getProjectName());
        // The new id is turned into text by prefixing "" and compared as a string. Picking a
        // different project clears the receiver and copy selections made for the old one, while
        // picking the same project keeps them.
        if (!mProjectId.equals("" + listBeanX.getId())) {
            mProjectId = "" + listBeanX.getId();
            mReceiveId = "";
            mCopyUserIds = "";
            person.setText("");
            checkPerson.setText("");
        }
        DialogUtil.dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // file picked for the attachment list
                case ActivityUtils.REQUEST_OPEN_FILE:
                    if (data != null && data.getData() != null) {
                        try {
                            // getPath runs before the list is changed, so if it throws, the tiles
                            // stay as they were and only a toast is shown.
                            String path = FileUtils.getPath(AddOwnerActivity.this, data.getData());
                            // Removes the trailing "add" tile, appends the new path, and re-adds
                            // the tile only while the count is below getMax_num. For example, with
                            // a max of 3, [a, add] plus b becomes [a, b, add]; adding c next gives
                            // [a, b, c], and no tile returns, so no further picks are possible.
                            fileAdapter.remove(fileAdapter.getItemCount() - 1);
                            fileAdapter.addData(path);
                            if (fileAdapter.getItemCount() < fileAdapter.getMax_num()) {
                                fileAdapter.addData("add");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.toast(this, "附件添加失败");
                        }
                    }
                    break;
                case REQUESTCODEUSER:
                    if (position == 1) {
                        // The single picker returns one VisaCheckUserBean under "userBean", and
                        // its id becomes the receiver.
                        VisaCheckUserBean serializableExtra = (VisaCheckUserBean) data.getSerializableExtra("userBean");
                        mReceiveId = serializableExtra.getId();
                        person.setText(serializableExtra.getUserName());
                    } else {
                        // The multi picker returns a list under the same key. Ids and names are
                        // comma-joined in the same order, so users 7 "A" and 9 "B" give "7,9" and
                        // "A,B". An empty list yields empty strings.
                        List<VisaCheckUserBean> serializableExtra = (List<VisaCheckUserBean>) data.getSerializableExtra("userBean");
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder1 = new StringBuilder();
                        for (int i = 0; i < serializableExtra.size(); i++) {
                            if (i == 0) {
                                builder1.append(serializableExtra.get(i).getId());
                                builder.append(serializableExtra.get(i).getUserName());
                            } else {
                                builder1.append(",").append(serializableExtra.get(i).getId());
                                builder.append(",").append(serializableExtra.get(i).getUserName());
                            }
                        }
                        mCopyUserIds = builder1.toString();
                        checkPerson.setText(builder.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Cancelling the confirm dialog leaves the form unchanged.
     */
    @Override
    public void oncancel() {

    }

    @Override
    public void onConfirm() {
        Map<String, Object> map = new HashMap<>();
        map.put("postType", "3");
        map.put("projectId", mProjectId);
        map.put("postName", title.getText().toString());
        map.put("getPostDepartment", unit.getText().toString());
        // The receiver id is always sent, but carbonCopyUser is added only when copies were
        // chosen.
        map.put("getPostUser", mReceiveId);
        if (!TextUtils.isEmpty(mCopyUserIds)) {
            map.put("carbonCopyUser", mCopyUserIds);
        }
        // The trimmed label of the checked radio button is sent as the urgency value. This
        // requires a checked button in rgLevel, because getCheckedRadioButtonId returns -1
        // otherwise.
        map.put("urgencyDegree", ((RadioButton) findViewById(rgLevel.getCheckedRadioButtonId())).getText().toString().trim());
        map.put("postContent", content.getText().toString());
        List<File> fileList = fileAdapter.getFileList();
        // Attachments are re-checked here because this runs later, from the dialog.
        if (fileList == null || fileList.size() == 0) {
            ToastUtil.toast(this, "请选择附件");
            return;
        }
        // Each file becomes one multipart part under the form name "file".
        List<MultipartBody.Part> parts = RxPartMapUtils.filesToMultipartParts(fileList, "file");
        // The loading dialog stays up until addMessageNext or addMessageError closes it.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.addMessage(map, parts, mAc);
    }

    @Override
    public void onKeyboardShow() {
        // Submit disappears while the keyboard is shown and returns when it hides, so it cannot be
        // tapped mid-typing.
        submit.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHide() {
        submit.setVisibility(View.VISIBLE);
    }

    @Override
    public void getAllCompanyListNext(List<CompanyBean> data) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null or empty list shows a toast instead of an empty dialog.
        if (data == null || data.size() == 0) {
            ToastUtil.toast(this, "未查询到收文单位");
            return;
        }
        companyAdapter.setList(data);
        DialogShowUtils.showBottomListDialog(this, companyAdapter);
    }

    @Override
    public void getAllCompanyListError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // When the error text is empty, a default message is shown instead.
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "未查询到收文单位" : msg);
    }

    @Override
    protected void onDestroy() {
        // Detaches the company presenter attached in initPresenter. The null check covers a
        // destroy that happens before it was created.
        if (companyPresenter != null) {
            companyPresenter.dettach();
        }
        super.onDestroy();
    }

    @Override
    public void addMessageNext(ChangeResultBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        // Only isSuccess "1" returns RESULT_OK and closes the form. Any other response closes
        // the loading dialog, shows the server message or a default one and leaves the form open.
        if (data != null && "1".equals(data.getIsSuccess())) {
            ToastUtil.toast(this, TextUtils.isEmpty(data.getMsg()) ? "创建成功" : data.getMsg());
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.toast(this, data != null && !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : "创建失败");
        }
    }

    @Override
    public void addMessageError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // As in addMessageNext's failure branch, an empty message falls back to the default text.
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "创建失败" : msg);
    }
}
