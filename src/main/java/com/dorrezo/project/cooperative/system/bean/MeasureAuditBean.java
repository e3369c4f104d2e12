/*
 * Describes a measurement audit: an overall checkStatus string and a list of steps, each with
 * name, checker, result, time and opinion. All are read-only strings, so the class only holds
 * values and never checks or derives them.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 计量审核流程 */
public class MeasureAuditBean implements Serializable {
    private String checkStatus;
    private List<MeasureAuditItemBean> list;

    public String getCheckStatus() {
        return checkStatus;
    }

    public List<MeasureAuditItemBean> getList() {
        return list;
    }

    public static class MeasureAuditItemBean implements Serializable {
        private String name;
        private String checkPeople;
        private String checkResult;
        private String time;
        private String opinion;

        public String getName() {
            return name;
        }

        public String getCheckPeople() {
            return checkPeople;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public String getTime() {
            return time;
        }

        public String getOpinion() {
            return opinion;
        }
    }
}
