/*
 * Identifies a company by id, name and type, all Strings. Because it implements Serializable, an
 * instance can be passed in an Intent extra or a Bundle.
 */
package com.dorrezo.project.cooperative.system.bean.cooperation;

import java.io.Serializable;

/** 单位 */
public class CompanyBean implements Serializable {
    private String id;
    private String name;
    private String type;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
