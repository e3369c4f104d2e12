/*
 * Holds just a status code and a message, for responses that carry no further data.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 通用结果 {code,msg} */
public class ResultBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
