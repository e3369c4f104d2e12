/*
 * Holds a list of rate entries, each a project name, a department name and a double rate.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 重点关注项目（隐患消除率） */
public class QualityOverviewProjectBean implements Serializable {
    private List<RateBean> rate;

    public List<RateBean> getRate() {
        return rate;
    }

    public static class RateBean implements Serializable {
        private String projectName;
        private String deptName;
        /**
         * A double; nothing here fixes its scale, so whether it is a fraction or a percentage
         * depends on the source.
         */
        private double rate;

        public String getProjectName() {
            return projectName;
        }

        public String getDeptName() {
            return deptName;
        }

        public double getRate() {
            return rate;
        }
    }
}
