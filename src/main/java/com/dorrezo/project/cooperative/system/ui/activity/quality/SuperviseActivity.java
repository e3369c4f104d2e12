/*
 * A fragment opens the screen through startActivityForResult with the inspection id, which
 * initView reads once into a field. initView builds a three-column photo grid whose adapter ends
 * with one empty-string slot, so the item count is the number of photos plus one; the click,
 * picker-result and submit code all rely on that. Tapping a photo previews it, tapping the slot
 * opens the image picker, and picked images are inserted ahead of the slot. The submit button
 * checks the note and photos, shows a loading dialog, and submit posts the form fields and image
 * parts; each observer callback closes that dialog.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback;
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 隐患督办: the supervisor writes a note, adds one to 12 photos (the call is multipart only, and a
 * multipart body needs a part), and posts them through
 * HttpMethod.supervision for the inspection in the "projectsInspectionId" extra. Ends with
 * RESULT_OK once the server accepts it.
 */
public class SuperviseActivity extends BaseActivity implements PhotoAdapter.OnItemClick {
    /**
     * Ties the picker request started in onItemClickListener to the check in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 909;

    private EditText remark;
    private PhotoAdapter photoAdapter;
    private String projectsInspectionId;

    public static void startActivityForResult(Fragment fragment, String projectsInspectionId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SuperviseActivity.class);
        intent.putExtra("projectsInspectionId", projectsInspectionId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        // Null when the extra is missing; it then goes into the form map as null.
        projectsInspectionId = getIntent().getStringExtra("projectsInspectionId");
        setTitle("隐患督办");
        showBackwardViewIco(R.drawable.back);
        remark = findViewById(R.id.remark);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);
        // The empty string is the trailing "take photo" slot.
        photoAdapter.addData("");
        recyclerView.setAdapter(photoAdapter);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Trimmed, so a note of only spaces is refused too.
            if (TextUtils.isEmpty(remark.getText().toString().trim())) {
                ToastUtil.toast(this, "请输入督办内容");
                return;
            }
            // A count below 2 means only the trailing slot is left: one photo gives 2, none gives
            // 1.
            if (photoAdapter.getItemCount() < 2) {
                ToastUtil.toast(this, "请上传现场图片");
                return;
            }
            // Shown before the request starts; onNext, onError and onComplete each cancel it.
            LoadingDialogUtil.showLoadingProgressDialog(mAc);
            submit();
        });
    }

    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectsInspectionId", projectsInspectionId);
        map.put("companyUserId", SPUtil.getUserId());
        map.put("type", "督办");
        map.put("context", remark.getText().toString().trim());
        List<MultipartBody.Part> imgs = RxPartMapUtils.filesToMultipartBodyParts1(photoAdapter.removeEndString(), "imgs");
        // Kept in compositeDisposable with the activity's other subscriptions; the image parts and
        // the field map go to supervision after the observer.
        compositeDisposable.add(HttpMethod.getInstance().supervision(new DisposableObserver<ResultBean>() {
            @Override
            public void onNext(ResultBean result) {
                LoadingDialogUtil.cancelProgressDialog();
                // 200 is success; 401 opens the exit dialog; any other code shows the server's
                // message; a null result shows a generic data error.
                if (result != null && result.getCode() == 200) {
                    ToastUtil.toast(mAc, "提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (result != null && result.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (result != null) {
                    ToastUtil.toast(mAc, result.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the stream without onComplete, so the dialog must be closed here
                // as well.
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }
        }, imgs, map));
    }

    @Override
    public void onItemClickListener(int position) {
        // Every index before the last is a photo; the last is the slot.
        if (position < photoAdapter.getItemCount() - 1) {
            GPreviewBuilder.from(this)
                    .to(ImageLookActivity.class)
                    .setData(photoAdapter.getPreviewList())
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else if (photoAdapter.items.size() >= 13) {
            // 13 items are 12 photos plus the slot.
            ToastUtil.toast(this, "最多只能上传12张照片");
        } else {
            // The picker may return at most the room left: 5 photos make 6 items, so 13 - 6 = 7
            // more.
            MediaSelectorUtil.selectMultipleImages(this, 13 - photoAdapter.items.size(), true, REQUEST_PHOTO);
        }
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> previewList) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks only reach the superclass.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTO) {
            MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                @Override
                public void onSuccess(List<String> paths, List<File> files, List<LocalMedia> mediaList) {
                    // The picked photos go before the trailing slot, which stays last.
                    photoAdapter.remove(photoAdapter.getItemCount() - 1);
                    // With 2 photos (3 items) and 3 picked: removing the slot leaves 2, adding
                    // gives 5, and the new slot makes 6.
                    photoAdapter.addDataAll(paths);
                    photoAdapter.addData("");
                }

                @Override
                public void onError(String error) {
                    ToastUtil.toast(SuperviseActivity.this, error);
                }
            });
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_supervise;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
