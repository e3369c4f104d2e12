/*
 * Passes the list returned for a sample id on to MonitorCheckAppendActivity.addFormView, which
 * builds the form from it.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class FetchFormBySampleIdListener constructor(val activity: MonitorCheckAppendActivity) :SimpleProgressRequestListener<Any>(activity){
    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
        // The elements stay untyped as List<*>, so addFormView decides how to read each one.
        val list = result.getData() as List<*>
        activity.addFormView(list)
    }

}
