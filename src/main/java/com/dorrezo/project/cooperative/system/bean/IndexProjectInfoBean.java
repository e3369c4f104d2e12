/*
 * Holds a project summary response: code, message, a company count and one nested Projects object
 * with type, start and end times and an int state.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 项目概况（旧首页） */
public class IndexProjectInfoBean implements Serializable {
    private int code;
    private String msg;
    private int companyNum;
    private Projects projects;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCompanyNum() {
        return companyNum;
    }

    public Projects getProjects() {
        return projects;
    }

    public static class Projects implements Serializable {
        private String type;
        private String startTime;
        private String endTime;
        /**
         * An int, so an absent value reads as 0; the dates beside it stay text that callers must
         * parse themselves.
         */
        private int state;

        public String getType() {
            return type;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getState() {
            return state;
        }
    }
}
