/*
 * Mutable holder for one contract metering record: its id, contract name, batch, metered and paid
 * amounts, time, basis, content and detail. Every field is a package-private String, so other
 * classes in this package can read or write the fields directly and bypass the setters.
 */
package com.dorrezo.project.cooperative.system.bean;

public class MaterialsBean {

    String contractMeteringId;
    String contractName;
    String meteringBatch;
    /**
     * meteringMoney and payMoney are separate texts, and nothing here checks that the payment
     * stays within the metered amount or that either value parses as a number.
     */
    String meteringMoney;
    String payMoney;
    /**
     * The time is plain text with no enforced format, so sorting by it compares characters, not
     * dates.
     */
    String meteringTime;
    String meteringGist;
    String meteringContent;
    String meteringDetail;

    public String getMeteringMoney() {
        return meteringMoney;
    }

    public void setMeteringMoney(String meteringMoney) {
        this.meteringMoney = meteringMoney;
    }

    public String getContractMeteringId() {
        return contractMeteringId;
    }

    public void setContractMeteringId(String contractMeteringId) {
        this.contractMeteringId = contractMeteringId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getMeteringTime() {
        return meteringTime;
    }

    public void setMeteringTime(String meteringTime) {
        this.meteringTime = meteringTime;
    }

    public String getMeteringGist() {
        return meteringGist;
    }

    public void setMeteringGist(String meteringGist) {
        this.meteringGist = meteringGist;
    }

    public String getMeteringContent() {
        return meteringContent;
    }

    public void setMeteringContent(String meteringContent) {
        this.meteringContent = meteringContent;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getMeteringDetail() {
        return meteringDetail;
    }

    public void setMeteringDetail(String meteringDetail) {
        this.meteringDetail = meteringDetail;
    }

    public String getMeteringBatch() {
        return meteringBatch;
    }

    public void setMeteringBatch(String meteringBatch) {
        this.meteringBatch = meteringBatch;
    }
}
