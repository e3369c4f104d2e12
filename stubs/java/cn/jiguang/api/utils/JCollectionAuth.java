// Stand-in for JPush/JCore (vendor push SDK, not served): lets the calls run, pushes nothing.
package cn.jiguang.api.utils;

import android.content.Context;

/** Keeps the data-collection consent flag. */
public class JCollectionAuth {
    private static boolean sAuth;

    public static void setAuth(Context context, boolean auth) {
        sAuth = auth;
    }

    public static boolean getAuth(Context context) {
        return sAuth;
    }
}
