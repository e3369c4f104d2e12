/*
 * Holds a message list response: code and message, then data, whose datas list holds one entry per
 * message with id, title, content, time, type, source type, URL, classify, extras and state.
 * Reaching an entry takes getData().getDatas(), so both levels need null checks.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 消息列表 */
public class MessageBean implements Serializable {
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
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean implements Serializable {
            private String id;
            private String title;
            private String context;
            private String createTime;
            private String type;
            private String sourceType;
            private String url;
            private String classify;
            /**
             * extras is a plain String, so any structure inside it must be parsed by the caller.
             */
            private String extras;
            /**
             * state is the only field with a setter, so it is the one value callers can change;
             * setState alters just this in-memory entry, and nothing else in the shown code reacts
             * to it.
             */
            private String state;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContext() {
                return context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getType() {
                return type;
            }

            public String getSourceType() {
                return sourceType;
            }

            public String getUrl() {
                return url;
            }

            public String getClassify() {
                return classify;
            }

            public String getExtras() {
                return extras;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
