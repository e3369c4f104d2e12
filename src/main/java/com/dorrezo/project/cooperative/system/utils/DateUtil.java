package com.dorrezo.project.cooperative.system.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the patterns the screens and the server use.
 */
public final class DateUtil {
    private static final String[] WEEK_NAMES = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private DateUtil() {
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, String format) {
        return getStringByFormat(date, format);
    }

    public static String getDateToString(Date date, String format) {
        return getStringByFormat(date, format);
    }

    /**
     * The parsed date. Text shorter than the pattern, such as a month "yyyy-MM" for "yyyy-MM-dd",
     * is read by the pattern's leading part; text that still doesn't parse, such as an unset date
     * field, is now, so the filters' start-after-end checks let unset dates pass. Null gives null.
     */
    public static Date string2Date(String text, String format) {
        Date date = parse(text, format);
        if (date == null && text != null && text.length() < format.length()) {
            date = parse(text, format.substring(0, text.length()));
        }
        return date != null || text == null ? date : new Date();
    }

    /** The parsed date, or null for null or text not in the pattern. */
    private static Date parse(String text, String format) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Re-formats date text; null gives "", text not in the from pattern is returned as is. */
    public static String stringDate2String(String text, String from, String to) {
        Date date = parse(text, from);
        if (date == null) {
            return text == null ? "" : text;
        }
        return getStringByFormat(date, to);
    }

    public static String date2yyyy_MM_dd(Date date) {
        return getStringByFormat(date, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm */
    public static String date2yyyy_MM_dd_hh(Date date) {
        return getStringByFormat(date, "yyyy-MM-dd HH:mm");
    }

    public static String date2yyyy_MM_dd_hh_mm_ss(Date date) {
        return getStringByFormat(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String date2yyyy_MM(Date date) {
        return getStringByFormat(date, "yyyy-MM");
    }

    /** yyyy年MM月 */
    public static String date2yyyyMM(Date date) {
        return getStringByFormat(date, "yyyy年MM月");
    }

    public static String date2HHmm(Date date) {
        return getStringByFormat(date, "HH:mm");
    }

    /** yyyy-MM-dd HH:mm:ss of now. */
    public static String getCurrentTime() {
        return getCurrentTime("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentTime(String format) {
        return getStringByFormat(new Date(), format);
    }

    public static String getFirstDayOfMonth(String format) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return getStringByFormat(c.getTime(), format);
    }

    public static String getLastDayOfMonth(String format) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getStringByFormat(c.getTime(), format);
    }

    /** Day of week of the date text: 1 for Monday to 7 for Sunday; 0 when it does not parse. */
    public static int week(String text, String format) {
        Date date = parse(text, format);
        if (date == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /** 星期一 to 星期日, or "" when the text does not parse. */
    public static String weekStr(String text, String format) {
        int week = week(text, format);
        return week == 0 ? "" : WEEK_NAMES[week - 1];
    }

    /** 周一 to 周日 for yyyy-MM-dd text, or "". */
    public static String date2Week(String text) {
        String name = weekStr(text, "yyyy-MM-dd");
        return name.isEmpty() ? "" : "周" + name.substring(2);
    }

    /** True when date a is strictly before date b, both yyyy-MM-dd. */
    public static boolean IsDateABeforeDateB(String a, String b) {
        Date dateA = string2Date(a, "yyyy-MM-dd");
        Date dateB = string2Date(b, "yyyy-MM-dd");
        return dateA != null && dateB != null && dateA.before(dateB);
    }

    /** yyyy年MM月dd日 to yyyy-MM-dd. */
    public static String toSimpleYMD(String text) {
        return stringDate2String(text, "yyyy年MM月dd日", "yyyy-MM-dd");
    }

    /** The current quarter, 1 to 4. */
    public static int getQuarter() {
        return Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    }

    /** First and last day (yyyy-MM-dd) of the given quarter of this year. */
    public static String[] getCurrQuarter(int quarter) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.MONTH, (quarter - 1) * 3);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 2);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new String[]{date2yyyy_MM_dd(start.getTime()), date2yyyy_MM_dd(end.getTime())};
    }

    /** Last month as yyyy-MM. */
    public static String getLastMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        return date2yyyy_MM(c.getTime());
    }

    /** Monday to Sunday of last week, as yyyy-MM-dd~yyyy-MM-dd. */
    public static String getLastWeek() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 7);
        String monday = date2yyyy_MM_dd(c.getTime());
        c.add(Calendar.DATE, 6);
        return monday + "~" + date2yyyy_MM_dd(c.getTime());
    }
}
