package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 请假类型 */
public class LeaveTypeBean implements Serializable {
    private String id;
    private String name;
    
    @Override
    public String toString() {
        // Returns name, so components rendering items through toString show the type name; a null
        // name gives null.
        return name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
