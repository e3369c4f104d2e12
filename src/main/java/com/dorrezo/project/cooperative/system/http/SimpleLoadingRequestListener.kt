/*
 * Adapts _BaseLoadingHelper so its loading and error views both come from one inflated layout,
 * with a reload button wired back to the data loader. The error text depends on whether the
 * failure came from the API or the network.
 */
package com.dorrezo.project.cooperative.system.http

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.zhusx.core.helper._BaseLoadingHelper
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

open class SimpleLoadingRequestListener<T> : _BaseLoadingHelper<Api, T> {
    constructor(resView: View, loadData: LoadData<T>) : super(resView) {
        // Inflated with no parent, so only its loading and error children are handed to the
        // helper.
        val view = LayoutInflater.from(resView.context)
            .inflate(R.layout.layout_helper, null, false)
        _setLoadingView(view.findViewById(R.id.layout_loading))
        val view1 = view.findViewById<View>(R.id.layout_error)
        val reLoadBtn = view1.findViewById<View>(R.id.tv_reload)

        reLoadBtn.setOnClickListener {
            loadData._reLoadData()
        }
        _setErrorView(view1)

    }

    override fun __onError(
        errorView: View?,
        request: HttpRequest?,
        data: IHttpResult<T>?,
        isAPIError: Boolean,
        error_message: String?
    ) {
        // An empty message leaves the previous error text in place. API errors show the server
        // message and other errors a fixed fallback, and in either case errorView must be
        // non-null.
        if (!TextUtils.isEmpty(error_message)) {
            if (isAPIError) {
                (errorView!!.findViewById<View>(R.id.tv_error) as TextView).text = error_message
            } else {
                (errorView!!.findViewById<View>(R.id.tv_error) as TextView).text = "哎呀，网络开小差了，请刷新试试"
            }
        }

    }

    override fun __onComplete(request: HttpRequest, result: IHttpResult<T>) {

    }


}
