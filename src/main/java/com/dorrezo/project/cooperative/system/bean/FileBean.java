/*
 * Describes one attachment by name, path, uploader name and creation date, all as strings with
 * getters only, so the shown code never changes them once filled.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 附件 */
public class FileBean implements Serializable {
    private String name;
    private String path;
    private String userName;
    private String createDate;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }
}
