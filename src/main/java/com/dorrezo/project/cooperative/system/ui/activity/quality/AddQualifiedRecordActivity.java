/*
 * Screen for submitting a passed inspection record. The user picks a project, an inspection
 * category and a submit type, writes a description and attaches up to twelve photos. On start it
 * loads the user's inspection type for the current project and the list of submit types, from the
 * server when online or from SPUtil caches when offline. Submitting runs check(), then a
 * confirmation dialog, then submit(), which either posts a multipart request or, offline, prepends
 * a LocalDraftBean to the cached draft list. The photo grid keeps a trailing empty-string cell
 * that acts as the add button, and the photo limit, validation, state restore and result handling
 * all count on that cell.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.QualifiedRecordBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.bean.UserProjectTypeBean;
import com.dorrezo.project.cooperative.system.bean.quality.LocalDraftBean;
import com.dorrezo.project.cooperative.system.bean.quality.PostTypeBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityProjectType;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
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

import okhttp3.MultipartBody;

/**
 * Implements the item callbacks of all three adapters, so this one activity receives project
 * picks, category and submit-type picks, and photo-cell taps.
 */
public class AddQualifiedRecordActivity extends BaseActivity implements ScreenProjectAdapter.OnItemClick, ScreenTypeAdapter.OnItemClick, PhotoAdapter.OnItemClick {
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.submit)
    TextView submit;

    private ScreenProjectAdapter screenProjectAdapter;
    private ScreenTypeAdapter screenTypeAdapter;
    /**
     * Grid of photo paths whose last item is the empty add cell.
     */
    private PhotoAdapter photoAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.postType)
    TextView postType;
    /**
     * Project sent as projectsId; starts as the stored project and is replaced by a project pick
     * or by restored state.
     */
    private String projectId;
    private String typeId;
    /**
     * Server id of the chosen submit type, sent as commitTypeId and stored in offline drafts; set
     * only by picking an entry whose type is not the category marker.
     */
    private String postTypeId;
    @BindView(R.id.rlRemark)
    RelativeLayout rlRemark;
    @BindView(R.id.userType)
    TextView userType;
    @BindView(R.id.projectHint)
    TextView projectHint;
    @BindView(R.id.projectView)
    View projectView;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.typeHint)
    TextView typeHint;
    @BindView(R.id.remarkHint)
    TextView remarkHint;
    @BindView(R.id.photoHint)
    TextView photoHint;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    /**
     * Submit-type options shared by the online loader, the offline loader and the submit-type
     * picker; the shown code only appends to it.
     */
    private List<ScreenBean> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_qualified_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setTitle("提交巡检合格记录");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();

        // Project name and id start from locally stored user data, so the form is usable before
        // any pick.
        project.setText(SPUtil.getUserInfo().getProjectName());
        projectId = SPUtil.getProjectId();
        // Adapters are created before the loaders run because the offline submit-type path fills
        // screenTypeAdapter and opens the picker straight away.
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        screenTypeAdapter = new ScreenTypeAdapter(this, R.layout.list_item_deal_project, this);
        photoAdapter = new PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        loadingUserProjectType();
        requestPostType();
        // Seeds the add-photo cell; an adapter holding only this cell has no photos, which check()
        // relies on.
        photoAdapter.addData("");
        recyclerView.setAdapter(photoAdapter);
        localMedias = new ArrayList<>();
    }

    /**
     * Fetches the user's inspection type for projectId and shows it in userType; offline it reads
     * the cached project list instead. A failure or an empty value opens the no-type dialog. The
     * type text is later required by check() and decides how photos are added.
     */
    private void loadingUserProjectType() {

        if (isOffLine()) {
            getOffLineProject(true);
            return;
        }
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);

        compositeDisposable.add(HttpMethod.getInstance().getUserProjectType(new DisposableObserver<UserProjectTypeBean>() {
            @Override
            public void onError(Throwable e) {

                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
                // A request error is treated like a missing type, so the no-type dialog follows
                // the error toast.
                DialogUtil.showNoTypeDialog(AddQualifiedRecordActivity.this);

            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(UserProjectTypeBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();

                // 200 with a value fills the type; 401 opens the exit dialog; any other code opens
                // the no-type dialog and toasts the code joined with the message.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    userType.setText(resourceBeanHttpResult.getValue());
                    if (TextUtils.isEmpty(resourceBeanHttpResult.getValue())) {
                        DialogUtil.showNoTypeDialog(AddQualifiedRecordActivity.this);
                    }

                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else {
                    DialogUtil.showNoTypeDialog(AddQualifiedRecordActivity.this);
                    if (resourceBeanHttpResult != null) {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                    } else {
                        ToastUtil.toast(mAc, "数据异常");
                    }
                }
            }
        }, map));

    }

    /**
     * Builds project rows from the cached "project_type" list. With isType true it only looks for
     * the entry matching projectId, copies its name into userType and stops. With isType false it
     * fills the project picker with every cached entry. Example: cache ids 3 and 7, projectId "7",
     * isType true: the loop adds 3, adds 7, matches and returns, leaving the picker untouched.
     */
    private void getOffLineProject(boolean isType) {
        Object object = SPUtil.getObject(this, "project_type", List.class);
        if (object != null) {
            List<MyProjectBean.ListBeanX> list = new ArrayList<>();
            List<QualityProjectType> qualityProjectType = (List<QualityProjectType>) object;
            for (QualityProjectType projectType : qualityProjectType) {
                MyProjectBean.ListBeanX listBeanX = new MyProjectBean.ListBeanX();
                // Cached ids are strings; parseInt throws on a non-numeric id, which aborts the
                // loop.
                listBeanX.setId(Integer.parseInt(projectType.getId()));
                listBeanX.setProjectName(projectType.getProjectName());
                list.add(listBeanX);
                if (isType && projectType.getId().equals(projectId)) {
                    userType.setText(projectType.getName());
                    LoadingDialogUtil.cancelProgressDialog();
                    return;
                }
            }
            // Reaching here with isType true means no cached project matched, so userType keeps
            // its previous text.
            if (!isType) {
                screenProjectAdapter.setData(list);
                DialogShowUtils.showProjectDialog(this, screenProjectAdapter);
            }

        } else {
            ToastUtil.toast(mAc, "暂无项目选择");
        }
        LoadingDialogUtil.cancelProgressDialog();

    }

    /**
     * Appends cached submit types to list. The cache is first read as ScreenBean entries. If that
     * throws, it is reread and each entry is converted from PostTypeBean.DataBean, with its id as
     * type and dicName as title. With isType false the picker opens once the list is non-empty; an
     * empty list gives a toast instead.
     */
    private void getOffPostType(boolean isType) {
        try {
            List<ScreenBean> screenBeanList = SPUtil.getObject(this, "post_type", List.class);
            if (ObjectUtils.isNotEmpty(screenBeanList)) {
                list.addAll(screenBeanList);
            }
        } catch (Exception e) {
            try {

                Object object = SPUtil.getObject(this, "post_type", List.class);
                if (object != null) {
                    List<PostTypeBean.DataBean> screenBeanList = (List<PostTypeBean.DataBean>) object;
                    for (PostTypeBean.DataBean bean : screenBeanList) {
                        list.add(new ScreenBean(bean.getId(), bean.getDicName(), 0));
                    }
                    if (!isType) {
                        screenTypeAdapter.setData(list);
                        DialogShowUtils.showProjectDialog(mAc, screenTypeAdapter);
                    }
                }
            } catch (Exception d) {

            }
        }
        if (ObjectUtils.isNotEmpty(list)) {
            if (!isType) {
                screenTypeAdapter.setData(list);
                DialogShowUtils.showProjectDialog(mAc, screenTypeAdapter);
            }

        } else {
            ToastUtil.toast(mAc, "暂无项目选择");
        }
        LoadingDialogUtil.cancelProgressDialog();

    }

    /**
     * No presenter; this screen calls HttpMethod directly.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Project and submit-type taps open pickers, the category tap offers four fixed entries, and
     * submit validates before asking for confirmation.
     */
    @OnClick({R.id.project, R.id.type, R.id.submit, R.id.postType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project:
                requestProjectData();
                break;
            case R.id.postType:
                // Submit types arrive asynchronously from requestPostType, so the picker can be
                // empty if that load failed or has not finished.
                if (list.size() > 0) {
                    screenTypeAdapter.setData(list);
                    DialogShowUtils.showProjectDialog(mAc, screenTypeAdapter);
                } else {
                    showToast("未获取到提交类型");
                }

                break;
            case R.id.type:

                // This local list shadows the field. Every entry uses the literal "category" as
                // its type, which onItemClickListener(ScreenBean) uses to tell category picks from
                // submit-type picks.
                List<ScreenBean> list = new ArrayList<>();
                list.add(new ScreenBean("category", "日常排查", 1));
                list.add(new ScreenBean("category", "综合性排查", 2));
                list.add(new ScreenBean("category", "专项排查", 3));
                list.add(new ScreenBean("category", "危大工程巡检", 4));
                screenTypeAdapter.setData(list);
                DialogShowUtils.showProjectDialog(mAc, screenTypeAdapter);
                break;
            case R.id.submit:

                if (check()) {
                    showDialogs();
                }

                break;
        }
    }

    /**
     * Confirmation dialog built from dialog_submit. Confirming dismisses it, shows the loading
     * dialog and calls submit(); closing only dismisses it.
     */
    private void showDialogs() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        TextView location = inflate.findViewById(R.id.submit);
        TextView close = inflate.findViewById(R.id.close);
        TextView txt = inflate.findViewById(R.id.content);
        txt.setText("确定提交？");
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                LoadingDialogUtil.showLoadingProgressDialog(mAc);
                submit();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        DialogUtil.customViews(this, inflate, 0.9);
    }

    /**
     * Rebuilds the form from the QualifiedRecordBean written by onSaveInstanceState. The add
     * cell's index is taken before the saved paths are appended; that cell is then removed and a
     * new one added at the end. Example: grid [""] gives addCell 0; adding a and b gives ["",a,b];
     * removing 0 and appending "" gives [a,b,""]. Any exception is swallowed, and the form keeps
     * whatever was set before it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            QualifiedRecordBean saveBean = (QualifiedRecordBean) savedInstanceState.getSerializable("saveBean");
            if (saveBean != null) {
                projectId = saveBean.getProjectId();
                project.setText(TextUtils.isEmpty(saveBean.getProjectName()) ? "" : saveBean.getProjectName());
                type.setText(TextUtils.isEmpty(saveBean.getCategory()) ? "" : saveBean.getCategory());
                userType.setText(TextUtils.isEmpty(saveBean.getUserType()) ? "" : saveBean.getUserType());
                remark.setText(!TextUtils.isEmpty(saveBean.getRemark()) ? saveBean.getRemark() : "");
                int addCell = photoAdapter.getItemCount() - 1;
                photoAdapter.addDataAll(saveBean.getImage());
                photoAdapter.remove(addCell);
                photoAdapter.addData("");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Saves the trimmed field text, projectId and the photo paths from removeEndString() in one
     * serializable bean under "saveBean"; exceptions are caught and ignored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            QualifiedRecordBean saveBean = new QualifiedRecordBean();
            saveBean.setProjectName(project.getText().toString().trim());
            saveBean.setProjectId(projectId);
            saveBean.setCategory(type.getText().toString().trim());
            saveBean.setUserType(userType.getText().toString().trim());
            saveBean.setRemark(remark.getText().toString().trim());
            saveBean.setImage(photoAdapter.removeEndString());
            outState.putSerializable("saveBean", saveBean);
        } catch (Exception e) {

        }
    }

    /**
     * True when InternetUtil reports no connection; every loader and submit() branch on this.
     */
    private boolean isOffLine() {
        return !InternetUtil.isNetworkConnected(this);
    }

    /**
     * Sends the record with result fixed to the pass value and the photos as "images" parts.
     * Offline, the same fields plus the submit-type name, the photo paths and the current time go
     * into a LocalDraftBean instead.
     */
    private void submit() {

        Map<String, Object> map = new HashMap<>();
        map.put("projectsId", projectId);
        map.put("category", type.getText().toString());
        map.put("type", userType.getText().toString().trim());
        map.put("result", "合格");
        map.put("record", remark.getText().toString().trim());
        map.put("commitTypeId", postTypeId);
        List<MultipartBody.Part> list = RxPartMapUtils.filesToMultipartBodyParts1(photoAdapter.removeEndString(), "images");

        if (isOffLine()) {
            // 本地存储草稿
            LocalDraftBean localDraftBean = new LocalDraftBean();
            localDraftBean.setProjectsId(projectId);
            localDraftBean.setCategory(type.getText().toString());
            localDraftBean.setType(userType.getText().toString().trim());
            localDraftBean.setRecord(remark.getText().toString().trim());
            localDraftBean.setCommitName(postType.getText().toString().trim());
            localDraftBean.setCommitId(postTypeId);
            localDraftBean.setFilePath(photoAdapter.removeEndString());
            localDraftBean.setSaveTime(DateUtil.getCurrentTime());

            // Drafts are inserted at index 0, so the cached list stays newest first; a missing
            // cache starts a new list.
            List<LocalDraftBean> localList = SPUtil.getObject(mAc, "qualified_record", List.class);
            if (localList == null)
                localList = new ArrayList<>();
            localList.add(0, localDraftBean);
            SPUtil.putObject("qualified_record", localList);
            Toast.makeText(mAc, "本地提交成功", Toast.LENGTH_SHORT).show();
            // RESULT_OK is set for the local save just as it is for a server success.
            setResult(RESULT_OK);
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

                // Only code 200 closes the screen; on other codes or errors the form stays filled,
                // so the user can submit again.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    ToastUtil.toast(mAc, "上传成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else {
                    if (resourceBeanHttpResult != null) {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                    } else {
                        ToastUtil.toast(mAc, "数据异常");
                    }
                }
            }
        }, list, map));
    }

    /**
     * Checks fields in form order and stops at the first empty one with a toast. The photo rule
     * counts the trailing add cell, so fewer than two items means no photo.
     */
    private boolean check() {
        if (TextUtils.isEmpty(project.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择项目");
            return false;
        } else if (TextUtils.isEmpty(userType.getText().toString())) {
            ToastUtil.toast(this, "请选择巡检类型");
            return false;
        }
        if (TextUtils.isEmpty(type.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择巡检类别");
            return false;
        }
        if (TextUtils.isEmpty(postType.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择提交类别");
            return false;
        }
        if (TextUtils.isEmpty(remark.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入巡检描述内容");
            return false;
        }
        if (photoAdapter.getItemCount() < 2) {
            ToastUtil.toast(this, "请上传现场照片");
            return false;
        }
        return true;
    }

    /**
     * Opens the project picker with the user's projects from the server, keyed by companyUserId,
     * or with the cached project list when offline.
     */
    private void requestProjectData() {

        if (isOffLine()) {
            getOffLineProject(false);
            return;
        }

        Map<String, String> userMap = new HashMap<>();
        userMap.put("companyUserId", SPUtil.getUserId());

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
                } else {
                    if (resourceBeanHttpResult != null) {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                    } else {
                        ToastUtil.toast(mAc, "数据异常");
                    }
                }
            }
        }, userMap));
    }

    /**
     * Loads submit types into list. Offline it reads the cache instead and opens the picker at
     * once.
     */
    private void requestPostType() {
        if (isOffLine()) {
            getOffPostType(false);
            return;
        }

        compositeDisposable.add(HttpMethod.getInstance().getPostType(new DisposableObserver<PostTypeBean>() {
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
            public void onNext(PostTypeBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();

                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    for (PostTypeBean.DataBean dataBean : resourceBeanHttpResult.getData()) {
                        list.add(new ScreenBean(dataBean.getId(), dataBean.getDicName(), 0));
                    }
                    // The cache holds ScreenBean entries, the form getOffPostType tries first.
                    SPUtil.putObject("post_type", list);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else {
                    if (resourceBeanHttpResult != null) {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                    } else {
                        ToastUtil.toast(mAc, "数据异常");
                    }
                }
            }
        }));
    }

    /**
     * The user type depends on the project, so it is reloaded after each pick.
     */
    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX listBeanX) {
        //选中项目
        projectId = listBeanX.getId() + "";
        project.setText(listBeanX.getProjectName());
        DialogUtil.dismissDialog();
        loadingUserProjectType();
    }

    /**
     * Shared callback for both ScreenTypeAdapter pickers. Entries built by the category tap carry
     * the "category" literal as type and fill the category field. Others carry a submit-type id in
     * type, which is stored as postTypeId while the title is shown.
     */
    @Override
    public void onItemClickListener(ScreenBean listBeanX) {
        if (listBeanX.getType() != "category") {
            postTypeId = listBeanX.getType();
            postType.setText(listBeanX.getTitle());
        } else {
            typeId = listBeanX.getTitle();
            type.setText(listBeanX.getTitle());
        }
        DialogUtil.dismissDialog();
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> arrayList) {

    }

    /**
     * Positions before the last cell are photos and open a numbered preview starting at that
     * index; the last position is the add cell.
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
            // items includes the add cell, so 13 items means 12 photos. Example: 5 photos gives 6
            // items, so the gallery may add 13 - 6 = 7 more.
            if (photoAdapter.items.size() >= 13) {
                ToastUtil.toast(this, "最多只能上传12张照片");
            } else {
                System.gc();
                // When the user-type text contains this marker, several gallery images can be
                // picked; otherwise the camera opens. Both paths use request code 909.
                if (userType.getText().toString().trim().contains("业主")) {
                    MediaSelectorUtil.selectMultipleImages(this, 13 - photoAdapter.items.size(), true, 909);
                } else {
                    MediaSelectorUtil.takePhoto(this, 909);
                }
            }
        }
    }

    private List<String> localMedias;

    /**
     * Handles the photo selection result. On success the add cell is removed, the new paths are
     * appended and the add cell is put back, so it stays last; on error the message is toasted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
            @Override
            public void onSuccess(List<String> paths, List<File> files, List<LocalMedia> mediaList) {
                localMedias.clear();
                photoAdapter.remove(photoAdapter.getItemCount() - 1);
                photoAdapter.addDataAll(paths);
                photoAdapter.addData("");
            }

            @Override
            public void onError(String message) {
                ToastUtil.toast(AddQualifiedRecordActivity.this, message);
            }
        });
    }
}
