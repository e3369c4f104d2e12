/*
 * Plain data holder for one line of an audit history: department, auditor, time, status and
 * opinion, all kept as strings. Each field has a getter and a setter and there is no logic. With
 * no constructor, every field stays null until it is set.
 */
package com.dorrezo.project.cooperative.system.bean;

/**
 * 审核记录明细
 */

public class AuditDetailBean {

    /**
     * auditUnit : 审核部门
     * auditUser : 审核人
     * time : 时间
     * checkStatus : 状态
     * opinion : 意见
     */

    private String auditUnit;
    private String auditUser;
    private String time;
    private String checkStatus;
    private String opinion;

    public String getAuditUnit() {
        return auditUnit;
    }

    public void setAuditUnit(String auditUnit) {
        this.auditUnit = auditUnit;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
