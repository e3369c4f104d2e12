/*
 * Response of a numeric status code, a message and an SMS code string, all read through getters
 * alone.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 短信验证码 */
public class CodeBean implements Serializable {
    private int code;
    private String msg;
    private String smsCode;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
