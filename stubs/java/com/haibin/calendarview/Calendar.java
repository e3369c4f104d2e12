// Stand-in for CalendarView (not served): only the members this app calls.
package com.haibin.calendarview;

import java.io.Serializable;

/** One day of the calendar (month 1-12) with its scheme (mark) text. */
public class Calendar implements Serializable, Comparable<Calendar> {
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;
    /**
     * Holds only the date, two flags and the scheme text; the library's Calendar also has lunar
     * and scheme-colour fields.
     */
    private int year, month, day;
    private boolean currentMonth, currentDay;
    private String scheme;

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public boolean isCurrentMonth() { return currentMonth; }
    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    public boolean isCurrentDay() { return currentDay; }
    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** Midnight of this day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** Days from calendar to this (this - calendar). */
    public int differ(Calendar calendar) {
        if (calendar == null) return Integer.MAX_VALUE;
        return (int) Math.round((getTimeInMillis() - calendar.getTimeInMillis()) / (double) ONE_DAY);
    }

    public boolean isSameMonth(Calendar calendar) {
        return calendar != null && year == calendar.year && month == calendar.month;
    }

    @Override
    public int compareTo(Calendar calendar) {
        if (calendar == null) return 1;
        return Integer.compare((year * 12 + month) * 32 + day, (calendar.year * 12 + calendar.month) * 32 + calendar.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 32 + day;
    }

    /** yyyyMMdd, e.g. 20240105. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
