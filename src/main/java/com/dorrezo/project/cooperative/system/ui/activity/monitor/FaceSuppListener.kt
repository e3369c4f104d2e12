/*
 * Gates the supplement step on face recognition: a matching FaceResult calls activity.doSupp
 * straight away, and a mismatch shows a failure toast without calling it.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.bean.monitor.FaceResult
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class FaceSuppListener(val activity: MonitorCheckAppendActivity) : SimpleProgressRequestListener<FaceResult>(activity) {
    override fun __onComplete(request: HttpRequest, result: IHttpResult<FaceResult>) {
        if(result.data.isMatch) activity.doSupp()
        else  activity.showToast("人脸识别失败")
    }

}
