/*
 * Groups the change measurement entries of one contract: a contract name, a time and a batch
 * label, plus a list of ChangeMeasurementBean items. It is a plain holder, so the list is stored
 * and returned as given and is null if never set.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.util.List;

/**
 * 变更计量文件
 */

public class ChangeMeasureBean {
    String contractName;
    String time;
    String meteringBatch;

    List<ChangeMeasurementBean> list;

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMeteringBatch() {
        return meteringBatch;
    }

    public void setMeteringBatch(String meteringBatch) {
        this.meteringBatch = meteringBatch;
    }

    public List<ChangeMeasurementBean> getList() {
        return list;
    }

    public void setList(List<ChangeMeasurementBean> list) {
        this.list = list;
    }
}
