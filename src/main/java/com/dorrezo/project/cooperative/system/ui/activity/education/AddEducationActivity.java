/*
 * Builds and submits a new pre-job education record: project, education batch, a status switch,
 * and, when the switch is on, education classes, site photos and site videos. initView reads the
 * layout, wires the lists and switch, and loads a server config flag. That flag decides whether
 * the photo and video tiles offer an album-or-camera choice or go straight to the camera. Picked
 * media comes back through onActivityResult into the photo and video adapters, which each keep an
 * empty-string placeholder tile. On submit, check() validates the form and a confirm dialog calls
 * submit(), which sends the fields plus multipart media. Form state is saved and restored across
 * recreation through a serialized HttpAddEducationBean.
 */
package com.dorrezo.project.cooperative.system.ui.activity.education;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.util.IOUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ClassAdapter;
import com.dorrezo.project.cooperative.system.adapter.EduClassAdapter;
import com.dorrezo.project.cooperative.system.adapter.EduVideoAdapter;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ClassBean;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpAddEducationBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.tools.Tools;
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.Files;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback;
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.MyUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MultipartBody;

/**
 * Acts as the click listener for the photo grid and for the project and type pick-lists, so three
 * onItemClickListener overloads below are dispatched by argument type.
 */
public class AddEducationActivity extends BaseActivity implements PhotoAdapter.OnItemClick, ScreenTypeAdapter.OnItemClick, ScreenProjectAdapter.OnItemClick {

    @BindView(R.id.photoHint)
    TextView photoHint;
    @BindView(R.id.riskHint)
    TextView riskHint;
    @BindView(R.id.riskView)
    View riskView;
    @BindView(R.id.principal)
    TextView principal;
    @BindView(R.id.principalHint)
    TextView principalHint;
    @BindView(R.id.typeHint)
    TextView typeHint;
    @BindView(R.id.projectHint)
    TextView projectHint;
    @BindView(R.id.projectView)
    View projectView;
    @BindView(R.id.remarkHint)
    TextView remarkHint;
    @BindView(R.id.classRecyclerView)
    RecyclerView classRecyclerView;
    @BindView(R.id.swDevelop)
    SwitchButton swDevelop;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    /**
     * Request body reused by submit(); it is created in initView and refilled from the widgets on
     * each submit.
     */
    private HttpAddEducationBean httpAddEducationBean;
    @BindView(R.id.rlRisk)
    RelativeLayout rlRisk;
    @BindView(R.id.rlPrincipal)
    RelativeLayout rlPrincipal;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.typeView)
    View typeView;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.videoRecyclerView)
    RecyclerView videoRecyclerView;
    @BindView(R.id.llEduDetail)
    LinearLayout llEduDetail;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.risk)
    EditText risk;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rlRemind)
    RelativeLayout rlRemind;

    /**
     * Grid of site photo paths whose last item is always an empty-string placeholder acting as the
     * "add" tile; many size checks below subtract or count that item.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Only ever cleared by the media callbacks; photo paths themselves live in photoAdapter.
     */
    private List<String> localMedias;
    private ScreenTypeAdapter screenTypeAdapter;
    private ScreenProjectAdapter screenProjectAdapter;
    private String projectId;
    private EduClassAdapter eduClassAdapter;
    private EduVideoAdapter eduVideoAdapter;
    /**
     * Set from the server config in loadConfig; while false, the video tile records directly and
     * the photo tile takes a photo directly instead of offering an album choice.
     */
    private boolean showTakeVideo = false;
    /**
     * Result code used for single photo capture via MediaSelectorUtil.takePhoto, handled as a
     * photo append in onActivityResult.
     */
    private static final int REQUEST_VIDEO = 8888;
    /**
     * Result code for picking one video from the album; the first returned item goes through
     * handleVideoResult.
     */
    private static final int REQUEST_VIDEO2 = 10020;
    /**
     * Result code for recording through CameraActivity; the recorded path arrives in the "path"
     * extra.
     */
    private static final int REQUEST_VIDEO3 = 10010;
    private ClassAdapter classAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_education;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Must exist before any submit, since submit() only sets fields on it and never creates
        // it.
        httpAddEducationBean = new HttpAddEducationBean();
        setTitle("新增岗前教育记录");
        showBackwardViewIco(R.drawable.back);
        initRecyclerView();
        // The detail section (classes, photos, videos) is shown only while the switch is on;
        // check() and submit() also skip those parts when it is off.
        swDevelop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llEduDetail.setVisibility(View.VISIBLE);
                } else {
                    llEduDetail.setVisibility(View.GONE);
                }
            }
        });
        
        // 加载配置信息
        loadConfig();
    }

    /**
     * Sets up the class list, the 3-column photo and video grids, and the pick-list adapters, and
     * preloads the user's current project.
     */
    private void initRecyclerView() {
        classRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        videoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        videoRecyclerView.setNestedScrollingEnabled(false);
        // The two layouts are for a shown photo and for the take-photo tile; `this` receives item
        // clicks through onItemClickListener(int).
        photoAdapter = new PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);
        // Seeds the placeholder tile so an empty grid still shows an "add" item.
        photoAdapter.addData("");
        recyclerView.setAdapter(photoAdapter);
        localMedias = new ArrayList<>();

        eduClassAdapter = new EduClassAdapter();
        classRecyclerView.setAdapter(eduClassAdapter);
        classRecyclerView.setNestedScrollingEnabled(false);


        screenProjectAdapter = new ScreenProjectAdapter(this, R.layout.list_item_deal_project, this);
        screenTypeAdapter = new ScreenTypeAdapter(this, R.layout.list_item_deal_project, this);

        // Defaults the project to the one stored for the logged-in user; with no stored user info,
        // the project stays empty and check() asks the user to pick one.
        if (SPUtil.getUserInfo() != null) {
            projectId = SPUtil.getProjectId();
            project.setText(SPUtil.getUserInfo().getProjectName());
        }

        //视频列表
        eduVideoAdapter = new EduVideoAdapter();
        // Starts the video grid with one empty placeholder, the tile used to add a video.
        eduVideoAdapter.replace("");
        videoRecyclerView.setAdapter(eduVideoAdapter);
        // An empty item is the add tile and opens the picker (or records directly when
        // showTakeVideo is false); a non-empty item is a path and is played.
        eduVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The empty-string test is what tells the add tile from a real video path.
                if (TextUtils.isEmpty(eduVideoAdapter.getItem(position))) {
                    if (showTakeVideo) {
                        showItem();
                    } else {
                        openCamera();
                    }
                } else {
                    VideoPlayActivity.startActivity(mAc, eduVideoAdapter.getItem(position), "视频播放");
                }
            }
        });

        // Child click is the delete control; the placeholder cannot be removed, and when the last
        // real video goes, a new placeholder is put back so the grid is never left with nothing to
        // tap.
        eduVideoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (!TextUtils.isEmpty(eduVideoAdapter.getItem(position))) {
                    eduVideoAdapter.removeAt(position);
                }
                // Example: one video present, user deletes it → count drops to 0 → replace("")
                // restores the add tile.
                if (eduVideoAdapter.getItemCount() <= 0) {
                    eduVideoAdapter.replace("");
                }
            }
        });


        // Removing a class has no confirmation; the position comes straight from the adapter.
        eduClassAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                eduClassAdapter.removeAt(position);
            }
        });
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
    }

    @Override
    protected void onBackward(View backwardView) {
        // finish() follows super so the base back handling runs first.
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Only rlProject and submit have cases in the switch; other bound ids fall through to default
     * and do nothing here.
     */
    @OnClick({R.id.rlProject, R.id.rlType, 2131298317, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the loading dialog before the project request; every outcome of
            // requestProjectData cancels it.
            case R.id.rlProject:
                LoadingDialogUtil.showLoadingProgressDialog(AddEducationActivity.this);
                requestProjectData();
                MyUtils.hideKeyboard(risk);
                MyUtils.hideKeyboard(remark);
                break;
            // Keyboards are hidden first so the validation toast or confirm dialog is not covered.
            case R.id.submit:
                MyUtils.hideKeyboard(risk);
                MyUtils.hideKeyboard(remark);
                if (check()) {
                    showDialogs();
                }
                break;
            default:
        }

    }


    /**
     * Confirm dialog shown only after check() passes; confirming closes it, shows the loading
     * dialog and calls submit(), whose callbacks cancel that loading dialog.
     */
    private void showDialogs() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        TextView confirmView = inflate.findViewById(R.id.submit);
        TextView cancelView = inflate.findViewById(R.id.cancel);
        TextView contentView = inflate.findViewById(com.drake.brv.R.id.content);
        contentView.setText("确定提交？");
        // Dismiss happens before submit so only the loading dialog stays on screen during the
        // upload.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                LoadingDialogUtil.showLoadingProgressDialog(mAc);
                submit();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        DialogUtil.customViews(this, inflate, 0.9);
    }

    /**
     * Video source chooser, used only when showTakeVideo is true; index 0 is the album, any other
     * index records with the camera.
     */
    private void showItem() {
        Tools.INSTANCE.showSelectItem(mAc, Arrays.asList(new String[]{"相册", "拍照"}), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                Log.e("TAG", "当前选择：" + integer.toString());
                // The callback returns null because Kotlin's Function1 needs a Unit result and
                // nothing uses it.
                if (integer == 0) {
                    MediaSelectorUtil.selectVideo(mAc, true, REQUEST_VIDEO2);
                } else {
                    openCamera();
                }
                return null;
            }
        });
    }

    /**
     * Starts recording in CameraActivity; the result comes back under REQUEST_VIDEO3 with the file
     * path in the "path" extra.
     */
    private void openCamera() {
        CameraActivity.startActivityForResult(mAc, CameraActivity.STATE_RECORD, 180, false, REQUEST_VIDEO3);
    }

    /**
     * Captures the form into a serializable bean under "saveBean"; any exception is swallowed, so
     * a failure just loses the saved form and does not crash the save.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            HttpAddEducationBean bean = new HttpAddEducationBean();
            bean.setProjectName(project.getText().toString().trim());
            bean.setProjectId(projectId);
            bean.setRemarks(remark.getText().toString().trim());
            bean.setEduBatch(risk.getText().toString().trim());
            // Status is stored as the switch's on or off text, not as a boolean; restore maps it
            // back by comparing text.
            bean.setProcessStatus(swDevelop.isChecked() ? swDevelop.getTextOn().toString() : swDevelop.getTextOff().toString());
            bean.setPreJobEducationClassList(eduClassAdapter.getData());
            // removeEndString is used here for the photo paths, while submit uses removeEndFile.
            bean.setImageList(photoAdapter.removeEndString());
            outState.putSerializable("saveBean", bean);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the form from the "saveBean" bundle entry; exceptions are swallowed, so a missing
     * or bad bundle leaves the defaults from initView.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            HttpAddEducationBean serializable = (HttpAddEducationBean) savedInstanceState.getSerializable("saveBean");
            if (serializable != null) {
                projectId = serializable.getProjectId();
                project.setText(TextUtils.isEmpty(serializable.getProjectName()) ? "" : serializable.getProjectName());
                risk.setText(TextUtils.isEmpty(serializable.getEduBatch()) ? "" : serializable.getEduBatch());
                // The switch is restored as checked only when the saved status equals the literal
                // "正常进行"; any other text, including null, leaves it unchecked.
                if (TextUtils.equals(serializable.getProcessStatus(), "正常进行")) {
                    swDevelop.setChecked(true);
                } else {
                    swDevelop.setChecked(false);
                }
                remark.setText(TextUtils.isEmpty(serializable.getRemarks()) ? "" : serializable.getRemarks());
                eduClassAdapter.setList(serializable.getPreJobEducationClassList());
                // Drops the current placeholder, appends the saved paths, then re-adds the
                // placeholder so it stays last. Example: grid [""] → [] → [a, b] → [a, b, ""].
                photoAdapter.remove(photoAdapter.getItemCount() - 1);
                photoAdapter.addDataAll(serializable.getImageList());
                photoAdapter.addData("");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies the widget values into httpAddEducationBean, builds the image and video parts, and
     * posts them together; the subscription goes into compositeDisposable.
     */
    private void submit() {

        httpAddEducationBean.setProjectId(projectId);
        httpAddEducationBean.setProjectName(project.getText().toString().trim());
        httpAddEducationBean.setEduBatch(risk.getText().toString().trim());
        httpAddEducationBean.setProcessStatus(swDevelop.isChecked() ? swDevelop.getTextOn().toString() : swDevelop.getTextOff().toString());
        httpAddEducationBean.setRemarks(remark.getText().toString().trim());
        List<ClassBean> data = eduClassAdapter.getData();
        List<MultipartBody.Part> filesToMultipartBodyParts;
        List<MultipartBody.Part> filesToMultipartParts;
        // With the switch on, classes, photos (as "images" parts) and videos (as "video" parts)
        // are sent.
        if (swDevelop.isChecked()) {
            httpAddEducationBean.setPreJobEducationClassList(data);
            filesToMultipartBodyParts = RxPartMapUtils.filesToMultipartBodyParts(photoAdapter.removeEndFile(), "images");
            filesToMultipartParts = RxPartMapUtils.filesToMultipartParts(eduVideoAdapter.getFileData(), "video");
        } else {
            // With the switch off, the class list is nulled, and each media list gets one
            // form-data part with an empty name and value, so neither list passed to
            // addPreJobEducation is empty.
            httpAddEducationBean.setPreJobEducationClassList(null);
            filesToMultipartBodyParts = new ArrayList<>();
            filesToMultipartBodyParts.add(MultipartBody.Part.createFormData("", ""));
            filesToMultipartParts = new ArrayList<>();
            filesToMultipartParts.add(MultipartBody.Part.createFormData("", ""));
        }
        // Every path through the observer cancels the loading dialog shown by the confirm button.
        compositeDisposable.add(HttpMethod.getInstance().addPreJobEducation(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showHttpError(e, mAc);
                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 returns RESULT_OK to the caller and closes the screen; 401 shows the
                // exit dialog; any other code is shown as code and message joined, e.g. 500 and
                // "fail" gives "500fail".
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    ToastUtil.toast(mAc, "上传成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, filesToMultipartBodyParts, filesToMultipartParts, httpAddEducationBean));
    }

    /**
     * Validates in a fixed order and stops at the first failure with its toast; class, photo and
     * video rules apply only while the switch is on.
     */
    private boolean check() {
        if (TextUtils.isEmpty(project.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择项目");
            return false;
        } else if (TextUtils.isEmpty(risk.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入教育批次");
            return false;
        } else if (swDevelop.isChecked() && eduClassAdapter.getItemCount() <= 0) {
            ToastUtil.toast(this, "请添加教育班组");
            return false;
        } else if (swDevelop.isChecked() && photoAdapter.items.size() < 2) {
            ToastUtil.toast(this, "请上传现场图片");
            return false;
        } else if (swDevelop.isChecked() && eduVideoAdapter.isEmpty()) {
            ToastUtil.toast(this, "请上传现场视频");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Loads the projects for the current user id and, on code 200, fills the project adapter and
     * shows it in a picker dialog; picking an item reaches
     * onItemClickListener(MyProjectBean.ListBeanX).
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
     * Photo grid click: any position before the last is a real photo and opens a numbered
     * full-screen preview starting at that index; the last position is the placeholder and starts
     * adding.
     */
    @Override
    public void onItemClickListener(int position) {
        // Example: 3 photos + placeholder → getItemCount 4, so positions 0–2 preview and position
        // 3 adds.
        if (position < photoAdapter.getItemCount() - 1) {
            //点击的照片
            //点击查看大图
            GPreviewBuilder.from(AddEducationActivity.this)
                    .to(ImageLookActivity.class)
                    .setData(photoAdapter.getPreviewList())
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else {
            // Size 10 means 9 photos plus the placeholder, which is the cap.
            if (photoAdapter.items.size() >= 10) {
                ToastUtil.toast(this, "最多只能上传9张照片");
            } else {
                showItem2();
            }
        }
    }


    /**
     * Photo source: with showTakeVideo on, index 0 opens a multi-image album pick (result 909) and
     * anything else takes a photo; with it off, a photo is taken directly.
     */
    private void showItem2() {
        if (showTakeVideo) {
            Tools.INSTANCE.showSelectItem(mAc, Arrays.asList(new String[]{"相册", "拍照"}), new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    Log.e("TAG", "当前选择：" + integer.toString());
                    if (integer == 0) {
                        System.gc();
                        // The album limit is what is left under the cap. Example: 4 photos +
                        // placeholder = 5 items, so 10 − 5 = 5 more may be picked, ending at 9.
                        MediaSelectorUtil.selectMultipleImages(AddEducationActivity.this, 10 - photoAdapter.items.size(), true, 909);
                    } else {
                        MediaSelectorUtil.takePhoto(AddEducationActivity.this, REQUEST_VIDEO);
                    }
                    return null;
                }
            });
        } else {
            MediaSelectorUtil.takePhoto(AddEducationActivity.this, REQUEST_VIDEO);
        }
    }

    /**
     * Turns a picked video into a file path off the main thread, then checks its size on the main
     * thread and puts it in the video grid; errors in either step are dropped silently.
     */
    private void handleVideoResult(LocalMedia localMedia) {
        Observable<String> stringObservable = Observable.just(localMedia)
                .map(new Function<LocalMedia, String>() {
                    @Override
                    public String apply(LocalMedia localMedia) throws Exception {
                        String path = localMedia.getPath();
                        // Content URIs are resolved to a local file path; if resolution yields no
                        // file, the original content string is passed on unchanged.
                        if (path.startsWith("content")) {
                            File file = Files.INSTANCE.getFileFromUri(AddEducationActivity.this, Uri.parse(path));
                            if (file != null) {
                                path = file.getAbsolutePath();
                            }
                        }
                        return path;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(stringObservable.subscribe(new Consumer<String>() {
            @Override
            public void accept(String uri) {
                // Limit is 100 × 1024 × 1024 = 104,857,600 bytes; larger files are rejected with a
                // toast and the grid is left as is.
                if (FileUtils.getFileLength(uri) > 100 * 1024 * 1024) {
                    showToast("视频大小不能超过100M");
                    return;
                } else {
                    eduVideoAdapter.replace(uri);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * Only RESULT_OK is handled; a cancelled picker or camera leaves all lists untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Album multi-pick result: paths are appended before a new placeholder, the same
                // as in restore.
                case 909:
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                        @Override
                        public void onSuccess(List<String> paths, List<File> files, List<LocalMedia> localMedias) {
                            // The parameter is also called localMedias, so the field is reached
                            // through the activity reference.
                            AddEducationActivity.this.localMedias.clear();
                            photoAdapter.remove(photoAdapter.getItemCount() - 1);
                            photoAdapter.addDataAll(paths);
                            photoAdapter.addData("");
                        }

                        @Override
                        public void onError(String errorMessage) {
                            ToastUtil.toast(AddEducationActivity.this, errorMessage);
                        }
                    });
                    break;
                // Single photo capture result, appended to the photo grid the same way as an album
                // pick.
                case REQUEST_VIDEO:
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                        @Override
                        public void onSuccess(List<String> paths, List<File> files, List<LocalMedia> localMedias) {
                            AddEducationActivity.this.localMedias.clear();
                            photoAdapter.remove(photoAdapter.getItemCount() - 1);
                            photoAdapter.addDataAll(paths);
                            photoAdapter.addData("");
                        }

                        @Override
                        public void onError(String errorMessage) {
                            ToastUtil.toast(AddEducationActivity.this, errorMessage);
                        }
                    });
                    break;
                // Album video result: only the first selected item is used.
                case REQUEST_VIDEO2:
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                        @Override
                        public void onSuccess(List<String> paths, List<File> files, List<LocalMedia> localMedias1) {
                            // Guards against an empty or null selection before index 0 is read.
                            if (ObjectUtils.isNotEmpty(localMedias1)) {
                                handleVideoResult(localMedias1.get(0));
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            ToastUtil.toast(AddEducationActivity.this, errorMessage);
                        }
                    });
                    break;
                // Recorded video from CameraActivity: an empty path is ignored; otherwise it goes
                // into the grid and a copy is saved to the gallery.
                case REQUEST_VIDEO3:
                    String path = data.getStringExtra("path");
                    if (!TextUtils.isEmpty(path)) {
                        eduVideoAdapter.replace(path);
                        saveVideoToGallery(path);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Project picked from the dialog; the id is stored as a string for the request bean.
     */
    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX bean) {
        projectId = bean.getId() + "";
        project.setText(bean.getProjectName());
        DialogUtil.dismissDialog();
    }

    /**
     * Fills the principal field from the type pick-list and closes the dialog.
     */
    @Override
    public void onItemClickListener(ScreenBean bean) {
        principal.setText(bean.getTitle());
        DialogUtil.dismissDialog();
    }


    /**
     * Opens the add-class dialog while fewer than 10 classes exist; each confirm appends one
     * ClassBean, and the keyboard is hidden on confirm or cancel.
     */
    @OnClick(R.id.tvAddClass)
    public void onAddClassClick(View view) {
        // getItemCount here counts classes only, since this adapter has no placeholder, so at most
        // 10 classes can be added.
        if (eduClassAdapter.getItemCount() < 10) {
            DialogShowUtils.showAddClassDialog(this, null, new DialogShowUtils.AddClassClick() {
                @Override
                public void onAddClassConfirm(String className, String classCount, String classEduCount) {
                    hideSoftInputMethod();
                    ClassBean classBean = new ClassBean();
                    classBean.setClassName(className);
                    classBean.setClassCount(classCount);
                    classBean.setEducationCount(classEduCount);
                    eduClassAdapter.addData(classBean);
                    System.out.println("adapter长度：" + eduClassAdapter.getItemCount());
                }

                @Override
                public void onAddClassCancel() {
                    hideSoftInputMethod();
                }
            });
        } else {
            ToastUtil.toast(this, "最多增加10个班组");
        }
    }

    /**
     * Date-time picker whose range runs from 1 January 2000 to now, starting at now; the chosen
     * value is written to `type` as "yyyy-MM-dd HH:mm:ss".
     */
    private void showTimeDialog() {
        final Calendar startDate = Calendar.getInstance();
        // Only year, month and day are reset, so the lower bound keeps today's time of day.
        startDate.set(Calendar.YEAR, 2000);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        startDate.set(Calendar.DAY_OF_MONTH, 1);


        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //填充日期
                type.setText(DateUtil.getStringByFormat(date, "yyyy-MM-dd HH:mm:ss"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})//分别对应年月日时分秒，全部显示
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("日期")
                .setTitleColor(getResources().getColor(R.color.color_313131))
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)
                .setBgColor(getResources().getColor(R.color.white))
                .setRangDate(startDate, Calendar.getInstance())//起始终止年月日设定
                .setDate(Calendar.getInstance())
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒标签
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvCustomTime.show();
    }

    /**
     * Hides the keyboard for whatever view holds focus; if no view is focused, it does nothing.
     */
    public void hideSoftInputMethod() {
        View view = getCurrentFocus();
        if (view != null) {
            //隐藏软键盘
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Copies the recorded video into the public DCIM folder on a background thread, then registers
     * the copy in MediaStore and sends a media-scan broadcast.
     */
    private void saveVideoToGallery(String filePath) {
        long createTime = System.currentTimeMillis();
        Random r = new Random();
        //复制到相册目录并通知系统刷新
        String fileName = "岗前教育视频" + DateUtil.formatDate(new Date(), "yyyyMMddHHmm") + String.format("%06d", r.nextInt(1000000)) + ".mp4";
        String copyFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + fileName;

        File mFile = new File(filePath);
        copyFile(filePath, copyFilePath, new ResourceObserver() {

            @Override
            public void onNext(Object object) {
                ContentResolver localContentResolver = getContentResolver();
                // 设置ContentValues
                ContentValues localContentValues = new ContentValues();
                localContentValues.put(MediaStore.Video.Media.TITLE, fileName);
                localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
                localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, createTime);
                // DATE_TAKEN is stored in milliseconds, while DATE_MODIFIED and DATE_ADDED are in
                // seconds per the MediaStore convention, hence the division by 1000.
                localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, createTime / 1000);
                localContentValues.put(MediaStore.Video.Media.DATE_ADDED, createTime / 1000);
                localContentValues.put(MediaStore.Video.Media.DATA, copyFilePath);
                // Size is read from the source file; after a full copy it matches the copy.
                localContentValues.put(MediaStore.Video.Media.SIZE, mFile.length());
                // 插入
                Uri localUri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
                // 通知更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.toast(AddEducationActivity.this, "视频保存失败");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Streams the file in 1 KB chunks on the io scheduler and delivers one onNext with the new
     * path, then onComplete, on the main thread; any failure is sent to onError instead.
     */
    private void copyFile(final String oldPath$Name, final String newPath$Name, Observer observer) {

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                long startTimeMillis = System.currentTimeMillis();
                FileInputStream inStream = null;
                FileOutputStream fs = null;
                try {
                    inStream = new FileInputStream(new File(oldPath$Name));
                    fs = new FileOutputStream(new File(newPath$Name));
                    // Reads until read() returns −1; only byteRead bytes are written each time, so
                    // a short final chunk is not padded.
                    byte[] buffer = new byte[1024];
                    int byteRead;
                    while (-1 != (byteRead = inStream.read(buffer))) {
                        fs.write(buffer, 0, byteRead);
                    }
                    Log.e("AddEducationActivity", "视频文件复制耗时：" + (System.currentTimeMillis() - startTimeMillis));
                    // onNext fires only after the whole file is written, so the MediaStore insert
                    // in the observer sees the complete copy.
                    emitter.onNext(newPath$Name);
                    emitter.onComplete();
                } catch (Exception e) {
                    Log.e("AddEducationActivity", "视频文件复制发生异常");
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    IOUtils.close(inStream);
                    IOUtils.close(fs);
                }

            }
        }).subscribeOn(Schedulers.io())//subscribeOn()指定上游线程，observeOn()指定下游线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the education config once at startup; only a "200" code with data "1" turns
     * showTakeVideo on, and any other result or an error leaves it false.
     */
    private void loadConfig() {
        DisposableObserver<HttpResult<String>> configObserver = new DisposableObserver<HttpResult<String>>() {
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
            public void onNext(HttpResult<String> resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && TextUtils.equals(resourceBeanHttpResult.getCode(), "200")) {
                    // Example: data "0" or null → false, so the video tile records directly and
                    // the photo tile takes a photo directly.
                    showTakeVideo = TextUtils.equals(resourceBeanHttpResult.getData(), "1");
                }
            }
        };
        // Added to compositeDisposable before the request starts, so the observer is tracked with
        // the other subscriptions.
        compositeDisposable.add(configObserver);
        HttpMethod.getInstance().getEducationConfig(configObserver);
    }


    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> photoDetailItems) {

    }


}
