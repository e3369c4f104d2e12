/*
 * Response holding a list of records. Each record has a user name, time, type, image list and a
 * nested ProcessingRecordBean of context, state and type. Every field is read-only, and all
 * scalars are strings.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 隐患处理记录 */
public class DealRecordBean implements Serializable {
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
        private String userName;
        private String time;
        /**
         * The record and its nested ProcessingRecordBean each have their own type field, and
         * neither is derived from the other.
         */
        private String type;
        private ProcessingRecordBean processingRecord;
        /**
         * Images are plain strings. The list is null when absent and empty when sent empty, so
         * callers must check both.
         */
        private List<String> images;

        public String getUserName() {
            return userName;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public ProcessingRecordBean getProcessingRecord() {
            return processingRecord;
        }

        public List<String> getImages() {
            return images;
        }

        public static class ProcessingRecordBean implements Serializable {
            private String context;
            private String state;
            private String type;

            public String getContext() {
                return context;
            }

            public String getState() {
                return state;
            }

            public String getType() {
                return type;
            }
        }
    }
}
