/*
 * Loads a CheckInfoEntity through the loading-state base class and hands the result to
 * MonitorCheckAppendActivity.initData, which fills the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.view.View
import android.widget.LinearLayout
import com.dorrezo.project.cooperative.system.bean.monitor.CheckInfoEntity
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleLoadingRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

/**
 * The view is cast to LinearLayout before the base constructor runs, so passing null or any other
 * view type throws while the listener is being built.
 */
class LoadCheckInfoListener(
    data: LoadData<CheckInfoEntity>,
   val activity: MonitorCheckAppendActivity,
    view: View?
) : SimpleLoadingRequestListener<CheckInfoEntity>(view as LinearLayout, data) {
    override fun __onComplete(
        request: HttpRequest,
        result: IHttpResult<CheckInfoEntity>
    ) {
        activity.initData(result.data)
    }

}
