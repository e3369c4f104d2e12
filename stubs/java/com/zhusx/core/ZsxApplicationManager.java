// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core;

import android.app.Application;

/** Library set-up: keeps the application and the log switch. */
public class ZsxApplicationManager {
    private static ZsxApplicationManager sInstance;
    private final Application application;
    private final boolean logDebug;

    private ZsxApplicationManager(Builder builder) {
        application = builder.application;
        logDebug = builder.logDebug;
    }

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    public static ZsxApplicationManager getInstance() {
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isLogDebug() {
        return logDebug;
    }

    public static class Builder {
        private final Application application;
        private boolean logDebug;

        Builder(Application application) {
            this.application = application;
        }

        public Builder setLogDebug(boolean debug) {
            logDebug = debug;
            return this;
        }

        public ZsxApplicationManager build() {
            sInstance = new ZsxApplicationManager(this);
            return sInstance;
        }
    }
}
