/*
 * Holds a String status and a message. getIsSuccess returns a String, not a boolean, so callers
 * compare text rather than test a flag.
 */
package com.dorrezo.project.cooperative.system.bean.changemanager;

/** 提交/审核类操作的结果 (isSuccess "1" = 成功) */
public class ChangeResultBean {
    private String isSuccess;
    private String msg;

    public String getIsSuccess() { return isSuccess; }
    public void setIsSuccess(String isSuccess) { this.isSuccess = isSuccess; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
