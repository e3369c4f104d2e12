/*
 * Holds a status code, a message and a list of notices, each a title plus its context text.
 * Nothing here has a setter, so code using it only reads the values.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 项目公告 */
public class NoticeBean implements Serializable {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String context;

        public String getTitle() {
            return title;
        }

        public String getContext() {
            return context;
        }
    }
}
