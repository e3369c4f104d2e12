/*
 * Response of a code, a message and per-day rows, each a date string with a processStatus string.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 按月的每日记录状态 */
public class DayBean implements Serializable {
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
        private String createdAtYmd;
        private String processStatus;
        /**
         * The only mutable field, false by default, so callers can mark a row without copying the
         * list.
         */
        private boolean check;

        public String getCreatedAtYmd() {
            return createdAtYmd;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
