/*
 * Holds four int counts and a page of VisaItemBean entries, each a set of strings for id, state,
 * directoryName, dept, remark and three times. Accessors pass values straight through with no
 * checks. Neither VisaListBean nor VisaItemBean implements Serializable.
 */
package com.dorrezo.project.cooperative.system.bean.visa;

import java.util.List;

/** 签证列表, one page with the per-tab counts */
public class VisaListBean {
    /**
     * The counts are stored as given and read 0 when unset; nothing here derives them from
     * pageData, so totaNo can read 42 while pageData holds ten items.
     */
    private int totaNo;
    private int doingNo;
    private int finishNo;
    private int mineNo;
    private List<VisaItemBean> pageData;

    public int getTotaNo() { return totaNo; }
    public void setTotaNo(int totaNo) { this.totaNo = totaNo; }
    public int getDoingNo() { return doingNo; }
    public void setDoingNo(int doingNo) { this.doingNo = doingNo; }
    public int getFinishNo() { return finishNo; }
    public void setFinishNo(int finishNo) { this.finishNo = finishNo; }
    public int getMineNo() { return mineNo; }
    public void setMineNo(int mineNo) { this.mineNo = mineNo; }
    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<VisaItemBean> getPageData() { return pageData; }
    public void setPageData(List<VisaItemBean> pageData) { this.pageData = pageData; }

    public static class VisaItemBean {
        private String id;
        private String state;
        private String directoryName;
        private String dept;
        private String remark;
        /**
         * All three times are strings, so nothing here parses them or checks that startTime comes
         * before endTime.
         */
        private String startTime;
        private String endTime;
        private String createTime;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getState() { return state; }
        public void setState(String state) { this.state = state; }
        public String getDirectoryName() { return directoryName; }
        public void setDirectoryName(String directoryName) { this.directoryName = directoryName; }
        public String getDept() { return dept; }
        public void setDept(String dept) { this.dept = dept; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
    }
}
