package com.dorrezo.project.cooperative.system.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Week numbers of the current year. Weeks start on Monday and week 1 is the week holding
 * January 1st. The day helpers take that number plus one (callers pass getWeek() + 1).
 */
public final class WeekUtils {
    private WeekUtils() {
    }

    /** The number of the current week, e.g. 1 for any day of the week holding January 1st. */
    public static int getWeek() {
        Calendar today = Calendar.getInstance();
        Calendar first = firstMonday(today.get(Calendar.YEAR));
        long days = Math.round((startOfDay(today).getTimeInMillis() - first.getTimeInMillis()) / 86400000.0);
        return (int) (days / 7) + 1;
    }

    /** Monday of week (weekNo - 1) as yyyy-MM-dd. */
    public static String getStartDayOfWeekNo(int weekNo) {
        Calendar c = firstMonday(Calendar.getInstance().get(Calendar.YEAR));
        c.add(Calendar.DATE, (weekNo - 2) * 7);
        return format(c);
    }

    /** Sunday of week (weekNo - 1) as yyyy-MM-dd. */
    public static String getEndDayOfWeekNo(int weekNo) {
        Calendar c = firstMonday(Calendar.getInstance().get(Calendar.YEAR));
        c.add(Calendar.DATE, (weekNo - 2) * 7 + 6);
        return format(c);
    }

    /** Monday of the week holding January 1st of the year (may fall in December before). */
    private static Calendar firstMonday(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DATE, -offset);
        return c;
    }

    private static Calendar startOfDay(Calendar day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        return c;
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
