/*
 * Holds a status code, a message and the time as a string in data. Any parsing into a date is left
 * to the caller.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 服务器当前时间 */
public class SystemTimeBean implements Serializable {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
