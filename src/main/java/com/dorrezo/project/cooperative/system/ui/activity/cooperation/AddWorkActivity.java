/*
 * Screen for creating a work contact letter: the user enters a title, receiving unit, start and
 * end dates, content and urgency, attaches files in a grid, and picks one receiver and optional
 * copy recipients from person-picker screens. onViewClicked checks the fields in a fixed order and
 * asks for confirmation; onConfirm then builds a field map plus multipart file parts and hands
 * them to CooperationAddMessagePresenter, whose addMessageNext and addMessageError callbacks close
 * or keep the form. A second presenter, AllCompanyPresenter, is attached in initPresenter and
 * detached in onDestroy; its company list fills a bottom dialog whose chosen row is written into
 * unit.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.content.ClipData;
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
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.AllCompanyContract;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationAddMessageContract;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * <ul>
 * 新建工作联系函
 * </ul>
 */
public class AddWorkActivity extends BaseActivity<CooperationAddMessageContract.View,CooperationAddMessagePresenter> implements
        DialogShowUtils.Click ,AllCompanyContract.View, CooperationAddMessageContract.View{

    /**
     * Both picker screens use this one request code, so onActivityResult relies on position to
     * know which result shape to read.
     */
    private static final int REQUESTCODEUSER = 1004;
    private List<Long> checkAttentions;
    private List<Long> attentions;
    /**
     * 1 means the single-receiver picker was opened and 2 the multi-select copy picker; the
     * initial 0 is handled like 2 in onActivityResult.
     */
    private int position;

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.unit)
    EditText unit;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.person)
    TextView person;

    @BindView(R.id.addperson)
    ImageView addperson;
    @BindView(R.id.checkPerson)
    TextView checkPerson;
    @BindView(R.id.addCheckPerson)
    ImageView addCheckPerson;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rg_level)
    RadioGroup rgLevel;
    @BindView(R.id.normal)
    RadioButton normal;
    @BindView(R.id.urgency)
    RadioButton urgency;
    @BindView(R.id.urgent)
    RadioButton urgent;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.contentHint)
    TextView contentHint;
    @BindView(R.id.personHint)
    TextView personHint;
    @BindView(R.id.checkPersonHint)
    TextView checkPersonHint;
    /**
     * mReceiveId comes from the single picker and is required before submitting; mCopyUserIds is a
     * comma-joined id list from the multi picker and is optional.
     */
    private String mReceiveId;
    private String mCopyUserIds;
    private BaseQuickAdapter<CompanyBean, BaseViewHolder> companyAdapter;
    /**
     * Id of the company last chosen in the dialog, used to paint that row red the next time the
     * list is shown.
     */
    private String mLastCompanyId;
    private CooperationFileAdapter fileAdapter;
    private AllCompanyPresenter companyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public CooperationAddMessagePresenter initPresenter() {
        // The company presenter is attached by hand here and detached in onDestroy; only the
        // returned presenter is the one onConfirm calls through presenter.
        companyPresenter = new AllCompanyPresenter();
        companyPresenter.attach(this);
        return new CooperationAddMessagePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_work;
    }

    @Override
    protected void initView() {
        setTitle("工作联系函");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        MyApplication.getInstance().addGoWorkActivity(this);

        attentions = new ArrayList<>();
        checkAttentions = new ArrayList<>();

        initAdapter();
    }

    private void initAdapter() {
        // Row adapter for the company dialog: the previously chosen company is drawn red, and
        // tapping a row records its id, copies its name into unit and closes the dialog.
        companyAdapter = new BaseQuickAdapter<CompanyBean, BaseViewHolder>(R.layout.list_item_deal_project) {
            @Override
            protected void convert(BaseViewHolder holder, CompanyBean companyBean) {
                TextView title = holder.findView(R.id.title);
                final String id = companyBean.getId();
                // Called on the row's id, so a null mLastCompanyId simply gives false and the
                // default colour.
                if (id.equals(mLastCompanyId)) {
                    title.setTextColor(Color.RED);
                } else {
                    title.setTextColor(Color.parseColor("#28343C"));
                }

                title.setText(companyBean.getName());
                title.setOnClickListener(view -> {
                    mLastCompanyId = id;
                    unit.setText(companyBean.getName());
                    DialogUtil.dismissDialog();
                });
            }
        };

        // The "add" string is a placeholder item kept at the end of the grid while there is room;
        // tapping it opens the file chooser, whose result arrives in onActivityResult under
        // REQUEST_OPEN_FILE.
        fileAdapter = new CooperationFileAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo);
        fileAdapter.addData("add");
        fileAdapter.setClickAddListener(() -> ActivityUtils.openFile(AddWorkActivity.this));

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
        // Hands off to the application-wide exitGoWorkActivity, which pairs with the
        // addGoWorkActivity registration made in initView.
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @OnClick({R.id.time, R.id.tv_end_time, R.id.addperson, R.id.addCheckPerson, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time:
                hideKeyBoard();
                // When a new start date is picked, an end date already set is compared with it and
                // cleared if it falls before the new start, so the pair never stays reversed.
                DialogShowUtils.showTimeDialog(this, (date, v) -> {
                    time.setText(DateUtil.getDateToString(date, "yyyy-MM-dd"));
                    String endTime = tvEndTime.getText().toString();
                    if (!TextUtils.isEmpty(endTime) && DateUtil.IsDateABeforeDateB(endTime, time.getText().toString())) {
                        ToastUtil.toast(this, "审核结束时间不能在审核开始时间之前");
                        tvEndTime.setText("");
                    }
                });
                break;
            case R.id.tv_end_time:
                hideKeyBoard();
                // The start date is read when the picker opens. An end date before it is cleared
                // right after it is picked, and again when the start date changes.
                final String startTime = time.getText().toString();
                // An end date can only be picked after a start date exists, since the check below
                // compares against it.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.toast(this, "请先选择审核开始时间");
                    return;
                }
                DialogShowUtils.showTimeDialog(this, (date, v) -> {
                    tvEndTime.setText(DateUtil.getDateToString(date, "yyyy-MM-dd"));
                    if (DateUtil.IsDateABeforeDateB(tvEndTime.getText().toString(), startTime)) {
                        ToastUtil.toast(this, "审核结束时间不能在审核开始时间之前");
                        tvEndTime.setText("");
                    }
                });


                break;
            case R.id.addperson:
                // Set before launching so onActivityResult reads a single VisaCheckUserBean rather
                // than a list.
                position = 1;
                Intent intent = new Intent(this, SelectPersonActivity.class);
                intent.putExtra("from_part", "cooperation_part");
                // Both pickers get the same "from_part" tag and the current project id from
                // SPUtil.
                intent.putExtra("projectId", SPUtil.getProjectId());
                startActivityForResult(intent, REQUESTCODEUSER);
                break;

            case R.id.addCheckPerson:
                position = 2;

                intent = new Intent(this, SelectPersonMoreActivity.class);
                intent.putExtra("from_part", "cooperation_part");
                intent.putExtra("projectId", SPUtil.getProjectId());
                startActivityForResult(intent, REQUESTCODEUSER);
                break;

            case R.id.submit:
                // Checks run in order: title, unit, start date, end date, content, attachments,
                // receiver; the first failure shows a toast and returns before any dialog. Copy
                // recipients and urgency are not checked here.
                if (TextUtils.isEmpty(title.getText().toString())) {
                    ToastUtil.toast(this, "请输入发文标题");
                    return;
                }
                if (TextUtils.isEmpty(unit.getText().toString())) {
                    ToastUtil.toast(this, "请输入收文单位");
                    return;
                }
                if (TextUtils.isEmpty(time.getText().toString())) {
                    ToastUtil.toast(this, "请选择审核开始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    ToastUtil.toast(this, "请选择审核结束时间");
                    return;
                }
                if (TextUtils.isEmpty(content.getText().toString())) {
                    ToastUtil.toast(this, "请输入主要内容");
                    return;
                }
                List<File> data1 = fileAdapter.getFileList();
                if (data1.size() == 0) {
                    ToastUtil.toast(this, "请选择附件");
                    return;
                }
                if (TextUtils.isEmpty(mReceiveId)) {
                    ToastUtil.toast(this, "请添加接收人");
                    return;
                }


                // This activity is the dialog's Click listener, so confirming calls onConfirm and
                // cancelling calls oncancel.
                DialogShowUtils.showDangerDialog(this, "请确认是否发布工作联系函？", this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers are ignored, so earlier selections and attachments stay as they were.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case ActivityUtils.REQUEST_OPEN_FILE:
                if (data == null) break;
                // A single picked file arrives in getData; several picked files arrive through
                // ClipData instead.
                if (data.getData() != null) {
                    try {
                        String filePath = FileUtils.getPath(this, data.getData());
                        // The last item is taken to be the "add" placeholder: it is removed, the
                        // new path appended, and the placeholder put back only while the count
                        // stays below getMax_num().
                        fileAdapter.remove(fileAdapter.getItemCount() - 1);
                        fileAdapter.addData(filePath);
                        if (fileAdapter.getItemCount() < fileAdapter.getMax_num()) {
                            fileAdapter.addData("add");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.toast(this, "附件添加失败");
                    }
                } else {
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        List<String> dataList = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri uri = clipData.getItemAt(i).getUri();
                            String filePath = FileUtils.getPath(this, uri);
                            dataList.add(filePath);
                        }
                        fileAdapter.remove(fileAdapter.getItemCount() - 1);
                        // Only as many paths as still fit are added. Example: if getMax_num()
                        // returns 9 and 3 files remain after removing the placeholder, max(0, 9 -
                        // 3) = 6, so at most six of the picked paths are kept and the rest are
                        // dropped; a full grid gives 0.
                        fileAdapter.addDataAll(dataList.subList(0, Math.min(dataList.size(), Math.max(0, fileAdapter.getMax_num() - fileAdapter.getItemCount()))));
                        if (fileAdapter.getItemCount() < fileAdapter.getMax_num()) {
                            fileAdapter.addData("add");
                        }

                    }
                }
                break;

            case REQUESTCODEUSER:
                // Position 1 expects one bean under "userBean"; any other value expects a list of
                // beans under the same key.
                if (position == 1) {
                    VisaCheckUserBean bean = (VisaCheckUserBean) data.getSerializableExtra("userBean");
                    mReceiveId = bean.getId();
                    String personName = bean.getUserName();

                    person.setText(personName);
                } else {
                    List<VisaCheckUserBean> beans = (List<VisaCheckUserBean>) data.getSerializableExtra("userBean");
                    StringBuilder sb = new StringBuilder();

                    StringBuilder name = new StringBuilder();
                    // Ids and names are joined in parallel with commas and no leading comma, e.g.
                    // ids 7 and 9 give "7,9". An empty list gives empty strings, and onConfirm
                    // then leaves out carbonCopyUser.
                    for (int i = 0; i < beans.size(); i++) {
                        if (i == 0) {
                            sb.append(beans.get(i).getId());
                            name.append(beans.get(i).getUserName());
                        } else {
                            sb.append(",").append(beans.get(i).getId());
                            name.append(",").append(beans.get(i).getUserName());
                        }
                    }
                    mCopyUserIds = sb.toString();

                    checkPerson.setText(name.toString());
                }
                break;
        }


    }

    @Override
    public void oncancel() {
        //do nothing
    }

    @Override
    public void onConfirm() {
        Map<String, Object> map = new HashMap<>();

        // postType is always "1" for this screen; the other values come straight from the form
        // fields and the picker results.
        map.put("postType", "1");
        map.put("projectId", SPUtil.getProjectId());
        map.put("postName", title.getText().toString());
        map.put("getPostDepartment", unit.getText().toString());
        map.put("auditStartTime", time.getText().toString());
        map.put("auditEndTime", tvEndTime.getText().toString());
        map.put("getPostUser", mReceiveId);
        // carbonCopyUser is only sent when copy recipients were chosen.
        if (!TextUtils.isEmpty(mCopyUserIds)) {
            map.put("carbonCopyUser", mCopyUserIds);
        }


        // The checked button in rg_level is looked up and its visible label, trimmed, is sent as
        // the urgency, so one button must be checked when this runs.
        RadioButton rb = findViewById(rgLevel.getCheckedRadioButtonId());
        String level = rb.getText().toString().trim();
        map.put("urgencyDegree", level);


        map.put("postContent", content.getText().toString());


        List<File> list = fileAdapter.getFileList();
        // Attachments are checked again here because this runs from the dialog, after the earlier
        // validation.
        if (list == null || list.size() == 0) {
            ToastUtil.toast(this, "请选择附件");
            return;
        }
        // Every file becomes a multipart part under the same part name "file".
        List<MultipartBody.Part> mList = RxPartMapUtils.filesToMultipartParts(list, "file");

        // The loading dialog stays up until addMessageNext or addMessageError cancels it.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.addMessage(map, mList, mAc);
    }

    @Override
    public void getAllCompanyListNext(List<CompanyBean> list) {
        //获取收文单位成功
        LoadingDialogUtil.cancelProgressDialog();
        // A null or empty list shows a toast and opens no dialog.
        if (list == null || list.size() == 0) {
            ToastUtil.toast(this, "未查询到收文单位");
            return;
        }
        // The list is loaded before the dialog is shown, so rows render with the current
        // mLastCompanyId highlight.
        companyAdapter.setList(list);
        DialogShowUtils.showBottomListDialog(this, companyAdapter);

    }

    @Override
    public void getAllCompanyListError(String message) {
        //获取收文单位失败
        LoadingDialogUtil.cancelProgressDialog();
        // The server message is shown when present, otherwise a default text.
        ToastUtil.toast(this, TextUtils.isEmpty(message) ? "未查询到收文单位" : message);
    }

    @Override
    protected void onDestroy() {
        // The extra presenter is detached before super.onDestroy; the null check covers an
        // activity destroyed before initPresenter ran.
        if (companyPresenter != null) {
            companyPresenter.dettach();
        }
        super.onDestroy();
    }

    @Override
    public void addMessageNext(ChangeResultBean bean) {
        //创建成功
        LoadingDialogUtil.cancelProgressDialog();
        // Only isSuccess "1" returns RESULT_OK and closes the screen; any other result leaves the
        // form open and shows the server message or a default one.
        if (bean != null && "1".equals(bean.getIsSuccess())) {
            ToastUtil.toast(this, TextUtils.isEmpty(bean.getMsg()) ? "创建成功" : bean.getMsg());
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.toast(this, bean != null && !TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "创建失败");
        }
    }

    @Override
    public void addMessageError(String message) {
        //创建失败
        LoadingDialogUtil.cancelProgressDialog();
        // The loading dialog is closed and the form kept open so the user can retry with the same
        // inputs.
        ToastUtil.toast(this, TextUtils.isEmpty(message) ? "创建失败" : message);
    }
}
