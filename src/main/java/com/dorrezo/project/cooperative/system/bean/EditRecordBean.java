/*
 * Holds a list of edit rows. Each row has a time, unit, user name, reason and a nested
 * UpdateContentBean of three strings. RecordBean separately pairs a before and an after value; no
 * field of this class refers to it.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 计量清单修改记录 */
public class EditRecordBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String updateTime;
        private String updateUnit;
        private String updateUserName;
        private String reason;
        private UpdateContentBean updateContent;

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUnit() {
            return updateUnit;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public String getReason() {
            return reason;
        }

        public UpdateContentBean getUpdateContent() {
            return updateContent;
        }

        /**
         * Three string slots read through getName1, getName2 and getName3. Nothing here links them
         * to one another.
         */
        public static class UpdateContentBean implements Serializable {
            private String name1;
            private String name2;
            private String name3;

            public String getName1() {
                return name1;
            }

            public String getName2() {
                return name2;
            }

            public String getName3() {
                return name3;
            }
        }
    }

    /**
     * Before and after text of a single change, both read-only.
     */
    public static class RecordBean implements Serializable {
        private String editBefore;
        private String editAfter;

        public String getEditBefore() {
            return editBefore;
        }

        public String getEditAfter() {
            return editAfter;
        }
    }
}
