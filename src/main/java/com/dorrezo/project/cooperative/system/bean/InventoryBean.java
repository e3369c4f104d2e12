/*
 * Forms a tree: each node has an id, sequence number, name and amount, and list holds child nodes
 * of the same type. Walking it means recursion with a null check on list, since the type sets no
 * depth limit.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 计量清单（分组及其子项） */
public class InventoryBean implements Serializable {
    private String id;
    private String sequenceNum;
    private String projectName;
    private String thisMeteringMoney;
    private List<InventoryBean> list;

    public String getId() {
        return id;
    }

    public String getSequenceNum() {
        return sequenceNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getThisMeteringMoney() {
        return thisMeteringMoney;
    }

    public List<InventoryBean> getList() {
        return list;
    }
}
