/*
 * Pairs a post id and name with the users who may audit it, and keeps the chosen one in selected,
 * the only field with a setter.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 岗位审核人配置 */
public class LeaveAuditBean implements Serializable {
    private long postId;
    private String postName;
    private List<AuditBean> audit;
    private AuditBean selected;

    public long getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public List<AuditBean> getAudit() {
        return audit;
    }

    public AuditBean getSelected() {
        return selected;
    }

    public void setSelected(AuditBean selected) {
        this.selected = selected;
    }

    public static class AuditBean implements Serializable {
        private String userId;
        private String userName;
        
        @Override
        public String toString() {
            // Returns userName, so lists that render items through toString show the name; it
            // returns null when the name is unset.
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
