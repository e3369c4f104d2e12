/*
 * Backs a statistics screen: it loads and caches the user's project list, reports project
 * operations, finds a linked target project id, and downloads files after a storage permission
 * grant. The first getProjectList call requests myProjects and keeps the result in projectBean,
 * and later calls redraw from that cache without a request. getTargetId returns its result only
 * through the callback and also writes the ids it finds to SPUtil. A download starts in
 * getFilePermissionAndDownload, which shows a loading dialog and runs downFile on a new thread,
 * and downFile's listener closes that dialog on the UI thread.
 */
package com.dorrezo.project.cooperative.system.presenter

import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.databord.GetIdBean
import com.dorrezo.project.cooperative.system.contract.statistic.StatisticContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.DownloadUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import io.reactivex.Observable
import java.io.File

class StatisticPresenter : StatisticContract.Presenter() {

    /**
     * Cached list response; while it is non-null, getProjectList makes no request.
     */
    var projectBean: MyProjectBean? = null

    /**
     * Read once, when the presenter is built; getProjectList reads SPUtil.getProjectId() again
     * each time instead of using this value.
     */
    var projectId: String = SPUtil.getProjectId()

    /**
     * Holds the first entry's projectId after getTargetId succeeds, and null after a failed
     * response or a transport error.
     */
    var targetId: String? = null

    override fun getProjectList(showPopup: Boolean) {
        // On the cached path each item's ischeck is set again, so every item whose id matches the
        // stored project id is checked and every other item is cleared. For example, with stored
        // id "7" only items with id 7 stay checked.
        if (projectBean != null) {
            projectBean?.list?.forEach {
                it.ischeck = it.id.toString() == SPUtil.getProjectId()
            }
            mView?.showProjectList(projectBean!!, showPopup)
            return
        }
        val mParams: MutableMap<String, String> = LinkedHashMap()
        val companyUserId: String = SPUtil.getUserId()
        mParams["companyUserId"] = companyUserId
        val observable: Observable<MyProjectBean> = service.myProjects(mParams)
        subscribe0(observable, object : SimpleObserver<MyProjectBean>() {
            override fun onNext(t: MyProjectBean) {
                if (t.code == 200) {
                    projectBean = t
                    // Only the last matching item is flagged here, and the other items keep
                    // whatever ischeck value the response carried.
                    t.list.findLast {
                        it.id.toString() == SPUtil.getProjectId()
                    }?.ischeck = true
                    mView?.showProjectList(t, showPopup)
                } else if (401 == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }

            // The loading dialog is closed on completion and on error, not in onNext.
            override fun onComplete() {
                super.onComplete()
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                LoadingDialogUtil.cancelProgressDialog()
            }
        })
    }

    override fun operateProject(id: String) {
        val observable: Observable<HttpResult<Any>> = service.operateProject(id)
        subscribe0(observable, object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                // A successful response shows nothing; only failures reach the user, as logout on
                // 401 or as a toast.
                if (!t.isSuccess()) {
                    if (t.is401()) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                    }
                }
            }
        })
    }

    override fun getTargetId(id: String, callback: (String?) -> Unit) {
        val params: MutableMap<String, Int> = LinkedHashMap()
        // A non-numeric id makes toInt throw before any request is sent, so the callback is never
        // called.
        params["businessProjectId"] = id.toInt()
        params["source"] = 1
        params["targetSource"] = 2
        val targetId: Observable<GetIdBean> = service.getTargetId(params)
        subscribe0(targetId, object : SimpleObserver<GetIdBean>() {
            override fun onNext(t: GetIdBean) {
                if (t.success == true && !t.data.isNullOrEmpty()) {
                    // String templating turns a null projectId into the text "null", so targetId
                    // is never null on this branch.
                    this@StatisticPresenter.targetId = "${t.data?.first()?.projectId}"
                    SPUtil.putInformationId(
                        MyApplication.getInstance(),
                        "${t.data?.first()?.targetProjectId}"
                    )
                    // This value is stored as it is, while the information id above goes through a
                    // template.
                    SPUtil.putRelationProjectId(
                        MyApplication.getInstance(),
                        t.data?.first()?.projectId
                    )
                    callback(this@StatisticPresenter.targetId)
                } else {
                    // The callback gets null before the 401 or message handling, so the caller
                    // is always released when the list is empty or the request is not successful.
                    this@StatisticPresenter.targetId = null
                    callback(null)
                    if (t.errorCode == 401) {
                        mView?.showExit()
                    } else if (!t.errorMessage.isNullOrEmpty()) {
                        ToastUtil.toast(
                            MyApplication.getInstance(),
                            t.errorMessage ?: ""
                        )
                    }
                }
            }

            // On a transport error the caller also gets null, and no logout or message is shown
            // from this presenter.
            override fun onError(e: Throwable) {
                super.onError(e)
                this@StatisticPresenter.targetId = null
                callback(null)
            }
        })
    }

    override fun getFilePermissionAndDownload(
        activity: FragmentActivity,
        fileUrl: String,
        fileName: String
    ) {
        ZZPermissionUtil.requestPermission(Permission.存储权限, object :
            PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // This dialog is closed only by downFile's success or failure callback.
                LoadingDialogUtil.showLoadingProgressDialog(activity)
                //新开线程下载
                Thread { downFile(activity, fileUrl, fileName) }.start()
            }

            override fun onDenied() {
                ToastUtil.toast(activity, "请打开文件权限再使用该功能，否则无法使用")
                // After the toast, the app's system settings page opens so the user can grant the
                // permission by hand.
                PermissionUtils.launchAppDetailsSettings()
            }
        })
    }

    override fun downFile(
        activity: FragmentActivity,
        url: String,
        fileName: String
    ) {
        // Every download gets its own folder named by the current millisecond under the xiaoyuer
        // directory, so two downloads with the same file name do not overwrite each other.
        val storePath: String =
            Environment.getExternalStorageDirectory().absolutePath+File.separator+"xiaoyuer"+File.separator+System.currentTimeMillis()+File.separator
        MyLog.i(storePath)

        DownloadUtil.get().download(
            url,
            storePath,
            fileName,
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    // Posting to the UI thread keeps the dialog and file-opening calls on the main
                    // thread, whichever thread DownloadUtil calls back on.
                    activity.runOnUiThread(Runnable {
                        LoadingDialogUtil.cancelProgressDialog()
                        OpenFileUtil.openFileByPath(
                            activity,
                            file.absolutePath
                        )
                    })
                }

                // Progress is ignored, and the loading dialog stays up until the download succeeds
                // or fails.
                override fun onDownloading(progress: Int) {}
                override fun onDownloadFailed(e: Exception) {
                    activity.runOnUiThread(Runnable {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.toast(activity, "下载失败" + e.localizedMessage)
                    })
                }
            })
    }
}
