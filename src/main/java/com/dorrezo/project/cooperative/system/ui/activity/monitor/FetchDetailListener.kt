/*
 * Receives the check-detail response and passes its CheckInfoEntity to the fragment's initData,
 * after the base SimpleRequestListener handling.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.bean.monitor.CheckInfoEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.SimpleRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class FetchDetailListener(
    private val fragment: MonitorCheckInfoFragment
) :
    SimpleRequestListener<CheckInfoEntity>() {

    override fun onLoadComplete(
        api: Api,
        request: HttpRequest,
        result: IHttpResult<CheckInfoEntity>
    ) {
        super.onLoadComplete(api, request, result)
        // This runs after the super call, so whatever SimpleRequestListener does on completion has
        // already happened before initData runs.
        fragment.initData(result.data)
    }
}
