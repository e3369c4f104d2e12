/*
 * Converts dp to pixels with the density of the MyApplication singleton's resources, adding 0.5 so
 * positive results round to nearest.
 */
package com.dorrezo.project.cooperative.system.widget;

import com.dorrezo.project.cooperative.system.application.MyApplication;

class UIUtils {
    public static int dp2px(float dpValue) {
        final float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
