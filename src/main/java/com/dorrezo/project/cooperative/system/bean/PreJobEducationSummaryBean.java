/*
 * Holds a summary of pre-job education checks for two periods side by side: each current figure,
 * such as times or checkRate, has a matching last-prefixed field for the earlier period, plus a
 * list of focus projects. All summary figures are doubles, so unset ones read 0.0 rather than null
 * and a zero cannot be told apart from a missing value. The focus list is the only reference field
 * and stays null until setFocusProject is called.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.util.List;

/**
 * 作业前教育
 */
public class PreJobEducationSummaryBean {

    /**
     * times : 14
     * uncheckCount : 4
     * checkRate : 55.7
     * avgUncheckCount:55.7
     * lasttimes : 14
     * lastuncheckCount : 4
     * lastcheckRate : 55.7
     * lastAvgUncheckCount:55.7
     * safeTimes:18
     * lastsafeTimes:18
     * focusProject : [{"companyName":"","deptName":"","projectId":0,"projectName":"","rate":16.7,"uncheckCount":"4"}]
     */

    private double times;
    /**
     * Count-like values are doubles, so turning a count of 4 into text gives "4.0" unless the
     * caller casts or formats it.
     */
    private double uncheckCount;
    private double checkRate;
    private double avgUncheckCount;
    /**
     * Each last-prefixed field mirrors the current field with the same suffix; nothing here
     * compares them or fills one from the other.
     */
    private double lasttimes;
    private double lastuncheckCount;
    private double lastcheckRate;
    private double lastAvgUncheckCount;
    private double safeTimes;
    private double lastsafeTimes;

    public double getTimes() {
        return times;
    }

    public void setTimes(double times) {
        this.times = times;
    }

    public double getUncheckCount() {
        return uncheckCount;
    }

    public void setUncheckCount(double uncheckCount) {
        this.uncheckCount = uncheckCount;
    }

    public double getLasttimes() {
        return lasttimes;
    }

    public void setLasttimes(double lasttimes) {
        this.lasttimes = lasttimes;
    }

    public double getLastuncheckCount() {
        return lastuncheckCount;
    }

    public void setLastuncheckCount(double lastuncheckCount) {
        this.lastuncheckCount = lastuncheckCount;
    }

    public double getCheckRate() {
        return checkRate;
    }

    public void setCheckRate(double checkRate) {
        this.checkRate = checkRate;
    }

    public double getLastcheckRate() {
        return lastcheckRate;
    }

    public void setLastcheckRate(double lastcheckRate) {
        this.lastcheckRate = lastcheckRate;
    }

    public double getLastAvgUncheckCount() {
        return lastAvgUncheckCount;
    }

    public void setLastAvgUncheckCount(double lastAvgUncheckCount) {
        this.lastAvgUncheckCount = lastAvgUncheckCount;
    }

    public double getLastsafeTimes() {
        return lastsafeTimes;
    }

    public void setLastsafeTimes(double lastsafeTimes) {
        this.lastsafeTimes = lastsafeTimes;
    }

    public double getSafeTimes() {
        return safeTimes;
    }

    public void setSafeTimes(double safeTimes) {
        this.safeTimes = safeTimes;
    }

    /**
     * The list is stored and returned as given, not copied, so adding to the returned list changes
     * this bean's data.
     */
    private List<FocusProjectBean> focusProject;

    public List<FocusProjectBean> getFocusProject() {
        return focusProject;
    }

    public void setFocusProject(List<FocusProjectBean> focusProject) {
        this.focusProject = focusProject;
    }

    public double getAvgUncheckCount() {
        return avgUncheckCount;
    }

    public void setAvgUncheckCount(double avgUncheckCount) {
        this.avgUncheckCount = avgUncheckCount;
    }

    /**
     * Static nested entry for one focus project, creatable without an outer instance.
     */
    public static class FocusProjectBean {
        /**
         * companyName :
         * deptName :
         * projectId :
         * projectName :
         * rate : 16.7
         * uncheckCount : 4
         */

        private String companyName;
        private String deptName;
        /**
         * projectId is an int, so an entry whose id was never set reads 0.
         */
        private int projectId;
        private String projectName;
        private double rate;
        /**
         * uncheckCount is a String here while the outer summary's uncheckCount is a double, so
         * comparing them needs a parse, e.g. Double.parseDouble("4") gives 4.0, and text that is
         * not a number throws NumberFormatException.
         */
        private String uncheckCount;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getUncheckCount() {
            return uncheckCount;
        }

        public void setUncheckCount(String uncheckCount) {
            this.uncheckCount = uncheckCount;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }
    }
}
