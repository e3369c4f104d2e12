/*
 * Collects a technical-disclosure record through a form and uploads it, with its photos and one
 * video, as a multipart request. Two PhotoAdapter grids and one VideoAdapter start with an
 * empty-string item that acts as the add tile. Photo results remove that tile, append, then re-add
 * it. The jdType text drives the media rules: when it contains LIANZHEGN, media comes from the
 * gallery and scene photos and video are optional; otherwise it comes from the camera and both are
 * required. Submitting runs check(), then a confirm dialog, then submit().
 */
package com.dorrezo.project.cooperative.system.ui.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.CommonFilterAdapter;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.adapter.VideoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpAddExchangeBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.model.CommonFilterBean;
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback;
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.MyUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Serves as the click listener for the project list (screenProjectAdapter) and for the
 * record-photo grid, because photoAdapter is built with this as its listener; the scene grid and
 * the video grid get separate anonymous listeners.
 */
public class AddExchangeActivity extends BaseActivity implements ScreenProjectAdapter.OnItemClick, PhotoAdapter.OnItemClick {

    /**
     * Matched with contains() against the jdType text; the label of filter option "1" contains it,
     * so picking that option switches media to gallery selection and drops the scene photo and
     * video checks in check().
     */
    private static final String LIANZHEGN = "廉政";
    @BindView(R.id.projectHint)
    TextView projectHint;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.projectView)
    View projectView;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.timeHint)
    TextView timeHint;
    /**
     * Holds the date picked in showTimeDialog, formatted by DateUtil.date2yyyy_MM_dd; it is sent
     * as the disclosure time, not as a type.
     */
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.timelView)
    View timelView;
    @BindView(R.id.rlTime)
    RelativeLayout rlTime;
    @BindView(R.id.riskHint)
    TextView riskHint;
    @BindView(R.id.fenbufenxiang)
    EditText fenbufenxiang;
    @BindView(R.id.riskView)
    View riskView;
    @BindView(R.id.rlRisk)
    RelativeLayout rlRisk;
    @BindView(R.id.principalHint)
    TextView principalHint;
    @BindView(R.id.jiaodiren)
    EditText jiaodiren;
    @BindView(R.id.principalView)
    View principalView;
    @BindView(R.id.rlPrincipal)
    RelativeLayout rlPrincipal;
    @BindView(R.id.typeHint)
    TextView typeHint;
    /**
     * Holds the label of the chosen filter option; this label text, not the option id, is what
     * submit() sends as the type.
     */
    @BindView(R.id.jdType)
    TextView jdType;
    @BindView(R.id.typeView)
    View typeView;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.photoHint)
    TextView photoHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.videoHint)
    TextView videoHint;

    @BindView(R.id.rlbanci)
    RelativeLayout rlbanci;
    /**
     * Despite its name, this EditText's text is sent through setDisclosurePostion and is validated
     * as a required field in check().
     */
    @BindView(R.id.time)
    EditText time;

    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;

    @BindView(R.id.banciHint)
    TextView banciHint;
    @BindView(R.id.banciView)
    View banciView;
    @BindView(R.id.banci)
    EditText banci;
    @BindView(R.id.rljiaodiPhoto)
    RelativeLayout rljiaodiPhoto;
    @BindView(R.id.jiaodirecyclerView)
    RecyclerView jiaodirecyclerView;

    @BindView(R.id.rlrenshu)
    RelativeLayout rlrenshu;
    @BindView(R.id.renshuHint)
    TextView renshuHint;
    @BindView(R.id.renshu)
    EditText renshu;

    @BindView(R.id.videoRecyclerView)
    RecyclerView videoRecyclerView;

    @BindView(R.id.jiaodiphotoHint)
    TextView jiaodiphotoHint;

    @BindView(R.id.submit)
    TextView submit;

    /**
     * Backs jiaodirecyclerView; its clicks reach this activity's onItemClickListener(int), which
     * sets isScene to false.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Backs recyclerView; its clicks go through the onItemClick field, which sets isScene to true
     * before showOrTakePhoto runs.
     */
    private PhotoAdapter scenePhotoAdapter;
    /**
     * Holds one slot: a new video path is appended and index 0 removed, so the empty tile or the
     * earlier video is replaced.
     */
    private VideoAdapter videoAdapter;
    private ScreenProjectAdapter screenProjectAdapter;
    private List<String> localMedias;
    /**
     * Sent with the record; set from SPUtil when user info exists, replaced when a project is
     * picked, and restored from saved state.
     */
    private String projectId;

    private VideoAdapter.OnItemClick videoOnItemClick;

    /**
     * Lists the three disclosure types shown by showJdTypeDialog; its click handler is set in
     * initView.
     */
    CommonFilterAdapter filterAdapter = new CommonFilterAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("新增技术交底记录");//设置标题
        showBackwardViewIco(R.drawable.back);//设置返回键图标
        // Each of the three grids uses three columns.
        jiaodirecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        videoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        photoAdapter = new PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);
        // Adds the empty add tile as the last item; the click handlers treat the last index as
        // "add" and every other index as "preview".
        photoAdapter.addData("");
        jiaodirecyclerView.setAdapter(photoAdapter);

        localMedias = new ArrayList<>();

        // Must be assigned before scenePhotoAdapter is constructed, since the adapter receives
        // this reference at construction; assigning it later would hand the adapter null.
        onItemClick = new PhotoAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int i) {
                isScene = true;
                showOrTakePhoto(i);
            }

            @Override
            public void onItemClickListener(int position, ArrayList<ThumbViewInfo> rectFArrayList) {

            }
        };
        videoOnItemClick = new VideoAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int i) {
                // An empty slot means no video yet, so the capture flow starts; otherwise the
                // stored path is played.
                if (TextUtils.isEmpty(videoAdapter.getItem(i)) || "".equals(videoAdapter.getItem(i))) {
                    openCamera();
                } else {
                    VideoPlayActivity.startActivity(mAc, videoAdapter.getItem(i), "视频播放");
                }
            }

            @Override
            public void onItemDeleteListener(int i) {
                // After a delete the slot is refilled with the add tile, so the grid never becomes
                // empty and check() can test item 0.
                videoAdapter.remove(i);
                if (videoAdapter.getItemCount() <= 0) {
                    videoAdapter.addData("");
                }
            }
        };
        scenePhotoAdapter = new PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, onItemClick);
        videoAdapter = new VideoAdapter(this, R.layout.list_item_show_video, R.layout.list_item_take_photo, true, videoOnItemClick);
        scenePhotoAdapter.addData("");
        videoAdapter.addData("");
        recyclerView.setAdapter(scenePhotoAdapter);
        videoRecyclerView.setAdapter(videoAdapter);
        // Prefills the project from the stored user; without user info, project stays empty and
        // check() blocks submission until one is picked.
        if (SPUtil.getUserInfo() != null) {
            projectId = SPUtil.getProjectId();
            project.setText(SPUtil.getUserInfo().getProjectName());
        }

        // Writing the label into jdType fires the TextWatcher below, so the hint icons update on
        // every selection.
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonFilterBean item = filterAdapter.getItem(position);
            filterAdapter.setSelected(item.getId());
            jdType.setText(item.getName());
            DialogUtil.dismissDialog();
        });
        List<CommonFilterBean> list = new ArrayList<>();
        list.add(new CommonFilterBean("0", "质安技术交底"));
        list.add(new CommonFilterBean("1", "廉政技术交底"));
        list.add(new CommonFilterBean("2", "危大工程技术交底"));
        filterAdapter.setList(list);

        jdType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes the R.drawable.bitian icon from photoHint and videoHint and sets their
                // left margin to dp_25 when the type contains LIANZHEGN; the else branch restores
                // the icon with dp_15. The icon is therefore shown exactly when check() requires
                // scene photos and a video.
                if (jdType.getText().toString().contains(LIANZHEGN)) {
                    photoHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoHint.getLayoutParams();
                    layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_25);
                    photoHint.setLayoutParams(layoutParams);
                    videoHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) videoHint.getLayoutParams();
                    layoutParams1.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_25);
                    videoHint.setLayoutParams(layoutParams1);
                } else {
                    photoHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bitian, 0, 0, 0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoHint.getLayoutParams();
                    layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
                    photoHint.setLayoutParams(layoutParams);
                    videoHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bitian, 0, 0, 0);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) videoHint.getLayoutParams();
                    layoutParams1.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
                    videoHint.setLayoutParams(layoutParams1);
                }
            }
        });
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // Closes the screen after the base handling, without a result, so the caller sees no
        // RESULT_OK.
        finish();
    }

    /**
     * The LIANZHEGN type records through MediaSelectorUtil with REQUEST_VIDEO2; other types open
     * CameraActivity with request code 10010. Each code has its own branch in onActivityResult.
     */
    private void openCamera() {
        if (jdType.getText().toString().contains(LIANZHEGN)) {
            MediaSelectorUtil.recordVideo(this, REQUEST_VIDEO2);
        } else {
            CameraActivity.startActivityForResult(mAc, CameraActivity.STATE_RECORD, 180, false, 10010);
        }
    }

    /**
     * rlJdType has its own case in the switch.
     */
    @OnClick({R.id.rlProject, R.id.rlType, R.id.submit, R.id.rlJdType})
    public void onViewClicked(View view) {

        /*收起软键盘
         */
        MyUtils.hideKeyboard(fenbufenxiang);
        // Every click first hides the soft keyboard for each of the five EditTexts, whichever one
        // holds focus.
        MyUtils.hideKeyboard(jiaodiren);
        MyUtils.hideKeyboard(time);
        MyUtils.hideKeyboard(banci);
        MyUtils.hideKeyboard(renshu);
        switch (view.getId()) {
            case R.id.rlJdType:
                showJdTypeDialog();
                break;
            case R.id.rlProject:
                // The loading dialog opened here is cancelled in each callback of
                // requestProjectData.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                requestProjectData();
                break;
            case R.id.rlType:
                showTimeDialog();
                break;
            case R.id.submit:
                // Invalid forms stop here with a toast from check(); only valid ones reach the
                // confirm dialog.
                if (check()) {
                    showDialogs();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirm dialog from dialog_submit; OK dismisses it, shows the loading dialog and
     * calls submit(), while cancel only dismisses it.
     */
    private void showDialogs() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        TextView tv_ok = view.findViewById(R.id.submit);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView content = view.findViewById(R.id.content);
        content.setText("确定提交？");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                LoadingDialogUtil.showLoadingProgressDialog(mAc);
                submit();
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
     * Copies the form into an HttpAddExchangeBean under the key "saveBean"; any exception is
     * swallowed, so a failure only loses the saved copy. The video slot is not included.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            HttpAddExchangeBean bean = new HttpAddExchangeBean();
            bean.setDisclosureTime(type.getText().toString().trim());
            bean.setProjectId(projectId);
            bean.setProjectName(project.getText().toString().trim());
            bean.setSubProjects(fenbufenxiang.getText().toString().trim());
            bean.setDisclosureName(jiaodiren.getText().toString().trim());
            bean.setDisclosurePostion(time.getText().toString().trim());
            bean.setDisclosureClass(banci.getText().toString().trim());
            bean.setDisclosuredCount(renshu.getText().toString().trim());
            // removeEndString is paired with the restore path, which drops the add tile, appends
            // this list and re-adds the tile; the saved list is expected without the tile.
            bean.setRecordImage(photoAdapter.removeEndString());
            bean.setSceneImage(scenePhotoAdapter.removeEndString());
            bean.setType(jdType.getText().toString().trim());
            outState.putSerializable("saveBean", bean);
        } catch (Exception ignored) {
        }
    }


    /**
     * Reads "saveBean" back into the views; a missing bean skips everything, and any exception is
     * swallowed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            HttpAddExchangeBean serializable = (HttpAddExchangeBean) savedInstanceState.getSerializable("saveBean");
            if (serializable != null) {
                projectId = serializable.getProjectId();
                project.setText(TextUtils.isEmpty(serializable.getProjectName()) ? "" : serializable.getProjectName());
                type.setText(TextUtils.isEmpty(serializable.getDisclosureTime()) ? "" : serializable.getDisclosureTime());
                fenbufenxiang.setText(TextUtils.isEmpty(serializable.getSubProjects()) ? "" : serializable.getSubProjects());
                jiaodiren.setText(TextUtils.isEmpty(serializable.getDisclosureName()) ? "" : serializable.getDisclosureName());
                time.setText(TextUtils.isEmpty(serializable.getDisclosurePostion()) ? "" : serializable.getDisclosurePostion());
                banci.setText(TextUtils.isEmpty(serializable.getDisclosureClass()) ? "" : serializable.getDisclosureClass());
                renshu.setText(TextUtils.isEmpty(serializable.getDisclosuredCount()) ? "" : serializable.getDisclosuredCount());
                // Removes the current add tile before appending the saved paths, then re-adds it,
                // so exactly one tile stays last; for example a saved list of two paths yields
                // three items.
                photoAdapter.remove(photoAdapter.getItemCount() - 1);
                photoAdapter.addDataAll(serializable.getRecordImage());
                photoAdapter.addData("");
                scenePhotoAdapter.remove(scenePhotoAdapter.getItemCount() - 1);
                scenePhotoAdapter.addDataAll(serializable.getSceneImage());
                scenePhotoAdapter.addData("");
                // Set last, so the TextWatcher restores the hint icons and margins for the saved
                // type.
                jdType.setText(!TextUtils.isEmpty(serializable.getType()) ? serializable.getType() : "");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the request bean from the same views that check() validated, then sends the two photo
     * grids and the video as multipart lists next to the bean.
     */
    private void submit() {
        HttpAddExchangeBean bean = new HttpAddExchangeBean();
        bean.setDisclosureTime(type.getText().toString().trim());
        bean.setProjectId(projectId);
        bean.setProjectName(project.getText().toString().trim());
        bean.setSubProjects(fenbufenxiang.getText().toString().trim());
        bean.setDisclosureName(jiaodiren.getText().toString().trim());
        bean.setDisclosurePostion(time.getText().toString().trim());
        bean.setDisclosureClass(banci.getText().toString().trim());
        bean.setDisclosuredCount(renshu.getText().toString().trim());
        bean.setType(jdType.getText().toString().trim());
        // Record photos go under the part name "file", scene photos under "images", and the video
        // under "video" through filesToMultipartParts.
        List<File> files = photoAdapter.removeEndFile();
        List<File> videos = videoAdapter.getFile();
        // Any empty file list is swapped for this single form part with an empty name and value,
        // so each of the three part lists holds at least one entry.
        List<MultipartBody.Part> errorPart = Arrays.asList(MultipartBody.Part.createFormData("", ""));
        List<MultipartBody.Part> filesPart = !ObjectUtils.isEmpty(files) ? RxPartMapUtils.filesToMultipartBodyParts(files, "file") : errorPart;
        List<MultipartBody.Part> videosPart = !ObjectUtils.isEmpty(videos) ? RxPartMapUtils.filesToMultipartParts(videos, "video") : errorPart;
        List<File> scenePhotos = scenePhotoAdapter.removeEndFile();
        List<MultipartBody.Part> scenePhotosPart = !ObjectUtils.isEmpty(scenePhotos) ? RxPartMapUtils.filesToMultipartBodyParts(scenePhotos, "images") : errorPart;
        // The observer is added to compositeDisposable; every callback path cancels the loading
        // dialog that showDialogs opened.
        compositeDisposable.add(HttpMethod.getInstance().addSafetyTechDisclosure(new DisposableObserver<ResultBean>() {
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
                // Code 200 shows a toast, returns RESULT_OK to the caller and closes the screen;
                // code 401 shows the exit dialog instead.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    ToastUtil.toast(mAc, "上传成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    // Other codes show the number joined directly to the message, so code 500 with
                    // message "x" shows "500x".
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, filesPart, scenePhotosPart, videosPart, bean));

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast naming that
     * field, so the user fixes one field per submit attempt.
     */
    private boolean check() {
        if (TextUtils.isEmpty(project.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择项目");
            return false;
        }
        if (TextUtils.isEmpty(jdType.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择交底类型");
            return false;
        }
        if (TextUtils.isEmpty(type.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择交底时间");
            return false;
        }
        if (TextUtils.isEmpty(fenbufenxiang.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入分部分项工程");
            return false;
        }
        if (TextUtils.isEmpty(jiaodiren.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入交底人姓名");
            return false;
        }
        if (TextUtils.isEmpty(time.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入交底人岗位");
            return false;
        }
        if (TextUtils.isEmpty(banci.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入交底班次");
            return false;
        }
        if (TextUtils.isEmpty(renshu.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入被交底人数");
            return false;
        }

        // Media is required only when the type lacks LIANZHEGN. One item in scenePhotoAdapter is
        // the add tile, so a size under 2 means no photo; for the video, an empty item 0 means
        // only the tile is present.
        if (!jdType.getText().toString().contains(LIANZHEGN)) {
            if (scenePhotoAdapter.items.size() < 2) {
                ToastUtil.toast(this, "请上传现场图片");
                return false;
            }

            if (videoAdapter.items.size() < 1 || TextUtils.isEmpty(videoAdapter.getItem(0))) {
                ToastUtil.toast(this, "请上传现场视频");
                return false;
            }
        }

        return true;
    }

    /**
     * Loads the user's projects by companyUserId; on code 200 the list fills screenProjectAdapter
     * and a picker dialog opens, and a choice comes back through
     * onItemClickListener(MyProjectBean.ListBeanX).
     */
    private void requestProjectData() {
        Map<String, String> params = new HashMap<>();
        params.put("companyUserId", SPUtil.getUserId());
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
        }, params));
    }

    /**
     * Set by whichever grid was clicked and read again in onActivityResult, because both grids
     * share REQUEST_SELECT_SINGLE; it decides which adapter receives the result.
     */
    private boolean isScene;
    private PhotoAdapter.OnItemClick onItemClick;

    /**
     * Record-photo grid click: clears isScene so the result goes to photoAdapter.
     */
    @Override
    public void onItemClickListener(int i) {
        isScene = false;
        showOrTakePhoto(i);
    }

    /**
     * An index below the last item previews photos starting at that index; the last index is the
     * add tile and launches a picker or the camera.
     */
    private void showOrTakePhoto(int i) {
        if (isScene) {
            if (i < scenePhotoAdapter.getItemCount() - 1) {
                GPreviewBuilder.from(this).to(ImageLookActivity.class).setData(isScene ? scenePhotoAdapter.getPreviewList() : photoAdapter.getPreviewList()).setCurrentIndex(i).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
            } else {
                // Nine photos plus the add tile make ten items, so a size of 10 blocks further
                // adds and matches the nine-photo limit in the toast.
                if (scenePhotoAdapter.items.size() >= 10) {
                    ToastUtil.toast(this, "现场照片最多只能上传9张照片");
                    return;
                }
                if (jdType.getText().toString().contains(LIANZHEGN)) {
                    // For the LIANZHEGN type the scene grid takes a single gallery image; other
                    // types take a camera photo.
                    MediaSelectorUtil.selectSingleImage(this, REQUEST_SELECT_SINGLE);

                } else {
                    MediaSelectorUtil.takePhoto(this, REQUEST_SELECT_SINGLE);
                }
            }
        } else {
            if (i < photoAdapter.getItemCount() - 1) {
                GPreviewBuilder.from(this).to(ImageLookActivity.class).setData(isScene ? scenePhotoAdapter.getPreviewList() : photoAdapter.getPreviewList()).setCurrentIndex(i).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
            } else {
                if (photoAdapter.items.size() >= 10) {
                    ToastUtil.toast(this, "交底记录最多只能上传9张照片");
                    return;
                }
                System.gc();
                if (jdType.getText().toString().contains(LIANZHEGN)) {
                    // Asks for at most 10 minus the current size; with three photos plus the tile
                    // (size 4) up to six more can be picked, for nine in total.
                    MediaSelectorUtil.selectMultipleImages(this, 10 - photoAdapter.items.size(), true, REQUEST_SELECT_SINGLE);
                } else {
                    MediaSelectorUtil.takePhoto(this, REQUEST_SELECT_SINGLE);
                }
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_exchange;
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled picker or camera leaves the grids
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_SINGLE: {
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                        @Override
                        public void onSuccess(List<String> result, List<File> files, List<LocalMedia> medias) {
                            // Appended paths go before the add tile, which is removed first and
                            // re-added after, keeping the tile last in the grid chosen by isScene.
                            localMedias.clear();
                            if (isScene) {
                                scenePhotoAdapter.remove(scenePhotoAdapter.getItemCount() - 1);
                                scenePhotoAdapter.addDataAll(result);
                                scenePhotoAdapter.addData("");
                            } else {
                                photoAdapter.remove(photoAdapter.getItemCount() - 1);
                                photoAdapter.addDataAll(result);
                                photoAdapter.addData("");
                            }
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtil.toast(AddExchangeActivity.this, error);
                        }
                    });
                }
                break;
                // CameraActivity returns its file under the "path" extra; an empty path leaves the
                // video slot untouched.
                case 10010: {
                    String path = data.getStringExtra("path");
                    if (!TextUtils.isEmpty(path)) {
                        videoAdapter.addData(path);
                        videoAdapter.remove(0);
                    }
                }
                break;
                // Only the first returned LocalMedia is used, and its path replaces whatever was
                // in the single video slot.
                case REQUEST_VIDEO2: {
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                        @Override
                        public void onSuccess(List<String> result, List<File> files, List<LocalMedia> medias) {
                            if (ObjectUtils.isNotEmpty(medias)) {
                                LocalMedia localMedia = medias.get(0);
                                videoAdapter.addData(localMedia.getPath());
                                videoAdapter.remove(0);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtil.toast(AddExchangeActivity.this, error);
                        }
                    });
                }
                break;
            }
        }

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; network calls go directly through HttpMethod.
        return null;
    }


    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX bean) {
        // The id is turned into a String with + "", because projectId is a String and is sent
        // as-is in submit().
        projectId = bean.getId() + "";
        project.setText(bean.getProjectName());

        DialogUtil.dismissDialog();
    }

    @Override
    public void onItemClickListener(int i, ArrayList<ThumbViewInfo> rectFArrayList) {
    }

    private void showJdTypeDialog() {
        DialogShowUtils.showBottomListDialog(this, filterAdapter);
    }

    /**
     * Shows a year-month-day wheel picker that cannot be closed by tapping outside; confirming
     * writes the formatted date into type, which check() requires.
     */
    private void showTimeDialog() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                type.setText(DateUtil.date2yyyy_MM_dd(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setSubmitText("完成")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("日期")//标题文字
                .setTitleColor(getResources().getColor(R.color.color_313131))//标题文字颜色
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "秒")//单位标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false) //是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Shared by both photo grids for gallery picks and camera photos; isScene tells their results
     * apart.
     */
    private static final int REQUEST_SELECT_SINGLE = 909;
    /**
     * Used only for gallery video recording, which is separate from the 10010 code used for
     * CameraActivity.
     */
    private static final int REQUEST_VIDEO2 = 10020;

}
