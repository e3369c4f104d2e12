/*
 * A do-nothing OnHttpLoadingListener. All three callbacks are empty and the class is open, so
 * callers override only the events they need.
 */
package com.dorrezo.project.cooperative.system.http

import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import com.zhusx.core.network.OnHttpLoadingListener

open class SimpleRequestListener<T> : OnHttpLoadingListener<Api, IHttpResult<T>> {
    override fun onLoadStart(api: Api, request: HttpRequest) {
    }

    override fun onLoadError(
        api: Api,
        request: HttpRequest,
        result: IHttpResult<T>?,
        isAPIError: Boolean,
        errorMessage: String
    ) {
    }

    override fun onLoadComplete(api: Api, request: HttpRequest, result: IHttpResult<T>) {
    }
}
