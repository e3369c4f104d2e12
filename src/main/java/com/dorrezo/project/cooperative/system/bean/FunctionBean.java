/*
 * Built with a title and an int resource value; number has no setter or constructor argument, so
 * getNumber returns 0 unless something fills it by reflection.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 功能入口（标题、图标、角标数） */
public class FunctionBean implements Serializable {
    private String title;
    private int src;
    private int number;

    public FunctionBean(String title, int src) {
        this.title = title;
        this.src = src;
    }

    public String getTitle() {
        return title;
    }

    public int getSrc() {
        return src;
    }

    public int getNumber() {
        return number;
    }
}
