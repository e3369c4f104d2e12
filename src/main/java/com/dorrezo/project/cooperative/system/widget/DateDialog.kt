/*
 * Shows a bottom-anchored calendar dialog that reports one picked day to a callback as a
 * year-month-day string with the month and day zero-padded. onCreate attaches two listeners to the
 * CalendarView, one for single-select clicks and one for multi-select mode. Both follow the same
 * path: remember the day in selected, dismiss, scroll to the day and call the callback. The
 * selected field is shared by those listeners and by putMultiSelect, which marks the start and end
 * days of a Participant.DateTime as schemes and re-applies the last pick. putMultiSelect looks up
 * the calendar view, so onCreate must have run first.
 */
package com.dorrezo.project.cooperative.system.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.model.resumption.Participant
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils
import java.util.Date

/**
 * 日期
 */
class DateDialog(context: Context, private val callback: (String) -> Unit) :
    Dialog(context, R.style.Dialog_FS) {

    companion object {
        fun show(context: Context, callback: (String) -> Unit) {
            DateDialog(context, callback).show()
        }

        /**
         * Parses a dash-separated string into year, month and day by position and keeps the whole
         * string as the scheme. A null input returns null directly; fewer than three parts or a
         * non-numeric part also give null through the caught exception.
         */
        private fun calendar(dateTime: String?): Calendar? {
            dateTime ?: return null
            try {
                val list = dateTime.split("-")
                return Calendar().apply {
                    year = list[0].toInt()
                    month = list[1].toInt()
                    day = list[2].toInt()
                    scheme = dateTime
                }
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * Last day picked by either listener; it is null until the first pick, and putMultiSelect
     * skips it while null.
     */
    var selected: Calendar? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(
            window,
            ContextCompat.getColor(context, R.color.baseTitleBarColor)
        )
        setContentView(R.layout.dialog_date)
        val calend = findViewById<CalendarView>(R.id.calendar)
        calend.setOnCalendarMultiSelectListener(object : CalendarView.OnCalendarMultiSelectListener {
            override fun onCalendarMultiSelect(calendar: Calendar, curSize: Int, maxSize: Int) {
                val selected = this@DateDialog.selected
                // The previous pick is dropped from the multi-select set before the new one is
                // stored, so only the latest day stays marked.
                calend.removeMultiSelect(selected)
                this@DateDialog.selected = calendar
                if (isShowing) dismiss()
                calend.scrollToCalendar(calendar.year, calendar.month, calendar.day)
                // fix0 pads single digits, so month 7 and day 12 become 07 and 12.
                callback("${calendar.year}-${calendar.month.fix0}-${calendar.day.fix0}")
            }

            override fun onMultiSelectOutOfSize(calendar: Calendar?, maxSize: Int) {
            }

            override fun onCalendarMultiSelectOutOfRange(calendar: Calendar?) {}
        })

        // Keeps the header in step with paging; with %02d, month 3 renders as 03.
        calend.setOnMonthChangeListener { year, month ->
            findViewById<TextView>(R.id.tvMonth).text = String.format("%d年%02d月", year, month)
        }
        calend.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {}
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Only user clicks are reported; selections raised by the view itself, such as
                // during scrolling, return here.
                if (!isClick) return
                selected = calendar
                if (isShowing) dismiss()
                calend.scrollToCalendar(calendar.year, calendar.month, calendar.day)
                callback("${calendar.year}-${calendar.month.fix0}-${calendar.day.fix0}")
            }
        })
        // These window settings come after setContentView and make the dialog white, full width,
        // content height and pinned to the bottom.
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        // Fills the header for the current month before any month-change event arrives.
        findViewById<TextView>(R.id.tvMonth).text = DateUtil.formatDate(Date(), "yyyy年MM月")
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Needs the layout set in onCreate, so call it after show. Each call clears earlier schemes
     * before adding the start and end days; a null dateTime or an unparsable date passes null to
     * addSchemeDate.
     */
    fun putMultiSelect(dateTime: Participant.DateTime?) {
        val calendarView = findViewById<CalendarView>(R.id.calendar)
        calendarView.clearSchemeDate()
        calendarView.addSchemeDate(calendar(dateTime?.startDate))
        calendarView.addSchemeDate(calendar(dateTime?.endDate))
        selected?.let { calendarView.putMultiSelect(it) }
    }

    /**
     * Two-digit padding for month and day; values of 10 and up pass through unchanged.
     */
    private val Int.fix0: String
        get() = if (this < 10) "0$this" else this.toString()
}
