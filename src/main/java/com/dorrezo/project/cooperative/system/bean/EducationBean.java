/*
 * Day-level response of a code, a message, a CountBean of three int counts and a list of entries.
 * Each entry has batch, time, status, creation time and remarks strings. It also holds its classes
 * as ClassBean rows and its images and videos as ImagesBean rows.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 岗前教育记录（某日） */
public class EducationBean implements Serializable {
    private int code;
    private String msg;
    private CountBean count;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CountBean getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class CountBean implements Serializable {
        /**
         * The counts are ints that default to 0 when absent, so a zero count and a missing one
         * look the same.
         */
        private int batchNum;
        private int classNum;
        private int eduNum;

        public int getBatchNum() {
            return batchNum;
        }

        public int getClassNum() {
            return classNum;
        }

        public int getEduNum() {
            return eduNum;
        }
    }

    public static class ListBean implements Serializable {
        private String eduBatch;
        private String eduTime;
        private String processStatus;
        private String createdAt;
        private String remarks;
        /**
         * ClassBean is mutable, so editing a row from this list changes the entry in place.
         */
        private List<ClassBean> classes;
        private List<ImagesBean> images;
        /**
         * videos reuses ImagesBean, so image and video entries share one shape and differ only by
         * the list that holds them.
         */
        private List<ImagesBean> videos;

        public String getEduBatch() {
            return eduBatch;
        }

        public String getEduTime() {
            return eduTime;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getRemarks() {
            return remarks;
        }

        public List<ClassBean> getClasses() {
            return classes;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<ImagesBean> getVideos() {
            return videos;
        }
    }
}
