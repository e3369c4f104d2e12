/*
 * Holds update information: a status code, a force flag as an int, an update type as a boolean,
 * and the download path, version and change notes as strings.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 版本更新信息 */
public class UpdateBean implements Serializable {
    private int code;
    /**
     * An int rather than a boolean, so which values count as forced is decided by the caller.
     */
    private int forceUpdate;
    private boolean updateType;
    private String appPath;
    private String version;
    private String updateContent;

    public int getCode() {
        return code;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public boolean getUpdateType() {
        return updateType;
    }

    public String getAppPath() {
        return appPath;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
