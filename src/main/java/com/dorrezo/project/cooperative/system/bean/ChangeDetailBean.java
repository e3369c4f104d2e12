/*
 * Holds the detail of one contract change request. It has identifiers, contract and project names,
 * amounts, rates, reasons and plan text, all as strings, plus an attached file list and an integer
 * isMyCheck marker. Each field has a plain getter and setter with no conversion or validation, so
 * amounts stay as text and any parsing happens at the caller. The fields are package-private, so
 * other classes in this package can also read them directly.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.util.List;

/**
 * 详情
 */

public class ChangeDetailBean {
    String changeNo;
    String contractName;
    String handelPeople;
    String changeDate;
    /**
     * Money and rate values are strings, so their formatting and decimal precision are whatever
     * the source supplied; parse them, for example with BigDecimal, before doing arithmetic.
     */
    String changeAmount;
    String lastRate;
    String lastTotal;
    String contractcode;
    String projectName;
    String reason;
    String changeProperty;
    String changeRule;
    String contractAmount;
    String changePlan;
    String remarks;
    /**
     * This is null until set. The getter returns the stored list itself, so changes a caller makes
     * to it show up in this object.
     */
    List<ChangeFileBean> file;
    /**
     * This marker is an int rather than a boolean, and the class does not define which values mean
     * what.
     */
    int isMyCheck;

    public String getChangeRule() {
        return changeRule;
    }

    public void setChangeRule(String changeRule) {
        this.changeRule = changeRule;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getChangeProperty() {
        return changeProperty;
    }

    public void setChangeProperty(String changeProperty) {
        this.changeProperty = changeProperty;
    }

    public String getLastTotal() {
        return lastTotal;
    }

    public void setLastTotal(String lastTotal) {
        this.lastTotal = lastTotal;
    }

    public String getContractcode() {
        return contractcode;
    }

    public void setContractcode(String contractcode) {
        this.contractcode = contractcode;
    }

    public String getChangeNo() {
        return changeNo;
    }

    public void setChangeNo(String changeNo) {
        this.changeNo = changeNo;
    }

    public String getChangePlan() {
        return changePlan;
    }

    public void setChangePlan(String changePlan) {
        this.changePlan = changePlan;
    }

    public String getLastRate() {
        return lastRate;
    }

    public void setLastRate(String lastRate) {
        this.lastRate = lastRate;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getHandelPeople() {
        return handelPeople;
    }

    public void setHandelPeople(String handelPeople) {
        this.handelPeople = handelPeople;
    }

    public List<ChangeFileBean> getFile() {
        return file;
    }

    public void setFile(List<ChangeFileBean> file) {
        this.file = file;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public int getIsMyCheck() {
        return isMyCheck;
    }

    public void setIsMyCheck(int isMyCheck) {
        this.isMyCheck = isMyCheck;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
