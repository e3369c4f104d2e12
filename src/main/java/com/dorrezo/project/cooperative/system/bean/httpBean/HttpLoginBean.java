/*
 * Gathers the four String fields of a login request, username, password, type and appCode, with
 * paired getters and setters. It implements Serializable and has no validation, so empty or null
 * values pass through unchanged.
 */
package com.dorrezo.project.cooperative.system.bean.httpBean;

import java.io.Serializable;

/** 登录请求参数 */
public class HttpLoginBean implements Serializable {
    private String username;
    private String password;
    private String type;
    private String appCode;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAppCode() { return appCode; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
}
