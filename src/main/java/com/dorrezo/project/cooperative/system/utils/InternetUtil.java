package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;

/**
 * Network check used before person lists are fetched.
 */
public final class InternetUtil {
    private InternetUtil() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetWorksUtils.isConnected(context);
    }
}
