/*
 * Response of a code, a message and a list of people rows. Each row carries name, tel, company
 * name, fature, two long ids and a check flag. Every field except id has a setter, so rows can be
 * edited in place after loading.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 项目人员列表（选择人员） */
public class CooperationPersonnelBean implements Serializable {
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
        private String name;
        private String tel;
        private String companyName;
        private String fature;
        /**
         * companyUserId and id are long primitives, so an absent value reads 0; id has no setter,
         * unlike every other row field.
         */
        private long companyUserId;
        private long id;
        /**
         * Defaults to false. setCheck changes this object in place, so every list that holds the
         * same row sees the mark.
         */
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getFature() {
            return fature;
        }

        public void setFature(String fature) {
            this.fature = fature;
        }

        public long getCompanyUserId() {
            return companyUserId;
        }

        public void setCompanyUserId(long companyUserId) {
            this.companyUserId = companyUserId;
        }

        public long getId() {
            return id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
