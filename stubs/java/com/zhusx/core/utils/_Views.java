// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** View helpers. */
public class _Views {
    private _Views() {
    }

    /** The Activity this context is or wraps, or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
