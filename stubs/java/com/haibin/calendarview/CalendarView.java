// Stand-in for CalendarView (not served): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A week-day bar above a MonthViewPager (month grids) and a WeekViewPager (week rows, hidden
 * unless CalendarLayout switches to weeks). Days outside setRange can't be chosen. A tap selects a
 * day (or toggles it in multi-select mode) and calls the listeners; paging selects the page's
 * first day (today on today's page) and reports the month/week change.
 * Optional layout attributes read by name (declare them in stub res to use them): month_view,
 * week_view (class names), week_start_with (mon/2), select_mode (multi_mode/3).
 */
public class CalendarView extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    final int itemHeight;
    boolean silent;
    private final Calendar today;
    private Calendar selected;
    private final Set<Calendar> multi = new LinkedHashSet<>();
    private final Map<String, String> schemes = new HashMap<>();
    private int minYear = 1971, minMonth = 1, minDay = 1, maxYear = 2055, maxMonth = 12, maxDay = 31;
    private int weekStart = java.util.Calendar.SUNDAY;
    private boolean multiMode;
    private Class<?> monthViewClass, weekViewClass;
    private final MonthViewPager monthPager;
    private final WeekViewPager weekPager;

    private OnCalendarSelectListener selectListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Fixed at 56dp here; the library reads the row height from its calendar_height attribute.
        itemHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        selected = copy(today);
        if (attrs != null) {
            monthViewClass = classAttr(attrs.getAttributeValue(NS, "month_view"));
            weekViewClass = classAttr(attrs.getAttributeValue(NS, "week_view"));
            String start = attrs.getAttributeValue(NS, "week_start_with");
            // Only Monday is recognised besides the Sunday default; the library also accepts a
            // Saturday start.
            if ("mon".equals(start) || "2".equals(start)) weekStart = java.util.Calendar.MONDAY;
            String mode = attrs.getAttributeValue(NS, "select_mode");
            // Any other value gives single selection here; the library also has a range selection
            // mode.
            multiMode = "multi_mode".equals(mode) || "3".equals(mode);
        }
        addView(weekBar(context));
        monthPager = new MonthViewPager(context);
        weekPager = new WeekViewPager(context);
        monthPager.setId(idNamed("vp_month"));
        weekPager.setId(idNamed("vp_week"));
        weekPager.setVisibility(GONE);
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthPager.setup(this);
        weekPager.setup(this);
        syncPagers();
    }

    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private static Class<?> classAttr(String name) {
        try {
            return name == null ? null : Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.w("CalendarView", "no class " + name);
            return null;
        }
    }

    private View weekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (int i = 0; i < 7; i++) {
            TextView t = new TextView(context);
            t.setText(names[(weekStart - 1 + i) % 7]);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(0xFF333333);
            t.setTextSize(12);
            int pad = itemHeight / 6;
            t.setPadding(0, pad, 0, pad);
            bar.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return bar;
    }

    // ---- members the app calls ----

    public int getCurYear() { return today.getYear(); }

    public int getCurMonth() { return today.getMonth(); }

    public int getCurDay() { return today.getDay(); }

    public Calendar getSelectedCalendar() { return selected; }

    public MonthViewPager getMonthViewPager() { return monthPager; }

    public WeekViewPager getWeekViewPager() { return weekPager; }

    /** The 42 days of the shown month page (with the neighbouring months' days). */
    public List<Calendar> getCurrentMonthCalendars() { return monthItems(monthPager.getCurrentItem()); }

    /** The 7 days of the shown week page. */
    public List<Calendar> getCurrentWeekCalendars() { return weekItems(weekPager.getCurrentItem()); }

    public void setMonthView(Class<?> cls) {
        monthViewClass = cls;
        refreshPages(monthPager);
    }

    public void setWeekView(Class<?> cls) {
        weekViewClass = cls;
        refreshPages(weekPager);
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.minDay = minDay;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        if (!isInRange(selected)) selected = Calendar.of(minYear, minMonth, minDay);
        refreshPages(monthPager);
        refreshPages(weekPager);
        syncPagers();
    }

    public void scrollToCalendar(int year, int month, int day) {
        moveTo(Calendar.of(year, month, day), true);
    }

    public void addSchemeDate(Calendar calendar) {
        if (calendar == null) return;
        schemes.put(calendar.toString(), calendar.getScheme());
        update();
    }

    public void clearSchemeDate() {
        schemes.clear();
        update();
    }

    public void putMultiSelect(Calendar... calendars) {
        if (calendars != null) for (Calendar c : calendars) if (c != null) multi.add(copy(c));
        update();
    }

    public void removeMultiSelect(Calendar... calendars) {
        if (calendars != null) multi.removeAll(Arrays.asList(calendars));
        update();
    }

    /** Set in single mode: tells at once which day is selected (isClick false). */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && !multiMode && isInRange(selected)) listener.onCalendarSelect(selected, false);
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) { multiSelectListener = listener; }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) { interceptListener = listener; }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthChangeListener = listener; }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) { weekChangeListener = listener; }

    // ---- used by the pagers and day views ----

    int monthCount() {
        return Math.max(1, (maxYear - minYear) * 12 + maxMonth - minMonth + 1);
    }

    int weekCount() {
        return Math.max(1, days(weekStartOf(Calendar.of(minYear, minMonth, minDay)),
                weekStartOf(Calendar.of(maxYear, maxMonth, maxDay))) / 7 + 1);
    }

    List<Calendar> monthItems(int position) {
        int year = minYear + (minMonth - 1 + position) / 12;
        int month = (minMonth - 1 + position) % 12 + 1;
        java.util.Calendar first = noon(Calendar.of(year, month, 1));
        int diff = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        first.add(java.util.Calendar.DAY_OF_MONTH, -diff);
        List<Calendar> items = days(first, 42);
        for (Calendar c : items) c.setCurrentMonth(c.getMonth() == month);
        return items;
    }

    List<Calendar> weekItems(int position) {
        java.util.Calendar start = weekStartOf(Calendar.of(minYear, minMonth, minDay));
        start.add(java.util.Calendar.DAY_OF_MONTH, 7 * position);
        List<Calendar> items = days(start, 7);
        for (Calendar c : items) c.setCurrentMonth(true);
        return items;
    }

    BaseView newMonthView() {
        BaseView v = create(monthViewClass);
        return v instanceof MonthView ? v : new DefaultMonthView(getContext());
    }

    BaseView newWeekView() {
        BaseView v = create(weekViewClass);
        return v instanceof WeekView ? v : new DefaultWeekView(getContext());
    }

    private BaseView create(Class<?> cls) {
        if (cls == null) return null;
        try {
            return (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            Log.w("CalendarView", "cannot create " + cls, e);
            return null;
        }
    }

    String schemeOf(Calendar c) {
        return schemes.get(c.toString());
    }

    boolean isSelected(Calendar c) {
        return multiMode ? multi.contains(c) : c.equals(selected);
    }

    boolean isInRange(Calendar c) {
        return c != null && c.compareTo(Calendar.of(minYear, minMonth, minDay)) >= 0
                && c.compareTo(Calendar.of(maxYear, maxMonth, maxDay)) <= 0;
    }

    void onItemClick(Calendar c, boolean fromMonth) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (!isInRange(c)) {
            if (multiMode && multiSelectListener != null) multiSelectListener.onCalendarMultiSelectOutOfRange(c);
            if (!multiMode && selectListener != null) selectListener.onCalendarOutOfRange(c);
            return;
        }
        if (multiMode) {
            if (!multi.remove(c)) multi.add(copy(c));
            update();
            // No size cap here: maxSize is always Integer.MAX_VALUE and onMultiSelectOutOfSize is
            // never called, whereas the library limits multi-selection through its
            // max_multi_select_size attribute.
            if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelect(c, multi.size(), Integer.MAX_VALUE);
            return;
        }
        selected = copy(c);
        int page = monthPager.getCurrentItem();
        syncPagers();
        update();
        if (fromMonth && monthPager.getCurrentItem() != page && monthChangeListener != null) {
            monthChangeListener.onMonthChange(c.getYear(), c.getMonth());
        }
        if (selectListener != null) selectListener.onCalendarSelect(c, true);
    }

    void onMonthPageSelected(int position) {
        List<Calendar> items = monthItems(position);
        Calendar first = items.get(0);
        for (Calendar c : items) if (c.getDay() == 1) { first = c; break; }
        if (!multiMode) pageSelect(first.isSameMonth(today) ? today : first, false);
        if (monthChangeListener != null) monthChangeListener.onMonthChange(first.getYear(), first.getMonth());
    }

    void onWeekPageSelected(int position) {
        List<Calendar> items = weekItems(position);
        if (!multiMode) pageSelect(items.contains(today) ? today : items.get(0), true);
        if (weekChangeListener != null) weekChangeListener.onWeekChange(items);
    }

    private void pageSelect(Calendar c, boolean week) {
        if (!isInRange(c)) c = c.compareTo(Calendar.of(minYear, minMonth, minDay)) < 0
                ? Calendar.of(minYear, minMonth, minDay) : Calendar.of(maxYear, maxMonth, maxDay);
        selected = copy(c);
        silent = true;
        if (week) monthPager.setCurrentItem(monthPosition(selected), false);
        else weekPager.setCurrentItem(weekPosition(selected), false);
        silent = false;
        update();
        if (selectListener != null) selectListener.onCalendarSelect(selected, false);
    }

    /** Selects c (single mode) and shows it on both pagers. */
    void moveTo(Calendar c, boolean invokeListener) {
        if (!isInRange(c)) return;
        c.setCurrentDay(c.equals(today));
        c.setCurrentMonth(true);
        if (!multiMode) selected = copy(c);
        int page = monthPager.getCurrentItem();
        silent = true;
        monthPager.setCurrentItem(monthPosition(c), false);
        weekPager.setCurrentItem(weekPosition(c), false);
        silent = false;
        update();
        if (monthPager.getCurrentItem() != page && monthChangeListener != null) {
            monthChangeListener.onMonthChange(c.getYear(), c.getMonth());
        }
        if (invokeListener && !multiMode && selectListener != null) selectListener.onCalendarSelect(c, false);
    }

    /** Shows only the month pages (false) or only the week pages (true). */
    void showWeeks(boolean weeks) {
        monthPager.setVisibility(weeks ? GONE : VISIBLE);
        weekPager.setVisibility(weeks ? VISIBLE : GONE);
        syncPagers();
    }

    // ---- helpers ----

    private void syncPagers() {
        silent = true;
        monthPager.setCurrentItem(monthPosition(selected), false);
        weekPager.setCurrentItem(weekPosition(selected), false);
        silent = false;
    }

    private void refreshPages(androidx.viewpager.widget.ViewPager pager) {
        silent = true;
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
        silent = false;
    }

    private void update() {
        for (androidx.viewpager.widget.ViewPager p : new androidx.viewpager.widget.ViewPager[]{monthPager, weekPager}) {
            for (int i = 0; i < p.getChildCount(); i++) p.getChildAt(i).invalidate();
        }
    }

    private int monthPosition(Calendar c) {
        return (c.getYear() - minYear) * 12 + c.getMonth() - minMonth;
    }

    private int weekPosition(Calendar c) {
        return days(weekStartOf(Calendar.of(minYear, minMonth, minDay)), weekStartOf(c)) / 7;
    }

    private Calendar copy(Calendar c) {
        Calendar r = Calendar.of(c.getYear(), c.getMonth(), c.getDay());
        r.setCurrentDay(r.equals(today));
        r.setCurrentMonth(true);
        r.setScheme(schemeOf(r));
        return r;
    }

    private static java.util.Calendar noon(Calendar c) {
        java.util.Calendar u = java.util.Calendar.getInstance();
        u.clear();
        u.set(c.getYear(), c.getMonth() - 1, c.getDay(), 12, 0, 0);
        return u;
    }

    private java.util.Calendar weekStartOf(Calendar c) {
        java.util.Calendar u = noon(c);
        int diff = (u.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        u.add(java.util.Calendar.DAY_OF_MONTH, -diff);
        return u;
    }

    private static int days(java.util.Calendar from, java.util.Calendar to) {
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) ONE_DAY);
    }

    private List<Calendar> days(java.util.Calendar start, int count) {
        List<Calendar> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Calendar c = Calendar.of(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH) + 1,
                    start.get(java.util.Calendar.DAY_OF_MONTH));
            c.setCurrentDay(c.equals(today));
            c.setScheme(schemeOf(c));
            items.add(c);
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    // ---- listeners ----

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarInterceptListener {
        /** true blocks the day: a tap then only calls onCalendarInterceptClick. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    // ---- plain day views used when no month_view / week_view is set ----

    static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            DefaultWeekView.text(this, canvas, calendar, x, y, isSelected);
        }
    }

    static final class DefaultWeekView extends WeekView {
        DefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            text(this, canvas, calendar, x, 0, isSelected);
        }

        static void text(BaseView v, Canvas canvas, Calendar c, int x, int y, boolean isSelected) {
            android.graphics.Paint p = isSelected ? v.mSelectTextPaint : c.isCurrentDay() ? v.mCurDayTextPaint
                    : c.isCurrentMonth() ? v.mCurMonthTextPaint : v.mOtherMonthTextPaint;
            android.graphics.Paint.FontMetrics m = p.getFontMetrics();
            float baseline = y + v.mItemHeight / 2f - (m.ascent + m.descent) / 2f;
            canvas.drawText(String.valueOf(c.getDay()), x + v.mItemWidth / 2f, baseline, p);
        }
    }
}
