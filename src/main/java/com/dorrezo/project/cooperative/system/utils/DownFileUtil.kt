/*
 * Asks for the storage permission, then downloads a URL into a new folder on a background thread
 * while a loading dialog is shown, and reports the result on the UI thread. Each
 * getFilePermissionAndDownload overload requests Permission.存储权限. When it is granted, the overload
 * shows the dialog and starts a Thread that runs the matching downFile. When it is denied, it
 * shows a toast and opens the app's settings page. downFile builds the target folder and passes it
 * to DownloadUtil. Its listener closes the dialog on success and on failure, so the dialog is
 * dismissed only through those two callbacks.
 */
package com.dorrezo.project.cooperative.system.utils

import android.app.Activity
import android.os.Build
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.dorrezo.project.cooperative.system.application.MyApplication
import java.io.File

object DownFileUtil {
    fun getFilePermissionAndDownload(
        fragment: Fragment,
        fileUrl: String,
        fileName: String,
        success: ((filePath: String) -> Unit)?,
        error: ((err: String) -> Unit)?,
    ){
        // The Fragment overload calls requireActivity only when the grant callback runs, so the
        // fragment must still be attached at that point.
        ZZPermissionUtil.requestPermission(Permission.存储权限, object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                LoadingDialogUtil.showLoadingProgressDialog(fragment.requireActivity())
                // The download starts off the main thread, and downFile switches back with
                // runOnUiThread for every UI change.
                Thread{
                    downFile(fragment.requireActivity(),fileUrl,fileName,success,error)
                }.start()
            }

            override fun onDenied() {
                ToastUtil.toast(fragment.requireContext(),"请打开文件权限再使用该功能，否则无法使用")
                PermissionUtils.launchAppDetailsSettings()
            }

        })
    }
    fun getFilePermissionAndDownload(
        context: FragmentActivity,
        fileUrl: String,
        fileName: String,
        success: ((filePath: String) -> Unit)?,
        error: ((err: String) -> Unit)?,
    ){
        ZZPermissionUtil.requestPermission(Permission.存储权限, object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                LoadingDialogUtil.showLoadingProgressDialog(context)
                Thread{
                    downFile(context,fileUrl,fileName,success,error)
                }.start()
            }

            override fun onDenied() {
                ToastUtil.toast(context,"请打开文件权限再使用该功能，否则无法使用")
                PermissionUtils.launchAppDetailsSettings()
            }

        })
    }
    /**
     * This variant takes no callbacks: isopen decides whether the downloaded file is opened or
     * only a toast with its folder is shown.
     */
    fun getFilePermissionAndDownload(
        context: FragmentActivity,
        fileUrl: String,
        fileName: String,
        isopen:Boolean?=true
    ){
        ZZPermissionUtil.requestPermission(Permission.存储权限, object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                LoadingDialogUtil.showLoadingProgressDialog(context)
                Thread{
                    downFile(context,fileUrl,fileName,isopen)
                }.start()
            }

            override fun onDenied() {
                ToastUtil.toast(context,"请打开文件权限再使用该功能，否则无法使用")
                PermissionUtils.launchAppDetailsSettings()
            }

        })
    }

    fun downFile(
        context: Activity,
        url: String,
        fileName: String,
        isopen:Boolean?=true
    ){
        var localPath = ""

        // Android 10 (Q) and later write under the app-specific external files directory, and
        // older versions write under the shared external storage root. Both append xiaoyuer and
        // the current time in milliseconds, so each call gets its own folder and files with the
        // same name do not overwrite each other.
        localPath = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            "${MyApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}xiaoyuer${File.separator}${System.currentTimeMillis()}${File.separator}"
        }else{
            "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}xiaoyuer${File.separator}${System.currentTimeMillis()}${File.separator}"
        }


        // onDownloading is empty, so the dialog never shows progress.
        DownloadUtil.get().download(url, localPath, fileName,object : DownloadUtil.OnDownloadListener{
            override fun onDownloadSuccess(file: File) {
                context.runOnUiThread {
                    LoadingDialogUtil.cancelProgressDialog()
                    if (isopen!!){
                        OpenFileUtil.openFileByPath(context,file.absolutePath)
                    }else{
                        // The toast shows the folder path held in localPath, not the full path of
                        // the file.
                        ToastUtil.toast(context,"下载成功:${localPath}")
                    }
                }
            }

            override fun onDownloading(progress: Int) {

            }

            override fun onDownloadFailed(e: Exception) {
                context.runOnUiThread {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.toast(context,"下载失败${e.localizedMessage}")
                }
            }

        })
    }
    /**
     * This is the callback variant. success receives the saved file's absolute path. On failure
     * the user still sees a toast, and error receives the exception message, or an empty string
     * when the message is null.
     */
    fun downFile(
        context: Activity,
        url: String,
        fileName: String,
        success: ((filePath: String) -> Unit)?,
        error: ((err: String) -> Unit)?,
    ){
        val localPath = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            "${MyApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}xiaoyuer${File.separator}${System.currentTimeMillis()}${File.separator}"
        }else{
            "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}xiaoyuer${File.separator}${System.currentTimeMillis()}${File.separator}"
        }
        DownloadUtil.get().download(url, localPath, fileName,object : DownloadUtil.OnDownloadListener{
            override fun onDownloadSuccess(file: File) {
                context.runOnUiThread {
                    LoadingDialogUtil.cancelProgressDialog()
                    success?.invoke(file.absolutePath)
                }
            }

            override fun onDownloading(progress: Int) {

            }

            override fun onDownloadFailed(e: Exception) {
                context.runOnUiThread {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.toast(context,"下载失败${e.localizedMessage}")
                    error?.invoke(e.message?:"")
                }
            }

        })
    }

}
