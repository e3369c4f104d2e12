// Stand-in for JPush/JCore (vendor push SDK, not served): lets the calls run, pushes nothing.
package cn.jpush.android.api;

import android.content.Context;

/** Keeps the settings it is given; no push connection is made. */
public class JPushInterface {
    private static boolean sDebug;
    private static boolean sInited;
    private static String sAlias;
    private static int sBadge;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        sInited = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    public static void setBadgeNumber(Context context, int num) {
        sBadge = num;
    }

    public static String getAlias() {
        return sAlias;
    }

    public static boolean isInited() {
        return sInited;
    }

    public static boolean isDebugMode() {
        return sDebug;
    }

    public static int getBadgeNumber() {
        return sBadge;
    }
}
