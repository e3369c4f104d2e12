/*
 * Holds the sign-in check result as three strings: the sign-in flag, the current check count and
 * the project name. Callers must parse the flag and the count.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 甲方签到：当前位置能否签到 */
public class ProjectSignInBean implements Serializable {
    private String canCheck;
    private String currentCheckCount;
    private String projectName;

    public String getCanCheck() {
        return canCheck;
    }

    public String getCurrentCheckCount() {
        return currentCheckCount;
    }

    public String getProjectName() {
        return projectName;
    }
}
