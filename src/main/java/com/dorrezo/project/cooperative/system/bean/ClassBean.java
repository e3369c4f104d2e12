/*
 * Mutable group record of a name and two counts, used for the classes list in
 * EducationBean.ListBean.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 教育班组 */
public class ClassBean implements Serializable {
    private String className;
    /**
     * Counts are strings, so a value like "12" must be parsed before any arithmetic, and a null or
     * blank value needs a fallback.
     */
    private String classCount;
    private String educationCount;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassCount() {
        return classCount;
    }

    public void setClassCount(String classCount) {
        this.classCount = classCount;
    }

    public String getEducationCount() {
        return educationCount;
    }

    public void setEducationCount(String educationCount) {
        this.educationCount = educationCount;
    }
}
