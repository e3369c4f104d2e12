/*
 * Hands the check details returned by the request to the fragment's refreshMap. Unlike
 * FetchDetailListener, it does not call super.onLoadComplete.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.bean.monitor.CheckInfoEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.SimpleRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class RefreshMapListener(
    private val fragment: MonitorCheckInfoFragment
) :
    SimpleRequestListener<CheckInfoEntity>() {

    /**
     * No super call is made, so none of the base listener's completion handling runs here.
     */
    override fun onLoadComplete(
        api: Api,
        request: HttpRequest,
        result: IHttpResult<CheckInfoEntity>
    ) {
        // result.data goes to refreshMap unchecked, so refreshMap receives a null payload as is.
        fragment.refreshMap(result.data)
    }
}
