/*
 * Mutable, serializable body of a leave application: project, person, leave type, start and end
 * times with their states, length, description, followers, post, statistics, tips and comments,
 * plus reviewer and file lists. Each setter stores its argument as given, with no check or
 * conversion. The nested AuditBean and FileBean are immutable pairs fixed by their constructors.
 * Every scalar except postId is a String, so any formatting or parsing of dates and numbers is
 * left to the code that fills the request.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 请假申请提交体 */
public class ApplyLeaveRequest implements Serializable {
    private String projectId;
    private String projectName;
    private String peopleId;
    private String peopleName;
    private String leaveInstanceType;
    /**
     * Times are strings, so their format is whatever the caller writes; nothing here compares
     * start and end.
     */
    private String startLeaveTime;
    /**
     * Stored as free text; no check ties it to the AmPmEnum codes, so any string is kept.
     */
    private String startLeaveTimeState;
    private String endLeaveTime;
    private String endLeaveTimeState;
    /**
     * A string, so a value such as "1.5" passes through unchanged; no day count is computed here.
     */
    private String leaveDays;
    private String leaveDescribe;
    /**
     * One string, unlike the reviewer list below; how several people are joined into it is up to
     * the caller.
     */
    private String followPeoples;
    /**
     * A long primitive, so a request whose postId was never set carries 0 rather than null.
     */
    private long postId;
    private String postName;
    private String weekCountLeaveDay;
    /**
     * Percentage is kept as text, so "50" and "50%" are both stored as given.
     */
    private String usedLeaveDayPercent;
    private String tips;
    private String commentsOfProjectDepartment;
    /**
     * List setters keep the passed reference, so later changes to that list show up in this
     * request.
     */
    private List<AuditBean> leaveReviewerVos;
    private List<FileBean> fileLists;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public String getLeaveInstanceType() {
        return leaveInstanceType;
    }

    public void setLeaveInstanceType(String leaveInstanceType) {
        this.leaveInstanceType = leaveInstanceType;
    }

    public String getStartLeaveTime() {
        return startLeaveTime;
    }

    public void setStartLeaveTime(String startLeaveTime) {
        this.startLeaveTime = startLeaveTime;
    }

    public String getStartLeaveTimeState() {
        return startLeaveTimeState;
    }

    public void setStartLeaveTimeState(String startLeaveTimeState) {
        this.startLeaveTimeState = startLeaveTimeState;
    }

    public String getEndLeaveTime() {
        return endLeaveTime;
    }

    public void setEndLeaveTime(String endLeaveTime) {
        this.endLeaveTime = endLeaveTime;
    }

    public String getEndLeaveTimeState() {
        return endLeaveTimeState;
    }

    public void setEndLeaveTimeState(String endLeaveTimeState) {
        this.endLeaveTimeState = endLeaveTimeState;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public String getLeaveDescribe() {
        return leaveDescribe;
    }

    public void setLeaveDescribe(String leaveDescribe) {
        this.leaveDescribe = leaveDescribe;
    }

    public String getFollowPeoples() {
        return followPeoples;
    }

    public void setFollowPeoples(String followPeoples) {
        this.followPeoples = followPeoples;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getWeekCountLeaveDay() {
        return weekCountLeaveDay;
    }

    public void setWeekCountLeaveDay(String weekCountLeaveDay) {
        this.weekCountLeaveDay = weekCountLeaveDay;
    }

    public String getUsedLeaveDayPercent() {
        return usedLeaveDayPercent;
    }

    public void setUsedLeaveDayPercent(String usedLeaveDayPercent) {
        this.usedLeaveDayPercent = usedLeaveDayPercent;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCommentsOfProjectDepartment() {
        return commentsOfProjectDepartment;
    }

    public void setCommentsOfProjectDepartment(String commentsOfProjectDepartment) {
        this.commentsOfProjectDepartment = commentsOfProjectDepartment;
    }

    public List<AuditBean> getLeaveReviewerVos() {
        return leaveReviewerVos;
    }

    public void setLeaveReviewerVos(List<AuditBean> leaveReviewerVos) {
        this.leaveReviewerVos = leaveReviewerVos;
    }

    public List<FileBean> getFileLists() {
        return fileLists;
    }

    public void setFileLists(List<FileBean> fileLists) {
        this.fileLists = fileLists;
    }

    /**
     * Reviewer entry of a user id and a post id, both set once in the constructor with no setters.
     */
    public static class AuditBean implements Serializable {
        private String userId;
        private long postId;

        public AuditBean(String userId, long postId) {
            this.userId = userId;
            this.postId = postId;
        }

        public String getUserId() {
            return userId;
        }

        public long getPostId() {
            return postId;
        }
    }

    /**
     * Attachment reference of a file id and a type, fixed at construction.
     */
    public static class FileBean implements Serializable {
        private String fileId;
        private String type;

        public FileBean(String fileId, String type) {
            this.fileId = fileId;
            this.type = type;
        }

        public String getFileId() {
            return fileId;
        }

        public String getType() {
            return type;
        }
    }
}
