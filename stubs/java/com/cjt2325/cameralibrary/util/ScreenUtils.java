// Stand-in for cjt2325 CameraLibrary's ScreenUtils (not served): only the members this app calls.
package com.cjt2325.cameralibrary.util;

import android.content.Context;

/** Screen size and dp conversion from the display metrics. */
public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }
}
