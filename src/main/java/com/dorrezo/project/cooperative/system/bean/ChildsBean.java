/*
 * Mutable triple of id, text and value with a setter for each, so entries can be built locally. It
 * has the same shape as EntriesBean's ChildsBeanX but is a separate type.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 已选隐患条目 */
public class ChildsBean implements Serializable {
    private String id;
    private String text;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
