/*
 * Wraps hazard statistics in a code and message envelope, with rows that sort by count.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 隐患 top 统计 */
public class IndexHiddenBean implements Serializable {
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

    /** 按数量从多到少排序 */
    public static class DataBean implements Serializable, Comparable<DataBean> {
        private String title;
        private int count;

        @Override
        public int compareTo(DataBean o) {
            // Arguments are swapped, so larger counts come first: with counts 5 and 3, compare(3,
            // 5) is negative and the 5 sorts ahead; equal counts give 0 and keep their relative
            // order under a stable sort.
            return Integer.compare(o.count, count);
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }
}
