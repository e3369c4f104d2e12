/*
 * Describes one contract measurement file: its batch, id, date, contract name, single project
 * number, and its total measured and paid amounts. It also holds a list of per-item entries of the
 * nested ContractMeteringListBean type. Both the outer and nested classes are Serializable, so the
 * whole structure, list included, can be written with Java serialization. The totals are strings
 * supplied alongside the items, and nothing here recomputes them from the list, so they can differ
 * from the sum of the items' meteringMoney or payMoney.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 合同计量文件
 */

public class ContractMeasurementBean implements Serializable {

    private String meteringBetch;
    /**
     * This is null until set, and the getter hands back the stored list itself rather than a copy.
     */
    private List<ContractMeteringListBean> contractMeteringList;
    private String meteringId;
    private String contractName;
    private String totalMeasurementMoney;
    private String totalPay;
    private String meteringDate;
    private String singleProjectNum;//项目单一编号

    public String getSingleProjectNum() {
        return singleProjectNum;
    }

    public void setSingleProjectNum(String singleProjectNum) {
        this.singleProjectNum = singleProjectNum;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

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

    public List<ContractMeteringListBean> getContractMeteringList() {
        return contractMeteringList;
    }

    public void setContractMeteringList(List<ContractMeteringListBean> contractMeteringList) {
        this.contractMeteringList = contractMeteringList;
    }

    public String getMeteringId() {
        return meteringId;
    }

    public void setMeteringId(String meteringId) {
        this.meteringId = meteringId;
    }

    public String getTotalMeasurementMoney() {
        return totalMeasurementMoney;
    }

    public void setTotalMeasurementMoney(String totalMeasurementMoney) {
        this.totalMeasurementMoney = totalMeasurementMoney;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    /**
     * One measured item within the file, with its own content, measured and paid amounts, a type
     * and a date. The type is a free string, and no set of allowed values is defined here.
     */
    public static class ContractMeteringListBean implements Serializable {

        private String id;
        private String meteringContent;
        private String meteringMoney;
        private String payMoney;
        private String type;
        /**
         * Each item carries its own date, separate from the file-level meteringDate above.
         */
        private String meteringDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMeteringContent() {
            return meteringContent;
        }

        public void setMeteringContent(String meteringContent) {
            this.meteringContent = meteringContent;
        }

        public String getMeteringMoney() {
            return meteringMoney;
        }

        public void setMeteringMoney(String meteringMoney) {
            this.meteringMoney = meteringMoney;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMeteringDate() {
            return meteringDate;
        }

        public void setMeteringDate(String meteringDate) {
            this.meteringDate = meteringDate;
        }
    }
}
