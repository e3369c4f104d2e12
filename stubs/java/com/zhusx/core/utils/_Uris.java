// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** File to Uri: a FileProvider content Uri on Android 7+, when the app declares one. */
public class _Uris {
    private _Uris() {
    }

    public static Uri fromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            } catch (IllegalArgumentException noProvider) {
                // no provider with that authority: fall through to a file Uri
            }
        }
        return Uri.fromFile(file);
    }
}
