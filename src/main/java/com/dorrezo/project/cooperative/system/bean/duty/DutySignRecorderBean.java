/*
 * Records one clock-in by its id, time, position and path, all Strings. The time and position are
 * stored as received, without parsing or checks.
 */
package com.dorrezo.project.cooperative.system.bean.duty;

/** 值班打卡记录 */
public class DutySignRecorderBean {
    private String id;
    private String checkTime;
    private String checkPosition;
    private String path;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCheckTime() { return checkTime; }
    public void setCheckTime(String checkTime) { this.checkTime = checkTime; }
    public String getCheckPosition() { return checkPosition; }
    public void setCheckPosition(String checkPosition) { this.checkPosition = checkPosition; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
