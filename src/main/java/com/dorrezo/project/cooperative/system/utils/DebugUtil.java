package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells whether the installed app is a debuggable build.
 */
public class DebugUtil {
    private final Context context;

    public DebugUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isDebug() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
