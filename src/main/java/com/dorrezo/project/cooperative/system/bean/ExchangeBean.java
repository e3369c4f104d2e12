/*
 * Holds a safety technical disclosure response: a code and message, two totals, and a list of
 * per-record entries, each carrying attachments split into file, video and image lists of
 * ImagesBean. Every field is private with a getter and no setter or constructor. Values therefore
 * arrive only through reflective filling such as deserialization, and otherwise stay null or zero.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 安全技术交底记录 */
public class ExchangeBean implements Serializable {
    private int code;
    private String msg;
    private int disclosureCount;
    private int disclosuredPersonCount;
    /**
     * Null rather than empty when never filled, so loops over it need a null check.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getDisclosureCount() {
        return disclosureCount;
    }

    public int getDisclosuredPersonCount() {
        return disclosuredPersonCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested, so it can be built and serialized without an outer instance.
     */
    public static class ListBean implements Serializable {
        private String subProjects;
        private String disclosureTime;
        private String disclosureName;
        private String disclosurePostion;
        private String disclosureClass;
        private String remarks;
        private String type;
        private int disclosuredCount;
        /**
         * These are three separate lists of the same ImagesBean type; a record with no video, for
         * example, may leave videoList null while the others are filled.
         */
        private List<ImagesBean> fileList;
        private List<ImagesBean> videoList;
        private List<ImagesBean> imgList;

        public String getSubProjects() {
            return subProjects;
        }

        public String getDisclosureTime() {
            return disclosureTime;
        }

        public String getDisclosureName() {
            return disclosureName;
        }

        public String getDisclosurePostion() {
            return disclosurePostion;
        }

        public String getDisclosureClass() {
            return disclosureClass;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getType() {
            return type;
        }

        public int getDisclosuredCount() {
            return disclosuredCount;
        }

        public List<ImagesBean> getFileList() {
            return fileList;
        }

        public List<ImagesBean> getVideoList() {
            return videoList;
        }

        public List<ImagesBean> getImgList() {
            return imgList;
        }
    }
}
