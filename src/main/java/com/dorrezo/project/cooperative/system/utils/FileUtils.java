package com.dorrezo.project.cooperative.system.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.http.UrlConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File addresses: server paths made loadable, picked Uris made local paths.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * A stored file path as a loadable address: web addresses, content/file Uris and existing
     * local files are kept; any other path is put after the file server of the current urlType.
     * Null or empty stays as it is.
     */
    public static String parseImage(String path) {
        if (TextUtils.isEmpty(path) || isLoadable(path)) {
            return path;
        }
        return join(UrlConfig.getFileUrl(MyApplication.getInstance().getUrlType()), path);
    }

    /** Avatars and preview photos live on the same file server as images. */
    public static String parseAvatar(String path) {
        return parseImage(path);
    }

    /** Workbench icons are served from UrlConfig.WORKBENCH_IMAGE_URL. */
    public static String parseWorkBenchImage(String path) {
        if (TextUtils.isEmpty(path) || isLoadable(path)) {
            return path;
        }
        return join(UrlConfig.WORKBENCH_IMAGE_URL, path);
    }

    /** The last path segment of an address, without its query. */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** Size in bytes of a local file, 0 when it does not exist. */
    public static long getFileLength(String path) {
        return path == null ? 0 : new File(path).length();
    }

    /**
     * A local path for a picked Uri: file Uris give their path, media Uris their stored path,
     * anything else is copied into the app cache. Null when the Uri can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).exists()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                }
            }
        } catch (RuntimeException ignored) {
            // Not a queryable provider; the copy below still reads it.
        }
        if (TextUtils.isEmpty(name)) {
            name = getFileName(uri.getPath());
        }
        name = new File(name).getName();
        File dir = new File(context.getCacheDir(), "picked/" + System.currentTimeMillis());
        File target = new File(dir, TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name) ? "file" : name);
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null || !dir.mkdirs() && !dir.isDirectory()) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isLoadable(String path) {
        String lower = path.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("content:")
                || lower.startsWith("file:") || (path.startsWith("/") && new File(path).exists());
    }

    private static String join(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
