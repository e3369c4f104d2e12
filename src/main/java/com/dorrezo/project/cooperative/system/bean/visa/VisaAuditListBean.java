/*
 * Holds a project name, directory name and state string plus the list of VisaAuditLogBean audit
 * steps, each accessor passing values straight through.
 */
package com.dorrezo.project.cooperative.system.bean.visa;

import java.util.List;

/** 签证审核记录 */
public class VisaAuditListBean {
    private String projectName;
    private String directoryName;
    private String state;
    private List<VisaAuditLogBean> list;

    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public String getDirectoryName() { return directoryName; }
    public void setDirectoryName(String directoryName) { this.directoryName = directoryName; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<VisaAuditLogBean> getList() { return list; }
    public void setList(List<VisaAuditLogBean> list) { this.list = list; }
}
