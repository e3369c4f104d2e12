/*
 * Holds one message in full under a code and message envelope: title, time, content, classify,
 * type and state, plus project id and name, business id and inspection id. All values are strings
 * with getters only, so the shown code never changes them once filled.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 消息详情 */
public class MessageDetailBean implements Serializable {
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
        private String title;
        private String createTime;
        private String context;
        private String classify;
        private String type;
        private String state;
        /**
         * Ids stay strings and are null when absent; projectsInspectionId has the same name and
         * type as the field in HiddenDealSaveBean, so it can be passed to that setter without
         * conversion.
         */
        private String projectId;
        private String projectName;
        private String businessId;
        private String projectsInspectionId;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContext() {
            return context;
        }

        public String getClassify() {
            return classify;
        }

        public String getType() {
            return type;
        }

        public String getState() {
            return state;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getProjectsInspectionId() {
            return projectsInspectionId;
        }
    }
}
