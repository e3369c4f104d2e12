// Stand-in for azhon appupdate (not served): only the members this app calls.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

/** Options of a DownloadManager download. */
public class UpdateConfiguration {
    private boolean enableLog = true;
    private boolean jumpInstallPage = true;
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    /** Opens the system installer once the apk is downloaded. */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        return this;
    }

    public boolean isEnableLog() { return enableLog; }

    public boolean isJumpInstallPage() { return jumpInstallPage; }

    public OnDownloadListener getOnDownloadListener() { return onDownloadListener; }
}
