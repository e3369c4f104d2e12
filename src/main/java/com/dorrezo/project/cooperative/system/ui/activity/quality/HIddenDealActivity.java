/*
 * Collects a handling result for one inspection record and posts it as a multipart request,
 * returning RESULT_OK to the caller on success. The result is an eliminated or not-eliminated
 * choice, a next handler when not eliminated, a required remark and up to twelve photos. Callers
 * open the screen through the two startActivityForResult helpers, whose extras initView reads
 * back. The ischeck flag, mirrored from the check box, drives the rules: when it is set, the
 * person row hides, check() skips the person rule and submit() omits nextUserId. Submit runs
 * check(), then a confirm dialog, then submit(), and the save and restore methods carry the form
 * through recreation in a HiddenDealSaveBean.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenUserAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.bean.HiddenDealSaveBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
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
 * 隐患处理
 */
public class HIddenDealActivity extends BaseActivity implements ScreenUserAdapter.OnItemClick, PhotoAdapter.OnItemClick {

    @BindView(R.id.typeHint)
    TextView typeHint;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.remarkHint)
    TextView remarkHint;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.rlRemark)
    RelativeLayout rlRemark;
    @BindView(R.id.photoHint)
    TextView photoHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.eliminateHint)
    TextView eliminateHint;
    @BindView(R.id.eliminate)
    TextView eliminate;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.rlEliminate)
    RelativeLayout rlEliminate;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Request code for SelectPersonActivity; onActivityResult tells its result apart from the
     * photo picker's, which uses 909.
     */
    private final static int REQUESTCODEUSER = 1004;
    private ScreenUserAdapter screenUserAdapter;
    /**
     * 创建id
     */
    private String createUserId;
    /**
     * 接收人员id
     */
    private String nextUserId;
    private List<String> localMedias;
    /**
     * Mirrors the check box: the listener and onRestoreInstanceState set it, and check(), submit()
     * and onSaveInstanceState read it.
     */
    private boolean ischeck;
    private PhotoAdapter photoAdapter;
    /**
     * Read from the launching intent in initView and overwritten from the saved bean on restore.
     */
    private String projectsInspectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both launchers put the same two extras under the keys that initView reads, so the keys must
     * stay in step; the caller receives RESULT_OK only after a successful upload.
     */
    public static void startActivityForResult(Activity mAc, String projectsInspectionId, String creataUserId, int requestCode) {
        Intent intent = new Intent(mAc, HIddenDealActivity.class);
        intent.putExtra("projectsInspectionId", projectsInspectionId);
        intent.putExtra("createUserId", creataUserId);
        mAc.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant: building the intent needs the fragment's context, and the result is
     * delivered to the fragment's own onActivityResult.
     */
    public static void startActivityForResult(Fragment mFragment, String projectsInspectionId, String creataUserId, int requestCode) {
        Intent intent = new Intent(mFragment.getContext(), HIddenDealActivity.class);
        intent.putExtra("projectsInspectionId", projectsInspectionId);
        intent.putExtra("createUserId", creataUserId);
        mFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        projectsInspectionId = getIntent().getStringExtra("projectsInspectionId");
        createUserId = getIntent().getStringExtra("createUserId");
        setTitle("隐患处理");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        // This activity is the adapter's click listener, so a person picked from the dialog built
        // in loadingData lands in onItemClickListener(DataBean).
        screenUserAdapter = new ScreenUserAdapter(this, R.layout.list_item_deal_project, this);
        // Three-column photo grid; the single empty string added before any photos is the tile
        // that opens the picker, and every later change keeps it as the last item.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);
        photoAdapter.addData("");
        recyclerView.setAdapter(photoAdapter);
        localMedias = new ArrayList<>();
        // Checked means eliminated: the label switches, ischeck follows, and the person row hides
        // because no next handler is sent.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                eliminate.setText(isChecked ? "是" : "否");
                ischeck = isChecked;
                rlType.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // Only the record's creator sees the eliminated toggle; for anyone else ischeck stays
        // false, so check() requires a person.
        if (createUserId.equals(SPUtil.getUserId())) {
            rlEliminate.setVisibility(View.VISIBLE);
        } else {
            rlEliminate.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前项目下的所有人员
     */
    private void loadingData() {
        // 1. 初始化map参数对象
        Map<String, String> map = new HashMap<>();
        // 2. 设置基本信息加入到map中
        map.put("projectId", SPUtil.getProjectId());
        // 3. 发起访问
        compositeDisposable.
                add(HttpMethod.getInstance().
                        listProjectUser(new DisposableObserver<CooperationPersonnelBean>() {
                            @Override
                            public void onError(Throwable e) {
                                LoadingDialogUtil.cancelProgressDialog();
                                // 4.2错误处理
                                ToastUtil.showHttpError(e, mAc);
                            }

                            @Override
                            public void onComplete() {
                                LoadingDialogUtil.cancelProgressDialog();
                            }

                            @Override
                            public void onNext(CooperationPersonnelBean resourceBeanHttpResult) {
                                LoadingDialogUtil.cancelProgressDialog();
                                // 4.1处理请求结果
                                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                                    // On a 200 code the project users fill screenUserAdapter and
                                    // are shown in a dialog; a tap on one reaches
                                    // onItemClickListener(DataBean).
                                    screenUserAdapter.addDataAll(resourceBeanHttpResult.getData());
                                    DialogShowUtils.showProjectDialog(mAc, screenUserAdapter);
                                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                                    // A 401 code opens the exit dialog instead of a plain toast;
                                    // other codes are shown together with the server message.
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
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * The person row opens SelectPersonActivity, whose pick returns through onActivityResult under
     * REQUESTCODEUSER; submit goes on to the confirm dialog only when check() passes.
     */
    @OnClick({R.id.rlType,  R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlType:
                startActivityForResult(new Intent(this, SelectPersonActivity.class),REQUESTCODEUSER);
                break;
            case R.id.submit:
                if (check()) {
                    showDialogs();
                }
                break;
        }
    }

    /**
     * On confirm, the dialog closes and the loading dialog appears before submit(); every callback
     * of that request cancels the loading dialog again.
     */
    private void showDialogs() {
        View completeDialog = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        TextView submit = completeDialog.findViewById(R.id.submit);
        TextView cancel = completeDialog.findViewById(R.id.cancel);
        // The content id comes from the com.drake.brv R class, so dialog_submit must hold a view
        // with that id.
        TextView content=completeDialog.findViewById(com.drake.brv.R.id.content);
        content.setText("确定提交？");
        submit.setOnClickListener(new View.OnClickListener() {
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
        DialogUtil.customViews(this, completeDialog, 0.9);
    }

    /**
     * 恢复数据
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Reads the bean written under the same "saveBean" key; a null bean leaves initView's
            // state, and any exception thrown here is ignored.
            HiddenDealSaveBean bean = (HiddenDealSaveBean) savedInstanceState.
                    getSerializable("saveBean");
            if (bean != null) {
                projectsInspectionId=bean.getProjectsInspectionId();
                nextUserId=bean.getNextUserId();
                ischeck=bean.isIscheck();
                // When the state actually changes, setChecked fires the listener, which also
                // updates the eliminated label and the person row's visibility.
                check.setChecked(bean.isIscheck());
                type.setText(TextUtils.isEmpty(bean.getNextUserName()) ? "" : bean.getNextUserName());
                remark.setText(!TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : "");
                // Takes off the trailing placeholder, appends the saved paths, then adds the
                // placeholder back so it stays last.
                photoAdapter.remove(photoAdapter.getItemCount() - 1);
                photoAdapter.addDataAll(bean.getImage());
                photoAdapter.addData("");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The shown person name is saved along with nextUserId so that restore can refill the type
        // text; removeEndString() supplies the photo list.
        super.onSaveInstanceState(outState);
        try {
            HiddenDealSaveBean bean = new HiddenDealSaveBean();
            bean.setProjectsInspectionId(projectsInspectionId);
            bean.setNextUserId(nextUserId);
            bean.setNextUserName(type.getText().toString().trim());
            bean.setRemark(remark.getText().toString().trim());
            bean.setIscheck(ischeck);
            bean.setImage(photoAdapter.removeEndString());
            outState.putSerializable("saveBean", bean);
        } catch (Exception ignored) {
        }

    }

    //提交
    private void submit() {
        // The type field is a fixed action label, and state is derived from ischeck; nextUserId is
        // added only when not eliminated, which matches the person rule in check().
        Map<String, Object> map = new HashMap<>();
        map.put("projectsInspectionId",projectsInspectionId);
        map.put("companyUserId",SPUtil.getUserId());
        map.put("type","处理");
        map.put("state",ischeck?"已消除":"未消除");
        map.put("context",remark.getText().toString().trim());
        if (!ischeck){
            map.put("nextUserId",nextUserId);
        }
        // Photo paths become multipart parts under the "imgs" field name, and the text fields
        // travel in map alongside them.
        List<MultipartBody.Part> imgs = RxPartMapUtils.filesToMultipartBodyParts1(photoAdapter.removeEndString(),"imgs");
        // 3. 发起访问
        compositeDisposable.add(HttpMethod.getInstance().processing(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
                // 4.2错误处理
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // 4.1处理请求结果
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    ToastUtil.toast(mAc,"上传成功");
                    // The result is set before finish so the launcher's result callback sees
                    // RESULT_OK.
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
        }, imgs, map));
    }

    /**
     * 检查
     */
    private boolean check() {
        // The person rule applies only when not eliminated, and the remark is required either way.
        // For example, a checked box with a remark passes even with type empty, while an unchecked
        // box with a remark but no person fails with the person toast.
        if (TextUtils.isEmpty(type.getText().toString().trim())&&!ischeck) {
            ToastUtil.toast(this, "请选择人员");
            return false;
        }
        else if (TextUtils.isEmpty(remark.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入巡检描述内容");
            return false;
        }
        return true;
    }

    @Override
    public void onItemClickListener(CooperationPersonnelBean.DataBean dataBean) {
        // Converts the id to text by concatenation, the same way the SelectPersonActivity result
        // does, then closes the person dialog.
        nextUserId = dataBean.getCompanyUserId() + "";
        type.setText(dataBean.getName());
        DialogUtil.dismissDialog();
    }

    @Override
    public void onItemClickListener(int position) {
        // Positions before the last one are photos and open the preview at that index; the last
        // position is the placeholder tile.
        if (position < photoAdapter.getItemCount() - 1) {
            // 2. 使用构造器，配置需要显示的数据
            GPreviewBuilder.from(this)
                    .to(ImageLookActivity.class)
                    .setData(photoAdapter.getPreviewList())
                    //设置默认显示第几张图片
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    //设置显示方式--这里设置为显示数字样式
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    //开启预览界面
                    .start();
        } else if (photoAdapter.items.size() >= 13) {
            // The items list counts the placeholder too, so 13 entries means twelve photos are
            // already present.
            ToastUtil.toast(this, "最多只能上传12张照片");
        } else {
            System.gc();
            // The picker is asked only for the remaining room. With 5 photos, items holds 6, so it
            // allows 13 - 6 = 7, keeping the total at twelve; results return under request code
            // 909.
            MediaSelectorUtil.selectMultipleImages(this, 13 - photoAdapter.items.size(), true, 909);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick or person selection changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 909) {
                MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                    @Override
                    public void onSuccess(List<String> originalPaths, List<File> files, List<LocalMedia> localMedia) {
                        //原图路径
                        localMedias.clear();
                        // New paths are added after the existing photos, with the placeholder
                        // taken off and put back at the end.
                        photoAdapter.remove(photoAdapter.getItemCount() - 1);
                        photoAdapter.addDataAll(originalPaths);
                        photoAdapter.addData("");
                    }

                    @Override
                    public void onError(String e) {
                        ToastUtil.toast(HIddenDealActivity.this, e);
                    }
                });
            }else if (requestCode==REQUESTCODEUSER){
                // Reads the person chosen in SelectPersonActivity from its "userBean" extra and
                // fills nextUserId and type the same way a dialog pick does.
                CooperationPersonnelBean.DataBean bean= (CooperationPersonnelBean.DataBean) data.getSerializableExtra("userBean");
                nextUserId=bean.getCompanyUserId()+"";
                type.setText( bean.getName());
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hidden_deal;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; the requests here go straight through HttpMethod.
        return null;
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> thumbViewInfos) {

    }
}
