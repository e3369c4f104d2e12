/*
 * Holds the criteria for a statistics query as five strings: project id and name, start and end
 * time, and type. Every field has a getter and a setter, so callers can fill them one at a time.
 * Any field left unset stays null.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 统计筛选条件 */
public class ScreenStatementBean implements Serializable {
    private String projectId;
    private String projectName;
    /**
     * Times are plain strings; nothing here checks their format or that the start comes before the
     * end.
     */
    private String startTime;
    private String endTime;
    private String type;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
