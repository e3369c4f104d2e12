/*
 * Holds three strings, id, projectName and name, read and written unchecked; it is Serializable
 * without a serialVersionUID, so changing its fields changes the derived one.
 */
package com.dorrezo.project.cooperative.system.bean.quality;

import java.io.Serializable;

/** 当前用户在各项目中的身份类型 (cached under "project_type") */
public class QualityProjectType implements Serializable {
    private String id;
    private String projectName;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
