// Stand-in for azhon appupdate (not served): only the members this app calls.
package com.azhon.appupdate.listener;

import java.io.File;

/** Download progress of DownloadManager, called on the main thread. */
public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
