/*
 * Holds a contract's change-audit record: name, code and check status, and a list of entries, each
 * naming a step, its checker, result, opinion and time. It shares its header fields with
 * AuditFlowListBean but keeps its entries under list, with differently named fields.
 */
package com.dorrezo.project.cooperative.system.bean.changemanager;

import java.util.List;

/** 变更审核记录 */
public class ChangeAuditListBean {
    private String contractName;
    private String contractcode;
    private String checkStatus;
    /**
     * Null until setList is called, so readers must handle a missing list as well as an empty one.
     */
    private List<ListBean> list;

    public String getContractName() { return contractName; }
    public void setContractName(String contractName) { this.contractName = contractName; }
    public String getContractcode() { return contractcode; }
    public void setContractcode(String contractcode) { this.contractcode = contractcode; }
    public String getCheckStatus() { return checkStatus; }
    public void setCheckStatus(String checkStatus) { this.checkStatus = checkStatus; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * One record entry. All five fields are Strings left null until set, time included, so any
     * formatting is left to the reader.
     */
    public static class ListBean {
        private String name;
        private String checkPeople;
        private String checkResult;
        private String opinion;
        private String time;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCheckPeople() { return checkPeople; }
        public void setCheckPeople(String checkPeople) { this.checkPeople = checkPeople; }
        public String getCheckResult() { return checkResult; }
        public void setCheckResult(String checkResult) { this.checkResult = checkResult; }
        public String getOpinion() { return opinion; }
        public void setOpinion(String opinion) { this.opinion = opinion; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
    }
}
