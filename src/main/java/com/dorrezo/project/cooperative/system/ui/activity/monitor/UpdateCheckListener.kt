/*
 * Ends the update flow: once the update request completes, its message is toasted and the activity
 * closes with RESULT_OK.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class UpdateCheckListener constructor(val activity: MonitorCheckAppendActivity) : SimpleProgressRequestListener<Any>(activity) {
    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
        activity.showToast(result.message)
        // The result has to be set before finish so the caller gets RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
