/*
 * A single change measurement entry with an id, a payment basis, a file number, the measured
 * amount and a time, all as strings. The class has only getters and setters, so amounts stay as
 * text and no field is validated. It is the element type of the list in ChangeMeasureBean.
 */
package com.dorrezo.project.cooperative.system.bean;

/**
 * 变更计量
 */

public class ChangeMeasurementBean {

    private String id;
    private String payGist;
    private String fileNum;
    private String meteringMoney;
    private String time;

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

    public String getFileNum() {
        return fileNum;
    }

    public void setFileNum(String fileNum) {
        this.fileNum = fileNum;
    }

    public String getMeteringMoney() {
        return meteringMoney;
    }

    public void setMeteringMoney(String meteringMoney) {
        this.meteringMoney = meteringMoney;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
