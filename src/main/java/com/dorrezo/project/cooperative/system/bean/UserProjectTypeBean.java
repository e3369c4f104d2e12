/*
 * Holds a code, a message and a value as read-only properties. With no setters and no constructor
 * taking values, the methods here never change them from 0 and null.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 当前用户在项目中的巡查类型 */
public class UserProjectTypeBean implements Serializable {
    private int code;
    private String msg;
    private String value;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getValue() {
        return value;
    }
}
