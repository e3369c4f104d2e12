/*
 * Fills the sender's name and phone number into two pairs of text views from the SendPeopleEntity
 * response.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.monitor.SendPeopleEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.SimpleRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class SendPeopleListener(
    private val fragment: MonitorCheckInfoFragment
) :
    SimpleRequestListener<SendPeopleEntity>() {

    override fun onLoadComplete(
        api: Api,
        request: HttpRequest,
        result: IHttpResult<SendPeopleEntity>
    ) {
        // When data is null, all four updates are skipped together, so the views keep their
        // earlier text.
        result.data?.let { sendPeopleEntity ->
            fragment.requireView().findViewById<TextView>(R.id.tv_sendModeName).text =
                sendPeopleEntity.name

            fragment.requireView().findViewById<TextView>(R.id.tv_sendModeName2).text =
                sendPeopleEntity.name
            fragment.requireView().findViewById<TextView>(R.id.tv_sendModePhone2).text =
                sendPeopleEntity.tel
            // Only this view adds the "电话：" prefix, while tv_sendModePhone2 shows the bare number.
            // For example, tel 123 shows as "电话：123" here and "123" there.
            fragment.requireView().findViewById<TextView>(R.id.tv_sendModePhone).text =
                "电话：" + sendPeopleEntity.tel

        }
    }
}
