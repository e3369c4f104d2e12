/*
 * Pairs a fixed title, set once in the constructor, with a show flag that setShow can flip later,
 * so one instance tracks a single toggle for that title.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 首页图表模块的显示设置 */
public class FunctionShowBean implements Serializable {
    private String title;
    private boolean show;

    public FunctionShowBean(String title, boolean show) {
        this.title = title;
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
