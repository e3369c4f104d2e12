/*
 * Holds a set of integer counts, one per category, plus a general num. The only constructor takes
 * num, so the class has no no-argument constructor, and every other count stays 0 until its setter
 * runs.
 */
package com.dorrezo.project.cooperative.system.bean;

public class NumberBean {

    /**
     * Primitive ints, so an unset count and a real zero look the same.
     */
    private int absenceNum;
    private int changeNum;
    private int checkNum;
    private int leaveNum;
    private int postNum;
    private int priceNum;
    private int reportNum;
    private int trialNum;
    private int visaNum;
    /**
     * The only field set at construction; setNum can overwrite it later.
     */
    private int num;

    public int getAbsenceNum() {
        return absenceNum;
    }

    public void setAbsenceNum(int absenceNum) {
        this.absenceNum = absenceNum;
    }

    public int getReportNum() {
        return reportNum;
    }

    public void setReportNum(int reportNum) {
        this.reportNum = reportNum;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public int getTrialNum() {
        return trialNum;
    }

    public void setTrialNum(int trialNum) {
        this.trialNum = trialNum;
    }


    /**
     * Because this is the sole constructor, a call to new NumberBean() does not compile, and all
     * other fields keep their int default of 0.
     */
    public NumberBean(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(int changeNum) {
        this.changeNum = changeNum;
    }

    public int getPriceNum() {
        return priceNum;
    }

    public void setPriceNum(int priceNum) {
        this.priceNum = priceNum;
    }

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    public int getVisaNum() {
        return visaNum;
    }

    public void setVisaNum(int visaNum) {
        this.visaNum = visaNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }
}
