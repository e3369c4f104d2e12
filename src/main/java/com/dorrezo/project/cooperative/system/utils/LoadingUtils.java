package com.dorrezo.project.cooperative.system.utils;

import android.view.View;

/**
 * Typed view lookup inside an inflated dialog or loading view.
 */
public final class LoadingUtils {
    private LoadingUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
