/*
 * Response of a code, a message and a list of file rows, each with a name and a URL.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 巡查资料下载列表；DataBean 也用作列表操作按钮 */
public class DownloadBean implements Serializable {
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
        private String fileName;
        private String fileUrl;

        /**
         * The no-argument constructor has to be written out, because Java drops the implicit one
         * once another constructor exists.
         */
        public DataBean() {
        }

        /**
         * Leaves fileUrl null, so anything reading the URL must handle null for rows built this
         * way.
         */
        public DataBean(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
