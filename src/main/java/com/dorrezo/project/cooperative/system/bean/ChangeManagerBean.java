/*
 * Summary figures for the top of the change management screen: contract and change request counts,
 * their ratio and frequency, the total contract and change amounts, and the counts of requests
 * under audit, audited and awaiting submission. Every figure is a string, so counts and money
 * arrive already formatted and nothing here computes sums or percentages. Each field is exposed
 * only through a getter and setter pair.
 */
package com.dorrezo.project.cooperative.system.bean;

/**
 * 变更管理顶部操作
 */

public class ChangeManagerBean {
    String contractNumber;//合同数
    String changeRequestNumber;//变更申请单数
    /**
     * Stored as text; nothing here adds or strips a percent sign, so the display shows whatever
     * the source supplied.
     */
    String changeRequestPercent;//占合同比例
    String changeRequestFrequency;//变更频率
    String agtContractTotalMoney;//合同总金额
    String changeRequestTotalMoney;//变更申请单总金额
    /**
     * These three status counts are independent strings, and the class does not check that they
     * add up to changeRequestNumber.
     */
    String auditInNumber;//审核中
    String auditCompleteNumber;//审核完成
    String tobeSubmitNumber;//待提交

    public String getTobeSubmitNumber() {
        return tobeSubmitNumber;
    }

    public void setTobeSubmitNumber(String tobeSubmitNumber) {
        this.tobeSubmitNumber = tobeSubmitNumber;
    }

    public String getChangeRequestTotalMoney() {
        return changeRequestTotalMoney;
    }

    public void setChangeRequestTotalMoney(String changeRequestTotalMoney) {
        this.changeRequestTotalMoney = changeRequestTotalMoney;
    }

    public String getAgtContractTotalMoney() {
        return agtContractTotalMoney;
    }

    public void setAgtContractTotalMoney(String agtContractTotalMoney) {
        this.agtContractTotalMoney = agtContractTotalMoney;
    }

    public String getChangeRequestFrequency() {
        return changeRequestFrequency;
    }

    public void setChangeRequestFrequency(String changeRequestFrequency) {
        this.changeRequestFrequency = changeRequestFrequency;
    }

    public String getAuditInNumber() {
        return auditInNumber;
    }

    public void setAuditInNumber(String auditInNumber) {
        this.auditInNumber = auditInNumber;
    }

    public String getAuditCompleteNumber() {
        return auditCompleteNumber;
    }

    public void setAuditCompleteNumber(String auditCompleteNumber) {
        this.auditCompleteNumber = auditCompleteNumber;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getChangeRequestPercent() {
        return changeRequestPercent;
    }

    public void setChangeRequestPercent(String changeRequestPercent) {
        this.changeRequestPercent = changeRequestPercent;
    }

    public String getChangeRequestNumber() {
        return changeRequestNumber;
    }

    public void setChangeRequestNumber(String changeRequestNumber) {
        this.changeRequestNumber = changeRequestNumber;
    }
}
