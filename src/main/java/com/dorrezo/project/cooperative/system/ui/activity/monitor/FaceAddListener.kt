/*
 * Handles the face-match reply for the add flow: a match opens a success dialog whose callback
 * calls doAdd with "1", and a mismatch only shows a failure toast.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.bean.monitor.FaceResult
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class FaceAddListener(val activity: MonitorCheckAppendActivity) : SimpleProgressRequestListener<FaceResult>(activity){
    override fun __onComplete(request: HttpRequest, result: IHttpResult<FaceResult>) {
        // doAdd runs inside the dialog's callback rather than at once, so the add waits on that
        // dialog; the "1" is passed through as given.
        if(result.data.isMatch) DialogShowUtils.showSuccessDialog(activity,"人脸识别成功") { view -> activity.doAdd("1") }
        else  activity.showToast("人脸识别失败")

    }

}
