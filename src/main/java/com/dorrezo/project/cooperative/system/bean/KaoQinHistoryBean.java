/*
 * Holds attendance history as one ListBean per date, each with an int state, a check flag and that
 * day's punch entries giving type name, time and position.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 考勤明细（按日） */
public class KaoQinHistoryBean implements Serializable {
    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String checkdate;
        private int checkState;
        /**
         * check is the only field with a setter, so it is the one value callers change; it starts
         * false on every entry.
         */
        private boolean check;
        private List<CheckDeailVoListBean> checkDeailVoList;

        public String getCheckdate() {
            return checkdate;
        }

        public int getCheckState() {
            return checkState;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<CheckDeailVoListBean> getCheckDeailVoList() {
            return checkDeailVoList;
        }

        /**
         * This is separate from KaoqinBean's class of the same simple name, which also has id and
         * fileUrl; code using both must qualify the names.
         */
        public static class CheckDeailVoListBean implements Serializable {
            private String checkTypeName;
            private String checkTime;
            private String checkPosition;

            public String getCheckTypeName() {
                return checkTypeName;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public String getCheckPosition() {
                return checkPosition;
            }
        }
    }
}
