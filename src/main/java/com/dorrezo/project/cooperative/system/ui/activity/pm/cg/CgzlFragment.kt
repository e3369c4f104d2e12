/*
 * Lists the files of one materials category and downloads and opens a file when its row or its
 * download icon is tapped. The state read from the arguments in onCreate picks the category, and
 * init sends it with the stored project ID to the presenter. showData flattens each directory
 * bean's file list into rows that keep the directory, information and updater names. A tap asks
 * for storage permission and downloads on a background thread into a fresh timestamped folder. The
 * download result then goes back to the UI thread, which dismisses the progress dialog and either
 * opens the file or shows the error.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.cg

import android.os.Bundle
import android.os.Environment
import android.text.style.ForegroundColorSpan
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
import com.dorrezo.project.cooperative.system.bean.pm.CgzlBean
import com.dorrezo.project.cooperative.system.bean.pm.CgzlFileBean
import com.dorrezo.project.cooperative.system.contract.pm.CgzlContract.CgzlItemPresenter
import com.dorrezo.project.cooperative.system.contract.pm.CgzlContract.CgzlView
import com.dorrezo.project.cooperative.system.http.UrlConfig
import com.dorrezo.project.cooperative.system.presenter.pm.CgzlItemPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.DownloadUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.Spanny
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import java.io.File

class CgzlFragment : LazyFragment<CgzlView, CgzlItemPresenter>(), CgzlView {
    /**
     * Read from the arguments in onCreate and sent as text to the presenter, so state 2 is
     * requested as "2".
     */
    private var state: Int? = null//1: 近期查阅 2：近期更新 3：全部材料
    /**
     * Evaluated once when this instance is constructed, so a project ID stored later is not seen
     * by this fragment.
     */
    private val projectId = SPUtil.getProjectId()
    override fun initPresenter(): CgzlItemPresenter = CgzlItemPresenterImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = arguments?.getInt("state")
    }

    companion object {
        /**
         * The category travels in the arguments bundle, so it survives the system re-creating the
         * fragment, which a constructor parameter would not.
         */
        fun newInstance(state: Int): CgzlFragment {
            return CgzlFragment().apply {
                arguments = Bundle().apply {
                    putInt("state", state)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cgzl

    private val adapter: BaseQuickAdapter<CgzlFileBean, BaseViewHolder> =
        object : BaseQuickAdapter<CgzlFileBean, BaseViewHolder>(R.layout.item_cg_cgzl) {
            override fun convert(holder: BaseViewHolder, item: CgzlFileBean) {
                // Hides the divider only on the last row; positions count from zero, so with 5
                // items only position 4 has no line.
                holder.setVisible(R.id.view_line, holder.adapterPosition != itemCount - 1)
                    .setText(R.id.documentName, item.file.name)
                // The label keeps the default colour while the directory name is tinted with
                // color_717B81; the updater line below follows the same pattern.
                val spannyCatalogue = Spanny()
                    .append("目录  ")
                    .append(
                        item.directoryName.toString(),
                        ForegroundColorSpan(resources.getColor(R.color.color_717B81))
                    )
                val spannyUpdater = Spanny()
                    .append("更新人  ")
                    .append(
                        item.recentlyUserName.toString(),
                        ForegroundColorSpan(resources.getColor(R.color.color_717B81))
                    )
                holder.setText(R.id.documentCatalogue, spannyCatalogue)
                    .setText(R.id.documentUpdater, spannyUpdater)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 4: loading state
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        requireView().findViewById<RecyclerView>(R.id.recycler_list).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        adapter.run {
            // The adapter shows this layout when setList receives an empty list.
            setEmptyView(R.layout.empty_page)
            // Registers the download icon so taps on it reach the child-click listener; taps
            // elsewhere on the row reach the item listener, and both start the same download.
            addChildClickViewIds(R.id.ivDownload)
            setOnItemChildClickListener { adapter, _, position ->
                val item = (adapter.getItem(position) as CgzlFileBean).file
                // The full address is the base file URL for the current URL type followed by the
                // file's stored path.
                val fileUrl = UrlConfig.getFileUrl(MyApplication.getInstance().urlType) + item.path
                val fileName = item.name
                getFilePermissionAndDownload(fileUrl, fileName)
            }
            setOnItemClickListener { adapter, _, position ->
                val item = (adapter.getItem(position) as CgzlFileBean).file
                val fileUrl = UrlConfig.getFileUrl(MyApplication.getInstance().urlType) + item.path
                val fileName = item.name
                getFilePermissionAndDownload(fileUrl, fileName)
            }
        }
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener { requireActivity().finish() }
    }

    override fun init() {
        // Asks the presenter for this category's list for the stored project.
        presenter.getData(state.toString(), projectId)
    }

    override fun showData(list: List<CgzlBean>?, type: String) {
        // 0: content state
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        // Stops both the load-more and the pull-to-refresh indicators, whichever one started the
        // request.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore().finishRefresh()
        // Flattens directories into files: two beans with 3 files and a null fileList give 3 rows,
        // each carrying its own directory's names.
        val fileList: MutableList<CgzlFileBean> = mutableListOf()
        list?.forEach { bean ->
            bean.fileList?.let { files ->
                fileList.addAll(files.map { CgzlFileBean(bean.directoryName, bean.informationName, bean.recentlyUserName, it) })
            }
        }
        // Replaces rather than appends, so a refresh shows only the latest result.
        adapter.setList(fileList)
    }

    override fun onClick(v: View) {}

    private fun getFilePermissionAndDownload(fileUrl: String, fileName: String) {
        // The download starts only after storage permission is granted; a denial shows a toast and
        // opens the app's settings page.
        ZZPermissionUtil.requestPermission(Permission.存储权限, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                //表示同意
                LoadingDialogUtil.showLoadingProgressDialog(requireActivity())
                // The network and file work run off the main thread; the dialog shown just before
                // is dismissed from the listener callbacks.
                Thread {
                    downFile(fileUrl, fileName)
                }.start()
            }

            override fun onDenied() {
                //表示拒绝
                ToastUtil.toast(activity, "请打开文件权限再使用该功能，否则无法使用")
                PermissionUtils.launchAppDetailsSettings()
            }
        })
    }

    private fun downFile(url: String, fileName: String) {
        MyLog.i(Environment.getExternalStorageDirectory().absolutePath + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator)
        // Each download goes into a new folder named by the current millisecond time under
        // "xiaoyuer" on external storage, so files with the same name do not overwrite each other.
        DownloadUtil.get()
            .download(url, Environment.getExternalStorageDirectory().absolutePath + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator, fileName, object :
                DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    // Posted to the UI thread because the dialog and the activity are touched
                    // here.
                    ThreadUtils.runOnUiThread {
                        LoadingDialogUtil.cancelProgressDialog()
                        OpenFileUtil.openFileByPath(activity, file.absolutePath)
                    }
                }

                // Progress updates are not shown.
                override fun onDownloading(progress: Int) {}
                override fun onDownloadFailed(e: Exception) {
                    ThreadUtils.runOnUiThread {
                        LoadingDialogUtil.cancelProgressDialog()
                        // The exception's localized message is appended directly to the failure
                        // text.
                        ToastUtil.toast(activity, "下载失败" + e.localizedMessage)
                    }
                }
            })
    }
}
