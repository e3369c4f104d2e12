/*
 * Serializable holder for a contract's metering summary: contract name, id, code, a check count
 * and a list of per-metering payment entries held in the nested MeteringPayMapListBean. The nested
 * class is static, so an entry carries no hidden reference to an outer bean and each class
 * serializes on its own. The whole object graph serializes only if the list implementation is
 * itself Serializable. Money and ratios are kept as Strings, while the check count and update
 * state are ints.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the fields alters the computed one and breaks
 * reading of previously serialized instances.
 */
public class MeasureBean implements Serializable {

    private String contractName;
    private String id;
    /**
     * An int that defaults to 0, so an unset count reads as zero.
     */
    private int checkNum;
    private List<MeteringPayMapListBean> meteringPayMapList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Declared after its accessors; field order has no effect in Java, so it behaves like the
     * other fields.
     */
    private String code;

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MeteringPayMapListBean> getMeteringPayMapList() {
        return meteringPayMapList;
    }

    public void setMeteringPayMapList(List<MeteringPayMapListBean> meteringPayMapList) {
        this.meteringPayMapList = meteringPayMapList;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    /**
     * One payment entry under a contract. It repeats contractId and contractName for each entry,
     * and nothing checks these against the outer bean's own contract fields.
     */
    public static class MeteringPayMapListBean implements Serializable {

        private String changePayRatio;
        private String checkStatus;
        private String totalPay;

        public String getMeteringId() {
            return meteringId;
        }

        public void setMeteringId(String meteringId) {
            this.meteringId = meteringId;
        }

        private String meteringId;

        public int getUpdateState() {
            return updateState;
        }

        public void setUpdateState(int updateState) {
            this.updateState = updateState;
        }

        /**
         * A plain int that defaults to 0; this class defines no values or range for it.
         */
        private int updateState;


        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public boolean getFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        /**
         * Defaults to false until set, and its getter uses the get prefix rather than is.
         */
        private boolean flag;
        private String projectMeteringMoney;

        public String getProjectMeteringMoney() {
            return projectMeteringMoney;
        }

        public void setProjectMeteringMoney(String projectMeteringMoney) {
            this.projectMeteringMoney = projectMeteringMoney;
        }

        public String getChangePayRatio() {
            return changePayRatio;
        }

        public void setChangePayRatio(String changePayRatio) {
            this.changePayRatio = changePayRatio;
        }

        public String getCurrentPeriodPay() {
            return currentPeriodPay;
        }

        public void setCurrentPeriodPay(String currentPeriodPay) {
            this.currentPeriodPay = currentPeriodPay;
        }

        private String currentPeriodPay;
        /**
         * payRatio and changePayRatio are separate texts with no enforced format, and nothing here
         * relates either ratio to totalPay or currentPeriodPay.
         */
        private String payRatio;

        public String getPayRatio() {
            return payRatio;
        }

        public void setPayRatio(String payRatio) {
            this.payRatio = payRatio;
        }

        public String getTotalMeasurementMoney() {
            return totalMeasurementMoney;
        }

        public void setTotalMeasurementMoney(String totalMeasurementMoney) {
            this.totalMeasurementMoney = totalMeasurementMoney;
        }

        private String totalMeasurementMoney;

        private String contractId;
        private String contractName;
        private String meteringBetch;
        private String meteringDate;

        public String getMeteringBetch() {
            return meteringBetch;
        }

        public void setMeteringBetch(String meteringBetch) {
            this.meteringBetch = meteringBetch;
        }

        public String getMeteringDate() {
            return meteringDate;
        }

        public void setMeteringDate(String meteringDate) {
            this.meteringDate = meteringDate;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }
    }
}
