/*
 * Holds one list of result documents: a total count and items, each with an id, name, creation
 * time, directory name and a list of FileBean files.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 成果资料列表 */
public class ResultManagerBean implements Serializable {
    /**
     * Kept apart from list, so it need not equal list.size().
     */
    private int totalNo;
    private List<ResultItemBean> list;

    public int getTotalNo() {
        return totalNo;
    }

    public List<ResultItemBean> getList() {
        return list;
    }

    public static class ResultItemBean implements Serializable {
        private String resultsDataId;
        private String name;
        private String createTime;
        private String directoryName;
        /**
         * Each item may hold several files, or a null list when none were set.
         */
        private List<FileBean> file;

        public String getResultsDataId() {
            return resultsDataId;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDirectoryName() {
            return directoryName;
        }

        public List<FileBean> getFile() {
            return file;
        }
    }
}
