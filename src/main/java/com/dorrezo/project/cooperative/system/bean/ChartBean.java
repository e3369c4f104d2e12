/*
 * Statistics response of a numeric code, a message and a ListBean that holds an overall total and
 * per-category DataBean rows. Each row has a name, a string rate, an int total and a float rateF.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 隐患分类统计 */
public class ChartBean implements Serializable {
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
        /**
         * Total for the whole list, separate from each row's own total.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private String name;
            private String rate;
            private int total;
            /**
             * rateF is the only field with a setter, which lets callers store a float next to the
             * string rate. Until it is set it reads 0.0f.
             */
            private float rateF;

            public String getName() {
                return name;
            }

            public String getRate() {
                return rate;
            }

            public int getTotal() {
                return total;
            }

            public float getRateF() {
                return rateF;
            }

            public void setRateF(float rateF) {
                this.rateF = rateF;
            }
        }
    }
}
