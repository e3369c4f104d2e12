/*
 * Pairs an id with a display name. Both start null and change only through the setters.
 */
package com.dorrezo.project.cooperative.system.bean.bigdanger;

/** 危大工程管控项 */
public class DangerItemBean {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
