/*
 * Holds two lists of leave entries, those the user submitted and those the user audits, each with
 * its own count. Both lists use the same MyAuditDTO type, so code handling one list can handle the
 * other.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 请假记录（我提交的/我审核的） */
public class LeaveRecordListBean implements Serializable {
    private List<MyAuditDTO> mySubmit;
    private List<MyAuditDTO> myAudit;
    /**
     * The counts are separate fields filled independently of the lists, not computed from their
     * sizes. So getMySubmitNum() and getMySubmit().size() need not agree, and a count stays 0 when
     * absent even if its list is filled.
     */
    private int mySubmitNum;
    private int myAuditNum;

    public List<MyAuditDTO> getMySubmit() {
        return mySubmit;
    }

    public List<MyAuditDTO> getMyAudit() {
        return myAudit;
    }

    public int getMySubmitNum() {
        return mySubmitNum;
    }

    public int getMyAuditNum() {
        return myAuditNum;
    }

    /**
     * Start and end times each come with their own state string, as in LeaveDetailBean, and every
     * value here is text with a getter only.
     */
    public static class MyAuditDTO implements Serializable {
        private String id;
        private String state;
        private String approver;
        private String proposer;
        private String leaveDays;
        private String leaveType;
        private String startTime;
        private String startLeaveTimeState;
        private String endTime;
        private String endLeaveTimeState;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getApprover() {
            return approver;
        }

        public String getProposer() {
            return proposer;
        }

        public String getLeaveDays() {
            return leaveDays;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStartLeaveTimeState() {
            return startLeaveTimeState;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEndLeaveTimeState() {
            return endLeaveTimeState;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
