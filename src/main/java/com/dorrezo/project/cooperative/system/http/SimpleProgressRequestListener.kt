/*
 * Shows a modal loading dialog for the length of one request. onLoadStart opens it, and both
 * onLoadError and onLoadComplete close it before doing anything else. Subclasses handle only
 * success, in __onComplete, while failures are logged and shown as a toast here.
 */
package com.dorrezo.project.cooperative.system.http

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import com.zhusx.core.network.OnHttpLoadingListener

abstract class SimpleProgressRequestListener<T> : OnHttpLoadingListener<Api, IHttpResult<T>> {
    private var dialog: Dialog
    private var context: Context
    constructor(activity: Activity){
        dialog = LoadingDialogUtil.createLoadingDialog(activity, "加载中")
        context = activity
    }
    /**
     * The fragment must be attached, because its activity is forced non-null and then kept as the
     * toast context.
     */
    constructor(fragment: Fragment){
        dialog = LoadingDialogUtil.createLoadingDialog(fragment.activity, "加载中")
        context = fragment.activity!!
    }

    override fun onLoadStart(api: Api, request: HttpRequest) {
        dialog.show()
    }

    override fun onLoadError(
        api: Api,
        request: HttpRequest,
        result: IHttpResult<T>?,
        isAPIError: Boolean,
        errorMessage: String?
    ) {
        dialog.dismiss()
        // Null or blank messages are neither logged nor shown, so such failures only close the
        // dialog.
        if (!errorMessage.isNullOrBlank()) {
            Log.d("TAG", "onLoadError: $errorMessage")
            Toast.makeText(context, "", Toast.LENGTH_SHORT).apply { setText(errorMessage) }.show()
        }


    }

    override fun onLoadComplete(api: Api, request: HttpRequest, result: IHttpResult<T>) {
        dialog.dismiss()
        __onComplete(request, result)
    }

    abstract fun __onComplete(request: HttpRequest, result: IHttpResult<T>)
}
