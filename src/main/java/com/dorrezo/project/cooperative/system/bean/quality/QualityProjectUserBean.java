/*
 * Pairs a projectId with ProjectUserBean.DataBean groups; since those groups and their users are
 * Serializable too, the whole object serializes when the list implementation does.
 */
package com.dorrezo.project.cooperative.system.bean.quality;

import java.io.Serializable;
import java.util.List;

/** 项目人员按单位分组 (cached under "project_user") */
public class QualityProjectUserBean implements Serializable {
    private String projectId;
    private List<ProjectUserBean.DataBean> companyUserInfo;

    public String getProjectId() { return projectId; }
    public void setProjectId(String projectId) { this.projectId = projectId; }
    public List<ProjectUserBean.DataBean> getCompanyUserInfo() { return companyUserInfo; }
    public void setCompanyUserInfo(List<ProjectUserBean.DataBean> companyUserInfo) { this.companyUserInfo = companyUserInfo; }
}
