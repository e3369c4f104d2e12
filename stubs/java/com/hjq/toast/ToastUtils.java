// Stand-in for hjq Toast (not served): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows one android.widget.Toast at a time, from any thread; init(Application) must come first. */
public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /** A string resource id shows that string; any other number shows the number. */
    public static void show(int id) {
        checkInit();
        try {
            show(sApplication.getResources().getText(id));
        } catch (Resources.NotFoundException e) {
            show(String.valueOf(id));
        }
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static synchronized void show(final CharSequence text) {
        checkInit();
        if (text == null || text.length() == 0) return;
        Runnable r = () -> {
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(sApplication, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else HANDLER.post(r);
    }

    private static void checkInit() {
        if (sApplication == null) throw new IllegalStateException("ToastUtils has not been initialized");
    }
}
