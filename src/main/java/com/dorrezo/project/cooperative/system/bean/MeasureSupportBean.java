/*
 * Holds a metering summary for supplementary agreements: total measured money, total pay, contract
 * name, batch, time and a list of MeterSupAgrBean entries. Each entry carries its own time, id,
 * pay basis, metered and paid money, file count, agreement name and id, and the applying user's id
 * and name. All values are Strings, so the totals are never derived from the entries here. If the
 * totals must match the entries, the code that fills the bean has to keep them in step.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.util.List;

public class MeasureSupportBean {

    /**
     * Stored as given and never recomputed from the entries in list.
     */
    private String totalMeasurementMoney;
    private String contractName;
    private String meteringBatch;
    private String time;
    private String totalPay;

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    /**
     * Declared in the middle of the class beside the accessors, where field order has no effect.
     * The list may be null until set and is stored by reference.
     */
    private List<MeterSupAgrBean> list;

    public String getTotalMeasurementMoney() {
        return totalMeasurementMoney;
    }

    public void setTotalMeasurementMoney(String totalMeasurementMoney) {
        this.totalMeasurementMoney = totalMeasurementMoney;
    }

    public List<MeterSupAgrBean> getList() {
        return list;
    }

    public void setList(List<MeterSupAgrBean> list) {
        this.list = list;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getMeteringBatch() {
        return meteringBatch;
    }

    public void setMeteringBatch(String meteringBatch) {
        this.meteringBatch = meteringBatch;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A static nested class, so entries exist independently of an outer bean; neither class is
     * Serializable.
     */
    public static class MeterSupAgrBean {
        /**
         * Each entry has its own time field, separate from the outer bean's time, and either can
         * be set without the other.
         */
        private String time;
        private String id;
        private String payGist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPayGist() {
            return payGist;
        }

        public void setPayGist(String payGist) {
            this.payGist = payGist;
        }

        public String getMeteringApplyUserName() {
            return meteringApplyUserName;
        }

        public void setMeteringApplyUserName(String meteringApplyUserName) {
            this.meteringApplyUserName = meteringApplyUserName;
        }

        private String meteringApplyUserName;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        private String meteringMoney;
        /**
         * A count kept as text, so callers must parse it and handle null before they use it as a
         * number.
         */
        private String fileNum;
        private String payMoney;
        private String supplementAgreementName;
        private String supplementAgreementId;
        /**
         * The applying user's id and name are separate fields, and nothing checks that they belong
         * together.
         */
        private String meteringApplyUserId;

        public String getMeteringMoney() {
            return meteringMoney;
        }

        public void setMeteringMoney(String meteringMoney) {
            this.meteringMoney = meteringMoney;
        }

        public String getFileNum() {
            return fileNum;
        }

        public void setFileNum(String fileNum) {
            this.fileNum = fileNum;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getSupplementAgreementName() {
            return supplementAgreementName;
        }

        public void setSupplementAgreementName(String supplementAgreementName) {
            this.supplementAgreementName = supplementAgreementName;
        }

        public String getSupplementAgreementId() {
            return supplementAgreementId;
        }

        public void setSupplementAgreementId(String supplementAgreementId) {
            this.supplementAgreementId = supplementAgreementId;
        }

        public String getMeteringApplyUserId() {
            return meteringApplyUserId;
        }

        public void setMeteringApplyUserId(String meteringApplyUserId) {
            this.meteringApplyUserId = meteringApplyUserId;
        }
    }
}
