/*
 * Carries one page of cooperation messages together with the list total and the counts of unread,
 * read and sponsored messages, so all counts arrive with the page. Both the page and each ListBean
 * are Serializable, so a whole page or a single row can travel in an Intent or a Bundle.
 */
package com.dorrezo.project.cooperative.system.bean.cooperation;

import java.io.Serializable;
import java.util.List;

/** 协同消息分页：本页消息与未读、已读、我发起的数量 */
public class CooperationListBean implements Serializable {
    /**
     * Defaults to 0 and is not derived from list.size(), so it can differ from the rows on this
     * page, for example total 45 with 20 rows in list.
     */
    private int total;
    /**
     * The three counts are separate ints. Nothing here checks that unReadNumber plus readNumber
     * equals total.
     */
    private int unReadNumber;
    private int readNumber;
    private int sponsorNumber;
    /**
     * Null until setList is called, so a missing page and an empty page look different to callers.
     */
    private List<ListBean> list;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public int getUnReadNumber() { return unReadNumber; }
    public void setUnReadNumber(int unReadNumber) { this.unReadNumber = unReadNumber; }
    public int getReadNumber() { return readNumber; }
    public void setReadNumber(int readNumber) { this.readNumber = readNumber; }
    public int getSponsorNumber() { return sponsorNumber; }
    public void setSponsorNumber(int sponsorNumber) { this.sponsorNumber = sponsorNumber; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /** 一条协同消息；postType 1 工作联系函 2 监理通知单 3 甲方通知单 4 罚款单 5 任务协作 6 其他 */
    public static class ListBean implements Serializable {
        private String id;
        private String postType;
        private String name;
        private String postDept;
        private String user;
        private String postTime;
        /**
         * A String, so read state is compared as text, unlike the int counters of the page.
         */
        private String isReader;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getPostType() { return postType; }
        public void setPostType(String postType) { this.postType = postType; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPostDept() { return postDept; }
        public void setPostDept(String postDept) { this.postDept = postDept; }
        public String getUser() { return user; }
        public void setUser(String user) { this.user = user; }
        public String getPostTime() { return postTime; }
        public void setPostTime(String postTime) { this.postTime = postTime; }
        public String getIsReader() { return isReader; }
        public void setIsReader(String isReader) { this.isReader = isReader; }
    }
}
