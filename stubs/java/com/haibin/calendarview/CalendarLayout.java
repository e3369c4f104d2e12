// Stand-in for CalendarView (not served): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Vertical container of a CalendarView and content; switches the calendar to months or weeks. */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setModeOnlyMonthView() {
        CalendarView cv = find(this);
        if (cv != null) cv.showWeeks(false);
    }

    public void setModeOnlyWeekView() {
        CalendarView cv = find(this);
        if (cv != null) cv.showWeeks(true);
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) return (CalendarView) child;
            if (child instanceof ViewGroup) {
                CalendarView cv = find((ViewGroup) child);
                if (cv != null) return cv;
            }
        }
        return null;
    }
}
