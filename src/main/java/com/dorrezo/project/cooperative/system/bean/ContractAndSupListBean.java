/*
 * A page of list rows plus an overall count. totalNo is an int, so a missing value reads 0, the
 * same as an empty result.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 合同/补充协议列表 */
public class ContractAndSupListBean implements Serializable {
    private int totalNo;
    private List<ListBean> list;

    public int getTotalNo() {
        return totalNo;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every row field is a String, including signTime and amout, so dates and amounts arrive
     * unparsed; rows have getters only.
     */
    public static class ListBean implements Serializable {
        private String contractId;
        private String code;
        private String name;
        private String type;
        private String signTime;
        private String amout;
        private String createTime;
        private String source;

        public String getContractId() {
            return contractId;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getAmout() {
            return amout;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSource() {
            return source;
        }
    }
}
