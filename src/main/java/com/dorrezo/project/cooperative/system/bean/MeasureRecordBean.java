/*
 * Holds one metering record: calculation method, batch, this metering's work amount and a list of
 * FlowBean steps. Each FlowBean pairs a department name, an upper department name and a work
 * amount. The list keeps whatever order the code that fills it supplied.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.util.List;

public class MeasureRecordBean {

    private String calculationMethod;
    private String meteringBatch;
    /**
     * May be null when never set, and the setter keeps the caller's list by reference.
     */
    private List<FlowBean> list;

    public String getThisMeteringWorkAmount() {
        return thisMeteringWorkAmount;
    }

    public void setThisMeteringWorkAmount(String thisMeteringWorkAmount) {
        this.thisMeteringWorkAmount = thisMeteringWorkAmount;
    }

    private String thisMeteringWorkAmount;

    public String getCalculationMethod() {
        return calculationMethod;
    }

    public void setCalculationMethod(String calculationMethod) {
        this.calculationMethod = calculationMethod;
    }

    public String getMeteringBatch() {
        return meteringBatch;
    }

    public void setMeteringBatch(String meteringBatch) {
        this.meteringBatch = meteringBatch;
    }

    public List<FlowBean> getList() {
        return list;
    }

    public void setList(List<FlowBean> list) {
        this.list = list;
    }


    /**
     * A static nested class, so instances can be created without an outer MeasureRecordBean.
     */
    public static class FlowBean {

        private String thisDeptName;
        /**
         * The outer bean and each FlowBean hold their own thisMeteringWorkAmount, and nothing here
         * keeps the total in step with the per-department values.
         */
        private String thisMeteringWorkAmount;
        private String upDeptName;

        public String getThisDeptName() {
            return thisDeptName;
        }

        public void setThisDeptName(String thisDeptName) {
            this.thisDeptName = thisDeptName;
        }

        public String getUpDeptName() {
            return upDeptName;
        }

        public void setUpDeptName(String upDeptName) {
            this.upDeptName = upDeptName;
        }

        public String getThisMeteringWorkAmount() {
            return thisMeteringWorkAmount;
        }

        public void setThisMeteringWorkAmount(String thisMeteringWorkAmount) {
            this.thisMeteringWorkAmount = thisMeteringWorkAmount;
        }
    }
}
