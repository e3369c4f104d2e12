// Stand-in for CalendarView (not served): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Pages of MonthViews, one per month of the CalendarView's range. */
public class MonthViewPager extends ViewPager {
    CalendarView calendarView;

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(final CalendarView cv) {
        calendarView = cv;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return cv.monthCount();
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
                BaseView view = cv.newMonthView();
                view.setup(cv, cv.monthItems(position));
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
                if (!cv.silent && getVisibility() == VISIBLE) cv.onMonthPageSelected(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always six rows of itemHeight in this stub, while CalendarView can size a
        // month page to that month's own row count, depending on its month show mode.
        int height = calendarView == null ? 0 : 6 * calendarView.itemHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
