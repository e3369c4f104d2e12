/*
 * Serializable holder for leave details: company name, description, tips, project department
 * comments, weekly leave days, used-leave percentage and an overrun flag. Gson's SerializedName
 * binds each field to a JSON key of the same name, so renaming a Java field keeps the key.
 */
package com.dorrezo.project.cooperative.system.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the shape of the class; adding or
 * removing fields makes earlier serialized forms fail to load.
 */
public class LeaveBaseInfoBean implements Serializable {

    @SerializedName("companyName")
    String companyName;
    @SerializedName("describe")
    String describe;
    @SerializedName("tips")
    String tips;
    @SerializedName("commentsOfProjectDepartment")
    String commentsOfProjectDepartment;
    @SerializedName("weekCountLeaveDay")
    String weekCountLeaveDay;
    /**
     * The percentage arrives as text, and this class does not fix whether it carries a percent
     * sign or is a fraction.
     */
    @SerializedName("usedLeaveDayPercent")
    String usedLeaveDayPercent;
    /**
     * A primitive boolean, so an absent value reads false.
     */
    @SerializedName("leaveOverrun")
    boolean leaveOverrun;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCommentsOfProjectDepartment() {
        return commentsOfProjectDepartment;
    }

    public void setCommentsOfProjectDepartment(String commentsOfProjectDepartment) {
        this.commentsOfProjectDepartment = commentsOfProjectDepartment;
    }

    public String getWeekCountLeaveDay() {
        return weekCountLeaveDay;
    }

    public void setWeekCountLeaveDay(String weekCountLeaveDay) {
        this.weekCountLeaveDay = weekCountLeaveDay;
    }

    public String getUsedLeaveDayPercent() {
        return usedLeaveDayPercent;
    }

    public void setUsedLeaveDayPercent(String usedLeaveDayPercent) {
        this.usedLeaveDayPercent = usedLeaveDayPercent;
    }

    public boolean isLeaveOverrun() {
        return leaveOverrun;
    }

    public void setLeaveOverrun(boolean leaveOverrun) {
        this.leaveOverrun = leaveOverrun;
    }
}
