/*
 * Keeps the fields of a hazard handling form with plain getters and setters, so the values can be
 * stored as a Serializable object and restored. Nothing is validated: each setter accepts null,
 * and the flag defaults to false.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 隐患处理页面状态 */
public class HiddenDealSaveBean implements Serializable {
    private String projectsInspectionId;
    private String nextUserId;
    private String nextUserName;
    private String remark;
    private boolean ischeck;
    /**
     * setImage keeps the caller's list itself rather than a copy, so later changes to that list
     * show through this object.
     */
    private List<String> image;

    public String getProjectsInspectionId() {
        return projectsInspectionId;
    }

    public void setProjectsInspectionId(String projectsInspectionId) {
        this.projectsInspectionId = projectsInspectionId;
    }

    public String getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(String nextUserId) {
        this.nextUserId = nextUserId;
    }

    public String getNextUserName() {
        return nextUserName;
    }

    public void setNextUserName(String nextUserName) {
        this.nextUserName = nextUserName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
