/*
 * Mutable holder for one item of a metering detail: sequence number, contract and project names,
 * batch, date, position, unit and price text, and the work amounts and money for this metering.
 * All values are Strings, so quantities and money are never computed or validated here; whatever
 * text arrives is returned unchanged. Each item holds two lists of AccessoryBean, listct and
 * listfj, stored by reference. Unlike some sibling beans, this class is not Serializable.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.util.List;

public class InventoryDetailBean {

    private String sequenceNum;
    /**
     * residueWorkAmount, workAmount, totalWorkAmount and thisMeteringWorkAmount are independent
     * strings, and nothing here keeps them consistent with each other, so the code that fills them
     * must enforce any relation between them.
     */
    private String residueWorkAmount;
    private String measureUnit;
    private String priceUnit;
    private String contractName;
    private String meteringBetch;
    private String meteringDate;
    private String projectName;
    private String workAmount;
    /**
     * Money is kept as text, which means this class does no rounding but leaves parsing and
     * formatting to the caller.
     */
    private String thisMeteringMoney;
    private String thisMeteringWorkAmount;
    private String totalWorkAmount;
    private String reason;
    private String calculationMethod;
    private String meteringPositiont;
    /**
     * Both lists may be null when never set, and the setters store the caller's list itself, so
     * later changes to that list show through the getters.
     */
    private List<AccessoryBean> listct;
    private List<AccessoryBean> listfj;

    public String getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(String sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public String getResidueWorkAmount() {
        return residueWorkAmount;
    }

    public void setResidueWorkAmount(String residueWorkAmount) {
        this.residueWorkAmount = residueWorkAmount;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getWorkAmount() {
        return workAmount;
    }

    public void setWorkAmount(String workAmount) {
        this.workAmount = workAmount;
    }

    public String getThisMeteringMoney() {
        return thisMeteringMoney;
    }

    public void setThisMeteringMoney(String thisMeteringMoney) {
        this.thisMeteringMoney = thisMeteringMoney;
    }

    public String getThisMeteringWorkAmount() {
        return thisMeteringWorkAmount;
    }

    public void setThisMeteringWorkAmount(String thisMeteringWorkAmount) {
        this.thisMeteringWorkAmount = thisMeteringWorkAmount;
    }

    public String getTotalWorkAmount() {
        return totalWorkAmount;
    }

    public void setTotalWorkAmount(String totalWorkAmount) {
        this.totalWorkAmount = totalWorkAmount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCalculationMethod() {
        return calculationMethod;
    }

    public void setCalculationMethod(String calculationMethod) {
        this.calculationMethod = calculationMethod;
    }

    public String getMeteringPositiont() {
        return meteringPositiont;
    }

    public void setMeteringPositiont(String meteringPositiont) {
        this.meteringPositiont = meteringPositiont;
    }

    /**
     * Returns the stored reference, not a copy, so a caller that modifies the returned list
     * changes this bean's state.
     */
    public List<AccessoryBean> getListct() {
        return listct;
    }

    public void setListct(List<AccessoryBean> listct) {
        this.listct = listct;
    }

    public List<AccessoryBean> getListfj() {
        return listfj;
    }

    public void setListfj(List<AccessoryBean> listfj) {
        this.listfj = listfj;
    }
}
