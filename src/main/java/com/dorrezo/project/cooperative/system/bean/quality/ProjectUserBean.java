/*
 * Mirrors a response whose data groups project users, each group with a name, a checkNum count and
 * its users carrying a long value, name, tel and a check flag.
 */
package com.dorrezo.project.cooperative.system.bean.quality;

import java.io.Serializable;
import java.util.List;

/** 项目人员, grouped by company or post */
public class ProjectUserBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * DataBean and CompanyUserBean are Serializable, so QualityProjectUserBean can serialize lists
     * of them even though this outer response is not.
     */
    public static class DataBean implements Serializable {
        private String name;
        /**
         * checkNum is a plain stored int; nothing here recounts it from the check flags, so a
         * group with two checked users keeps whatever count was last set.
         */
        private int checkNum;
        private List<CompanyUserBean> companyUserList;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getCheckNum() { return checkNum; }
        public void setCheckNum(int checkNum) { this.checkNum = checkNum; }
        public List<CompanyUserBean> getCompanyUserList() { return companyUserList; }
        public void setCompanyUserList(List<CompanyUserBean> companyUserList) { this.companyUserList = companyUserList; }

        public static class CompanyUserBean implements Serializable {
            /**
             * value is a primitive long, so an unset user reads 0.
             */
            private long value;
            private String name;
            private String tel;
            private boolean check;

            public long getValue() { return value; }
            public void setValue(long value) { this.value = value; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getTel() { return tel; }
            public void setTel(String tel) { this.tel = tel; }
            public boolean isCheck() { return check; }
            public void setCheck(boolean check) { this.check = check; }
        }
    }
}
