/*
 * Holds a project summary response whose single DataBean carries name, state, address, type,
 * stage, dates and headcounts. Every value, numeric or not, is a String with a getter only, so
 * nothing in this class parses, checks or changes it.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 项目概况 */
public class IndexProjectInfoBean2 implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String state;
        private String address;
        private String type;
        private String currentStage;
        private String startTime;
        private String endTime;
        /**
         * days and the counts below are text, so any sum or chart built from them needs parsing
         * and a fallback for null or non-numeric values. For example, adding managerNum and
         * laborNum as strings joins them ("3" + "5" gives "35") instead of summing them.
         */
        private String days;
        private String totalNum;
        private String managerNum;
        private String laborNum;
        private String educationNum;
        private String mobilizationNum;

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getAddress() {
            return address;
        }

        public String getType() {
            return type;
        }

        public String getCurrentStage() {
            return currentStage;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDays() {
            return days;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getManagerNum() {
            return managerNum;
        }

        public String getLaborNum() {
            return laborNum;
        }

        public String getEducationNum() {
            return educationNum;
        }

        public String getMobilizationNum() {
            return mobilizationNum;
        }
    }
}
