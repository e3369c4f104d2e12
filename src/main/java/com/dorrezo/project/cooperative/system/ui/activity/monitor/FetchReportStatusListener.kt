/*
 * Switches the fragment between its result area and a no-result placeholder, based on the boolean
 * report-status response. When a report exists, it shows result_container, hides tv_not_result and
 * then asks the fragment to fetchDetail for the full data.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.SimpleRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class FetchReportStatusListener(private val fragment: MonitorCheckInfoFragment) :
    SimpleRequestListener<Boolean>() {

    override fun onLoadComplete(
        api: Api,
        request: HttpRequest,
        result: IHttpResult<Boolean>
    ) {
        super.onLoadComplete(api, request, result)
        // Each branch sets both views, so exactly one of the two is visible whatever the earlier
        // state was.
        if (result.data) {
            fragment.requireView().findViewById<LinearLayout>(R.id.result_container).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_not_result).visibility = View.GONE

            fragment.fetchDetail()
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.result_container).visibility =
                View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tv_not_result).visibility =
                View.VISIBLE
        }
    }


}
