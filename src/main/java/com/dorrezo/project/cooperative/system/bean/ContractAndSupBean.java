/*
 * Read-only detail record of identifiers, names, type, project, signing date, amount, creation
 * time, related unit name, metering setting, source and a file list. Every scalar field is a
 * String, including the amount and the dates, so no number or date parsing happens here.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 合同/补充协议详情 */
public class ContractAndSupBean implements Serializable {
    private String id;
    private String code;
    private String contractName;
    private String contractType;
    private String projectName;
    private String signDate;
    private String amount;
    private String createTime;
    private String relevanceUnitName;
    private String meteringSetting;
    private String source;
    /**
     * Resolves to the FileBean of this package, not the nested ApplyLeaveRequest.FileBean, which
     * would need an import. The list is null when absent.
     */
    private List<FileBean> file;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractType() {
        return contractType;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRelevanceUnitName() {
        return relevanceUnitName;
    }

    public String getMeteringSetting() {
        return meteringSetting;
    }

    public String getSource() {
        return source;
    }

    public List<FileBean> getFile() {
        return file;
    }
}
