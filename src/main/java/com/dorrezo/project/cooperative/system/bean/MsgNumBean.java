/*
 * Wraps a status code, a message and one data object of counters for to-do, to-be-read, entry,
 * warning and late items. All members are read through getters only.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 待办/待阅等数量 */
public class MsgNumBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All five counters are primitive ints, so a counter that is never set reads as 0 rather than
     * null.
     */
    public static class DataBean implements Serializable {
        private int todoSize;
        private int toBeReadSize;
        private int entry;
        private int warnNum;
        private int lateNum;

        public int getTodoSize() {
            return todoSize;
        }

        public int getToBeReadSize() {
            return toBeReadSize;
        }

        public int getEntry() {
            return entry;
        }

        public int getWarnNum() {
            return warnNum;
        }

        public int getLateNum() {
            return lateNum;
        }
    }
}
