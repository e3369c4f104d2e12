/*
 * Completes the patch request for MonitorCheckAppendActivity by showing the reply message and then
 * closing the screen with a success result.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class CheckPatchListener constructor(val activity: MonitorCheckAppendActivity) : SimpleProgressRequestListener<Any>(activity) {
    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
        activity.showToast(result.message)
        // Setting RESULT_OK first makes sure the calling screen sees success when finish runs.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
