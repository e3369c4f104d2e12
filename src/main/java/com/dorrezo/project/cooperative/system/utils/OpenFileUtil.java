package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a downloaded file in another app chosen by its type.
 */
public final class OpenFileUtil {
    private OpenFileUtil() {
    }

    /**
     * The file is shared through the app's FileProvider (authority "<package>.fileprovider");
     * a toast says so when no app can open it.
     */
    public static void openFileByPath(Context context, String path) {
        if (context == null || path == null || !new File(path).exists()) {
            ToastUtil.toast(context, "文件不存在");
            return;
        }
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            ToastUtil.toast(context, "没有可以打开该文件的应用");
        }
    }
}
