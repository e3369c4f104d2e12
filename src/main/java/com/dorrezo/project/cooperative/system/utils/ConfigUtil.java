package com.dorrezo.project.cooperative.system.utils;

import com.dorrezo.project.cooperative.system.application.MyApplication;

/**
 * Build settings read at run time.
 */
public final class ConfigUtil {
    private ConfigUtil() {
    }

    /** True when the app talks to a test or staging server (urlType 0 or 1), not production (2). */
    public static boolean appIsTest() {
        return MyApplication.getInstance().getUrlType() != 2;
    }
}
