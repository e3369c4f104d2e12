// Stand-in for retrofitdownloadlib's DownloadHelper (not served): only the members this app calls.
package com.cwy.retrofitdownloadlib.http;

/** Shared download helper; release() drops the shared instance (this stand-in runs no downloads). */
public class DownloadHelper {
    private static DownloadHelper sInstance;

    private DownloadHelper() {
    }

    public static synchronized DownloadHelper getInstance() {
        if (sInstance == null) sInstance = new DownloadHelper();
        return sInstance;
    }

    public void release() {
        synchronized (DownloadHelper.class) {
            if (sInstance == this) sInstance = null;
        }
    }
}
