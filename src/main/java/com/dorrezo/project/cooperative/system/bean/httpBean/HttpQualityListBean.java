/*
 * Holds the query for the safety inspection list: project and company, search text, a time range,
 * int filters for state, type, category and categorySubType, the inMy and timeOut ints, and
 * paging. Each field has a plain getter and setter with no checks between fields.
 */
package com.dorrezo.project.cooperative.system.bean.httpBean;

import java.io.Serializable;

/** 安全巡检列表的查询条件, passed between list and filter screens */
public class HttpQualityListBean implements Serializable {
    private String projectId;
    private String projectName;
    private String companyId;
    private String search;
    /**
     * startTime and endTime are Strings, so their format is whatever the caller writes. Nothing
     * here checks that start comes before end.
     */
    private String startTime;
    private String endTime;
    /**
     * The int filters default to 0, so an untouched instance carries 0 for state, type, category,
     * categorySubType, inMy and timeOut.
     */
    private int state;
    private int type;
    private int category;
    private int categorySubType;
    private int inMy;
    private int timeOut;
    /**
     * Defaults to 0, and no other setter resets it, so changing a filter does not by itself move
     * the query back to its first page.
     */
    private int pageNum;
    /**
     * The only field with a non-zero initial value. Each page asks for 20 rows unless setPageSize
     * changes it.
     */
    private int pageSize = 20;

    public String getProjectId() { return projectId; }
    public void setProjectId(String projectId) { this.projectId = projectId; }
    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
    public String getSearch() { return search; }
    public void setSearch(String search) { this.search = search; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public int getCategorySubType() { return categorySubType; }
    public void setCategorySubType(int categorySubType) { this.categorySubType = categorySubType; }
    public int getInMy() { return inMy; }
    public void setInMy(int inMy) { this.inMy = inMy; }
    public int getTimeOut() { return timeOut; }
    public void setTimeOut(int timeOut) { this.timeOut = timeOut; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
