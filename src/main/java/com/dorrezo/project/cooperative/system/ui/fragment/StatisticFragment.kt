/*
 * Shows a statistics dashboard inside an embedded AgentWeb web view, and the page it loads depends
 * on a role type passed in the fragment arguments. onCreate reads the type, initView builds the
 * project-picker adapter and asks the presenter for the project list, and onViewCreated builds the
 * web view, registers a JavaScript bridge object, then calls loadPageUrl. The page URL is built
 * from a permission count in the stored user info, the presenter's project and target ids, and the
 * tenant id; when a check fails, the web container is swapped for an empty view with a hint.
 * Picking another project in the popup fetches a new target id and hands it to the bridge. The
 * fragment also downloads files to external storage on a worker thread and opens them when done.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.contract.statistic.StatisticContract
import com.dorrezo.project.cooperative.system.http.UrlConfig
import com.dorrezo.project.cooperative.system.manager.ProjectManager
import com.dorrezo.project.cooperative.system.presenter.StatisticPresenter
import com.dorrezo.project.cooperative.system.utils.DownloadUtil
import com.dorrezo.project.cooperative.system.utils.GetToken
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import com.dorrezo.project.cooperative.system.view.PopupUtils
import com.dorrezo.project.cooperative.system.view.SmartRefreshWebLayout
import java.io.File
import kotlin.properties.Delegates

class StatisticFragment : BaseFragment<StatisticContract.View, StatisticPresenter>(), StatisticContract.View {
    companion object {
        /**
         * These values are passed to newInstance and matched in loadPageUrl's when; any other
         * value matches no branch, so no page is loaded.
         */
        const val TYPE_LEADER_BOARD = 1 //领导驾驶舱
        const val TYPE_USER_PROJECT = 2 //员工项目驾驶舱
        const val TYPE_LEADER_PROJECT = 3 //领导项目驾驶舱

        @JvmStatic
        fun newInstance(type: Int): StatisticFragment {
            val fragment = StatisticFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 角色不同,展示数据不同
     */
    private var type: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the type falls back to 1, the leader board. If arguments exist but
        // hold no "type" key, Bundle.getInt returns 0, which matches no branch.
        type = arguments?.getInt("type") ?: 1
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_statistic
    }

    /**
     * Set in onViewCreated; onResume, onPause and onDestroyView forward lifecycle events to it.
     */
    lateinit var agentWeb: AgentWeb

    internal lateinit var androidInterface: StatisticAndroidInterface
    private lateinit var indexMyProjectAdapter: IndexMyProjectAdapter//项目列表适配器

    /**
     * The fragment keeps this reference so showPopupWindow can dismiss any previous popup and a
     * project pick can close the current one.
     */
    var projectPopupWindow: PopupWindow? = null

    //加载视图
    var views: View? = null
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        //我的项目列表
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) { projectBean ->
            if (SPUtil.getVerify(getActivity(), -1) != 1) {
                ToastUtil.toast(context, "实名认证暂未通过")
            } else {
                val projectName = view?.findViewById<TextView>(R.id.projectName);
                projectName?.text = projectBean.projectName
                presenter.operateProject(projectBean.id.toString())

                ProjectManager.switchProject(projectBean.id, projectBean.projectName)//保存最新项目
                projectPopupWindow?.dismiss()

                // The presenter's project id must be set before getTargetId is called, because it
                // is passed straight in as the argument.
                presenter.projectId = projectBean.id.toString()
                presenter.getTargetId(presenter.projectId) { targetId ->
                    //判断权限
                    val authBean = SPUtil.getUserInfo().appBoardAuth.getOrNull(0)
                    // This counts the children of the first appBoardAuth entry that have
                    // isPermission == 1, and a missing entry or children list counts as 0. For
                    // example, flags [1, 0, 1] give 2, so viewing is allowed.
                    val permissionCount= authBean?.children?.count { it.isPermission ==1 } ?: 0

                    // The page is shown only when both a target id exists and at least one
                    // permission is granted; otherwise the hint replaces the web view.
                    if (!targetId.isNullOrEmpty() && permissionCount > 0) {
                        view?.findViewById<LinearLayout>(R.id.container)?.visibility = View.VISIBLE
                        view?.findViewById<LinearLayout>(R.id.empty)?.visibility = View.GONE
                        androidInterface!!.changeProjectId(targetId)
                    }else{
                        showEmptyPage("暂无查看权限")
                    }
                }
            }
        }
        // Passing false loads the list without opening the popup; only a tap on rlProject passes
        // true.
        presenter.getProjectList(false)

        view?.findViewById<RelativeLayout>(R.id.rlProject)?.setOnClickListener {
            presenter.getProjectList(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The project id is read from preferences here, before loadPageUrl uses it for
        // getTargetId.
        presenter.projectId = SPUtil.getProjectId()
        requireView().findViewById<TextView>(R.id.button_backward).setOnClickListener {
            requireActivity().finish()
        }
        // The web view fills the container in both directions.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(view.findViewById<LinearLayout>(R.id.container), -1, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator().setWebChromeClient(createWebChromeClient())
            .setWebViewClient(createWebViewClient())
            .setMainFrameErrorView(R.layout.empty_page, -1)
            //使用高安全的webview
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            //为 WebView 包裹一层 SmartRefreshLayout 以支持手势下拉刷新.
            .setWebLayout(SmartRefreshWebLayout(requireActivity()))
            //打开其他应用前询问用户
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl()
            .createAgentWeb().ready().get()

        // Page scripts see the bridge under the name "AndroidWebView". Any exception while
        // creating or registering it is swallowed, and androidInterface then stays unset.
        try {
            val webView = agentWeb.getWebCreator().getWebView()
            androidInterface = StatisticAndroidInterface(requireActivity(), webView, presenter, "Android")
            agentWeb.jsInterfaceHolder.addJavaObject("AndroidWebView", androidInterface)
        } catch (e: Exception) {
        }
        // The page loads only after the bridge is registered, so the first page load can already
        // reach the object.
        loadPageUrl()
    }

    private fun createWebChromeClient(): WebChromeClient? {
        return object : WebChromeClient() {}
    }

    private fun createWebViewClient(): WebViewClient? {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Each time a page finishes loading, the bridge is asked to set up its tab
                // display.
                androidInterface?.setTabShow()
            }
        }
    }

    /**
     * This method picks the title-bar layout for the role, checks permission, and loads the
     * dashboard URL. The project variants load only after the presenter's asynchronous getTargetId
     * callback runs.
     */
    private fun loadPageUrl() {

        //判断权限
        val authBean = SPUtil.getUserInfo().appBoardAuth.getOrNull(0)
        val permissionCount= authBean?.children?.count { it.isPermission ==1 } ?: 0

        val tenantId = SPUtil.getTenantId(MyApplication.getInstance())
        when (type) {
            // On the leader board, the title bar is shown and the project selector is hidden;
            // GetToken builds and loads the URL into agentWeb.
            TYPE_LEADER_BOARD -> {//领导驾驶舱
                this.requireView().findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
                this.requireView().findViewById<RelativeLayout>(R.id.rlProject).visibility = View.GONE

                getActivity()?.let {
                    GetToken.requestTokenURLLeadBord(
                        view.findViewById<RelativeLayout>(R.id.rl_title),
                        agentWeb, it, "", this,null
                    )
                }

            }
            // For staff, the project name comes from the stored user info, and the back button is
            // hidden because this view has no page to return to.
            TYPE_USER_PROJECT -> { //员工的项目驾驶舱
                this.requireView().findViewById<TextView>(R.id.projectName).text = SPUtil.getUserInfo().projectName
                this.requireView().findViewById<RelativeLayout>(R.id.rl_title).visibility = View.GONE
                this.requireView().findViewById<RelativeLayout>(R.id.rlProject).visibility = View.VISIBLE
                this.requireView().findViewById<TextView>(R.id.button_backward).visibility = View.GONE

                // Returning here skips the target-id request entirely when the user has no granted
                // permission.
                if (permissionCount< 1) {
                    showEmptyPage("暂无查看权限")
                    return
                }
                // The URL is built and loaded even when the empty page is shown. Its projectId
                // comes from presenter.targetId, not from the callback value. With tenant "abc"
                // the hash part reads #/staffView?projectId=<id>&type=2&tenantId=abc; with no
                // tenant, the tenantId parameter is left off.
                presenter.getTargetId(presenter.projectId) { targetId ->
                    if (targetId.isNullOrEmpty()) {
                        showEmptyPage("暂无数据")
                    } else {
                        showWebPage()
                    }
                    var staffUrl = ""
                    staffUrl = if (tenantId.isNullOrEmpty()) {
                        UrlConfig.getStatisticUrl() + "#/staffView?projectId=${presenter.targetId}&type=2"
                    } else {
                        UrlConfig.getStatisticUrl() + "#/staffView?projectId=${presenter.targetId}&type=2&tenantId=$tenantId"
                    }
                    Log.e("TAG", "staffUrl:" + staffUrl)
                    agentWeb.urlLoader.loadUrl(staffUrl)
                }
            }
            // This branch matches the staff branch except that it sends type=1 and shows the back
            // button.
            TYPE_LEADER_PROJECT -> { //领导的项目驾驶舱
                this.requireView().findViewById<TextView>(R.id.projectName).text = SPUtil.getUserInfo().projectName
                this.requireView().findViewById<RelativeLayout>(R.id.rl_title).visibility = View.GONE
                this.requireView().findViewById<RelativeLayout>(R.id.rlProject).visibility = View.VISIBLE
                this.requireView().findViewById<TextView>(R.id.button_backward).visibility = View.VISIBLE

                if (permissionCount< 1) {
                    showEmptyPage("暂无查看权限")
                    return
                }
                presenter.getTargetId(presenter.projectId) { targetId ->
                    if (targetId.isNullOrEmpty()) {
                        showEmptyPage("暂无数据")
                    } else {
                        showWebPage()
                    }

                    var staffUrl = ""
                    staffUrl = if (tenantId.isNullOrEmpty()) {
                        UrlConfig.getStatisticUrl() + "#/staffView?projectId=${presenter.targetId}&type=1"
                    } else {
                        UrlConfig.getStatisticUrl() + "#/staffView?projectId=${presenter.targetId}&type=1&tenantId=$tenantId"
                    }
                    agentWeb.urlLoader.loadUrl(staffUrl)

                    Log.e("TAG", "staffUrl地址：" + staffUrl)
                }
            }
        }
    }

    /**
     * This hides the web container and shows the empty view with the given hint. showWebPage
     * reverses only the two visibilities and leaves the hint text as it was.
     */
    fun showEmptyPage(text: String) {
        requireView().findViewById<LinearLayout>(R.id.container).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.hint).text = text
    }

    private fun showWebPage() {
        requireView().findViewById<LinearLayout>(R.id.container).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.empty).visibility = View.GONE
    }

    override fun initPresenter(): StatisticPresenter {
        return StatisticPresenter()
    }

    override fun showResult(t: String, type: String?) {
        // Results delivered by the presenter are passed on to the bridge as text plus an optional
        // type.
        androidInterface.testJS(t, type)
    }

    override fun onResume() {
        super.onResume()
        // The project id is re-read on each resume, so a project saved elsewhere is used by the
        // next getTargetId call.
        presenter.projectId = SPUtil.getProjectId()
        agentWeb.webLifeCycle.onResume()
    }

    override fun onPause() {
        super.onPause()
        agentWeb.webLifeCycle.onPause()
    }

    override fun onDestroyView() {
        // The web view is destroyed before the base class tears down the view hierarchy.
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroyView()
    }

    override fun showExit() {
        ToastUtil.showExitDialog(getActivity())
    }

    override fun showProjectList(myProjectBean: MyProjectBean, showPopup: Boolean) {
        // When showPopup is false, the fetched list is ignored and the adapter is not updated.
        if (showPopup) {
            indexMyProjectAdapter._setItemToUpdate(myProjectBean.list)
            showPopupWindow()
        }
    }

    /**
     * 显示项目弹窗
     */
    private fun showPopupWindow() {
        // Any open popup is dismissed first, so at most one project popup is referenced at a time.
        projectPopupWindow?.dismiss()
        projectPopupWindow = PopupUtils.showProjectPopupWindow(
            requireContext(),
            indexMyProjectAdapter, view.findViewById<RelativeLayout>(R.id.rlProject)
        )
    }

    fun getFilePermissionAndDownload(
        fileUrl: String,
        fileName: String
    ) {
        // Once the storage permission is granted, a loading dialog appears and the download runs
        // on a new thread. If it is denied, a toast is shown and the app settings screen opens.
        ZZPermissionUtil.requestPermission(Permission.存储权限, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                LoadingDialogUtil.showLoadingProgressDialog(requireActivity())
                Thread(Runnable {
                    downFile(fileUrl, fileName)
                }).start()
            }

            override fun onDenied() {
                ToastUtil.toast(activity, "请打开文件权限再使用该功能，否则无法使用")
                PermissionUtils.launchAppDetailsSettings()
            }
        })
    }

    /**
     * This runs on the worker thread. The target folder is external storage/xiaoyuer/<current
     * millis>/, so each download gets a fresh folder. Both callbacks switch to the UI thread
     * before touching the dialog or the activity.
     */
    private fun downFile(url: String, fileName: String) {
        MyLog.i(
            Environment.getExternalStorageDirectory().absolutePath
                    + File.separator + "xiaoyuer" + File.separator
                    + System.currentTimeMillis() + File.separator
        )
        DownloadUtil.get().download(
            url,
            Environment.getExternalStorageDirectory().absolutePath
                    + File.separator + "xiaoyuer" + File.separator
                    + System.currentTimeMillis() + File.separator, fileName,
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    ThreadUtils.runOnUiThread {
                        LoadingDialogUtil.cancelProgressDialog()
                        OpenFileUtil.openFileByPath(activity, file.absolutePath)
                    }
                }

                // Progress is ignored; the loading dialog stays open until the download succeeds
                // or fails.
                override fun onDownloading(progress: Int) {}
                override fun onDownloadFailed(e: Exception) {
                    ThreadUtils.runOnUiThread {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.toast(activity, "下载失败" + e.localizedMessage)
                    }
                }
            })
    }
}
