package com.dorrezo.project.cooperative.system.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Screen starts shared by the list and module screens.
 */
public final class ActivityUtils {
    /** Request code of the file chooser; the result's data Uri is the picked file. */
    public static final int REQUEST_OPEN_FILE = 1001;

    private ActivityUtils() {
    }

    public static void startActivity(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }

    /** Starts a detail screen with the record id in the "detailId" extra. */
    public static void startActivityWithMeasureDetailId(Context context, String detailId, Class<?> target) {
        context.startActivity(new Intent(context, target).putExtra("detailId", detailId));
    }

    /** Lets the user pick any file; the result comes back with request code 1001. */
    public static void openFile(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_OPEN_FILE);
    }
}
