/*
 * Holds the full detail of one cooperation message: its type, project, title, sending and
 * receiving departments and people, time fields, rectification and penalty data, urgency, reason,
 * content, state, read flag and attachments. Every field except file is a String, so numbers such
 * as rectificationDays and penaltyAmount, and all the times, arrive as text and must be parsed
 * before any arithmetic or date handling. The class only holds data through paired getters and
 * setters, and unlike CooperationListBean it does not implement Serializable.
 */
package com.dorrezo.project.cooperative.system.bean.cooperation;

import java.util.List;

/** 协作消息详情 */
public class CooperationDetailBean {
    /**
     * A String code. CooperationListBean.ListBean lists its values from 1 to 6.
     */
    private String postType;
    private String projectName;
    private String name;
    private String dept;
    private String postDept;
    private String user;
    /**
     * The field itself is named getPostUser, so its accessors become getGetPostUser and
     * setGetPostUser. Renaming the field changes those accessor names too.
     */
    private String getPostUser;
    private String copyUser;
    private String postTime;
    private String startTime;
    private String endTime;
    private String violationTime;
    /**
     * Text, not an int. A value such as "7" must be parsed before it can be added to a date.
     */
    private String rectificationDays;
    private String penaltyAmount;
    private String urgencyDegree;
    private String reason;
    private String content;
    /**
     * state and isReader are Strings, so their values are compared as text.
     */
    private String state;
    private String isReader;
    /**
     * A list of Object, so the elements are untyped and code reading them must check or cast each
     * one.
     */
    private List<Object> file;

    public String getPostType() { return postType; }
    public void setPostType(String postType) { this.postType = postType; }
    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDept() { return dept; }
    public void setDept(String dept) { this.dept = dept; }
    public String getPostDept() { return postDept; }
    public void setPostDept(String postDept) { this.postDept = postDept; }
    public String getUser() { return user; }
    public void setUser(String user) { this.user = user; }
    public String getGetPostUser() { return getPostUser; }
    public void setGetPostUser(String getPostUser) { this.getPostUser = getPostUser; }
    public String getCopyUser() { return copyUser; }
    public void setCopyUser(String copyUser) { this.copyUser = copyUser; }
    public String getPostTime() { return postTime; }
    public void setPostTime(String postTime) { this.postTime = postTime; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getViolationTime() { return violationTime; }
    public void setViolationTime(String violationTime) { this.violationTime = violationTime; }
    public String getRectificationDays() { return rectificationDays; }
    public void setRectificationDays(String rectificationDays) { this.rectificationDays = rectificationDays; }
    public String getPenaltyAmount() { return penaltyAmount; }
    public void setPenaltyAmount(String penaltyAmount) { this.penaltyAmount = penaltyAmount; }
    public String getUrgencyDegree() { return urgencyDegree; }
    public void setUrgencyDegree(String urgencyDegree) { this.urgencyDegree = urgencyDegree; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getIsReader() { return isReader; }
    public void setIsReader(String isReader) { this.isReader = isReader; }
    public List<Object> getFile() { return file; }
    public void setFile(List<Object> file) { this.file = file; }
}
