/*
 * Gates the change flow on face recognition: when the returned FaceResult reports a match,
 * activity.doChange runs; otherwise a failure toast is shown and nothing else happens.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.bean.monitor.FaceResult
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class FaceChangeListener(val activity: MonitorCheckAppendActivity) : SimpleProgressRequestListener<FaceResult>(activity) {
    override fun __onComplete(request: HttpRequest, result: IHttpResult<FaceResult>) {
        if(result.data.isMatch)activity.doChange()
        else  activity.showToast("人脸识别失败")
    }

}
