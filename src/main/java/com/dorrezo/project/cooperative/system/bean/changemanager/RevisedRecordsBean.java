/*
 * Carries one page of revision entries together with the current page number and the page count.
 * Each entry records who made the change, when it was made, which field changed, and the value
 * before and after, all as strings.
 */
package com.dorrezo.project.cooperative.system.bean.changemanager;

import java.util.List;

/** 变更修订记录, one page */
public class RevisedRecordsBean {
    /**
     * pageNum and pages are ints that default to 0 when not set, and nothing here checks that
     * pageNum stays within pages.
     */
    private int pageNum;
    private int pages;
    private List<RevisedRecordsItem> datas;

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPages() { return pages; }
    public void setPages(int pages) { this.pages = pages; }
    public List<RevisedRecordsItem> getDatas() { return datas; }
    public void setDatas(List<RevisedRecordsItem> datas) { this.datas = datas; }

    /**
     * One revision. The before and after values are Strings whatever the changed field's type, so
     * every change is stored as a pair of texts.
     */
    public static class RevisedRecordsItem {
        private String createTime;
        private String createName;
        private String updteField;
        private String updteValueBef;
        private String updteValueAfter;

        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getCreateName() { return createName; }
        public void setCreateName(String createName) { this.createName = createName; }
        public String getUpdteField() { return updteField; }
        public void setUpdteField(String updteField) { this.updteField = updteField; }
        public String getUpdteValueBef() { return updteValueBef; }
        public void setUpdteValueBef(String updteValueBef) { this.updteValueBef = updteValueBef; }
        public String getUpdteValueAfter() { return updteValueAfter; }
        public void setUpdteValueAfter(String updteValueAfter) { this.updteValueAfter = updteValueAfter; }
    }
}
