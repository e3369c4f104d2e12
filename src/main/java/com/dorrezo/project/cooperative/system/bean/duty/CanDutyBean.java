package com.dorrezo.project.cooperative.system.bean.duty;

/** 值班打卡: flag is true when the user may clock in now */
public class CanDutyBean {
    private boolean flag;

    public boolean isFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }
}
