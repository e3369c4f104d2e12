/*
 * Wraps the current punch state in a code and message envelope with one DataBean.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 当前可打卡类型（value：1 上班，2 下班，3 不可打卡） */
public class KaoqinStatusBean implements Serializable {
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
        /**
         * value is a String, so checks against the codes in the class comment must compare text,
         * for example "1".equals(value).
         */
        private String value;
        private String attendance;
        /**
         * Typed as Object, so callers must inspect or cast it before use.
         */
        private Object projectInfo;

        public String getValue() {
            return value;
        }

        public String getAttendance() {
            return attendance;
        }

        public Object getProjectInfo() {
            return projectInfo;
        }
    }
}
