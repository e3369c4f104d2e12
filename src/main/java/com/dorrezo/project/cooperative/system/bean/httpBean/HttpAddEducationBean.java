/*
 * Builds the request for creating a pre-job education record: project id and name, batch, process
 * status, remarks, the list of classes and the list of images. It implements Serializable and
 * reuses ClassBean for each class.
 */
package com.dorrezo.project.cooperative.system.bean.httpBean;

import com.dorrezo.project.cooperative.system.bean.ClassBean;
import java.io.Serializable;
import java.util.List;

/** 新增岗前教育, sent as JSON under "data" */
public class HttpAddEducationBean implements Serializable {
    private String projectId;
    private String projectName;
    private String eduBatch;
    private String processStatus;
    private String remarks;
    /**
     * Holds ClassBean rows. It stays null if setPreJobEducationClassList is never called, so a
     * request built without it carries no class list.
     */
    private List<ClassBean> preJobEducationClassList;
    /**
     * A list of Strings rather than file objects, so each image is held as a String before it is
     * added.
     */
    private List<String> imageList;

    public String getProjectId() { return projectId; }
    public void setProjectId(String projectId) { this.projectId = projectId; }
    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public String getEduBatch() { return eduBatch; }
    public void setEduBatch(String eduBatch) { this.eduBatch = eduBatch; }
    public String getProcessStatus() { return processStatus; }
    public void setProcessStatus(String processStatus) { this.processStatus = processStatus; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public List<ClassBean> getPreJobEducationClassList() { return preJobEducationClassList; }
    public void setPreJobEducationClassList(List<ClassBean> preJobEducationClassList) { this.preJobEducationClassList = preJobEducationClassList; }
    public List<String> getImageList() { return imageList; }
    public void setImageList(List<String> imageList) { this.imageList = imageList; }
}
