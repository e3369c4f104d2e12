/*
 * Holds the editable state of a record form: project id and name, user type, category, remark and
 * a list of image strings. Every field has a getter and a setter, so callers can fill it step by
 * step and read it back later.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 合格记录页面状态 */
public class QualifiedRecordBean implements Serializable {
    private String projectId;
    private String projectName;
    private String userType;
    private String category;
    private String remark;
    /**
     * setImage stores the given list reference as it is, so later changes to that list also show
     * through getImage.
     */
    private List<String> image;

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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
