/*
 * Holds one day's sign-in records, each with a check time, an address and an image URL, all kept
 * as strings.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 甲方签到：某日签到记录 */
public class ProjectSignInDateBean implements Serializable {
    /**
     * Null until filled, so callers need a null check before iterating over it.
     */
    private List<ListBean> checkList;

    public List<ListBean> getCheckList() {
        return checkList;
    }

    public static class ListBean implements Serializable {
        private String checkTime;
        private String address;
        private String imgUrl;

        public String getCheckTime() {
            return checkTime;
        }

        public String getAddress() {
            return address;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
