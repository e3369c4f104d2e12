// Stand-in for CalendarView (not served): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Common part of MonthView and WeekView: the paints subclasses draw with, the items, taps. */
public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected List<Calendar> mItems = new ArrayList<>();
    CalendarView mCalendarView;
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
        // Text colours, text sizes and item height are fixed here, while the library takes them
        // from the CalendarView's layout attributes.
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (56 * density);
        text(mCurMonthTextPaint, 0xFF111111, 14 * density);
        text(mOtherMonthTextPaint, 0xFFE1E1E1, 14 * density);
        text(mCurDayTextPaint, Color.RED, 14 * density);
        text(mSelectTextPaint, 0xFFED5353, 14 * density);
        text(mSchemeTextPaint, 0xFFED5353, 14 * density);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFEFEFEF);
    }

    private static void text(Paint p, int color, float size) {
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        p.setTextSize(size);
    }

    void setup(CalendarView calendarView, List<Calendar> items) {
        mCalendarView = calendarView;
        mItems = items;
        mItemHeight = calendarView.itemHeight;
        invalidate();
    }

    /** Refreshes the items' scheme text and returns whether the item is selected. */
    boolean prepare(Calendar calendar) {
        if (mCalendarView == null) return false;
        calendar.setScheme(mCalendarView.schemeOf(calendar));
        return mCalendarView.isSelected(calendar);
    }

    /** The item under a tap, or null. */
    abstract Calendar itemAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Only short taps are handled here; the library also reports long presses to its
                // long-click listener.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    Calendar c = itemAt(event.getX(), event.getY());
                    if (c != null && mCalendarView != null) mCalendarView.onItemClick(c, this instanceof MonthView);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
