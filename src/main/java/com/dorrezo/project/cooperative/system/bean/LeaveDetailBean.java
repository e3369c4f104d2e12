/*
 * Carries one leave request in full: project, company, person and post, leave type, start and end
 * times each paired with its own state string, days, reason, notes and status. It also holds three
 * lists for people to notify, attached files and audit steps. Every field has a getter and none
 * has a setter, so nothing in this class changes a value once it is filled.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 请假详情 */
public class LeaveDetailBean implements Serializable {
    private String projectsName;
    private String companyName;
    private String peopleId;
    private String peopleName;
    private String postName;
    private String leaveTypeName;
    /**
     * Each time has a separate state string beside it, so a full start or end moment needs both
     * values read together.
     */
    private String leaveStartTime;
    private String startLeaveTimeState;
    private String leaveEndTime;
    private String endLeaveTimeState;
    /**
     * leaveDays is text, unlike the int state fields below, so totals need parsing.
     */
    private String leaveDays;
    private String leaveReason;
    private String leaveCreateTime;
    private String describe;
    private String commentsOfProjectDepartment;
    private String tips;
    private String state;
    /**
     * Primitives default to false or 0 when the response omits them, which reads the same as an
     * explicit false or 0.
     */
    private boolean leaveOverrun;
    private int overState;
    private int compensatoryLeaveState;
    /**
     * Null rather than empty when missing, like the other two lists, so each needs a null check
     * before iteration.
     */
    private List<AttentionUserBean> attentionUserList;
    private List<LeaveFileBean> leaveFiles;
    private List<AuditBean> auditList;

    public String getProjectsName() {
        return projectsName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public String getPostName() {
        return postName;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getLeaveStartTime() {
        return leaveStartTime;
    }

    public String getStartLeaveTimeState() {
        return startLeaveTimeState;
    }

    public String getLeaveEndTime() {
        return leaveEndTime;
    }

    public String getEndLeaveTimeState() {
        return endLeaveTimeState;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public String getLeaveCreateTime() {
        return leaveCreateTime;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCommentsOfProjectDepartment() {
        return commentsOfProjectDepartment;
    }

    public String getTips() {
        return tips;
    }

    public String getState() {
        return state;
    }

    public boolean isLeaveOverrun() {
        return leaveOverrun;
    }

    public int getOverState() {
        return overState;
    }

    public int getCompensatoryLeaveState() {
        return compensatoryLeaveState;
    }

    public List<AttentionUserBean> getAttentionUserList() {
        return attentionUserList;
    }

    public List<LeaveFileBean> getLeaveFiles() {
        return leaveFiles;
    }

    public List<AuditBean> getAuditList() {
        return auditList;
    }

    public static class AttentionUserBean implements Serializable {
        private String userName;

        public String getUserName() {
            return userName;
        }
    }

    public static class LeaveFileBean implements Serializable {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }

    /**
     * This is not the same type as LeaveAuditBean.AuditBean: this one holds post name, user name
     * and audit state, so code importing both must qualify one of them.
     */
    public static class AuditBean implements Serializable {
        private String postName;
        private String userName;
        private String auditState;

        public String getPostName() {
            return postName;
        }

        public String getUserName() {
            return userName;
        }

        public String getAuditState() {
            return auditState;
        }
    }
}
