/*
 * Lists the files attached to one inspection and downloads and opens the one the user taps.
 * initView builds the list, shows a loading dialog and requests the file list with the id that
 * startActivity passed in. A tap first asks for storage permission. Once it is granted, a
 * background thread downloads the file into a new timestamped folder on external storage. The
 * result then goes back to the UI thread, which closes the dialog and either opens the file or
 * shows the error. onDestroy releases the download library's helper.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.cwy.retrofitdownloadlib.http.DownloadHelper;
import com.luck.picture.lib.R;
import com.dorrezo.project.cooperative.system.adapter.DownloadAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.DownloadBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.DownloadUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadActivity extends BaseActivity implements DownloadAdapter.OnItemClick {
    /**
     * R.id.loading resolves against the imported picture-library R class; the other ids are
     * qualified with the app's R.
     */
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(com.dorrezo.project.cooperative.system.R.id.recyclerView)
    RecyclerView recyclerView;
    DownloadAdapter downloadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The id goes under the key "projectsInspectionId", which loadingData reads back.
     */
    public static void startActivity(Activity mAc, String projectsInspectionId) {
        Intent intent = new Intent(mAc, DownloadActivity.class);
        intent.putExtra("projectsInspectionId", projectsInspectionId);
        mAc.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.dorrezo.project.cooperative.system.R.layout.activity_download;
    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; both the list request and the downloads run in this activity.
        return null;
    }

    @Override
    protected void initView() {
        setTitle("资料查看");
        showBackwardViewIco(com.dorrezo.project.cooperative.system.R.drawable.back);
        showTitleLine();
        downloadAdapter = new DownloadAdapter(this, com.dorrezo.project.cooperative.system.R.layout.list_item_download, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(downloadAdapter);
        // Every observer callback cancels this dialog, whether the request succeeds or fails.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        loadingData();
    }

    private void loadingData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectsInspectionId", getIntent().getStringExtra("projectsInspectionId"));
        // The map holds only the inspection id; the subscription is kept in compositeDisposable.
        compositeDisposable.add(HttpMethod.getInstance().projectsInspectionFile(new DisposableObserver<DownloadBean>() {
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
            public void onNext(DownloadBean response) {
                LoadingDialogUtil.cancelProgressDialog();
                // A code of 200 fills the list and picks Success or Empty by item count. 401 shows
                // an exit dialog. Any other code shows a toast of the code followed by the
                // message. A null response shows a generic data-error toast.
                if (response != null && response.getCode() == 200) {
                    downloadAdapter.setData(response.getData());
                    loading.setStatus(downloadAdapter.items.size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (response != null && response.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (response != null) {
                    ToastUtil.toast(mAc, response.getCode() + response.getMsg());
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

    @Override
    public void onItemClickListener(DownloadBean.DataBean dataBean) {
        // Nothing is downloaded until storage permission is granted. If it is denied, a toast
        // appears and the app's settings page opens instead.
        ZZPermissionUtil.requestPermission(Permission.存储权限, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // The dialog is shown on the UI thread before the worker starts, and stays up
                // until a download callback cancels it.
                LoadingDialogUtil.showLoadingProgressDialog(DownloadActivity.this);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        downFile(dataBean.getFileUrl(), dataBean.getFileName());
                    }
                };

                // Each tap starts its own plain thread, so the download call never runs on the
                // main thread.
                new Thread(runnable).start();
            }

            @Override
            public void onDenied() {
                ToastUtil.toast(mAc, "请打开文件权限再使用该功能，否则无法使用");
                PermissionUtils.launchAppDetailsSettings();
            }
        });
    }

    private void downFile(String url, String fileName) {

        // The target folder is the external storage root, then "xiaoyuer", then the current time
        // in milliseconds. Each download therefore lands in a fresh directory, so files with the
        // same name do not collide.
        MyLog.i(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator);
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator, fileName
                , new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // The dialog and the file opener are UI work, so both are posted to the
                        // main thread from the download callback.
                        DownloadActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogUtil.cancelProgressDialog();
                                OpenFileUtil.openFileByPath(mAc, file.getAbsolutePath());
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        // A failure also closes the dialog on the main thread and shows the
                        // exception's localized message after the failure text.
                        DownloadActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogUtil.cancelProgressDialog();
                                ToastUtil.toast(mAc, "下载失败" + e.getLocalizedMessage());
                            }
                        });

                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the download library's shared DownloadHelper when the activity is destroyed.
        DownloadHelper.getInstance().release();
    }
}
