/*
 * Read-only attachment record of name, path, creation time, user name and type, all strings
 * reached through getters alone.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 附件（变更、资料、计划文件等） */
public class ChangeFileBean implements Serializable {
    private String name;
    private String path;
    private String createTime;
    private String userName;
    private String type;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getType() {
        return type;
    }
}
