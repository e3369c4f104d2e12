/*
 * Pairs a change list with a count. The count is a string, so callers parse it, and either field
 * is null when absent.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 变更列表与待办数量 */
public class ChangeRequestBean implements Serializable {
    private String count;
    private List<ChangeManagerListBean> changeRequestList;

    public String getCount() {
        return count;
    }

    public List<ChangeManagerListBean> getChangeRequestList() {
        return changeRequestList;
    }
}
