/*
 * Reports result and msg as Strings. Unlike ChangeResultBean, the status field here is named
 * result, not isSuccess.
 */
package com.dorrezo.project.cooperative.system.bean.changemanager;

/** 变更属性修改的结果 (result "1" = 成功) */
public class ChangeResult2Bean {
    private String result;
    private String msg;

    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
