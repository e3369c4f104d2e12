/*
 * Maps a response for an education calendar: a message, an integer code and a long timestamp wrap
 * a list of ListBean entries, one per record. Each entry has a date string, createdAtYmd, and a
 * process status string. Its other fields are typed as Object, so whatever value the parser puts
 * there is kept without conversion, and callers must check the runtime type before using it.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.util.List;

public class EducationCalendarBean {

    private String msg;
    private int code;
    /**
     * This is a long, so a millisecond timestamp fits; such values are well beyond the int maximum
     * of 2147483647.
     */
    private long timestamp;
    private List<ListBean> list;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Kept as a string, so any date parsing is left to the caller.
         */
        private String createdAtYmd;

        public String getCreatedAtYmd() {
            return createdAtYmd;
        }

        public void setCreatedAtYmd(String createdAtYmd) {
            this.createdAtYmd = createdAtYmd;
        }

        private String processStatus;
        /**
         * Object-typed fields accept any JSON value type, so a number, a string or null may appear
         * here; cast only after an instanceof check.
         */
        private Object className;
        private Object classCount;
        private Object educationCount;
        private Object remark;
        private Object createTime;
        private Object eduBatch;
        private Object eduTime;

        public String getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public Object getEduBatch() {
            return eduBatch;
        }

        public void setEduBatch(Object eduBatch) {
            this.eduBatch = eduBatch;
        }

        public Object getEduTime() {
            return eduTime;
        }

        public void setEduTime(Object eduTime) {
            this.eduTime = eduTime;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getClassName() {
            return className;
        }

        public void setClassName(Object className) {
            this.className = className;
        }

        public Object getClassCount() {
            return classCount;
        }

        public void setClassCount(Object classCount) {
            this.classCount = classCount;
        }

        public Object getEducationCount() {
            return educationCount;
        }

        public void setEducationCount(Object educationCount) {
            this.educationCount = educationCount;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }


    }
}
