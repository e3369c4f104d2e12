/*
 * Frame that holds a week pager and a month pager from the calendar library and switches between
 * them: shrink shows only the week pager, expand only the month pager.
 */
package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.haibin.calendarview.MonthViewPager
import com.haibin.calendarview.WeekViewPager
import com.dorrezo.project.cooperative.system.R
import java.lang.reflect.Method

class CalendarPanel : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Both are looked up in onFinishInflate, so children with ids vp_week and vp_month must be
     * inflated, and shrink or expand called earlier throws on the uninitialized property.
     */
    lateinit var weekView: WeekViewPager
    lateinit var monthView: MonthViewPager
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        weekView = findViewById(R.id.vp_week)
        monthView = findViewById(R.id.vp_month)
    }

    var scrolltoWeek: Method? = null

    init {
        // Makes the pager's private scrollToCalendar (three ints, two booleans) callable;
        // getDeclaredMethod throws NoSuchMethodException instead of returning null.
        scrolltoWeek = WeekViewPager::class.java.getDeclaredMethod("scrollToCalendar", Integer.TYPE, Integer.TYPE, Integer.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE)
        if (scrolltoWeek != null) {
            scrolltoWeek!!.isAccessible = true
        }
    }

    fun shrink() {
        monthView.visibility = View.GONE
        weekView.visibility = View.VISIBLE
    }

    fun expand() {
        weekView.visibility = View.GONE
        monthView.visibility = View.VISIBLE
    }
}
