package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenUserAdapter;
import com.dorrezo.project.cooperative.system.adapter.ShowEntiresAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChildsBean;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.bean.HiddenSaveBean;
import com.dorrezo.project.cooperative.system.bean.ImagesBean;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.QualityBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.bean.UserProjectTypeBean;
import com.dorrezo.project.cooperative.system.bean.quality.LocalDraftBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityProjectType;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.manager.LocalDraftManager;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.InternetUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback;
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartBody;

/**
 * 隐患提交
 */
public class AddHiddenActivity extends BaseActivity implements ScreenProjectAdapter.OnItemClick, ScreenTypeAdapter.OnItemClick, PhotoAdapter.OnItemClick, ScreenUserAdapter.OnItemClick, ShowEntiresAdapter.OnItemClick, PhotoAdapter.OnDeleteClick {
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.rlRisk)
    RelativeLayout rlRisk;
    @BindView(R.id.rlPrincipal)
    RelativeLayout rlPrincipal;
    @BindView(R.id.rlTime)
    RelativeLayout rlTime;
    @BindView(R.id.miaoshu)
    EditText miaoshu;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Checked by loadingUserProjectType, requestProjectData, submit and saveDraft to choose
     * between the server request and the cached or local-draft path.
     */
    boolean isOnline() {
        return InternetUtil.isNetworkConnected(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.risk)
    TextView risk;

    /**
     * Shows the inspection type, filled from the server, the offline project cache or a draft; it
     * is sent as the type field and also decides in the photo click handler whether gallery
     * picking is allowed.
     */
    @BindView(R.id.userType)
    TextView userType;
    @BindView(R.id.save)
    TextView save;
    /**
     * Rectification deadline typed by the user; it is sent as timeLimit text and check() requires
     * it before submitting.
     */
    @BindView(R.id.time)
    EditText time;

    @BindView(R.id.tiaomuView)
    View tiaomuView;
    @BindView(R.id.typeView)
    View typeView;
    @BindView(R.id.riskView)
    View riskView;
    @BindView(R.id.principalView)
    View principalView;
    @BindView(R.id.remindView)
    View remindView;
    @BindView(R.id.projectView)
    View projectView;


    @BindView(R.id.tiaomuHint)
    TextView tiaomuHint;
    @BindView(R.id.tiaomu)
    TextView tiaomu;
    @BindView(R.id.typeHint)
    TextView typeHint;
    @BindView(R.id.riskHint)
    TextView riskHint;
    @BindView(R.id.principalHint)
    TextView principalHint;
    @BindView(R.id.principal)
    TextView principal;
    @BindView(R.id.timeHint)
    TextView timeHint;
    @BindView(R.id.miaoshuHint)
    TextView miaoshuHint;
    @BindView(R.id.projectHint)
    TextView projectHint;
    @BindView(R.id.photoHint)
    TextView photoHint;

    /**
     * Comma-joined names of the reminder recipients, kept in the same order as the ids held in
     * attentions.
     */
    @BindView(R.id.remind)
    TextView remind;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.rlRemind)
    RelativeLayout rlRemind;
    @BindView(R.id.remindHint)
    TextView remindHint;
    @BindView(R.id.remarkHint)
    TextView remarkHint;
    @BindView(R.id.tiaomurecyclerView)
    RecyclerView tiaomurecyclerView;

    /**
     * Adapters for the picker dialogs and lists: projects, the fixed category and risk-level lists
     * (screenTypeAdapter serves both), project users, and the chosen hazard entries; photoAdapter
     * drives the three-column photo grid.
     */
    ScreenProjectAdapter screenProjectAdapter;
    ScreenTypeAdapter screenTypeAdapter;
    PhotoAdapter photoAdapter;
    ScreenUserAdapter screenUserAdapter;
    ShowEntiresAdapter showEntiresAdapter;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<String> localMedias;
    /**
     * Ids of the reminder recipients; every save path joins them with commas as the attentions
     * parameter, e.g. [12, 34] becomes "12,34".
     */
    List<Long> attentions;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_hidden;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Builds the adapters and then fills the form according to the launch mode. Draft content is
     * loaded before the trailing empty photo item is added, so draft photos sit ahead of the add
     * tile. Only a new record queries the inspection type, because both draft kinds carry their
     * own.
     */
    @Override
    protected void initView() {
        setTitle("提交隐患");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        project.setText(SPUtil.getUserInfo().getProjectName());
        if (getIntent().hasExtra("draftBean")) {
            mDraftBean = (QualityBean.DataBean.DatasBean) getIntent().getSerializableExtra("draftBean");
        } else if (getIntent().hasExtra("localDraftBean")) {
            mLocalDraftBean = (LocalDraftBean) getIntent().getSerializableExtra("localDraftBean");
        }
        // The logged-in user's stored project is the default target; the draft content setters
        // below overwrite projectId when a draft is opened.
        projectId = SPUtil.getProjectId();
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        screenTypeAdapter = new ScreenTypeAdapter(this, R.layout.list_item_deal_project, this);
        photoAdapter = new PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);
        screenUserAdapter = new ScreenUserAdapter(this, R.layout.list_item_deal_project, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        showEntiresAdapter = new ShowEntiresAdapter(this, R.layout.list_item_show_screen_entries, this);
        recyclerView.setAdapter(photoAdapter);
        localMedias = new ArrayList<>();
        attentions = new ArrayList<>();
        tiaomurecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tiaomurecyclerView.setAdapter(showEntiresAdapter);
        if (mDraftBean != null) {
            save.setText("保存");
            setTitle("编辑提交隐患");
            setContentByDraftData();
        } else if (mLocalDraftBean != null) {
            save.setText("保存");
            setTitle("编辑提交隐患");
            setContentByLocalDraftData();
        } else {
            loadingUserProjectType();
        }
        // Appends the add-photo placeholder. onItemClickListener(int) treats the last position as
        // that tile, and check() counts it, which is why two items mean one real photo.
        photoAdapter.addData("");

    }

    /**
     * Copies a local draft into the form. attentions is rebuilt by splitting the stored comma list
     * and parsing each part as a long, e.g. "12,34" gives 12 and 34; a non-numeric part throws
     * NumberFormatException. The draft's photo paths are added before initView appends the
     * placeholder, and its entry list replaces the entries adapter content.
     */
    void setContentByLocalDraftData() {
        projectId = mLocalDraftBean.getProjectsId();
        responsibleUserId = mLocalDraftBean.getResponsibleUserId();
        project.setText(TextUtils.isEmpty(mLocalDraftBean.getProjectName()) ? "" : mLocalDraftBean.getProjectName());
        userType.setText(TextUtils.isEmpty(mLocalDraftBean.getType()) ? "" : mLocalDraftBean.getType());
        type.setText(TextUtils.isEmpty(mLocalDraftBean.getCategory()) ? "" : mLocalDraftBean.getCategory());
        risk.setText(TextUtils.isEmpty(mLocalDraftBean.getLevel()) ? "" : mLocalDraftBean.getLevel());
        time.setText(TextUtils.isEmpty(mLocalDraftBean.getTimeLimit()) ? "" : mLocalDraftBean.getTimeLimit());
        miaoshu.setText(TextUtils.isEmpty(mLocalDraftBean.getRecord()) ? "" : mLocalDraftBean.getRecord());
        responsibleUserId = mLocalDraftBean.getResponsibleUserId();
        if (mLocalDraftBean.getAttentions() != null && !TextUtils.isEmpty(mLocalDraftBean.getAttentions())) {
            attentions.clear();
            for (String str : mLocalDraftBean.getAttentions().split(",")) {
                attentions.add(Long.parseLong(str));
            }
        }

        remind.setText(TextUtils.isEmpty(mLocalDraftBean.getAttentionNames()) ? "" : mLocalDraftBean.getAttentionNames());
        principal.setText(TextUtils.isEmpty(mLocalDraftBean.getResponsibleUserName()) ? "" : mLocalDraftBean.getResponsibleUserName());
        remark.setText(!TextUtils.isEmpty(mLocalDraftBean.getPunishmentSuggestion()) ? mLocalDraftBean.getPunishmentSuggestion() : "");
        photoAdapter.addDataAll(mLocalDraftBean.getFilePath());
        photoAdapter.setDeleteClick(this);
        showEntiresAdapter.setData(mLocalDraftBean.getEntry());

    }

    /**
     * Copies a server draft into the form, treating empty strings and zero numbers as unset so
     * those fields stay blank. Image URLs go through FileUtils.parseImage before reaching the
     * photo adapter, so adapter positions line up with indexes in mDraftBean.getImages(), which
     * onItemDeleteListener depends on.
     */
    void setContentByDraftData() {
        // The inspection's numeric project id is turned into the string form that projectId uses
        // everywhere else.
        projectId = mDraftBean.getProjectsInspection().getProjectsId() + "";
        project.setText(mDraftBean.getProjectName());
        if (mDraftBean.getImages() != null && mDraftBean.getImages().size() > 0) {
            List<String> images = new ArrayList<>();
            for (ImagesBean imagesBean : mDraftBean.getImages()) {
                images.add(FileUtils.parseImage(imagesBean.getFileUrl()));
            }
            photoAdapter.addDataAll(images);
            photoAdapter.setDeleteClick(this);
        }
        if (!TextUtils.isEmpty(mDraftBean.getProjectsInspection().getType())) {
            userType.setText(mDraftBean.getProjectsInspection().getType());
        }
        if (!TextUtils.isEmpty(mDraftBean.getProjectsInspection().getCategory())) {
            type.setText(mDraftBean.getProjectsInspection().getCategory());
        }
        if (!TextUtils.isEmpty(mDraftBean.getProjectsInspection().getLevel())) {
            risk.setText(mDraftBean.getProjectsInspection().getLevel());
            // riskTitle is set to the displayed level so that ScreenEntriesActivity receives it
            // and a later pick of the same level keeps the loaded entries.
            riskTitle = mDraftBean.getProjectsInspection().getLevel();
        }
        // The responsible person is taken only when both the name and a non-zero id are present;
        // responsibleUserId 0 means none, and the save paths leave it out.
        if (!TextUtils.isEmpty(mDraftBean.getResponsibleUserName()) && mDraftBean.getProjectsInspection().getResponsibleUserId() != 0) {
            principal.setText(mDraftBean.getResponsibleUserName());
            responsibleUserId = mDraftBean.getProjectsInspection().getResponsibleUserId();
        }
        // A time limit of 0 is treated as not set and leaves the deadline field empty.
        if (mDraftBean.getProjectsInspection().getTimeLimit() != 0) {
            time.setText(mDraftBean.getProjectsInspection().getTimeLimit() + "");
        }
        if (!TextUtils.isEmpty(mDraftBean.getProjectsInspection().getRecord())) {
            miaoshu.setText(mDraftBean.getProjectsInspection().getRecord());
        }
        // Builds the reminder names comma-joined with no trailing comma, while collecting the ids
        // into attentions in the same order.
        if (mDraftBean.getAttentions() != null && mDraftBean.getAttentions().size() > 0) {
            StringBuilder sb = new StringBuilder();
            attentions.clear();
            for (int i = 0; i < mDraftBean.getAttentions().size(); i++) {
                CooperationPersonnelBean.DataBean person = mDraftBean.getAttentions().get(i);
                sb.append(person.getName());
                if (i != mDraftBean.getAttentions().size() - 1) {
                    sb.append(",");
                }
                attentions.add(Long.valueOf(person.getId()));
            }
            remind.setText(sb.toString());
        }
        if (!TextUtils.isEmpty(mDraftBean.getProjectsInspection().getPunishmentSuggestion())) {
            remark.setText(mDraftBean.getProjectsInspection().getPunishmentSuggestion());
        }
        // Entries are stored as one string joined by the full stop "。" (see saveDraft). Splitting
        // rebuilds one ChildsBean per part with only its value set, e.g. "A。B" gives two entries.
        if (!TextUtils.isEmpty(mDraftBean.getProjectsInspection().getEntry())) {
            String[] entry = mDraftBean.getProjectsInspection().getEntry().split("。");
            List<ChildsBean> childsBeans = new ArrayList<>();
            for (int i = 0; i < entry.length; i++) {
                ChildsBean childsBean = new ChildsBean();
                childsBean.setValue(entry[i]);
                childsBeans.add(childsBean);
            }
            showEntiresAdapter.setData(childsBeans);
        }
    }

    /**
     * Closes the screen without saving; anything entered is discarded.
     */
    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * 获取当前项目的巡查类型
     */
    void loadingUserProjectType() {
        // Offline, the type comes from the cached project list via getOffLineProject(true).
        // Online, projectId is sent; a 200 reply with a non-empty value fills userType. An empty
        // value, a code other than 200 or 401, or a network error shows the no-type dialog, while
        // 401 shows the exit dialog.
        if (!isOnline()) {
            getOffLineProject(true);
            return;
        }
        // The loading dialog opened here is closed in onNext, onComplete or onError, whichever
        // runs.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        compositeDisposable.add(HttpMethod.getInstance().getUserProjectType(new DisposableObserver<UserProjectTypeBean>() {
            @Override
            public void onError(Throwable e) {
                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
                DialogUtil.showNoTypeDialog(AddHiddenActivity.this);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(UserProjectTypeBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    if (!TextUtils.isEmpty(resourceBeanHttpResult.getValue())) {
                        userType.setText(resourceBeanHttpResult.getValue());
                    } else {
                        DialogUtil.showNoTypeDialog(AddHiddenActivity.this);
                    }
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else {
                    DialogUtil.showNoTypeDialog(AddHiddenActivity.this);
                }
            }
        }, map));
    }

    /**
     * Routes the row and button clicks. Category and risk level reuse screenTypeAdapter with fixed
     * ScreenBean lists whose first argument, "category" or "level", tells
     * onItemClickListener(ScreenBean) which field to fill. Submit is validated by check() before
     * its confirmation, while save goes straight to its confirmation.
     */
    @OnClick({R.id.rlProject, R.id.rlType, R.id.rlRisk, R.id.rlPrincipal, R.id.rlRemind, R.id.tiaomu, R.id.submit, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlProject:
                // requestProjectData and getOffLineProject cancel this loading dialog on each of
                // their outcomes.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                requestProjectData();
                break;

            case R.id.rlType: {
                List<ScreenBean> data = new ArrayList<>();
                // Each ScreenBean carries the tag, the display title and a number; only the tag
                // and title are read when one is picked.
                data.add(new ScreenBean("category","日常排查", 1));
                data.add(new ScreenBean("category","综合性排查", 2));
                data.add(new ScreenBean("category","专项排查", 3));
                data.add(new ScreenBean("category","危大工程巡检", 4));
                screenTypeAdapter.setData(data);
                DialogShowUtils.showProjectDialog(this, screenTypeAdapter);
                break;
            }
            case R.id.rlRemind: {
                Intent intent = new Intent(this, SelectPersonMoreActivity.class);
                intent.putExtra("projectId", projectId);
                startActivityForResult(intent, REQUESTCODEUSER);
                // UserType records which field the returned person belongs to; onActivityResult
                // reads it only when the picker returns, so setting it after
                // startActivityForResult still takes effect. Value 1 means the multi-select
                // reminder list.
                UserType = 1;
                break;
            }
            case R.id.rlPrincipal: {
                Intent intent = new Intent(this, SelectPersonActivity.class);
                intent.putExtra("projectId", projectId);
                startActivityForResult(intent, REQUESTCODEUSER);
                // Value 0 means the single responsible person.
                UserType = 0;
                break;
            }
            case R.id.rlRisk: {
                List<ScreenBean> types = new ArrayList<>();
                // The chosen title becomes riskTitle, the risk text and the level sent to the
                // server.
                types.add(new ScreenBean("level","一般质量隐患", 1));
                types.add(new ScreenBean("level","较大及以上质量隐患", 2));
                types.add(new ScreenBean("level","一般安全隐患", 3));
                types.add(new ScreenBean("level","较大及以上安全隐患", 3));
                screenTypeAdapter.setData(types);
                DialogShowUtils.showProjectDialog(this, screenTypeAdapter);
                break;
            }

            case R.id.submit:
                if (check()) {
                    showDialogs();
                }
                break;
            case R.id.save:

                showSaveSureDialogs();
                break;
            case R.id.tiaomu: {
                Intent intent = new Intent(this, ScreenEntriesActivity.class);
                // The entries screen receives the current risk level; riskTitle is empty until a
                // level is chosen or a server draft supplies one.
                intent.putExtra("level", riskTitle);
                startActivityForResult(intent, REQUESTCODE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Request codes: 1003 returns hazard entries together with a risk level, 1004 returns a person
     * or a person list depending on UserType; the photo picker uses 909 directly.
     */
    static final int REQUESTCODE = 1003;
    static final int REQUESTCODEUSER = 1004;
    //      负责人和提醒人
    int UserType = 0;

    /**
     * Saves a new draft when no server draft is open. Unlike submit(), optional fields are sent
     * only when filled, dataType is fixed at "2", and no entryIds are sent. Offline, the form
     * becomes a LocalDraftBean stored through LocalDraftManager, reusing the uuid of an opened
     * local draft or a new random one. Online, addProjectDrafts uploads the photo files with the
     * fields.
     */
    void saveDraft() {
        // Entry values are joined by "。" with none after the last, e.g. A, B, C give "A。B。C";
        // setContentByDraftData splits on the same mark.
        StringBuilder entryParam = new StringBuilder();
        for (int i = 0; i < showEntiresAdapter.items.size(); i++) {
            ChildsBean childsBean = showEntiresAdapter.items.get(i);
            entryParam.append(childsBean.getValue());
            if (i != showEntiresAdapter.items.size() - 1) {
                entryParam.append("。");
            }
        }
        Map<String, Object> option = new HashMap<>();
        option.put("projectsId", projectId);
        option.put("type", userType.getText().toString().trim());
        if (!TextUtils.isEmpty(type.getText().toString())) {
            option.put("category", type.getText().toString());
        }
        if (!TextUtils.isEmpty(risk.getText().toString())) {
            option.put("level", risk.getText().toString());
        }
        if (responsibleUserId != 0) {
            option.put("responsibleUserId", responsibleUserId);
        }
        if (!TextUtils.isEmpty(time.getText().toString())) {
            option.put("timeLimit", time.getText().toString());
        }
        if (!TextUtils.isEmpty(entryParam.toString().trim())) {
            option.put("entry", entryParam.toString().trim());
        }
        if (!TextUtils.isEmpty(miaoshu.getText().toString())) {
            option.put("record", miaoshu.getText().toString());
        }
        // New drafts carry dataType "2" and the fixed result value that every save path in this
        // class also sets.
        option.put("dataType", "2");
        option.put("result", "需整改");
        // Ids are joined with commas and no trailing comma; the key is left out entirely when
        // there are no reminders.
        StringBuilder attentionsParam = new StringBuilder();
        if (attentions.size() > 0) {
            for (int i = 0; i < attentions.size(); i++) {
                if (i == 0) {
                    attentionsParam.append(attentions.get(i));
                } else {
                    attentionsParam.append(",")
                            .append(attentions.get(i));
                }
            }
            option.put("attentions", attentionsParam.toString().trim());
        }
        option.put("punishmentSuggestion", TextUtils.isEmpty(remark.getText().toString()) ? "" : remark.getText().toString());
        // Parts are built from the File list returned by removeEndFile under the images field
        // name, before the network check.
        List<MultipartBody.Part> parts = RxPartMapUtils.filesToMultipartBodyParts(photoAdapter.removeEndFile(), "images");
        // The offline branch returns before any network call, so the parts built above are not
        // sent in this case.
        if (!isOnline() && mDraftBean == null) {
            LocalDraftBean localDraftBean = new LocalDraftBean();
            if (mLocalDraftBean != null) {
                localDraftBean.setUuid(mLocalDraftBean.getUuid());
            } else {
                localDraftBean.setUuid(UUID.randomUUID().toString());
            }
            localDraftBean.setFilePath(this.photoAdapter.removeEndString());
            localDraftBean.setProjectsId(projectId);
            localDraftBean.setProjectName(project.getText().toString());
            localDraftBean.setSaveTime(DateUtil.getCurrentTime());
            localDraftBean.setCategory(type.getText().toString());
            localDraftBean.setLevel(risk.getText().toString());
            localDraftBean.setResponsibleUserName(principal.getText().toString());
            localDraftBean.setResponsibleUserId(responsibleUserId);
            localDraftBean.setTimeLimit(time.getText().toString());
            localDraftBean.setEntry(showEntiresAdapter.getDataAll());
            localDraftBean.setEntryParam(entryParam.toString().trim());
            localDraftBean.setType(userType.getText().toString().trim());
            localDraftBean.setRecord(miaoshu.getText().toString());
            // Reads the joined id string back from option, so it is null when no reminders were
            // chosen.
            localDraftBean.setAttentions((String) option.get("attentions"));
            localDraftBean.setAttentionNames(remind.getText().toString());
            localDraftBean.setPunishmentSuggestion(TextUtils.isEmpty(remark.getText().toString()) ? "" : remark.getText().toString());
            LocalDraftManager.getInstance().saveItem(mAc, localDraftBean);
            LoadingDialogUtil.cancelProgressDialog();
            Toast.makeText(mAc, "本地提交成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
            return;
        }
        compositeDisposable.add(HttpMethod.getInstance().addProjectDrafts(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    // A local draft that has now reached the server is removed from local storage
                    // by its uuid.
                    if (mLocalDraftBean != null) {
                        LocalDraftManager.getInstance().removeItem(mAc, mLocalDraftBean.getUuid());
                    }
                    ToastUtil.toast(mAc, "暂存成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    // Other codes show the code number directly followed by the server message.
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, parts, option));

    }

    String category;
    String level;

    /**
     * Updates the open server draft through updateProjectDrafts and adds its inspection id.
     * dataType "1" comes from the submit path and "2" from the save path; it also decides the
     * success message. Photos are passed as the path strings from removeEndString and converted
     * with filesToMultipartBodyParts1. This method has no offline branch, so it always calls the
     * server.
     */
    void saveExistingDraft(final String dataType) {
        StringBuilder entryParam = new StringBuilder();
        for (int i = 0; i < showEntiresAdapter.items.size(); i++) {
            ChildsBean childsBean = showEntiresAdapter.items.get(i);
            entryParam.append(childsBean.getValue());
            if (i != showEntiresAdapter.items.size() - 1) {
                entryParam.append("。");
            }
        }
        Map<String, Object> option = new HashMap<>();
        option.put("projectsId", projectId);
        option.put("type", userType.getText().toString().trim());
        if (mDraftBean != null) {
            // The inspection id tells the server which existing record to update.
            option.put("id", mDraftBean.getProjectsInspection().getId());
        }
        option.put("result", "需整改");
        if (!TextUtils.isEmpty(type.getText().toString())) {
            option.put("category", type.getText().toString());
        }
        if (!TextUtils.isEmpty(risk.getText().toString())) {
            option.put("level", risk.getText().toString());
        }
        if (responsibleUserId != 0) {
            option.put("responsibleUserId", responsibleUserId);
        }
        if (!TextUtils.isEmpty(time.getText().toString())) {
            option.put("timeLimit", time.getText().toString());
        }
        if (!TextUtils.isEmpty(entryParam.toString().trim())) {
            option.put("entry", entryParam.toString().trim());
        }
        if (!TextUtils.isEmpty(miaoshu.getText().toString())) {
            option.put("record", miaoshu.getText().toString());
        }
        option.put("dataType", dataType);
        StringBuilder attentionsParam = new StringBuilder();
        if (attentions.size() > 0) {
            for (int i = 0; i < attentions.size(); i++) {
                if (i == 0) {
                    attentionsParam.append(attentions.get(i));
                } else {
                    attentionsParam.append(",")
                            .append(attentions.get(i));
                }
            }
            option.put("attentions", attentionsParam.toString().trim());
        }
        option.put("punishmentSuggestion", TextUtils.isEmpty(remark.getText().toString()) ? "" : remark.getText().toString());
        List<MultipartBody.Part> parts = RxPartMapUtils.filesToMultipartBodyParts1(photoAdapter.removeEndString(), "images");
        compositeDisposable.add(HttpMethod.getInstance().updateProjectDrafts(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    // Only dataType "1", a submission, clears a matching local draft on success.
                    if ("1".equals(dataType)) {
                        if (mLocalDraftBean != null) {
                            LocalDraftManager.getInstance().removeItem(mAc, mLocalDraftBean.getUuid());
                        }
                    }
                    String message = "1".equals(dataType) ? "提交成功" : "保存成功";
                    ToastUtil.toast(mAc, message);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, parts, option));

    }

    /**
     * 直接提交
     */
    void showDialogs() {
        // 创建Dialog
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        // Confirmation for submitting. On confirm it closes the dialog and shows the loading
        // dialog, which the chosen save path cancels when it finishes. A server draft is submitted
        // by updating it with dataType "1"; anything else, including a local draft, goes through
        // submit().
        TextView submit = (TextView) view.findViewById(R.id.submit);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView content = (TextView) view.findViewById(com.drake.brv.R.id.content);
        content.setText("确定提交？");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                LoadingDialogUtil.showLoadingProgressDialog(mAc);
                if (mDraftBean != null) {
                    saveExistingDraft("1");
                } else {
                    submit();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        DialogUtil.customViews(this, view, 0.9);
    }

    /**
     * 保存
     */
    void showSaveSureDialogs() {
        // 创建Dialog
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        TextView submit = (TextView) view.findViewById(R.id.submit);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView content = (TextView) view.findViewById(com.drake.brv.R.id.content);
        // The message differs between a new record and editing either kind of draft. Confirming
        // saves with dataType "2" for a server draft and through saveDraft() otherwise.
        String contentString = "确定暂存到草稿？";
        if (mDraftBean != null) {
            contentString = "确定保存到草稿？";
        }
        if (mLocalDraftBean != null) {
            contentString = "确定保存到草稿？";
        }
        content.setText(contentString);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                LoadingDialogUtil.showLoadingProgressDialog(mAc);
                if (mDraftBean != null) {
                    saveExistingDraft("2");
                } else {
                    saveDraft();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        DialogUtil.customViews(this, view, 0.9);
    }

    /**
     * Android calls this after onCreate when the activity is recreated, so the saved form
     * overwrites what initView set. The attentions list object itself is replaced by the saved
     * one. Any exception inside is swallowed and leaves the form as initView built it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // A value of another type under this key makes the cast throw, which the catch below
            // absorbs.
            HiddenSaveBean serializable = (HiddenSaveBean) savedInstanceState.getSerializable("saveBean");
            if (serializable != null) {
                projectId = serializable.getProjectId();
                attentions = serializable.getAttentions();
                responsibleUserId = serializable.getResponsibleUserId();
                project.setText(TextUtils.isEmpty(serializable.getProjectName()) ? "" : serializable.getProjectName());
                type.setText(TextUtils.isEmpty(serializable.getCategory()) ? "" : serializable.getCategory());
                risk.setText(TextUtils.isEmpty(serializable.getLevel()) ? "" : serializable.getLevel());
                time.setText(TextUtils.isEmpty(serializable.getTimeLimit()) ? "" : serializable.getTimeLimit());
                miaoshu.setText(TextUtils.isEmpty(serializable.getRecord()) ? "" : serializable.getRecord());
                remind.setText(TextUtils.isEmpty(serializable.getRemindName()) ? "" : serializable.getRemindName());
                principal.setText(TextUtils.isEmpty(serializable.getResponsibleUser()) ? "" : serializable.getResponsibleUser());
                remark.setText(!TextUtils.isEmpty(serializable.getPunishmentSuggestion()) ? serializable.getPunishmentSuggestion() : "");
                // Drops the trailing placeholder before adding the saved photos and adds it back
                // last, keeping the add tile at the end.
                photoAdapter.remove(photoAdapter.getItemCount() - 1);
                photoAdapter.addDataAll(serializable.getImage());
                photoAdapter.addData("");
                showEntiresAdapter.setData(serializable.getEntrys());
            }
        } catch (Exception e) {

        }

    }

    /**
     * Stores the form in a HiddenSaveBean under "saveBean" for onRestoreInstanceState; text values
     * are trimmed, and the inspection type and riskTitle are not part of it. Exceptions are
     * swallowed, so a failure leaves the bundle without the bean.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            HiddenSaveBean serializable = new HiddenSaveBean();
            serializable.setCategory(type.getText().toString().trim());
            serializable.setProjectId(projectId);
            serializable.setProjectName(project.getText().toString().trim());
            serializable.setLevel(risk.getText().toString().trim());
            serializable.setResponsibleUserId(responsibleUserId);
            serializable.setResponsibleUser(principal.getText().toString().trim());
            serializable.setTimeLimit(time.getText().toString().trim());
            serializable.setRecord(miaoshu.getText().toString().trim());
            serializable.setAttentions(attentions);
            serializable.setRemindName(remind.getText().toString().trim());
            serializable.setPunishmentSuggestion(remark.getText().toString().trim());
            serializable.setImage(photoAdapter.removeEndString());
            serializable.setEntrys(showEntiresAdapter.getDataAll());
            outState.putSerializable("saveBean", serializable);
        } catch (Exception e) {

        }
    }

    /**
     * Server draft being edited, taken from the draftBean extra. When set, submit and save both go
     * to saveExistingDraft, and photo deletes call the server.
     */
    QualityBean.DataBean.DatasBean mDraftBean;

    /**
     * Selected project id as a string, set from user settings, a draft or the project picker, and
     * sent as projectsId.
     */
    String projectId;
    /**
     * Risk level last chosen. Picking a different level clears the selected entries, since entries
     * are tied to a level.
     */
    String riskTitle = "";
    /**
     * Id of the responsible person; 0 means none has been chosen.
     */
    long responsibleUserId;
    @BindView(R.id.rltiaomu)
    RelativeLayout rltiaomu;

    @BindView(R.id.rlmiaoshu)
    RelativeLayout rlmiaoshu;

    /**
     * Submits a new inspection through addProjectsInspection. Every field is sent unconditionally,
     * because this runs only after check() has passed. entryIds carries each entry's id joined by
     * "-" in the same order as the values, e.g. ids 5 and 9 give "5-9".
     */
    void submit() {
        StringBuffer sb = new StringBuffer(), sbIds = new StringBuffer();
        for (int i = 0; i < showEntiresAdapter.items.size(); i++) {
            ChildsBean childsBean = showEntiresAdapter.items.get(i);
            sb.append(childsBean.getValue());
            sbIds.append(childsBean.getId());
            if (i != showEntiresAdapter.items.size() - 1) {
                sb.append("。");
                sbIds.append("-");
            }
        }
        Map<String, Object> option = new HashMap<>();
        option.put("projectsId", projectId);
        option.put("category", type.getText().toString());
        option.put("level", risk.getText().toString());
        option.put("responsibleUserId", responsibleUserId);
        option.put("timeLimit", time.getText().toString());
        option.put("entry", sb.toString().trim());
        option.put("result", "需整改");
        option.put("entryIds", sbIds.toString().trim());
        option.put("type", userType.getText().toString().trim());
        option.put("record", miaoshu.getText().toString());
        StringBuffer attentionsParam = new StringBuffer();
        if (attentions.size() > 0) {
            for (int i = 0; i < attentions.size(); i++) {
                if (i == 0) {
                    attentionsParam.append(attentions.get(i) + "");
                } else {
                    attentionsParam.append(",")
                            .append(attentions.get(i));
                }
            }
            option.put("attentions", attentionsParam.toString().trim());
        }
        option.put("punishmentSuggestion", TextUtils.isEmpty(remark.getText().toString()) ? "" : remark.getText().toString());

        List<MultipartBody.Part> parts = RxPartMapUtils.filesToMultipartBodyParts(photoAdapter.removeEndFile(), "images");
        // showDialogs calls this method only when mDraftBean is null, so here the network state
        // alone decides between local storage and upload.
        if (!isOnline() && mDraftBean == null) {
            LocalDraftBean localDraftBean = new LocalDraftBean();
            if (mLocalDraftBean != null) {
                localDraftBean.setUuid(mLocalDraftBean.getUuid());
            } else {
                localDraftBean.setUuid(UUID.randomUUID().toString());
            }
            localDraftBean.setFilePath(this.photoAdapter.removeEndString());
            localDraftBean.setProjectsId(projectId);
            localDraftBean.setProjectName(project.getText().toString());
            localDraftBean.setSaveTime(DateUtil.getCurrentTime());
            localDraftBean.setCategory(type.getText().toString());
            localDraftBean.setLevel(risk.getText().toString());
            localDraftBean.setResponsibleUserName(principal.getText().toString());
            localDraftBean.setResponsibleUserId(responsibleUserId);
            localDraftBean.setTimeLimit(time.getText().toString());
            localDraftBean.setEntry(showEntiresAdapter.getDataAll());
            localDraftBean.setEntryParam(sb.toString().trim());
            localDraftBean.setType(userType.getText().toString().trim());
            localDraftBean.setRecord(miaoshu.getText().toString());
            localDraftBean.setAttentions((String) option.get("attentions"));
            localDraftBean.setAttentionNames(remind.getText().toString());
            localDraftBean.setPunishmentSuggestion(TextUtils.isEmpty(remark.getText().toString()) ? "" : remark.getText().toString());
            // This path stores through saveLocalDraftData, while saveDraft stores through
            // LocalDraftManager.
            saveLocalDraftData(localDraftBean);
            LoadingDialogUtil.cancelProgressDialog();
            Toast.makeText(mAc, "本地提交成功", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        compositeDisposable.add(HttpMethod.getInstance().addProjectsInspection(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    // After a successful upload, the local draft the form was opened from is
                    // deleted by its uuid.
                    if (mLocalDraftBean != null) {
                        LocalDraftManager.getInstance().removeItem(mAc, mLocalDraftBean.getUuid());
                    }
                    ToastUtil.toast(mAc, "上传成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, parts, option));


    }

    /**
     * Reads the list stored under "draft", inserts the new bean at index 0 so the newest comes
     * first, then writes the whole list back; a missing list starts empty.
     */
    void saveLocalDraftData(LocalDraftBean bean) {
        List<LocalDraftBean> localData = SPUtil.getObject(mAc, "draft", List.class);
        if (localData == null) {
            localData = new ArrayList<>();
        }
        localData.add(0, bean);
        SPUtil.putObject("draft", localData);
    }

    /**
     * Validates in display order and stops at the first missing item with a toast naming it.
     * Remark, reminders and inspection type are not checked.
     */
    boolean check() {
        if (TextUtils.isEmpty(project.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择巡查项目");
            return false;
        }
        if (TextUtils.isEmpty(type.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择巡检类别");
            return false;
        }

        if (TextUtils.isEmpty(risk.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择风险级别");
            return false;
        }
        if (TextUtils.isEmpty(principal.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择整改负责人");
            return false;
        }
        if (TextUtils.isEmpty(time.getText().toString().trim())) {
            ToastUtil.toast(this, "请填写整改时限");
            return false;
        }
        if (showEntiresAdapter.items.size() < 1) {
            ToastUtil.toast(this, "请选择隐患条目");
            return false;
        }

        if (TextUtils.isEmpty(miaoshu.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入隐患描述内容");
            return false;
        }
        // One item is the add placeholder, so fewer than two items means no real photo has been
        // added.
        if (photoAdapter.items.size() < 2) {
            ToastUtil.toast(this, "请上传现场图片");
            return false;
        }
        return true;
    }

    /**
     * Offline, the project picker is filled from the cached list. Online, the user's projects are
     * fetched by companyUserId and shown in a dialog, and the pick arrives in
     * onItemClickListener(MyProjectBean.ListBeanX).
     */
    void requestProjectData() {
        if (!isOnline()) {
            getOffLineProject(false);
            return;
        }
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


    /**
     * 获取本地施工项目
     */
    void getOffLineProject(boolean isType) {
        // Reads the cached project list under "project_type" and converts each entry into the
        // ListBeanX the project picker uses; ids must be numeric strings or Integer.parseInt
        // throws. With isType true, it stops at the entry whose id equals projectId and shows its
        // name as the inspection type. With false, it shows the picker. In type mode, if no entry
        // matches, nothing is shown.
        List<QualityProjectType> data = SPUtil.getObject(this, "project_type", List.class);
        if (data != null) {
            List<MyProjectBean.ListBeanX> beans = new ArrayList<>();
            for (QualityProjectType temp : data) {
                MyProjectBean.ListBeanX listBeans = new MyProjectBean.ListBeanX();
                listBeans.setId(Integer.parseInt(temp.getId()));
                listBeans.setProjectName(temp.getProjectName());
                beans.add(listBeans);
                // Returning here skips the final cancel below, so the loading dialog is closed
                // before the return.
                if (isType && temp.getId().equals(projectId)) {
                    userType.setText(temp.getName());
                    LoadingDialogUtil.cancelProgressDialog();
                    return;
                }
            }

            if (!isType) {
                screenProjectAdapter.setData(beans);
                DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter);
            }
        } else {
            ToastUtil.toast(mAc, "暂无项目选择");
        }
        LoadingDialogUtil.cancelProgressDialog();
    }

    /**
     * Fetches the users of the project stored in SPUtil, not the projectId field, and shows them
     * in a picker whose choice arrives in onItemClickListener(CooperationPersonnelBean.DataBean).
     */
    private void loadingData() {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        compositeDisposable.add(HttpMethod.getInstance().listProjectUser(new DisposableObserver<CooperationPersonnelBean>() {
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
            public void onNext(CooperationPersonnelBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    screenUserAdapter.setData(resourceBeanHttpResult.getData());
                    DialogShowUtils.showProjectDialog(mAc, screenUserAdapter);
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

    /**
     * A picked project replaces projectId and the shown name, then the inspection type is reloaded
     * because it is looked up per project.
     */
    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX listBeanX) {
        projectId = listBeanX.getId() + "";
        project.setText(listBeanX.getProjectName());
        DialogUtil.dismissDialog();
        loadingUserProjectType();
    }

    /**
     * Handles both fixed lists: beans tagged "level" set the risk level, anything else sets the
     * category. Switching to a different level empties the selected entries because they belong to
     * the previous level; choosing the same level again keeps them.
     */
    @Override
    public void onItemClickListener(ScreenBean listBeanX) {
        if (listBeanX.getType().equals("level")) {
            if (!riskTitle.equals(listBeanX.getTitle())) {
                showEntiresAdapter.getDataAll().clear();
                showEntiresAdapter.notifyDataSetChanged();
            }
            riskTitle = listBeanX.getTitle();
            level = listBeanX.getTitle();
            risk.setText(listBeanX.getTitle());
        } else {
            category = listBeanX.getTitle();
            type.setText(listBeanX.getTitle());

        }
        DialogUtil.dismissDialog();
    }

    /**
     * Positions before the last open a preview of existing photos, and the last position is the
     * add tile. At 13 items (12 photos plus placeholder) adding stops. Otherwise the gallery limit
     * is 13 minus the item count, e.g. 5 photos give 6 items and allow 7 more. Only the inspection
     * type 业主巡查 may pick several gallery images; every other type opens the camera.
     */
    @Override
    public void onItemClickListener(int position) {
        if (position < photoAdapter.getItemCount() - 1) {
            GPreviewBuilder.from(this)
                    .to(ImageLookActivity.class)
                    .setData(photoAdapter.getPreviewList())
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else {
            if (photoAdapter.items.size() >= 13) {
                ToastUtil.toast(this, "最多只能上传12张照片");
                return;
            }
            System.gc();
            if ("业主巡查".equals(userType.getText().toString().trim())){
                MediaSelectorUtil.selectMultipleImages(this, 13 - photoAdapter.items.size(), true, 909);
            }else {
                MediaSelectorUtil.takePhoto(this, 909);
            }


        }
    }

    /**
     * Required by an implemented callback interface; it does nothing on this screen.
     */
    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> view) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the form unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUESTCODE:
                    // The entries screen returns both the level and the entry list, so the risk
                    // field and riskTitle change together with the entries, which replace any
                    // earlier ones.
                    riskTitle = data.getStringExtra("riskTitle");
                    risk.setText(riskTitle);
                    showEntiresAdapter.setData((List<ChildsBean>) data.getSerializableExtra("beanList"));
                    break;
                case REQUESTCODEUSER:
                    // UserType from the click that opened the picker decides the shape of
                    // userBean: a single person for 0, a list for 1. The list replaces earlier
                    // reminders rather than adding to them.
                    if (UserType == 0) {
                        CooperationPersonnelBean.DataBean dataBean = (CooperationPersonnelBean.DataBean) data.getSerializableExtra("userBean");
                        responsibleUserId = dataBean.getCompanyUserId();
                        principal.setText(dataBean.getName());
                    } else {
                        List<CooperationPersonnelBean.DataBean> dataBean = (List<CooperationPersonnelBean.DataBean>) data.getSerializableExtra("userBean");
                        attentions.clear();
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < dataBean.size(); i++) {
                            attentions.add(Long.valueOf(dataBean.get(i).getCompanyUserId()));
                            if (i == 0) {
                                buffer.append(dataBean.get(i).getName());
                            } else {
                                buffer.append(",")
                                        .append(dataBean.get(i).getName());
                            }
                        }
                        remind.setText(buffer.toString());
                    }

                    break;
                case 909:
                    // Returned photos take the placeholder's place; the paths are appended and the
                    // placeholder is put back last.
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                        @Override
                        public void onSuccess(List<String> paths, List<File> files, List<LocalMedia> mediaList) {
                            localMedias.clear();
                            photoAdapter.remove(photoAdapter.getItemCount() - 1);
                            photoAdapter.addDataAll(paths);
                            photoAdapter.addData("");
                        }


                        @Override
                        public void onError(String error) {
                            ToastUtil.toast(AddHiddenActivity.this, error);
                        }
                    });
                    break;

            }
        }
    }


    /**
     * Person chosen from the user picker dialog. UserType 0 replaces the responsible person;
     * otherwise the id is added to attentions and the name appended after a comma, keeping names
     * in step with ids.
     */
    @Override
    public void onItemClickListener(CooperationPersonnelBean.DataBean listBeanX) {
        DialogUtil.dismissDialog();
        if (UserType == 0) {
            responsibleUserId = listBeanX.getCompanyUserId();
            principal.setText(listBeanX.getName());
        } else {
            if (!attentions.contains(listBeanX.getCompanyUserId())) {
                attentions.add(Long.valueOf(listBeanX.getCompanyUserId()));
                if (TextUtils.isEmpty(remind.getText())) {
                    remind.setText(listBeanX.getName());
                } else {
                    remind.setText(remind.getText() + "," + listBeanX.getName());
                }
            }
        }

    }

    /**
     * Tapping a chosen entry removes it from the entry list and refreshes the view.
     */
    @Override
    public void onItemClickListener(ChildsBean listBeanX) {
        showEntiresAdapter.getDataAll().remove(listBeanX);
        showEntiresAdapter.notifyDataSetChanged();
    }

    /**
     * 删除草稿照片
     *
     * @param position
     */
    @Override
    public void onItemDeleteListener(final int position) {
        // Only a server draft has photos handled here; in other modes this callback does nothing.
        if (mDraftBean == null) {
            return;
        }
        // Photos added after the draft images are not on the server, so they are removed locally.
        if (position >= mDraftBean.getImages().size()) {
            photoAdapter.remove(position);
            photoAdapter.notifyDataSetChanged();
            return;
        }
        // Server images occupy the first positions, so position indexes both the adapter and
        // mDraftBean.getImages().
        LoadingDialogUtil.showLoadingProgressDialog(this);
        final ImagesBean bean = mDraftBean.getImages().get(position);
        compositeDisposable.add(HttpMethod.getInstance().deleteDraftImage(new DisposableObserver<ResultBean>() {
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
            public void onNext(ResultBean resultBean) {
                LoadingDialogUtil.cancelProgressDialog();
                // Both removals use the same index and happen only after the server confirms, so
                // later positions stay aligned between the adapter and the draft's image list.
                if (resultBean != null && resultBean.getCode() == 200) {
                    photoAdapter.remove(position);
                    mDraftBean.getImages().remove(position);
                    photoAdapter.notifyDataSetChanged();
                } else if (resultBean != null && resultBean.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resultBean != null) {
                    ToastUtil.toast(mAc, resultBean.getCode() + resultBean.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, bean.getId() + ""));
    }

    /**
     * Local draft being edited, taken from the localDraftBean extra. Its uuid is reused when
     * saving offline and used to delete it after a successful upload.
     */
    LocalDraftBean mLocalDraftBean;
}
