/*
 * Groups the checks of one date: the date string, a count and the list of check entries, whose
 * element type is reused from ProjectSignInDateBean.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.util.List;

/**
 * 历史签到信息
 */
public class ProjectSignInMonthBean {

    /**
     * checkDate : 2018-10-28
     * checkCount : 3
     * checkList : [{"empId":204,"checkDate":"2018-10-28","checkTime":"上午","projectId":2,"content":"今日成绩223","checkType":1,"checkTypeName":"质量","result":"合格","empName":"二级建造师","imgPaths":"http://203.0.113.10:9090/group1/M00/00/0K/sample.png"}]
     */
    private String checkDate;
    /**
     * checkCount is stored on its own and is not kept equal to checkList.size(), so a bean can
     * hold 3 here with an empty or null list.
     */
    private int checkCount;
    private List<ProjectSignInDateBean.ListBean> checkList;

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public List<ProjectSignInDateBean.ListBean> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<ProjectSignInDateBean.ListBean> checkList) {
        this.checkList = checkList;
    }

}
