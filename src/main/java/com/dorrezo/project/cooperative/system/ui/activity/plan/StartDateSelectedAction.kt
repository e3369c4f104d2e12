/*
 * Checks a picked start date against the stored end date; when the date passes, it is stored and
 * shown through showDate, which the end date action also uses.
 */
package com.dorrezo.project.cooperative.system.ui.activity.plan

import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 * Takes the picked start date ("yyyy-MM-dd") of a progress report; it may not be after the end.
 */
class StartDateSelectedAction(private val activity: AddProjectProgressActivity) : (String) -> Unit {
    override fun invoke(time: String) {
        val end = activity.endTimeFormat
        // Plain string order matches date order because the format is fixed-width and zero-padded:
        // month "09" sorts before "10". A null or empty end accepts any start.
        if (!end.isNullOrEmpty() && time > end) {
            ToastUtil.toast(activity, "开始时间不能晚于结束时间")
            return
        }
        activity.startTimeFormat = time
        activity.findViewById<TextView>(R.id.tv_progress_starttime).text = showDate(time)
    }
}

internal fun showDate(time: String): String = try {
    DateUtil.stringDate2String(time, "yyyy-MM-dd", "yyyy年MM月dd日")
} catch (e: Exception) {
    // If the conversion throws, the raw picked string is shown instead.
    time
}
