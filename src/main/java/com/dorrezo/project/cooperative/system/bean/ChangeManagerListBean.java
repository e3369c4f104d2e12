/*
 * One row of the change management list: ids, dates, state, project, department, an attachment
 * string, a list of files and the isMyCheck marker. The class is Serializable, so a row can be
 * written as a whole with Java serialization. That succeeds only if ChangeFileBean is also
 * serializable whenever files holds items.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 变更管理列表
 */

public class ChangeManagerListBean implements Serializable {
    String changeId;
    String changeNo;
    String checkState;
    String changeDate;
    String projectName;
    String dept;
    /**
     * attach is a single string kept alongside the files list, and nothing here keeps the two
     * consistent.
     */
    String attach;
    int isMyCheck;
    List<ChangeFileBean> files;


    public String getChangeId() {
        return changeId;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    public String getChangeNo() {
        return changeNo;
    }

    public void setChangeNo(String changeNo) {
        this.changeNo = changeNo;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public int getIsMyCheck() {
        return isMyCheck;
    }

    public void setIsMyCheck(int isMyCheck) {
        this.isMyCheck = isMyCheck;
    }

    public List<ChangeFileBean> getFiles() {
        return files;
    }

    public void setFiles(List<ChangeFileBean> files) {
        this.files = files;
    }
}
