/*
 * Reports the outcome of a save request from MonitorCheckAppendActivity: when the request
 * completes, the reply message is shown and the screen closes.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class AddSaveCheckListener constructor(val activity: MonitorCheckAppendActivity) : SimpleProgressRequestListener<Any>(activity) {
    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
        activity.showToast(result.message)
        // RESULT_OK is set before finish so that the calling screen receives it when this one
        // closes.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
