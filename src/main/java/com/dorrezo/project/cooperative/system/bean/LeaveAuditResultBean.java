/*
 * Holds a single success flag; it is a primitive boolean, so unset reads as false.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 审核/撤回结果 */
public class LeaveAuditResultBean implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
