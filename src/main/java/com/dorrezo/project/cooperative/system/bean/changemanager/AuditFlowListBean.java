/*
 * Describes one contract's change-audit flow: its name, code and check status, plus a list of
 * audit steps stored in auditMap. Each step records the company, current auditor, result, remark
 * and update time as strings. The class only holds data through getters and setters and has no
 * logic.
 */
package com.dorrezo.project.cooperative.system.bean.changemanager;

import java.util.List;

/** 变更审核流程 */
public class AuditFlowListBean {
    private String contractName;
    private String contractcode;
    /**
     * Kept as a String, so status values are compared as text, not numbers.
     */
    private String checkStatus;
    /**
     * Despite its name this is a List of ListBean, not a Map. It is null until setAuditMap is
     * called, so readers must handle a missing list as well as an empty one.
     */
    private List<ListBean> auditMap;

    public String getContractName() { return contractName; }
    public void setContractName(String contractName) { this.contractName = contractName; }
    public String getContractcode() { return contractcode; }
    public void setContractcode(String contractcode) { this.contractcode = contractcode; }
    public String getCheckStatus() { return checkStatus; }
    public void setCheckStatus(String checkStatus) { this.checkStatus = checkStatus; }
    public List<ListBean> getAuditMap() { return auditMap; }
    public void setAuditMap(List<ListBean> auditMap) { this.auditMap = auditMap; }

    /**
     * One audit step. All five fields are Strings left null until set, updateTime included, so no
     * date parsing happens here.
     */
    public static class ListBean {
        private String companyName;
        private String currentAuditUser;
        private String auditResult;
        private String auditRemark;
        private String updateTime;

        public String getCompanyName() { return companyName; }
        public void setCompanyName(String companyName) { this.companyName = companyName; }
        public String getCurrentAuditUser() { return currentAuditUser; }
        public void setCurrentAuditUser(String currentAuditUser) { this.currentAuditUser = currentAuditUser; }
        public String getAuditResult() { return auditResult; }
        public void setAuditResult(String auditResult) { this.auditResult = auditResult; }
        public String getAuditRemark() { return auditRemark; }
        public void setAuditRemark(String auditRemark) { this.auditRemark = auditRemark; }
        public String getUpdateTime() { return updateTime; }
        public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    }
}
