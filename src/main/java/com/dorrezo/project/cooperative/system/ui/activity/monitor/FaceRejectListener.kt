package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.bean.monitor.FaceResult
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class FaceRejectListener(
    private val fragment: MonitorCheckInfoFragment
) : SimpleProgressRequestListener<FaceResult>(fragment) {
    override fun __onComplete(request: HttpRequest, result: IHttpResult<FaceResult>) {
        // Reject goes ahead only when the face check reports isMatch; otherwise a toast is
        // shown and nothing is sent.
        if (result.data.isMatch) {
            fragment.doReject()
        } else {
            fragment.showToast("人脸识别验证失败")
        }
    }
}
