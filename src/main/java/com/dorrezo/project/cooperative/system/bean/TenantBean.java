/*
 * Holds a status code, a message and a list of tenant entries, each with user name, company name,
 * tenant id, user id and an int state.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 登录前查询租户（api/app/loginPrev） */
public class TenantBean implements Serializable {
    /**
     * Unlike most responses in this package, code is a String here, so compare it with equals
     * rather than as an int.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String userName;
        private String companyName;
        private String acTenantId;
        private String userId;
        /**
         * An int with no meaning fixed here; an absent value reads as 0.
         */
        private int state;

        public String getUserName() {
            return userName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getAcTenantId() {
            return acTenantId;
        }

        public String getUserId() {
            return userId;
        }

        public int getState() {
            return state;
        }
    }
}
