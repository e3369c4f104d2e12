// Stand-in for AgentWeb (not served): only the members this app calls.
package com.just.agentweb;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

public class AgentWebCompat {
    /** Android 9+: a WebView in a secondary process needs its own data directory suffix. */
    public static void setDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT < 28) return;
        try {
            String process = Application.getProcessName();
            if (process != null && !process.equals(context.getPackageName())) {
                WebView.setDataDirectorySuffix(process);
            }
        } catch (Exception ignored) {
            // the suffix may only be set once, before any WebView is created
        }
    }
}
