/*
 * Returns participating units in a code and message envelope; each DataBean pairs a company name
 * with its participation name, both strings read through getters only. An unfilled data list is
 * null, not empty.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 参建单位 */
public class JoinUnitBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private String companyName;
        private String projectsParticipateName;

        public String getCompanyName() {
            return companyName;
        }

        public String getProjectsParticipateName() {
            return projectsParticipateName;
        }
    }
}
