/*
 * Lists the current project's construction-plan files, then downloads and opens one when it is
 * tapped. init asks the presenter for the list, and the presenter's showData callback fills the
 * adapter and ends the loading and refresh states. A tap builds the full URL, requests storage
 * permission and downloads the file on a new thread into a folder named by timestamp. The download
 * listener switches back to the UI thread to close the progress dialog, then either opens the file
 * or shows the error.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.jd

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectJDContract
import com.dorrezo.project.cooperative.system.http.UrlConfig
import com.dorrezo.project.cooperative.system.presenter.pm.SgjhwjPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.DownloadUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import java.io.File

class SgjhwjFragment : LazyFragment<ProjectJDContract.SgjhwjView, ProjectJDContract.SgjhwjPresenter>(), ProjectJDContract.SgjhwjView {

    companion object {
        fun newInstance(): SgjhwjFragment {
            return SgjhwjFragment()
        }
    }

    /**
     * Read once when the fragment object is created, so changing the stored project later does not
     * change this value.
     */
    private val projectId = SPUtil.getProjectId()
    private val adapter = object : BaseQuickAdapter<ChangeFileBean, BaseViewHolder>(R.layout.item_jd_sgjhwj) {
        override fun convert(holder: BaseViewHolder, item: ChangeFileBean) {
            holder.setText(R.id.tv_name, item.name)
                .setVisible(R.id.dottedLine, holder.adapterPosition != itemCount - 1)
        }
    }

    override fun initPresenter(): ProjectJDContract.SgjhwjPresenter {
        return SgjhwjPresenterImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout)
            .setStatus(LoadingLayout.Loading)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_sgjh).adapter = adapter
        // The adapter shows this layout in place of rows whenever its list is empty, including
        // after a successful load that returns no files.
        adapter.setEmptyView(R.layout.empty_page)
        adapter.setOnItemClickListener { _, _, position ->
            val fileUrl = MyApplication.getInstance().urlType.let { UrlConfig.getFileUrl(it) } + adapter.getItem(position).path
            val fileName = adapter.getItem(position).name
            getFilePermissionAndDownload(fileUrl, fileName)
        }
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener { requireActivity().finish() }
    }

    override fun init() {
        presenter.getData(projectId)
    }

    override fun showData(list: List<ChangeFileBean>) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        // Both indicators are ended on every result, whether the load came from init or from a
        // pull-to-refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadmore()
        // setList replaces the whole list, so a refresh does not append duplicates.
        adapter.setList(list)
    }

    /**
     * 获取存储权限，并下载文件
     */
    private fun getFilePermissionAndDownload(fileUrl: String, fileName: String) {
        ZZPermissionUtil.requestPermission(Permission.存储权限, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                //获取权限成功 执行下载
                LoadingDialogUtil.showLoadingProgressDialog(requireActivity())
                // downFile runs on a new plain thread, so its callbacks may arrive off the UI
                // thread; that is why each one posts its work through ThreadUtils.runOnUiThread.
                Thread(Runnable { downFile(fileUrl, fileName) }).start()
            }

            override fun onDenied() {
                ToastUtil.toast(activity, "请打开文件权限再使用该功能，否则无法使用")
                // Opens this app's system settings page so the user can grant storage access by
                // hand.
                PermissionUtils.launchAppDetailsSettings()
            }
        })
    }

    /**
     * 下载文件
     */
    private fun downFile(url: String, fileName: String) {
        MyLog.i(
            Environment.getExternalStorageDirectory().absolutePath +
                    File.separator + "xiaoyuer" + File.separator +
                    System.currentTimeMillis() +
                    File.separator
        )
        // Each download goes into a new folder under external storage named by
        // System.currentTimeMillis(), so downloading the same file name twice uses two separate
        // folders.
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().absolutePath +
                File.separator + "xiaoyuer" + File.separator +
                System.currentTimeMillis() +
                File.separator, fileName, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File) {
                ThreadUtils.runOnUiThread {
                    LoadingDialogUtil.cancelProgressDialog()
                    //下载完成后打开文件
                    OpenFileUtil.openFileByPath(activity, file.absolutePath)
                }
            }

            override fun onDownloadFailed(e: Exception) {
                ThreadUtils.runOnUiThread {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.toast(activity, "下载失败" + e.localizedMessage)
                }
            }

            // Progress is ignored, so the dialog does not show a percentage.
            override fun onDownloading(progress: Int) {}
        })
    }

    override fun onClick(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_jd_sgjhwj
    }
}
