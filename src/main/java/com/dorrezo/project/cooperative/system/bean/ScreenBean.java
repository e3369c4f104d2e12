/*
 * Holds one filter option built from a group key, a display title and an int id, plus a check flag
 * that callers toggle.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 筛选项：type 分组键，title 显示文字，id 取值 */
public class ScreenBean implements Serializable {
    private String type;
    private String title;
    private int id;
    private boolean ischeck;

    /**
     * ischeck is not a parameter, so every new option starts unchecked until setIscheck(true) is
     * called.
     */
    public ScreenBean(String type, String title, int id) {
        this.type = type;
        this.title = title;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    /**
     * id is the only constructor value that can be changed afterwards; type and title stay fixed.
     */
    public void setId(int id) {
        this.id = id;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    /**
     * Reads the same field as isIscheck.
     */
    public boolean getIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /** The title: what a filtering list (the directory search) matches typed text against. */
    @Override
    public String toString() {
        return title;
    }
}
