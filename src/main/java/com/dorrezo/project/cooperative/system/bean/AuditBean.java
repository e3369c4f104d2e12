/*
 * Holds one audit record for display. Unit, user, time, status and option text are set together in
 * the constructor, while opinion and the expand flag are filled in later through setters. The flag
 * records whether a row shows its description expanded, and it starts false.
 */
package com.dorrezo.project.cooperative.system.bean;

/**
 * 审核详情数据
 */

public class AuditBean {
    String auditUnit;
    String auditUser;
    String checkStatus;
    String time;
    String option;

    String opinion;

    boolean isExpandDescripe;//是否展开描述

    /**
     * The parameter order differs from the field order: time comes before checkStatus, so callers
     * must pass the arguments in that order.
     */
    public AuditBean(String auditUnit, String auditUser, String time,String checkStatus, String option) {
        this.auditUnit = auditUnit;
        this.auditUser = auditUser;
        this.time=time;
        this.checkStatus = checkStatus;
        this.option = option;
    }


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

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isExpandDescripe() {
        return isExpandDescripe;
    }

    public void setExpandDescripe(boolean expandDescripe) {
        isExpandDescripe = expandDescripe;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
