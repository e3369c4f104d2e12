// Stand-in for azhon appupdate (not served): only the members this app calls.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk url with HttpURLConnection on a background thread into the cache dir,
 * reporting start/downloading/done/error to the configuration's listener on the main thread.
 */
public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk";
    private String apkUrl;
    /**
     * Stored but never read in this stub; the appupdate library uses it as the icon of its
     * download notification.
     */
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }

    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }

    public DownloadManager setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration != null ? configuration : new UpdateConfiguration();
        return this;
    }

    public boolean isDownloading() { return downloading; }

    /**
     * Downloads on a plain thread and shows no notification, whereas the library runs the download
     * in its own service with a progress notification.
     */
    public void download() {
        if (downloading || apkUrl == null) return;
        downloading = true;
        final UpdateConfiguration config = configuration;
        final OnDownloadListener listener = config.getOnDownloadListener();
        final File apk = new File(context.getCacheDir(), apkName);
        final String url = apkUrl;
        if (listener != null) main.post(listener::start);
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                if (conn.getResponseCode() / 100 != 2) throw new Exception("HTTP " + conn.getResponseCode());
                final int max = conn.getContentLength();
                int done = 0, reported = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = max > 0 ? (int) (done * 100L / max) : -1;
                        if (listener != null && percent != reported) {
                            reported = percent;
                            final int progress = done;
                            main.post(() -> listener.downloading(max, progress));
                        }
                    }
                }
                if (config.isEnableLog()) Log.d(TAG, "downloaded " + apk);
                main.post(() -> {
                    downloading = false;
                    if (listener != null) listener.done(apk);
                    if (config.isJumpInstallPage()) install(apk);
                });
            } catch (final Exception e) {
                if (config.isEnableLog()) Log.e(TAG, "download failed", e);
                main.post(() -> {
                    downloading = false;
                    if (listener != null) listener.error(e);
                });
            } finally {
                if (conn != null) conn.disconnect();
            }
        }, "app-update").start();
    }

    private void install(File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "cannot open the installer", e);
        }
    }
}
