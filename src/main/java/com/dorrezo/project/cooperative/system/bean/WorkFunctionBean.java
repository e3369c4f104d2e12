/*
 * Pairs a title with a list of FunctionBean items; the constructor and setter keep the caller's
 * list itself, not a copy, so later changes to that list show through getFunctionBeans.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.util.List;

public class WorkFunctionBean {
    public WorkFunctionBean(String title, List<FunctionBean> functionBeans) {
        this.title = title;
        this.functionBeans = functionBeans;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FunctionBean> getFunctionBeans() {
        return functionBeans;
    }

    public void setFunctionBeans(List<FunctionBean> functionBeans) {
        this.functionBeans = functionBeans;
    }

    private List<FunctionBean> functionBeans;
}
