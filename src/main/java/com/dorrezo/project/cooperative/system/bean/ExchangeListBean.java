/*
 * Carries a project list for safety disclosure statistics: a code and message plus one entry per
 * project with monthly and cumulative disclosure counts. Only spread can be changed after filling,
 * through setSpread; every other field is read-only.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 安全技术交底项目列表 */
public class ExchangeListBean implements Serializable {
    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String projectId;
        private String projectName;
        /**
         * openDays is text, not a number, so arithmetic on it needs parsing first.
         */
        private String openDays;
        private int monthDisclosureTimes;
        private int monthDisclosurePersonCount;
        private int totalDisclosureTimes;
        private int totalDisclosurePersonCount;
        /**
         * Defaults to false until setSpread is called; it is the only value here that callers
         * change, and toggling it on one entry leaves the others untouched.
         */
        private boolean spread;

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getOpenDays() {
            return openDays;
        }

        public int getMonthDisclosureTimes() {
            return monthDisclosureTimes;
        }

        public int getMonthDisclosurePersonCount() {
            return monthDisclosurePersonCount;
        }

        public int getTotalDisclosureTimes() {
            return totalDisclosureTimes;
        }

        public int getTotalDisclosurePersonCount() {
            return totalDisclosurePersonCount;
        }

        public boolean isSpread() {
            return spread;
        }

        public void setSpread(boolean spread) {
            this.spread = spread;
        }
    }
}
