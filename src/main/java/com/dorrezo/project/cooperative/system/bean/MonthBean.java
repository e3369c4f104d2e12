/*
 * Holds a response made of a status code, a message and a list of per-month entries. Each entry
 * pairs a month with a count and carries a check flag.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 每月交底次数 */
public class MonthBean implements Serializable {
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
        private int month;
        private int count;
        /**
         * The only field here with a setter, so callers can flip it after the list is built. Month
         * and count stay as delivered.
         */
        private boolean check;

        public int getMonth() {
            return month;
        }

        public int getCount() {
            return count;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
