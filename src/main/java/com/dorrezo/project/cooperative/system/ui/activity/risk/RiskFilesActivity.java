/*
 * Lists the files attached to one risk record and downloads and opens a file when it is tapped.
 * startActivity passes the record id as the "id" extra, and initView requests getRiskFiles with
 * it. On code "200" five file groups are merged into the adapter and the LoadingLayout shows
 * Success or Empty. A tap first asks for storage permission, then downloads on a background thread
 * into a per-download folder and opens the file back on the UI thread. DownloadHelper's singleton
 * is released in onDestroy.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk;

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
import com.dorrezo.project.cooperative.system.adapter.RiskDocAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.FileBean;
import com.dorrezo.project.cooperative.system.bean.risk.RiskDocumentBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.utils.DownloadUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 风险资料查看页，点击条目下载并打开文件
 */

public class RiskFilesActivity extends BaseActivity implements RiskDocAdapter.OnItemClick {

    /**
     * R here is the imported picture-library R class, while the other resources in this class use
     * the app's fully qualified R.
     */
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(com.dorrezo.project.cooperative.system.R.id.recyclerView)
    RecyclerView recyclerView;
    RiskDocAdapter downloadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts this screen for a record; the id is read back in loadingData from the "id" extra.
     */
    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, RiskFilesActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return com.dorrezo.project.cooperative.system.R.layout.activity_download;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        setTitle("资料查看");
        showBackwardViewIco(com.dorrezo.project.cooperative.system.R.drawable.back);
        showTitleLine();
        downloadAdapter = new RiskDocAdapter(this, com.dorrezo.project.cooperative.system.R.layout.list_item_download, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(downloadAdapter);
        // The dialog is shown here rather than in loadingData; each observer callback dismisses
        // it.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        loadingData();
    }

    private void loadingData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        compositeDisposable.add(HttpMethod.getInstance().getRiskFiles(new DisposableObserver<HttpResult<RiskDocumentBean>>() {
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
            public void onNext(HttpResult<RiskDocumentBean> resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // The code is a String here, so it is compared with equals against "200" and
                // "401".
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode().equals("200")) {
                    setData(resourceBeanHttpResult.getData());
                    // The status is set only on the success path: Empty when the merged list has
                    // no entries, otherwise Success.
                    loading.setStatus(downloadAdapter.items.size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode().equals("401")) {
                    ToastUtil.showExitDialog(mAc);
                } else {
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
     * Merges the groups in a fixed order: inspection images, deal images, deal files,
     * argumentation images, then argumentation files. Null groups are skipped, so the list may end
     * up empty. data itself is dereferenced without a check.
     */
    private void setData(RiskDocumentBean data) {
        List<FileBean> list = new ArrayList<>();
        if (data.getInspectionImages()!=null) {
            list.addAll(data.getInspectionImages());
        }
        if (data.getDealImages()!=null) {
            list.addAll(data.getDealImages());
        }
        if (data.getDealFiles()!=null) {
            list.addAll(data.getDealFiles());
        }
        if (data.getArgumentationImages()!=null) {
            list.addAll(data.getArgumentationImages());
        }
        if (data.getArgumentationFiles()!=null) {
            list.addAll(data.getArgumentationFiles());
        }

        downloadAdapter.setData(list);

    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public void onItemClickListener(FileBean listBeanX) {
        // The download starts only after storage permission is granted. Denial shows a toast and
        // opens the app's system settings page.
        ZZPermissionUtil.requestPermission(Permission.存储权限, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LoadingDialogUtil.showLoadingProgressDialog(RiskFilesActivity.this);

                // The download is started on a new thread off the main thread. Its callbacks
                // switch back with runOnUiThread before touching the dialog or opening the file.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // FileUtils.parseImage turns the stored path into the download URL, and
                        // the bean's name becomes the saved file name.
                        downFile(FileUtils.parseImage(listBeanX.getPath()), listBeanX.getName());
                    }
                };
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
        // The target folder is the external storage root, then "xiaoyuer", then the current
        // milliseconds, so each download gets its own directory. The log line reads the clock
        // separately, so the logged path can differ from the one used.
        MyLog.i(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator);
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Opening the file and dismissing the dialog need the main thread, so both are
                // posted there together with the file's absolute path.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.cancelProgressDialog();
                        OpenFileUtil.openFileByPath(mAc, file.getAbsolutePath());
                    }
                });

            }

            // Progress is ignored, so the loading dialog stays up until success or failure.
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(Exception e) {
                // The failure toast appends the exception's localized message to the fixed prefix.
                runOnUiThread(new Runnable() {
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
        // Calls release on the DownloadHelper singleton once the activity is destroyed.
        DownloadHelper.getInstance().release();
    }
}
