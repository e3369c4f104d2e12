/*
 * Holds a selectable person's id, userName and companyName plus a check flag; it is Serializable,
 * so instances can pass through Java serialization as a whole.
 */
package com.dorrezo.project.cooperative.system.bean.visa;

import java.io.Serializable;

/** 签证审批可选人员; also the person pickers' result */
public class VisaCheckUserBean implements Serializable {
    private String id;
    private String userName;
    private String companyName;
    /**
     * check starts false until setCheck(true) is called.
     */
    private boolean check;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
