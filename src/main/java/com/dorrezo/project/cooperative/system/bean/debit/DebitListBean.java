/*
 * Carries one page of deduction items with the counts totalNo, doingNo, finishNo and mineNo. The
 * counts are ints that default to 0 and are independent of pageData, which holds only the rows of
 * this page.
 */
package com.dorrezo.project.cooperative.system.bean.debit;

import java.util.List;

/** 扣款列表, one page with the per-tab counts */
public class DebitListBean {
    private int totalNo;
    private int doingNo;
    private int finishNo;
    private int mineNo;
    /**
     * Null until setPageData is called. Its size is not tied to any of the counts, for example 20
     * rows alongside a totalNo of 57.
     */
    private List<DebitItemBean> pageData;

    public int getTotalNo() { return totalNo; }
    public void setTotalNo(int totalNo) { this.totalNo = totalNo; }
    public int getDoingNo() { return doingNo; }
    public void setDoingNo(int doingNo) { this.doingNo = doingNo; }
    public int getFinishNo() { return finishNo; }
    public void setFinishNo(int finishNo) { this.finishNo = finishNo; }
    public int getMineNo() { return mineNo; }
    public void setMineNo(int mineNo) { this.mineNo = mineNo; }
    public List<DebitItemBean> getPageData() { return pageData; }
    public void setPageData(List<DebitItemBean> pageData) { this.pageData = pageData; }

    /**
     * One deduction row. state, remark and createTime are Strings, so status values and times stay
     * as text here and are not parsed.
     */
    public static class DebitItemBean {
        private String id;
        private String state;
        private String user;
        private String dept;
        private String remark;
        private String createTime;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getState() { return state; }
        public void setState(String state) { this.state = state; }
        public String getUser() { return user; }
        public void setUser(String user) { this.user = user; }
        public String getDept() { return dept; }
        public void setDept(String dept) { this.dept = dept; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
    }
}
