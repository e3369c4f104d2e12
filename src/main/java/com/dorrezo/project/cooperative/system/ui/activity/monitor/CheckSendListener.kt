/*
 * Handles a completed send request for the check-info fragment. The returned string is recorded
 * with Tools.addUploadLocation, the server message is shown, and the hosting activity, if there is
 * one, closes with RESULT_OK.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.tools.Tools
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class CheckSendListener(
    private val fragment: MonitorCheckInfoFragment
) :
    SimpleProgressRequestListener<String>(fragment) {

    override fun __onComplete(request: HttpRequest, result: IHttpResult<String>) {
        // The returned data is recorded as an upload location before the toast, RESULT_OK and
        // finish.
        Tools.addUploadLocation(result.data)
        fragment.showToast(result.message)
        // If the fragment is detached, activity is null and neither setResult nor finish runs, so
        // only the upload location and the toast take effect.
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.activity?.finish()
    }
}
