/*
 * Shows a list of ChangeFileBean entries passed in through the launching Intent; tapping one
 * downloads its file to external storage and opens it. start packs the list and an optional title
 * into the Intent, and initView reads them back, fills the adapter and sets the loading layout to
 * Success or Empty. A tap first requests storage permission, then shows a progress dialog and runs
 * the download on a new thread. downFile's callbacks return to the UI thread to close the dialog
 * and either open the file or show the error.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cwy.retrofitdownloadlib.http.DownloadHelper;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChangeFileBean;
import com.dorrezo.project.cooperative.system.http.UrlConfig;
import com.dorrezo.project.cooperative.system.utils.DownloadUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.io.File;
import java.util.ArrayList;

public class DocumentActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    /**
     * Each row shows only the item's name; on a click, the row position is used to fetch the bean
     * back from this adapter.
     */
    private BaseQuickAdapter<ChangeFileBean, BaseViewHolder> documentAdapter = new BaseQuickAdapter<ChangeFileBean, BaseViewHolder>(R.layout.list_item_download) {
        @Override
        protected void convert(BaseViewHolder helper, ChangeFileBean item) {
            helper.setText(R.id.title, item.getName());
        }
    };


    /**
     * The list goes in as a Serializable extra, and initView reads it back with
     * getSerializableExtra; a null or empty title is left out, so the default title stays.
     */
    public static void start(Context context, String title, ArrayList<ChangeFileBean> list) {
        Intent starter = new Intent(context, DocumentActivity.class);
        starter.putExtra("list", list);
        if (!TextUtils.isEmpty(title)) {
            starter.putExtra("title", title);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_download;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Default title, replaced further down if the Intent carries a title extra.
        setTitle("资料列表");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(documentAdapter);
        documentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The download writes to external storage, so nothing starts until Permission.存储权限
                // is granted; if it is denied, the user gets a toast and is sent to the app's
                // settings screen.
                ZZPermissionUtil.requestPermission(Permission.存储权限, new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        LoadingDialogUtil.showLoadingProgressDialog(DocumentActivity.this);
                        // The download runs off the main thread; the bean is looked up inside the
                        // runnable from the clicked position.
                        Runnable networkTask = () -> {
                            ChangeFileBean changeFileBean = documentAdapter.getItem(position);
                            // A bean with a create time resolves its path against the file base
                            // URL, and one without resolves against the app base URL; both bases
                            // depend on the application's current URL type.
                            if (changeFileBean.getCreateTime() != null) {
                                downFile(UrlConfig.getFileUrl(MyApplication.getInstance().getUrlType()) + changeFileBean.getPath(), changeFileBean.getName());
                            } else {
                                downFile(UrlConfig.getAppUrl(MyApplication.getInstance().getUrlType()) + changeFileBean.getPath(), changeFileBean.getName());
                            }
                        };
                        new Thread(networkTask).start();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.toast(mAc, "请打开文件权限再使用该功能，否则无法使用");
                        PermissionUtils.launchAppDetailsSettings();
                    }
                });
            }
        });

        if (getIntent().hasExtra("title")) {
            String title = getIntent().getStringExtra("title");
            setTitle(title);
        }
        // With no list extra the screen shows Empty and the adapter stays empty; an empty list
        // that is present still shows Success. The unchecked cast relies on start having stored an
        // ArrayList.
        if (getIntent().hasExtra("list")) {
            ArrayList<ChangeFileBean> list = (ArrayList<ChangeFileBean>) getIntent().getSerializableExtra("list");
            documentAdapter.setList(list);
            loadingLayout.setStatus(LoadingLayout.Success);
        } else {
            loadingLayout.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Each call saves into a new folder under external storage named with the current time in
     * milliseconds, so two downloads with the same outName land in different folders.
     */
    private void downFile(String url, String outName) {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator;
        MyLog.i(dirPath);
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator, outName, new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                // Dialog and UI calls are posted with runOnUiThread because the download was
                // started from a worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.cancelProgressDialog();
                        OpenFileUtil.openFileByPath(mAc,file.getAbsolutePath());
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {

            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed(Exception e) {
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
    public BasePresenter initPresenter() {
        // No presenter is used; all the data on this screen comes from the Intent extras.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared DownloadHelper instance when the screen is destroyed.
        DownloadHelper.getInstance().release();
    }
}
