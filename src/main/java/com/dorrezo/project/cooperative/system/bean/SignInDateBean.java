/*
 * Pairs a date string with a flag telling whether that date has a check; the two-argument
 * constructor is the only way to create one.
 */
package com.dorrezo.project.cooperative.system.bean;

public class SignInDateBean {
    private String date;
    private boolean hasCheck;

    public SignInDateBean(String date, boolean hasCheck) {
        this.date = date;
        this.hasCheck = hasCheck;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }
}
