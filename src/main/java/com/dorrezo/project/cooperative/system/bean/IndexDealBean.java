/*
 * Wraps hazard handling figures in a code and message envelope. Unlike the other responses here,
 * list is a single ListBean object whose data field holds the name and total pairs. Reading the
 * rows therefore takes getList().getData(), with a null check at each step.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 隐患处理情况 */
public class IndexDealBean implements Serializable {
    private int code;
    private String msg;
    private ListBean list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private String name;
            private int total;

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
