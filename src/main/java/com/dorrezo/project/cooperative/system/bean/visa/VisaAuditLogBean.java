/*
 * Holds one audit step as five strings, dept, checkUser, checkTime, result and option, kept
 * exactly as set with no parsing.
 */
package com.dorrezo.project.cooperative.system.bean.visa;

/** 审核记录中的一条 */
public class VisaAuditLogBean {
    private String dept;
    private String checkUser;
    /**
     * checkTime is kept as text; nothing here parses or orders it, so sorting by time is up to
     * callers.
     */
    private String checkTime;
    private String result;
    private String option;

    public String getDept() { return dept; }
    public void setDept(String dept) { this.dept = dept; }
    public String getCheckUser() { return checkUser; }
    public void setCheckUser(String checkUser) { this.checkUser = checkUser; }
    public String getCheckTime() { return checkTime; }
    public void setCheckTime(String checkTime) { this.checkTime = checkTime; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getOption() { return option; }
    public void setOption(String option) { this.option = option; }
}
