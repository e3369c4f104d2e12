/*
 * Finishes the change flow: when the change request completes, the server message is toasted and
 * the activity closes with RESULT_OK.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class CheckChangeListener constructor(val activity: MonitorCheckAppendActivity) : SimpleProgressRequestListener<Any>(activity) {
    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
        activity.showToast(result.message)
        // The result is set before finish so the caller can tell that a change went through.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
