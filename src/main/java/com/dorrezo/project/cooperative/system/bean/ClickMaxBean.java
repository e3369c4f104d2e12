/*
 * Holds a button id, a company user id and a user name. Only buttonId has a setter, so it is the
 * one field that can change after construction.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 功能点击记录/会议创建人 */
public class ClickMaxBean implements Serializable {
    private String buttonId;
    private String companyUserId;
    private String userName;

    public String getButtonId() {
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getCompanyUserId() {
        return companyUserId;
    }

    public String getUserName() {
        return userName;
    }
}
