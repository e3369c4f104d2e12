package com.dorrezo.project.cooperative.system.ui.activity.plan

import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 * Takes the picked end date ("yyyy-MM-dd") of a progress report; it may not be before the start.
 */
class EndDateSelectedAction(private val activity: AddProjectProgressActivity) : (String) -> Unit {
    override fun invoke(time: String) {
        val start = activity.startTimeFormat
        if (!start.isNullOrEmpty() && time < start) {
            ToastUtil.toast(activity, "结束时间不能早于开始时间")
            return
        }
        activity.endTimeFormat = time
        activity.findViewById<TextView>(R.id.tv_progress_endtime).text = showDate(time)
    }
}
