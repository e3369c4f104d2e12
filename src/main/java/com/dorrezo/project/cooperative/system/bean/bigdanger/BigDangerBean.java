/*
 * Pairs a group heading with the list of its items and a show flag, as plain fields with matching
 * getters and setters. The item list is held under the property name, and each entry is a BigInfo
 * that wraps one name string.
 */
package com.dorrezo.project.cooperative.system.bean.bigdanger;

import java.util.List;

/** 危大工程分组, with its items as name */
public class BigDangerBean {
    private String groupName;
    private List<BigInfo> name;
    /**
     * Kept per group, false until setShow is called, and independent of groupName and the item
     * list.
     */
    private boolean show;

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public List<BigInfo> getName() { return name; }
    public void setName(List<BigInfo> name) { this.name = name; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }

    public static class BigInfo {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
