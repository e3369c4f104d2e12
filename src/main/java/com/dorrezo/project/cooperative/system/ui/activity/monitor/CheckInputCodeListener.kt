/*
 * Handles a successful input-code check for MonitorCheckInfoFragment by showing the server message
 * and closing the host activity with RESULT_OK.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class CheckInputCodeListener(
    private val fragment: MonitorCheckInfoFragment
) :
    SimpleProgressRequestListener<Any>(fragment) {

    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
        fragment.showToast(result.message)
        // setResult must run before finish, or the caller would not see RESULT_OK; a detached
        // fragment skips both.
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.activity?.finish()
    }
}
