/*
 * Response of a code, a message and a list of project rows with id, name, monthState and openDays,
 * all strings.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 岗前教育项目列表 */
public class EducationListBean implements Serializable {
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
        private String monthState;
        /**
         * A string, so a numeric day count must be parsed, and it is null when missing.
         */
        private String openDays;

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getMonthState() {
            return monthState;
        }

        public String getOpenDays() {
            return openDays;
        }
    }
}
