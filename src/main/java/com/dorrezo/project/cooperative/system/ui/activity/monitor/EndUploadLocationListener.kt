/*
 * Handles a successful end-of-location-upload request by toasting the server message and finishing
 * the host activity with RESULT_OK.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class EndUploadLocationListener(
    private val fragment: MonitorCheckInfoFragment
) :
    SimpleProgressRequestListener<Any>(fragment) {

    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
        fragment.showToast(result.message)
        // The ordering matters: the result has to be recorded before finish, and a null activity
        // skips both calls.
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.activity?.finish()
    }

}
