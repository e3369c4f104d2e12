// Stand-in for CalendarView (not served): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Pages of WeekViews, one per week of the CalendarView's range. */
public class WeekViewPager extends ViewPager {
    CalendarView calendarView;

    public WeekViewPager(Context context) {
        this(context, null);
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(final CalendarView cv) {
        calendarView = cv;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return cv.weekCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BaseView view = cv.newWeekView();
                view.setup(cv, cv.weekItems(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!cv.silent && getVisibility() == VISIBLE) cv.onWeekPageSelected(position);
            }
        });
    }

    /** Selects the day and moves both pagers to it (CalendarPanel looks this method up by reflection). */
    void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        // smoothScroll is ignored in this stub, so the pagers jump without animation, while
        // CalendarView passes it on to the pager so the move to the week can be animated.
        if (calendarView != null) calendarView.moveTo(Calendar.of(year, month, day), invokeListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = calendarView == null ? 0 : calendarView.itemHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
